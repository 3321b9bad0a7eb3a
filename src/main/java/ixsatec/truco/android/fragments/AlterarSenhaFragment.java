/*
 * Lets a signed-in player set a new password typed twice. The change button hides the keyboard and
 * validates both fields. It then requires the two texts to be equal before showing a progress
 * indicator and calling ContaTask.atualizarCadastro. The password is sent encoded by TokenCodec
 * under senhaNova. On success the typed password is stored locally only when the player chose to
 * save it, and OK closes the fragment. Unlike the email and login screens, a missing token shows
 * an alert whose OK closes the fragment. onStart clears both fields and onStop cancels the task in
 * ContaTask.instancia.
 */
package ixsatec.truco.android.fragments;

import app.sessao.ContaTask;
import app.crypto.TokenCodec;
import framework.view.BaseActivity;
import framework.view.BaseFragment;
import validacao.ValidadorCampos;
import dialogo.DialogoAlerta;
import eventos.CallbackEvento;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;
import java.util.Map;

public class AlterarSenhaFragment extends BaseFragment {

    /**
     * Both fields are kept so onStart can clear them each time the screen is shown.
     */
    private EditText novaSenha;
    private EditText confirmarSenha;

    public AlterarSenhaFragment() {
        super(AnaliseTelasImp.TELA_MENU_ALTERAR_SENHA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_alterar_senha, container, false);
        // Hands the inflated view to BaseFragment before the fields are looked up.
        super.aoCriarView(view);

        novaSenha = view.findViewById(R.id.novaSenha);
        confirmarSenha = view.findViewById(R.id.confirmarSenha);

        view.findViewById(R.id.botaoalterarSenha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).ocultarTeclado();

                if (Truco.getConfiguracoesPersistentes().getTokem() != null) {
                    // The two results are stored separately before being combined, so both
                    // validations run even when the first one fails.
                    boolean novaSenhaOk = ValidadorCampos.validarSenha(getActivity(), novaSenha);
                    boolean confirmarSenhaOk = ValidadorCampos.validarSenha(getActivity(), confirmarSenha);

                    if (novaSenhaOk && confirmarSenhaOk) {
                        // Compares the raw texts exactly, so any difference, including letter case
                        // or spaces, counts as a mismatch.
                        if (novaSenha.getText().toString().equals(confirmarSenha.getText().toString())) {
                            ((BaseActivity) getActivity()).mostrarCarregando(R.string.processando_solicitacao, true, null);

                            // Kept final for the success callback, which may save this same text.
                            final String novaSenhaTexto = novaSenha.getText().toString();

                            CallbackEvento callbackEvento = new CallbackEvento() {
                                @Override
                                public void aposLancarEventoComErro(String mensagemErro, long saldoCreditos, boolean loginInvalido) {
                                    ((BaseActivity) getActivity()).fecharCarregando();

                                    // OK only dismisses the error alert, so the user can correct
                                    // the fields and retry.
                                    DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                                    dialogoAlerta.setTitle(getActivity().getResources().getString(R.string.truco));
                                    dialogoAlerta.setPositiveButton(R.string.ok, null);
                                    dialogoAlerta.setCancelable(false);
                                    dialogoAlerta.setMessage(mensagemErro);
                                    dialogoAlerta.show();
                                }

                                @Override
                                public void aposLancarEventoComSucesso(String aJogar, long saldoCreditos) {
                                    ((BaseActivity) getActivity()).fecharCarregando();

                                    // The new password is saved locally only when saving passwords
                                    // is switched on; otherwise the stored settings are left as
                                    // they were.
                                    if (Truco.getConfiguracoesPersistentes().isSalvarSenha()) {
                                        Truco.getConfiguracoesPersistentes().setSenha(novaSenhaTexto);
                                    }

                                    DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                                    dialogoAlerta.setTitle(getActivity().getResources().getString(R.string.truco));
                                    dialogoAlerta.setCancelable(false);
                                    dialogoAlerta.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The fragment closes once the user acknowledges the
                                            // change.
                                            fecharFragmento();
                                        }
                                    });
                                    dialogoAlerta.setCancelable(false);
                                    dialogoAlerta.setMessage("Senha alterada");
                                    dialogoAlerta.show();
                                }
                            };

                            Mensagem mensagem = new Mensagem();
                            Map<String, String> param = new HashMap<>();
                            // The value goes out encoded by TokenCodec.encodeToken, while the
                            // locally saved copy above keeps the typed text.
                            param.put("senhaNova", TokenCodec.encodeToken(novaSenhaTexto, null));
                            mensagem.setParametros(param);

                            ContaTask.atualizarCadastro(mensagem, callbackEvento);
                        } else {
                            // On a mismatch nothing is sent; the error is shown on the
                            // confirmation field and focus moves there.
                            confirmarSenha.setError("Não corresponde ao valor da nova senha");
                            confirmarSenha.requestFocus();
                        }
                    }
                } else {
                    // Without a token the change cannot be made, and OK closes the fragment rather
                    // than leaving the form open.
                    DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                    dialogoAlerta.setTitle(getActivity().getResources().getString(R.string.truco));
                    dialogoAlerta.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fecharFragmento();
                        }
                    });
                    dialogoAlerta.setCancelable(false);
                    dialogoAlerta.setMessage("Você não está autenticado. Entre com seu usuário primeiro para mudar sua senha");
                    dialogoAlerta.show();
                }
            }
        });

        // Closes without sending anything typed.
        view.findViewById(R.id.botaoFecharJanelaAlterarSenha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both password fields are emptied whenever the screen starts, so typed passwords do not
        // stay after leaving it.
        if (novaSenha != null) {
            novaSenha.setText("");
        }
        if (confirmarSenha != null) {
            confirmarSenha.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // ContaTask.instancia is shared by all account screens; stopping here cancels whatever
        // task it holds.
        TarefaAssincrona tarefa = ContaTask.instancia;
        if (tarefa != null) {
            tarefa.cancel(true);
        }
    }
}
