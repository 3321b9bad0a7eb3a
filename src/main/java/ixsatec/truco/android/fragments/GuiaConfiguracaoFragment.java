/*
 * Runs a questionnaire of six two-choice questions, showing each question only after the previous
 * one is answered and showing the confirm button only after the sixth. Each answer button records
 * its choice in the survey object taken from Truco, and questions 5 and 6 also write game
 * preferences at once. Confirming turns the answers into a saved deck configuration and,
 * optionally, simplified-game preferences, then saves the survey. It then sends analysis data
 * built by VerificacaoVersao through RespostaVersao. Last, it either starts a friendly match
 * against bots or closes the screen, according to the iniciar_partida argument, and back presses
 * are blocked with a toast until the fragment closes or detaches.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import app.truco.support.TrucoHelpers;
import app.versao.RespostaVersao;
import app.versao.VerificacaoVersao;
import app.versao.VersaoCallback;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import sync.ControleSincronia;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.gsottbauer.equalizerview.EqualizerView;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.PesquisaOpiniaoInicialPersistente;
import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasJogoPersistente;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

public class GuiaConfiguracaoFragment extends BaseFragment {

    /**
     * Survey answers fetched from Truco in onCreateView; every answer click writes into it, and
     * confirmar reads it to build the deck and the preferences.
     */
    private PesquisaOpiniaoInicialPersistente pesquisa;

	/**
	 * Enabled callback that swallows back presses with a toast. It must be removed in
	 * fecharFragmento and onDetach, otherwise it stays registered on the activity and keeps
	 * blocking back after this screen is gone.
	 */
	private OnBackPressedCallback onBackPressedCallback;


    public GuiaConfiguracaoFragment() {
        super(AnaliseTelasImp.TELA_GUIA_CONFIGURACAO);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 
         super.onCreate(savedInstanceState);
        
        // Fetched before any listener is wired, because the answer listeners set up below write
        // into it.
        pesquisa = Truco.getPesquisaOpiniaoInicialPersistente();

        View view = inflater.inflate(R.layout.fragment_guia_configuracao, container, false);
         
        super.aoCriarView(view);
 
        EqualizerView equalizerView = view.findViewById(R.id.btn_equalizerGuia);

        // Installed on the shared sound object and cleared in onDetach, so the sound does not keep
        // calling into this fragment's equalizer view after the fragment leaves.
        Truco.getSom().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
 
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                equalizerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


         // SOM
        equalizerView.setOnClickListener(v -> alternarSom(v));

        // The bars animate only while the sound plays; otherwise the equalizer control is hidden
        // from the start.
        if(Truco.getSom().isPlaying()){

            equalizerView.animateBars();
        }else{
            equalizerView.setVisibility(View.GONE);
        }

        // somente a primeira pergunta fica visivel no inicio
        view.findViewById(R.id.quadro_pergunta1).setVisibility(View.VISIBLE); view.findViewById(R.id.quadro_pergunta2).setVisibility(View.GONE);
        view.findViewById(R.id.quadro_pergunta3).setVisibility(View.GONE); view.findViewById(R.id.quadro_pergunta4).setVisibility(View.GONE);
        view.findViewById(R.id.quadro_pergunta5).setVisibility(View.GONE); view.findViewById(R.id.quadro_pergunta6).setVisibility(View.GONE);
        view.findViewById(R.id.btn_confirmar).setVisibility(View.GONE);

        // Definir as questoes
        defindirComportamentoQuestoes(view);



        // This button only becomes visible after question 6 is answered, and question n+1 only
        // appears after question n, so confirmar runs only once every question has an answer.
        view.findViewById(R.id.btn_confirmar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmar();
            }
        });

        // desabilitar botão volta
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Toast.makeText(getContext(), R.string.toast_acao_desabilitada, Toast.LENGTH_LONG).show();
            }
        };
        // Registered against the activity's lifecycle, not the fragment's, which is why it is
        // removed explicitly when the fragment closes or detaches.
        getActivity().getOnBackPressedDispatcher().addCallback(getActivity(), onBackPressedCallback);


        return view;
    }

	
	/**
	 * Wires the two buttons of each question twice with their ids swapped, so whichever one is
	 * clicked is highlighted and its partner is cleared. The last argument is the question number
	 * that selects which answer gets recorded.
	 */
	private void defindirComportamentoQuestoes(View view) {

        // 1 : sabe ou nao jogar bem
        habilitarPrimeiraPergunta(view, R.id.btn_sabe_jogar_bem, R.id.btn_nao_sabe_jogar_bem, 1);
        habilitarPrimeiraPergunta(view, R.id.btn_nao_sabe_jogar_bem, R.id.btn_sabe_jogar_bem, 1);

        // 2 : jogo simplificado (falado)
        habilitarPrimeiraPergunta(view, R.id.btn_jogo_simplicado_sim, R.id.btn_jogo_simplicado_nao, 2);
        habilitarPrimeiraPergunta(view, R.id.btn_jogo_simplicado_nao, R.id.btn_jogo_simplicado_sim, 2);

        // 3  : manilha vira
        habilitarPrimeiraPergunta(view, R.id.btn_manilha_muda, R.id.btn_manilha_sim, 3);
        habilitarPrimeiraPergunta(view, R.id.btn_manilha_sim, R.id.btn_manilha_muda, 3);

        //4 : pontos 2 em 2

        habilitarPrimeiraPergunta(view, R.id.btn_pontos_1em1, R.id.btn_pontos_2em2, 4);
        habilitarPrimeiraPergunta(view, R.id.btn_pontos_2em2, R.id.btn_pontos_1em1, 4);

        // 5 comentários
        habilitarPrimeiraPergunta(view, R.id.btn_comentario_desabilitar, R.id.btn_comentario_habilitart, 5);
        habilitarPrimeiraPergunta(view, R.id.btn_comentario_habilitart, R.id.btn_comentario_desabilitar, 5);

        // 6 forca
        habilitarPrimeiraPergunta(view, R.id.btn_mostrar_forca, R.id.btn_nao_mostrar_forca, 6);
        habilitarPrimeiraPergunta(view, R.id.btn_nao_mostrar_forca, R.id.btn_mostrar_forca, 6);


		
	}

	
	/**
	 * Marks btn as the chosen option and btn2 as not chosen by giving them opposite backgrounds,
	 * so the order of the arguments decides which one looks selected.
	 */
	private void ativarItem(View btn, View btn2){
       btn.setBackgroundResource(R.drawable.button_background_radio_selecao);
       btn2.setBackgroundResource(R.drawable.button_background_radio_selecao_transparente);
		
	}

    // cria uma sala com 3 bots
    private void criarSalaBots(boolean sabeJogarBem){

    	// Shows a loading message, then builds a one-game friendly match: doubles mode when the
    	// player answered that they play well, individual mode otherwise. The deck comes from the
    	// single deck configuration that confirmar saves just before calling this, so the match
    	// follows the survey answers.
    	MainActivity activity = (MainActivity) getActivity();
    	activity.mostrarCarregando(R.string.msg_criar_sala, true, null);
 
        // Setup and navigation both happen while holding ControleSincronia.trava, the lock shared
        // with other code that synchronizes on that object.
        synchronized(ControleSincronia.trava) {


            PartidaConfiguradaDTO partidaConfiguradaDTO = new PartidaConfiguradaDTO();
            partidaConfiguradaDTO.setModalidadeJogo(ModalidadeJogo.AMISTOSO);
            partidaConfiguradaDTO.setModoJogoEnum(sabeJogarBem ? ModoJogoEnum.DUPLAS : ModoJogoEnum.INDIVIDUAL);
            partidaConfiguradaDTO.setValendo(PartidaValendoEnum.UM_JOGO);

            partidaConfiguradaDTO.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());


            // Passes the MASTER, MALANDRO and PROFESSORA character types, nulls for the remaining
            // slots, the literal 1 and scenario CENARIO_3 to the activity's match initializer.
            ParametrosJogoDTO parametrosJogoDTO = activity.getInicializadorPartida().gerarParametrosJogo(
                    TipoPersonagemEnum.MASTER, null,
                    TipoPersonagemEnum.MALANDRO, TipoPersonagemEnum.PROFESSORA,
                    null,
                    partidaConfiguradaDTO, null, 1, CenarioEnum.CENARIO_3);

            


            GuiaConfiguracaoFragmentDirections.ActionDestinGuiaToAmistosoComBots direction = GuiaConfiguracaoFragmentDirections.actionDestinGuiaToAmistosoComBots(parametrosJogoDTO);
            // Navigates the nav_host_fragment controller along the guide-to-bots action, which
            // carries the parameters in its argument bundle.
            TrucoHelpers.findNavControllerById(getActivity(), R.id.nav_host_fragment).navigate(direction);


        }


    	
    }

    /**
     * Serves all six questions, not just the first. On click it highlights btn, reveals the next
     * question and stores the answer for question pergunta. Questions 3 and 4 store true unless
     * the "muda" or "1em1" button was the one clicked; for example, btn_manilha_sim stores
     * manilhaVira true and btn_manilha_muda stores false.
     */
    private void habilitarPrimeiraPergunta(View view, int btnId, int outroBtnId, int pergunta){

        View btn = view.findViewById(btnId);
        View outroBtn =  view.findViewById(outroBtnId);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ativarItem(btn, outroBtn);
                habilitarProximaPergunta(view, pergunta);


                if(pergunta == 1){
                    pesquisa.setSabeJogar(btnId == R.id.btn_sabe_jogar_bem);
                }else if(pergunta == 2){
                    pesquisa.setJogoSimplicado(btnId == R.id.btn_jogo_simplicado_sim);
                }else if(pergunta == 3){
                    pesquisa.setManilhaVira(btnId != R.id.btn_manilha_muda);
                }else if(pergunta == 4){
                    pesquisa.setPontos2em2(btnId != R.id.btn_pontos_1em1);
                }else if(pergunta == 5){
                    pesquisa.setDesabilitarComentarios(btnId == R.id.btn_comentario_desabilitar);


					// Questions 5 and 6 also write straight to the game preferences and save them,
					// so the choice holds even if the guide is never confirmed. Comments are
					// permitted exactly when the disable button was not the one clicked.
					Truco.getPreferenciasJogoPersiste().setPermitirComentarios(!(btnId == R.id.btn_comentario_desabilitar));
                    Truco.getPreferenciasJogoPersiste().salvarConfiguracao();
                }else if(pergunta == 6){
                    pesquisa.setMostrarForca(btnId == R.id.btn_mostrar_forca);


					Truco.getPreferenciasJogoPersiste().setMostrarIndicadorForcaCartas(btnId == R.id.btn_mostrar_forca);
                    Truco.getPreferenciasJogoPersiste().salvarConfiguracao();
                }
            }
        });
    }
	
	/**
	 * Maps question n to frame n+1, and question 6 to the confirm button; any other number finds
	 * nothing, so nothing happens.
	 */
	private void habilitarProximaPergunta(View view, int pergunta){



        View proximo = null;

        switch (pergunta) {
            case 1 :
                proximo = view.findViewById(R.id.quadro_pergunta2);
                break;
            case 2 :
                proximo = view.findViewById(R.id.quadro_pergunta3);
                break;
            case 3 :
                proximo = view.findViewById(R.id.quadro_pergunta4);
                break;
            case 4 :
                proximo = view.findViewById(R.id.quadro_pergunta5);
                break;
            case 5 :
                proximo = view.findViewById(R.id.quadro_pergunta6);
                break;
            case 6 :
                proximo = view.findViewById(R.id.btn_confirmar);
                break;

        }

        // Only a hidden target is shown and scrolled to, so changing an earlier answer later
        // neither re-shows anything nor moves the scroll. The scroll is posted 10 ms later so that
        // it runs after the newly visible view is laid out and the scroll range includes it.
        if(proximo != null && proximo.getVisibility() != View.VISIBLE){

            proximo.setVisibility(View.VISIBLE);
            proximo.postDelayed(new Runnable(){
                @Override
                public void run() {
                    ScrollView scrollView = view.findViewById(R.id.scrollviewGuia);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 10);


        }

    }

 
    /**
     * Only stops sound that is playing and never starts it, so tapping the equalizer while the
     * sound is silent does nothing.
     */
    private static void alternarSom(View view) {
        if (Truco.getSom().isPlaying()) {
            Truco.getSom().stop();
        }
    }
    
	@Override
	public void fecharFragmento() {
		// The back callback is removed before closing so that back works normally again once the
		// guide is gone.
		onBackPressedCallback.remove();
		super.fecharFragmento();
	}
    @Override
    public void onDetach() {
       
        // Dropping the listener keeps the shared sound object from holding this fragment's view
        // after detach.
        Truco.getSom().setAnimationListener(null);
        onBackPressedCallback.remove();
        super.onDetach();
    }



    /* -------------------------------------------------------------------------  */
    /*              FINALIZAR                                    */
    /* -------------------------------------------------------------------------  */
    private void confirmar(){

        // The deck rules follow answers 3 and 4; when the manilha does not turn and scoring is not
        // two by two, the deck is also named Goiano.
        ConfiguracaoBaralhoPO configuracaoBaralhoPO = TrucoHelpers.createDeckConfig(pesquisa.isManilhaVira(), pesquisa.isPontos2em2());
        if(!pesquisa.isManilhaVira() && !pesquisa.isPontos2em2()){
            configuracaoBaralhoPO.setNome("Goiano");
        }


        // Saved before any match is created, because criarSalaBots reads this same single deck
        // configuration.
        Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(configuracaoBaralhoPO);
        Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();

        // marcar preferencias para jogo simplificado
        if(pesquisa.isJogoSimplicado()){

            // A simplified game turns on speaking during play and turns off both card animations;
            // a "no" answer leaves these preferences as they were.
            PreferenciasJogoPersistente preferenciasJogoPersistente = Truco.getPreferenciasJogoPersiste();

            preferenciasJogoPersistente.setFalarAoJogar(true);
            preferenciasJogoPersistente.setAnimacoesMoverCartas(false);
            preferenciasJogoPersistente.setAnimacoesAbaixarCartas(false);
            // salvar
            preferenciasJogoPersistente.salvarConfiguracao();
        }



        // salvar pesquisa
        pesquisa.salvarRespostasGuia();



        MainActivity activity = (MainActivity)  getActivity();
        // Both outcomes only close the loading indicator, and only while the fragment is still
        // attached to an activity, since the reply can arrive after the fragment is gone.
        VersaoCallback callback = new VersaoCallback() {

            @Override
            public void aposLancarEventoComSucesso(String email) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).fecharCarregando();
                }


            }

            @Override
            public void aposLancarEventoComErro(String email, boolean mostrarCarregando, boolean exibir) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).fecharCarregando();
                }
            }
        };

        FirebaseCrashlytics.getInstance().log("enviarPesquisaInicial");

        // The static pending flag is cleared before the request runs, whatever the request's
        // outcome turns out to be.
        VerificacaoVersao.pesquisaPendente = false;

        Mensagem mensagem = new Mensagem();
        mensagem.setParametros(VerificacaoVersao.montarDadosAnalise(activity));
        RespostaVersao resposta = new RespostaVersao(mensagem, activity);
        // The request is kept in the static RespostaVersao.instancia and gets its callback before
        // execute starts it.
        RespostaVersao.instancia = resposta;
        resposta.callback = callback;
        resposta.execute(new Void[]{null});


        // The required iniciar_partida argument decides how the guide exits: true starts a bot
        // match using answer 1, false just closes the guide.
        if(GuiaConfiguracaoFragmentArgs.fromBundle(getArguments()).getIniciarPartida()){
            criarSalaBots(pesquisa.isSabeJogar());
        }else{
            fecharFragmento();
        }


	}
	
}
