/*
 * Lets the user send a coupon code to the server. On confirm, it hides the keyboard, requires a
 * stored token, and checks the code locally. It then shows a loading indicator and sends a
 * Mensagem carrying the token and a codigoCupom parameter through RequisicaoServidor. The
 * OuvinteCupom callbacks close the indicator: on success they show a toast with the server text
 * and close the fragment, and on error they show an alert with the message. The close button
 * simply closes the fragment.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import mensagem.ConstrutorMensagem;
import cupom.OuvinteCupom;
import app.servidor.RequisicaoServidor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import framework.view.BaseActivity;
import framework.view.BaseFragment;
import dialogo.DialogoAlerta;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;

public class CupomFragment extends BaseFragment {

    public CupomFragment() {
        super(AnaliseTelasImp.TELA_CUPOM);
    }

    /**
     * Clears any earlier error and focus, then rejects an empty code or one shorter than 5
     * characters by setting an error and focusing the field. For example, "AB12" fails and "AB123"
     * passes.
     */
    private boolean cupomValido(EditText editTextCupom) {
        boolean valido = false;

        String textoCupom = editTextCupom.getText().toString();

        // Reset errors.
        editTextCupom.setError(null);
        editTextCupom.clearFocus();

        if (TextUtils.isEmpty(textoCupom)) {
            editTextCupom.setError(getActivity().getString(R.string.error_field_required));
            editTextCupom.requestFocus();

        } else if (textoCupom.length() < 5) {
            editTextCupom.setError(getActivity().getString(R.string.erro_cupom_tamanho_inavalido));
            editTextCupom.requestFocus();

        } else {
            valido = true;
        }

        return valido;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_cupom, container, false);
        aoCriarView(view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btnConfirmar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BaseActivity) getActivity()).ocultarTeclado();

                // Without a token nothing is sent and the user sees no message.
                if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                    return;
                }

                EditText editTextCupom = (EditText) getView().findViewById(R.id.editTextCupom);
                if (!cupomValido(editTextCupom)) {
                    return;
                }

                String codigoCupom = editTextCupom.getText().toString();

                ((BaseActivity) getActivity()).mostrarCarregando(R.string.enviando_cupom, true, null);

                OuvinteCupom ouvinteCupom = new OuvinteCupom() {
                    @Override
                    public void sucesso(String texto) {
                        // If the fragment has been detached when the reply arrives, the UI steps
                        // are skipped, but the ativo flag is still cleared as in the normal
                        // success path.
                        if (getActivity() == null) {
                            Truco.getEstatisticas().ativo = false;
                            return;
                        }

                        ((BaseActivity) getActivity()).fecharCarregando();

                        Toast.makeText(getContext(), texto, Toast.LENGTH_LONG).show();

                        Truco.getEstatisticas().ativo = false;

                        fecharFragmento();
                    }

                    @Override
                    public void erro(String titulo) {
                        // On error while detached nothing happens, not even closing the loader.
                        if (getActivity() == null) {
                            return;
                        }

                        ((BaseActivity) getActivity()).fecharCarregando();

                        DialogoAlerta cupomAlerta = new DialogoAlerta(getActivity());
                        cupomAlerta.setTitle(getActivity().getResources().getString(R.string.app_name));
                        cupomAlerta.setPositiveButton(R.string.botao_ok, null);
                        cupomAlerta.setCancelable(false);
                        cupomAlerta.setMessage(titulo);
                        cupomAlerta.show();
                    }
                };

                Truco.getConfiguracoesPersistentes();

                Mensagem mensagem = new Mensagem();
                // The only parameter is the code under the key codigoCupom; the token travels
                // separately on the message.
                HashMap parametros = ConstrutorMensagem.criarMapa("codigoCupom", codigoCupom);
                mensagem.setTokem(Truco.getConfiguracoesPersistentes().getTokem());
                mensagem.setParametros(parametros);

                // The outcome reaches the user only through the ouvinteCupom callbacks above.
                new RequisicaoServidor(mensagem, ouvinteCupom).execute((Void) null);
            }
        });

        view.findViewById(R.id.btnFechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });
    }
}
