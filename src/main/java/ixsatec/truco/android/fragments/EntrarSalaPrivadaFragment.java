/*
 * Screen for joining a private room by number, with an optional password. onCreateView builds a
 * shared RequestCallback: on success it navigates to the waiting-room screen, and on error it
 * shows a notice. The send button first asks MainActivity to validate online mode, and only the
 * valid branch checks the fields, builds a Mensagem of room parameters and starts a JoinRoomTask
 * with that callback. A switch keeps the usarSenha field and the password block in step. When
 * MainActivity flags a deep link, onStart fills the fields from intent extras and clicks send
 * itself.
 */
package ixsatec.truco.android.fragments;

import conexao.RequestCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.rooms.JoinRoomTask;
import app.truco.support.TrucoHelpers;
import app.validacao.ErroModoOnlineDialog;
import app.validacao.ValidacaoModoOnlineListener;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import registro.ActivityLogger;

import framework.view.ActivityRegistry;
import framework.view.BaseFragment;

import gson.GsonBuilderFactory;

import com.google.gson.Gson;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;
import ixsatec.truco.validacao.ValidadorModoOnline;

import java.util.HashMap;

import assentos.SeatUtils;

import telemetry.AnalyticsLogger;

public class EntrarSalaPrivadaFragment extends BaseFragment {

	public EntrarSalaPrivadaFragment() {
		// Passes the screen identifier for this menu to BaseFragment.
		super(AnaliseTelasImp.TELA_MENU_ENTRAR_SALA_PRIVADA);
	}
	
	/**
	 * Mirrors the password switch; read when validating the password and when building the join
	 * request.
	 */
	private boolean usarSenha;
	private EditText textViewSenha;
	private EditText textViewNumeroSala;
	private View view;		
	Switch switchSenhaHabilitada;
	/**
	 * Built in onCreateView and shared by every send; valido throws IllegalArgumentException if it
	 * is still null.
	 */
	private RequestCallback callbackEndpoint;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.view = inflater.inflate(R.layout.fragmento_menu_entrar_sala_privada, container, false);
		aoCriarView(this.view);
		
		textViewSenha = (EditText) view.findViewById(R.id.textViewSenha);		
		textViewNumeroSala = (EditText) view.findViewById(R.id.textViewNumeroSala);

		this.callbackEndpoint = new RequestCallback() {

			@Override
			public void sucesso(SalaDTO sala, PartidaConfiguradaDTO partidaConfig, int ping) {

				FragmentActivity activity = getActivity();
				if (activity == null) {
					return;
				}
				MainActivity mainActivity = (MainActivity) activity;
				mainActivity.fecharCarregando();
				mainActivity.ocultarTeclado();

		    	// The password passed on is whatever the field holds now, even when the password
		    	// switch is off.
		    	SalaPrivadaContainerFragmentDirections.ActionSalaPrivadaContainerToAguardarSalaOnlineFragment acao = SalaPrivadaContainerFragmentDirections
		    			.actionSalaPrivadaContainerToAguardarSalaOnlineFragment(sala, ping, partidaConfig, 
		    					textViewSenha.getText().toString(), false, true, 0);
		    	TrucoHelpers.findNavControllerForView(getView()).navigate(acao);
			}

			public void iniciar() {
			}

			@Override
			public void erro(String mensagem, Exception exception) {
				
				FragmentActivity activity = getActivity();
				
				if(activity == null) {
					return;
				}
				
				MainActivity mainActivity = (MainActivity) activity;

				if (mainActivity != null && !mainActivity.isFinishing()) {
					mainActivity.fecharCarregando();
					mainActivity.ocultarTeclado();
					ActivityRegistry.mostrarAviso(getActivity(), mensagem, null);
				}
			}
		};
		
		View buttonEnviar = view.findViewById(R.id.buttonEnviar);
		buttonEnviar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ValidacaoModoOnlineListener listener = new ValidacaoModoOnlineListener() {
					
					@Override
					public void valido(Integer ping) {
						
						MainActivity activity = (MainActivity) getActivity();
						if (activity == null) {
							return;
						}
						activity.mostrarCarregando(R.string.mensagemCarregandoPartida, true, null);
						
						JogadorDTO jogador = TrucoHelpers.createLocalPlayer();
						
						String senha = textViewSenha.getText().toString();
						String numeroSala = textViewNumeroSala.getText().toString();

						// True only when the activity's intent carries the "sala_privada" extra
						// set to true; the default is false.
						boolean entrouComLink = activity.getIntent().getBooleanExtra("sala_privada", false);
						Context context = getActivity();
						EditText textViewNumeroSala = EntrarSalaPrivadaFragment.this.textViewNumeroSala;
						String numeroSalaDigitado = textViewNumeroSala.getText().toString();

						// Clears any earlier error so a corrected value is not still flagged.
						textViewNumeroSala.setError(null);
						textViewNumeroSala.clearFocus();
							
						// An empty room number marks the field, moves focus to it and closes the
						// loading dialog without sending a request.
						if (numeroSalaDigitado == null || numeroSalaDigitado.length() < 1) {
							textViewNumeroSala.setError(context.getString(R.string.mensagemPreenchaCampo));
							textViewNumeroSala.requestFocus();	
							((MainActivity) getActivity()).fecharCarregando();
						} else {
							
							// SeatUtils decides whether the password field is acceptable given
							// usarSenha; on false only the loading dialog is closed.
							boolean senhaValida = SeatUtils.validarSenha(EntrarSalaPrivadaFragment.this.getActivity(), textViewSenha, usarSenha);
								
							if (senhaValida) {

								RequestCallback callback = callbackEndpoint;
								boolean usarSenha = EntrarSalaPrivadaFragment.this.usarSenha;
								
								if (callback == null) {
									throw new IllegalArgumentException("Resposta da conexão precisa ser configurada para entrar na sala");
									
								} else if (numeroSala == null || numeroSala.length() < 1) {
									callback.erro("Dados para entrar na sala inválidos", null);
									
								} else {
									
									Gson gson = GsonBuilderFactory
			    							.criarGsonBuilder()
			    							.create();
									
									Mensagem mensagemRequest = new Mensagem();
									// Every parameter is a string: booleans become "true" or
									// "false", the password is added only when usarSenha is on,
									// and the local player is serialized to JSON with Gson.
									HashMap<String, String> parametros = new HashMap<String, String>();						
									parametros.put("entrouComLink", String.valueOf(entrouComLink));						
									parametros.put("idSala", numeroSala);						
									parametros.put("usarSenha", String.valueOf(usarSenha));
									if(usarSenha) {
										parametros.put("senha", senha);
									}									
									parametros.put("jogador", gson.toJson(jogador));
									if(ping != null) {
										parametros.put("ping", String.valueOf(ping));
									}
									
									mensagemRequest.setTokem(TrucoHelpers.getActiveToken());
									mensagemRequest.setParametros(parametros);
				
									JoinRoomTask joinTask = new JoinRoomTask(mensagemRequest, callback, 1);
									// The task is also kept in the static
									// JoinRoomTask.joinPrivateRoomTask field before it starts.
									JoinRoomTask.joinPrivateRoomTask = joinTask;
									joinTask.execute((Void)null);
								}
							} else {
								FragmentActivity activityInterna = getActivity();
								MainActivity mainActivityInterna = (MainActivity) activityInterna;
								mainActivityInterna.fecharCarregando();
							}
						}
					}
					
					@Override
					public void naoAutenticado() {
						
						Fragment fragmento = EntrarSalaPrivadaFragment.this;
						
						if (fragmento != null && fragmento.isAdded()) {
							
							try {
								TrucoHelpers.findNavControllerById(getActivity(), R.id.nav_host_fragment)
										.navigate(R.id.action_global_autenticacaoFragment, null);
								
							} catch (IllegalArgumentException e) {
								ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
								AnaliseEventosCategoria categoria = AnaliseEventosCategoria.ERRO;
								((AnalyticsLogger) registroDeAtividades).reportByCategory(categoria, "IllegalArgumentException apos valiar e tentar abrir autenticacao", e);
							}							
						}
					}
					
					@Override
					public void erro(ValidadorModoOnline.MotivoErroValidarModoOnline motivo) {
						
						FragmentActivity activityInterna = getActivity();
						if (activityInterna == null) {
							return;
						}
						((MainActivity)activityInterna).fecharCarregando();
						
						ErroModoOnlineDialog.mostrarErro(getActivity(), motivo);
					}
				};
				
				((MainActivity)getActivity()).validarAmistosoOnline(listener, true);
			}
		});

		switchSenhaHabilitada = (Switch) this.view.findViewById(R.id.switchSenhaHabilitada);
		// Checked shows the password block and turns usarSenha on; unchecked hides it entirely
		// (GONE) and turns usarSenha off.
		switchSenhaHabilitada.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					view.findViewById(R.id.bloquearSenha).setVisibility(View.VISIBLE);
					usarSenha = true;
					
				} else {
					view.findViewById(R.id.bloquearSenha).setVisibility(View.GONE);
					usarSenha = false;
				}
			}
		});	

		// Asks for the password-enabled state at creation; the listener updates usarSenha and the
		// block only if this call changes the switch's state.
		switchSenhaHabilitada.setChecked(true);
		
		return this.view;
	}	
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Schedules a redraw of the fragment's view.
		getView().postInvalidate();
		
		MainActivity mainActivity = (MainActivity) getActivity();			
		// Deep-link handling runs only when MainActivity has set its deep-link flag.
		boolean emtrarSalaDeepLink = mainActivity.isEntrarSalaDeepLink();	

		if (emtrarSalaDeepLink) {
			boolean salaPrivadaComLink = getActivity().getIntent().getBooleanExtra("sala_privada", false);
			
			// The password stays enabled unless the link arrives without a "senha" extra.
			boolean usarSenha = true;
			
			if (salaPrivadaComLink) {
				
				String loginCriador = getActivity().getIntent().getStringExtra("idSalaOuLoginCriador");
				String senha = getActivity().getIntent().getStringExtra("senha");
				
				if(senha == null) {
					usarSenha = false;
					
				} else {
					textViewSenha.setText(senha);
				}
				
				// The "idSalaOuLoginCriador" extra fills the room number field, which is the value
				// the join request sends as idSala.
				this.textViewNumeroSala.setText(loginCriador);	
			}
			
			this.switchSenhaHabilitada.setChecked(usarSenha);
			// The programmatic click runs the same validation and join path as a user tap, so it
			// needs the callback and listeners set up in onCreateView.
			view.findViewById(R.id.buttonEnviar).performClick();
			// Clears the flag so a later onStart does not join again.
			mainActivity.setEntrarSalaComDeepLink(false);
		}
	}	
}
