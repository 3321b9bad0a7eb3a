/*
 * Lets a signed-in player change the account login. The change button hides the keyboard and goes
 * on only when a stored token exists and ValidadorCampos accepts the new login. It then shows a
 * blocking progress indicator and sends the value as the loginNovo parameter through
 * ContaTask.atualizarCadastro. Either reply closes the indicator and shows an alert. On success
 * the new login is written to the persistent settings, and tapping OK closes the fragment. onStart
 * empties the field; onStop cancels the task held in ContaTask.instancia.
 */
package ixsatec.truco.android.fragments;

import app.sessao.ContaTask;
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

public class AlterarLoginFragment extends BaseFragment {

    /**
     * A field rather than a local so onStart can reset it on every return to the screen.
     */
    private EditText loginNovo;

    public AlterarLoginFragment() {
        super(AnaliseTelasImp.TELA_MENU_ALTERAR_LOGIN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_alterar_login, container, false);
        // BaseFragment's setup receives the inflated view before any lookups.
        super.aoCriarView(view);

        loginNovo = view.findViewById(R.id.loginNovo);

        view.findViewById(R.id.botaoAlterarLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).ocultarTeclado();

                // With no stored token, the tap ends here silently.
                if (Truco.getConfiguracoesPersistentes().getTokem() != null) {
                    if (ValidadorCampos.validarLogin(getActivity(), loginNovo)) {
                        // Read once and kept final, so the value saved on success matches the one
                        // sent, whatever is typed afterwards.
                        final String loginNovoTexto = loginNovo.getText().toString();

                        ((BaseActivity) getActivity()).mostrarCarregando(R.string.processando_solicitacao, true, null);

                        CallbackEvento callbackEvento = new CallbackEvento() {
                            @Override
                            public void aposLancarEventoComErro(String mensagemErro, long saldoCreditos, boolean loginInvalido) {
                                ((BaseActivity) getActivity()).fecharCarregando();

                                // The error text comes from the callback; OK only dismisses the
                                // alert and keeps the screen open for another try.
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

                                // The persisted login is replaced only after a successful reply.
                                Truco.getConfiguracoesPersistentes().setLogin(loginNovoTexto);

                                DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                                dialogoAlerta.setTitle(getActivity().getResources().getString(R.string.truco));
                                dialogoAlerta.setCancelable(false);
                                dialogoAlerta.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Waiting for OK keeps the confirmation on screen until
                                        // the user acknowledges it.
                                        fecharFragmento();
                                    }
                                });
                                dialogoAlerta.setCancelable(false);
                                dialogoAlerta.setMessage("Login alterado.");
                                dialogoAlerta.show();
                            }
                        };

                        Mensagem mensagem = new Mensagem();
                        Map<String, String> param = new HashMap<>();
                        // The new login is sent under the loginNovo key.
                        param.put("loginNovo", loginNovoTexto);
                        mensagem.setParametros(param);

                        // Shares ContaTask.atualizarCadastro with the email and password screens.
                        ContaTask.atualizarCadastro(mensagem, callbackEvento);
                    }
                }
            }
        });

        view.findViewById(R.id.botaoFecharJanelaAlterarLogin).setOnClickListener(new View.OnClickListener() {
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

        if (loginNovo != null) {
            // Starts each visit with an empty field.
            loginNovo.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // ContaTask.instancia is static and shared by every account screen, so this cancels
        // whichever task is stored there.
        TarefaAssincrona tarefa = ContaTask.instancia;
        if (tarefa != null) {
            tarefa.cancel(true);
        }
    }
}
