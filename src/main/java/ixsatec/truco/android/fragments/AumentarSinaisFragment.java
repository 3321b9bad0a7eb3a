/*
 * Offers five extra signals for the next match, paid either with coins or by watching a rewarded
 * video. onResume fetches the coin price once and caches it in the activity-scoped
 * ConfiguracaoTreinamento. mostrarBtComprar then wires up and reveals the buy button on the UI
 * thread. A coin purchase needs a stored login token; without one the user is sent to
 * authentication. The coin purchase, the AdMob reward and the Facebook fallback reward all end in
 * aumentarSinais, which raises the count, saves it and closes the screen. onCreateView must run
 * before onResume because it sets the shared model field.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import br.com.ixsatec.truco.compras.ItemAVenda;
import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.dados.moedas.ComprarItemTask;
import ixsatec.truco.local.jogo.constantes.AnaliseTelas;

import modelo.ConfiguracaoTreinamento;

import framework.view.BaseFragment;

import shop.request.CoinPriceCallback;
import shop.request.ShopRequestTask;

public class AumentarSinaisFragment extends BaseFragment {

    /**
     * Number of signals granted per purchase or reward; the label set in onCreateView states the
     * same five as plain text.
     */
    public static final int TOTAL_SINAIS_AUMENTAR = 5;
    public Button btComprarIngresso;
    public ConfiguracaoTreinamento configuracoesAmistosoModel;
    public ProgressBar carregandoPreco;

    /**
     * The compound assignment updates the model's totalSinais and the local in one step, so 3
     * becomes 8 in both. That value is copied into configuracaoSinais and saved before the toast,
     * and then the fragment closes.
     */
    private void aumentarSinais() {
        ConfiguracaoTreinamento m = configuracoesAmistosoModel;
        int totalSinais = m.totalSinais += TOTAL_SINAIS_AUMENTAR;
        m.configuracaoSinais.setTotalSinais(totalSinais);
        m.configuracaoSinais.salvarConfiguracao();
        Toast.makeText(getContext(), "Você ganhou mais sinais!", Toast.LENGTH_LONG).show();
        fecharFragmento();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A positive cached price means an earlier fetch succeeded while this activity's model
        // lived, so no request is made; zero starts a new request.
        if (configuracoesAmistosoModel.precoSinais > 0) {
            mostrarBtComprar(configuracoesAmistosoModel.precoSinais);
        } else {
            ShopRequestTask.listItemPrice(ItemAVendaComMoedas.AUMENTAR_5_SINAIS, new CoinPriceCallback() {
                @Override
                public void erro(String msg, Exception e) {
                    // Storing 0 on failure leaves the cache empty, so the next onResume tries the
                    // price lookup again.
                    configuracoesAmistosoModel.precoSinais = 0;
                    // With 0 the button is still shown and clickable, but it keeps the layout's
                    // label, because the text is only replaced for positive prices.
                    mostrarBtComprar(0);
                }

                @Override
                public void sucesso(int preco) {
                    configuracoesAmistosoModel.precoSinais = preco;
                    mostrarBtComprar(preco);
                }
            });
        }
    }


    public AumentarSinaisFragment() {
        super(AnaliseTelas.TELA_NATIVA_AUMENTAR_SINAIS);
    }

    private void mostrarBtComprar(int precoEmMoedas) {
        // The price callback can arrive after the fragment has left its activity, so the activity
        // is checked before any UI work. runOnUiThread moves the view updates onto the main
        // thread, whatever thread the callback used.
        final Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each call replaces any earlier listener, so repeated onResume calls leave a
                    // single purchase handler on the button.
                    btComprarIngresso.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a token no purchase request is sent; the user is routed to
                            // the authentication destination instead.
                            if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                                Toast.makeText(getContext(), "Entre com um usuário para usar moedas", Toast.LENGTH_SHORT).show();
                                Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                                        .navigate(R.id.action_destin_aumentarSinaisFragment_to_destin_autenticar, null, null, null);
                            } else {
                                ((MainActivity) activity).mostrarCarregando(R.string.carregando_aguarde, false, null);

                                // The loading dialog shown just before this call is closed in both
                                // callbacks, provided the activity is still alive.
                                ComprarItemTask.iniciarCompra(ItemAVenda.AUMENTAR_5_SINAIS, new ComprarItemTask.CompraCallback() {
                                    @Override
                                    public void erro(String msg, Exception e) {
                                        // The activity is fetched again because the fragment may
                                        // have been detached while the purchase was pending.
                                        Activity activity2 = getActivity();
                                        if (activity2 != null && !activity2.isFinishing()) {
                                            ((MainActivity) activity2).fecharCarregando();
                                            Toast.makeText(activity2, "Erro: " + msg, Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void sucesso(ComprarItemTask.ResultadoCompra resultadoCompra, String saldoAtual) {

                                        Activity activity2 = getActivity();
                                        if (activity2 != null && !activity2.isFinishing()) {
                                            ((MainActivity) activity2).fecharCarregando();
                                            // Only COMPRADO grants the signals. Null or any other
                                            // result is reported as insufficient coins, together
                                            // with the balance passed to the callback.
                                            if (resultadoCompra != null && resultadoCompra.equals(ComprarItemTask.ResultadoCompra.COMPRADO)) {
                                                aumentarSinais();
                                            } else {
                                                Toast.makeText(activity2, "Moedas insuficientes. No momento você possui " + saldoAtual + " moedas", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });

                    // Views are only touched while the fragment is still added, since this
                    // runnable may run after it was removed.
                    if (isAdded()) {
                        if (precoEmMoedas > 0) {
                            btComprarIngresso.setText("Usar " + precoEmMoedas + " moedas");
                        }
                        btComprarIngresso.setVisibility(View.VISIBLE);
                        carregandoPreco.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_aumentar_sinais, container, false);
        super.aoCriarView(inflate);
        // Ad unit IDs come from string resources and are captured as finals for the ad listeners
        // below.
        final String idRewardedAdmob = getActivity().getResources().getString(R.string.admob_rewarded_aumentar_sinais);
        final String idRewardedFacebook = getActivity().getResources().getString(R.string.facebook_rewarded_ad_placement_aumentar_sinais);

            // Scoped to the activity, so the cached price and signal settings outlive this
            // fragment being recreated, and the same instance is returned to any fragment that
            // asks this activity's provider.
            configuracoesAmistosoModel = new ViewModelProvider(getActivity()).get(ConfiguracaoTreinamento.class);

            carregandoPreco = (ProgressBar) inflate.findViewById(R.id.carregando_preco_mais_sinais);
            // The spinner shows and the buy button stays hidden until mostrarBtComprar has a price
            // to show.
            carregandoPreco.setVisibility(View.VISIBLE);
            btComprarIngresso = (Button) inflate.findViewById(R.id.bt_comprar_mais_sinais);
            btComprarIngresso.setVisibility(View.GONE);
            TextView nomeVivencia = (TextView) inflate.findViewById(R.id.aviso_mais_sinais);
            nomeVivencia.setText("+5 sinais para a próxima partida");


            inflate.findViewById(R.id.bt_link_secundario_configurar_sinais).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    Navigation.findNavController(inflate).navigate(R.id.action_destin_aumentarSinaisFragment_to_destin_configurarComentariosSinaisFragment, null, null, null);
                }
            });

            // Only onRewardedVideoCompleted acts, granting the signals; load errors, clicks,
            // impressions and closing are ignored.
            final RewardedVideoAdListener rewardedVideoAdListenerFacebook = new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onRewardedVideoCompleted() {
                    aumentarSinais();
                }

                @Override
                public void onRewardedVideoClosed() {

                }
            };

            // Only the failure-to-show case is overridden; the other full-screen events keep their
            // default handling.
            final FullScreenContentCallback premiadoAdmobFan = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // Se o vídeo premiado do AdMob falhar, tenta o do Facebook
                    Truco.getPropagandas().carregarEMostrarVideoPremiadoFacebook(getActivity(), idRewardedFacebook, rewardedVideoAdListenerFacebook);
                }
            };

            inflate.findViewById(R.id.bt_obter_mais_sinais).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Signals are granted from the reward listener when the user earns the reward;
                    // the FullScreenContentCallback only supplies the Facebook fallback.
                    Truco.getPropagandas().carregarEMostarVideoPremiadoAdmob((MainActivity) getActivity(), idRewardedAdmob, premiadoAdmobFan, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            aumentarSinais();
                        }
                    });
                }
            });

            // Closes through the listener inherited from BaseFragment.
            inflate.findViewById(R.id.bt_fechar_mais_sinais).setOnClickListener(fecharFragmentOnClickListener);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
