/*
 * A complaint form for a purchase. On creation it shows a loading dialog and loads the purchase
 * history through the inherited carregarHistoricoCompras, and carregouHistorico keeps the history
 * text once it arrives. Without a purchase manager, that text becomes a "not accessible" message
 * instead. The send button validates the message and email, then sends them to the server with the
 * app version, uid, private key and history text. A listener closes the dialog and shows a notice,
 * and the fragment closes only after the success notice is dismissed.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import compras.OuvinteReclamarCompra;
import historico.ItemHistoricoCompra;
import app.servidor.RequisicaoServidor;
import validacao.ValidadorCampos;

import framework.view.ActivityRegistry;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.compras.ComprasGerenciador;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReclamarCompraFragment extends HistoricoCompras {


    /**
     * The history text attached to the complaint. It stays null until carregouHistorico runs or
     * the no-manager message is set.
     */
    private String historicoCompras;

    /**
     * Construtor do fragmento.
     */
    public ReclamarCompraFragment() {
        super(AnaliseTelasImp.TELA_MENU_RECLAMAR_COMPRA);
    }


    @Override
    public void carregouHistorico(List<ItemHistoricoCompra> listaProdutos, String historicoString, boolean historicoVazio) {
        MainActivity activity = ((MainActivity) getActivity());
        activity.fecharCarregando();
        this.historicoCompras = historicoString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reclamar_compra, container, false);
        super.aoCriarView(view);
        final MainActivity activity = (MainActivity) getActivity();
        view.findViewById(R.id.btnFechar).setOnClickListener(this.fecharFragmentOnClickListener);

        final EditText mensagem = (EditText) view.findViewById(R.id.mensagem);
        mensagem.setMovementMethod(new ScrollingMovementMethod());
        final EditText email = (EditText) view.findViewById(R.id.email);

        ComprasGerenciador gerenciadorCompras = ((MainActivity) getActivity()).getGerenciadorCompras();
        if (gerenciadorCompras != null) {
        	((MainActivity) getActivity()).mostrarCarregando(R.string.aguarde, true, null);
        	carregarHistoricoCompras( gerenciadorCompras);
		} else {
			historicoCompras = getString(R.string.purchases_history_not_accessible);
		}
        
        view.findViewById(R.id.btnEnviar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            	// The loading dialog opens before validation, so every path that stops early must
            	// close it, as the failure branch below does.
            	activity.mostrarCarregando( R.string.enviandoMensagem, true, null);

                // A mensagem precisa estar preenchida e ter pelo menos 5 caracteres
                String textoMensagem = mensagem.getText().toString();
                mensagem.setError(null);
                mensagem.clearFocus();
                boolean contemMensagemDigitada;
                // Empty text gets the empty-message error and 1 to 4 characters get the too-short
                // error; for example "abc" has 3 characters and is rejected. Five or more
                // characters pass.
                if (TextUtils.isEmpty(textoMensagem)) {
                    mensagem.setError(activity.getString(R.string.erro_mensagem_vazia));
                    contemMensagemDigitada = false;
                } else if (textoMensagem.length() >= 5) {
                    contemMensagemDigitada = true;
                } else {
                    mensagem.setError(activity.getString(R.string.erro_mensagem_curta));
                    contemMensagemDigitada = false;
                }

                // The email is validated even when the message already failed, so both fields are
                // checked in one press.
                boolean emailValido = ValidadorCampos.validarEmail( activity, email );

                if( !contemMensagemDigitada || !emailValido) {
                    activity.fecharCarregando();
                    return;
                }

                String mensagemDigitada = mensagem.getText().toString();
                String emailDigitado = email.getText().toString();

                OuvinteReclamarCompra ouvinte = new OuvinteReclamarCompra() {

                    @Override public void sucesso() {
                        activity.fecharCarregando();
                        ActivityRegistry.mostrarAviso(activity, activity.getString(R.string.sucessoEnviarMensagem), new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                fecharFragmento();
                            }
                        });
                    }

                    // A prize reply shows its text in a notice but leaves the form open, unlike
                    // sucesso.
                    public void premio(String mensagemPremio) {
                        activity.fecharCarregando();
                        ActivityRegistry.mostrarAviso(activity, activity.getString(R.string.alerta_premio) + "  " + mensagemPremio, null);
                    }

                    @Override public void erro(String mensagemErro) {
                        activity.fecharCarregando();
                        ActivityRegistry.mostrarAviso(activity, activity.getString(R.string.erroEnviarMensagem) + " " + mensagemErro, null);
                    }
                } ;

                // Read at click time, so it holds whatever history had arrived by then. The outer
                // field is named explicitly because the local has the same name.
                String historicoCompras = ReclamarCompraFragment.this.historicoCompras;
                ConfiguracoesPersistentes configuracoes = Truco.getConfiguracoesPersistentes();

			    // This Mensagem shadows the EditText named mensagem, whose text was already copied
			    // into mensagemDigitada above.
			    Mensagem mensagem = new Mensagem();
			    Map<String,String>parametros = new HashMap<String,String>();
			    parametros.put("mensagem", mensagemDigitada);
			    parametros.put("email", emailDigitado);
			    parametros.put( "versaoApp", String.valueOf(Truco.getVersionCode()));
			    parametros.put( "uid", configuracoes.getUid());
				parametros.put( "chavePrivada", configuracoes.getChavePrivada());
			    parametros.put( "historicoCompras", historicoCompras );
			    mensagem.setParametros(parametros);
			    
			    // The server reply is handed to the listener above, which closes the loading
			    // dialog in each of its three outcomes.
			    RequisicaoServidor tarefa = new RequisicaoServidor(mensagem, ouvinte );
			    tarefa.execute((Void) null);
		    }
            
        } );
       
        return view;
    }
}
