/*
 * Unlocks a training match against bots through a rewarded video. The watch button loads and shows
 * an AdMob rewarded ad, and the reward listener sets premiou. When the ad is dismissed with
 * premiou set, or when it fails to show, criarSalaBots builds the match parameters from the
 * activity's ConfiguracaoTreinamento view model. It then navigates to the training screen through
 * the generated directions.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import modelo.ConfiguracaoTreinamento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import framework.view.BaseFragment;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.InicializadorPartida;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.navigation.AbrirFragmento;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

import sync.ControleSincronia;

public class LiberarAcessoTreinamentoFragment extends BaseFragment {

    /**
     * Set only by the reward listener and never cleared in this class. After one reward, a later
     * dismissal in the same fragment instance also starts the match.
     */
    private boolean premiou;

    public LiberarAcessoTreinamentoFragment(){
        super(AnaliseTelasImp.TELA_MENU_LIBERAR_ACESSO_TREINAMENTO);
    }


    private void criarSalaBots() {

        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {

            ConfiguracaoTreinamento configuracaoTreinamento;
            // Reading the view model and building the parameters happen while holding
            // ControleSincronia.lock, which excludes other code that synchronizes on the same
            // lock.
            synchronized (ControleSincronia.lock) {
                // The provider is scoped to the activity, so it returns the
                // ConfiguracaoTreinamento instance shared with other fragments of that activity.
                ViewModelProvider controlador = new ViewModelProvider(activity);
                configuracaoTreinamento = (ConfiguracaoTreinamento) controlador.get(ConfiguracaoTreinamento.class);


                final PartidaConfiguradaDTO partidaConfiguradaDTO = new PartidaConfiguradaDTO();
                // The deck comes from the persisted custom rules and the mode is fixed to
                // AMISTOSO; stakes and game mode come from the view model.
                partidaConfiguradaDTO.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());
                partidaConfiguradaDTO.setModalidadeJogo(ModalidadeJogo.AMISTOSO);


                InicializadorPartida inicializador = ((MainActivity) getActivity()).getInicializadorPartida();
                final CenarioEnum cenario = configuracaoTreinamento.cenario;

                partidaConfiguradaDTO.setValendo(configuracaoTreinamento.valendo);

                partidaConfiguradaDTO.setModoJogoEnum(configuracaoTreinamento.modoJogo);

                // Passes five characters in a fixed order: slots 0 and 1 with false, then slots 0,
                // 1 and 2 with true. These are followed by the match DTO, null, 1 and the
                // scenario, so the argument order must match gerarParametrosJogo.
                ParametrosJogoDTO parametrosJogoDTO = inicializador.gerarParametrosJogo(
                        configuracaoTreinamento.obterPersonagem(0,false),
                        configuracaoTreinamento.obterPersonagem(1,false),
                        configuracaoTreinamento.obterPersonagem(0,true),
                        configuracaoTreinamento.obterPersonagem(1,true),
                        configuracaoTreinamento.obterPersonagem(2,true),
                        partidaConfiguradaDTO, null, 1, cenario);

                final AbrirFragmento abrirFragmento = ((MainActivity)getActivity()).getAbrirFragmento();
                // The generated factory throws IllegalArgumentException if gerarParametrosJogo
                // returned null.
                LiberarAcessoTreinamentoFragmentDirections.IniciarTreinamento instrucaoComandar = LiberarAcessoTreinamentoFragmentDirections.iniciarTreinamento(parametrosJogoDTO);

                abrirFragmento.abrirDirection(this, AnaliseTelasImp.TELA_MENU_LIBERAR_ACESSO_TREINAMENTO, instrucaoComandar);
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.liberar_acesso_treinamento_fragment, container, false);
        super.aoCriarView(view);


        view.findViewById(R.id.fechar).setOnClickListener(v -> LiberarAcessoTreinamentoFragment.this.aoFechar(v));


        view.findViewById(R.id.assistir_video).setOnClickListener(v -> LiberarAcessoTreinamentoFragment.this.aoAssistirVideo(v));



        return view;
    }

    private void marcarPremiado(RewardItem rewardItem) {
        premiou = true;
    }

    void aoFechar(View v) {
        fecharFragmento();
    }

    void aoAssistirVideo(View v) {
        mostrarVideoPremiadoAcessoAoTreinamento();
    }


    private void mostrarVideoPremiadoAcessoAoTreinamento() {
        // getString and getActivity need the fragment to be attached, so the ad is requested only
        // while it is added.
        if(isAdded()) {
            Truco.getPropagandas().carregarEMostarVideoPremiadoAdmob((MainActivity) getActivity(), getString(R.string.ad_unit_video_premiado_acesso_liberado), new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // A dismissal without a reward starts nothing, and the user stays on this
                    // screen.
                    if (premiou)
                        LiberarAcessoTreinamentoFragment.this.criarSalaBots();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failure to show the ad still starts the match, so the user is not blocked
                    // from training.
                    LiberarAcessoTreinamentoFragment.this.criarSalaBots();
                }
            }, rewardItem -> marcarPremiado(rewardItem));
        }

    }

}
