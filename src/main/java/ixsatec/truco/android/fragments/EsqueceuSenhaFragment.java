/*
 * Password-reset screen. The button validates the email, disables itself, shows a cancellable
 * loading dialog and, when there is internet, starts a GerarNovaSenhaTask carrying the email.
 * Without internet it calls the same callback's error path directly. On success a dialog shows the
 * email subject and closes the fragment on OK; on error the dialog's OK re-enables the button. The
 * task reference is kept so that cancelling the loading dialog or stopping the fragment can cancel
 * it.
 */
package ixsatec.truco.android.fragments;

import app.sessao.GerarNovaSenhaTask;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import validacao.ValidadorCampos;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import dialogo.DialogoAlerta;

import eventos.CallbackEvento;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;

public class EsqueceuSenhaFragment extends BaseFragment {
   
   private EditText campoEmail;
   private Button gerarNovaSenha;
   /**
    * Set from the static GerarNovaSenhaTask.tarefaAtual after each send attempt; used for
    * cancelling on dialog cancel and in onStop.
    */
   private GerarNovaSenhaTask gerarNovaSenhaTask;

   public EsqueceuSenhaFragment() {
      super(AnaliseTelasImp.TELA_MENU_ESQUECEU_SENHA);
   }
   
   /**
    * Re-enables sending; called on view creation, when loading is cancelled and when the error
    * dialog is confirmed.
    */
   private void habilitarBotao() {
	   this.gerarNovaSenha.setEnabled(true);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View view = inflater.inflate(R.layout.fragmento_menu_esqueceu_senha, container, false);
      super.aoCriarView(view);
      this.campoEmail = (EditText) view.findViewById(R.id.campoValorEmail);
      
      this.gerarNovaSenha = (Button) view.findViewById(R.id.buttonGerarNovaSenha);
      
      this.gerarNovaSenha.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {

            BaseActivity activity = (BaseActivity) getActivity();
            
            if(activity != null) {
               activity.ocultarTeclado();
            }
            
            // An invalid email only moves focus back to the field; the button stays enabled and no
            // request is made.
            if (!ValidadorCampos.validarEmail(getActivity(), EsqueceuSenhaFragment.this.campoEmail)) {
               EsqueceuSenhaFragment.this.campoEmail.requestFocus();
               
            } else {
            	
            	// Disabled so a second request cannot start while one is pending; only cancel or
            	// the error dialog turn it back on.
            	gerarNovaSenha.setEnabled(false);
            	
            	((BaseActivity) getActivity()).mostrarCarregando(R.string.mensagemGerandoNovaSenha, true, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// cancel(true) also interrupts the task if it is already running; the
						// button is re-enabled either way.
						if(EsqueceuSenhaFragment.this.gerarNovaSenhaTask != null) {
							EsqueceuSenhaFragment.this.gerarNovaSenhaTask.cancel(true);
						}
						habilitarBotao();
					}
				});
			
            	String email = EsqueceuSenhaFragment.this.campoEmail.getText().toString();
            	
				CallbackEvento callback = new CallbackEvento() {

					@Override
					public void aposLancarEventoComSucesso(String mensagem, long token) {

						FragmentActivity activity = getActivity();
						BaseActivity baseActivity = (BaseActivity) activity;
						baseActivity.fecharCarregando();

						
						// The server's message is shown as the email subject; a null message falls
						// back to a generic text.
						String mensagemFinal = "Email enviado com o título:\n\n" + mensagem + "\n\n" + "Pode ser que entre em SPAM, verifique.";
						
						if(mensagem == null){
							mensagemFinal = "Email enviado.\n\nPode ser que entre em SPAM, verifique.";		
						}

						DialogoAlerta alert = new DialogoAlerta(getActivity());
						alert.setTitle(getActivity().getResources().getString(
								R.string.tituloAviso));
						// Not cancelable, so the user must press OK, which closes the fragment.
						alert.setCancelable(false);
						alert.setPositiveButton(R.string.textoOk, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								fecharFragmento();
							}
						});
						alert.setMessage(mensagemFinal);
						alert.show();
					}

					@Override
					public void aposLancarEventoComErro(String mensagem, long token, boolean ignorar) {

						FragmentActivity activity = getActivity();
						BaseActivity baseActivity = (BaseActivity) activity;
						baseActivity.fecharCarregando();

						DialogoAlerta alert = new DialogoAlerta(getActivity());
						alert.setCancelable(false);
						alert.setTitle(
								getActivity().getResources().getString(R.string.tituloAviso));
						alert.setPositiveButton(R.string.textoOk, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								habilitarBotao();
							}
						});
						alert.setMessage(mensagem);
						alert.show();
					}
				};

				// No request is attempted offline; the error path reports it with token 0 and
				// ignorar set to true.
				if(Truco.isTemInternet()) {
					Mensagem msg = new Mensagem();
					
					HashMap<String, String> parametros = new HashMap<String, String>();
					parametros.put(
							"email",
							email);
					msg.setParametros(parametros);
					
					GerarNovaSenhaTask.tarefaAtual = new GerarNovaSenhaTask(msg, callback);
		            GerarNovaSenhaTask.tarefaAtual.execute((Void) null);	
	            	
				} else {
					callback.aposLancarEventoComErro("Sem internet para gerar nova senha.", 0, true);
				}

				// Guarda a tarefa em andamento para ser cancelada ao parar o fragmento
				EsqueceuSenhaFragment.this.gerarNovaSenhaTask = GerarNovaSenhaTask.tarefaAtual;
            }
         }
      });

      View btnCancelar = view.findViewById(R.id.buttonCancelarGerarNovaSenha);
      btnCancelar.setOnClickListener(this.fecharFragmentOnClickListener);
      
      // The button starts enabled whenever the view is created.
      this.habilitarBotao();
      
      return view;
   }
   
   @Override
   public void onStop() {
	   super.onStop();
	   
	   // Stopping the fragment cancels any pending request so its callbacks do not run after the
	   // screen is gone.
	   if(EsqueceuSenhaFragment.this.gerarNovaSenhaTask != null) {
		   EsqueceuSenhaFragment.this.gerarNovaSenhaTask.cancel(true);
	   }
   }
}
