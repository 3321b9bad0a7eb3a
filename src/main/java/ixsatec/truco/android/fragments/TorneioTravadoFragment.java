/*
 * Shows a locked tournament screen that lets the player unlock a ticket either by watching a
 * rewarded video or by paying coins, and then sends them to the tournament door. onCreateView
 * wires the video and close buttons; AdMob is tried first, and the Facebook video is used only
 * when AdMob fails to show. onResume decides what the screen shows: a stored rewarded video skips
 * straight to the tournament, a cached price shows the buy button, and otherwise the price is
 * fetched. The ticket price is cached in an activity-scoped DadosTorneioModel. Every successful
 * path ends in ganharIngressoTorneio, which persists the prize and then navigates.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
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

import torneio.DadosTorneioModel;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import shop.request.CoinPriceCallback;
import shop.request.ShopRequestTask;

import sync.ControleSincronia;

/**
 * Screen for a locked tournament. The player gets a ticket either by watching a rewarded video or
 * by spending coins. The coin price comes from ShopRequestTask.listItemPrice, or from the cached value in
 * DadosTorneioModel.
 */
public class TorneioTravadoFragment extends BaseFragment {

    /**
     * Stays hidden until a price lookup finishes; its click listener is attached only in
     * mostrarBtComprar.
     */
    public Button btComprarIngresso;
    /**
     * Visible while the price is unresolved and hidden together with the moment the buy button
     * appears.
     */
    public ProgressBar carregandoPreco;

    public TorneioTravadoFragment() {
        super(AnaliseTelas.TELA_NATIVA_TORNEIO_TRAVADO);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmento = inflater.inflate(R.layout.fragment_torneio_travado, container, false);
        super.aoCriarView(fragmento);

        // Both ad unit ids are read once here and captured by the listeners below, so they are
        // fixed for the life of this view.
        String idRewardedAdmob = getActivity().getResources().getString(R.string.admob_rewarded_ingresso_torneio);
        String idRewardedFacebook = getActivity().getResources().getString(R.string.facebook_rewarded_ad_placement_id_ingresso_torneio);

        carregandoPreco = fragmento.findViewById(R.id.carregando_preco_item);
        carregandoPreco.setVisibility(View.VISIBLE);

        btComprarIngresso = fragmento.findViewById(R.id.bt_comprar_ingresso_torneio);
        btComprarIngresso.setVisibility(View.GONE); //será possível vender de acordo com o preço

        // Only onRewardedVideoCompleted grants the ticket; closing the video early or an error
        // does nothing, so the player simply stays on this screen.
        RewardedVideoAdListener adFacebook = new RewardedVideoAdListener() {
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
                ganharIngressoTorneio();
            }

            @Override
            public void onRewardedVideoClosed() {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }
        };

        // Only the show failure is overridden: when AdMob cannot display its video, the Facebook
        // rewarded video is loaded and shown with the listener above as a fallback.
        FullScreenContentCallback premiadoAdmobFan = new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                Truco.getPropagandas().carregarEMostrarVideoPremiadoFacebook(getActivity(), idRewardedFacebook, adFacebook);
            }
        };

        fragmento.findViewById(R.id.bt_obter_ingresso_torneio)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity atividade = (MainActivity) getActivity();
                        // The ticket comes from the earned-reward listener, not from dismissal, so
                        // closing the ad before the reward grants nothing; the cast requires the
                        // host to be a MainActivity.
                        Truco.getPropagandas().carregarEMostarVideoPremiadoAdmob(atividade, idRewardedAdmob, premiadoAdmobFan, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                ganharIngressoTorneio();
                            }
                        });
                    }
                });

        fragmento.findViewById(R.id.bt_fechar_torneio_travado)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Serialises fecharFragmento against any other block synchronised on
                        // ControleSincronia.bloqueio.
                        synchronized (ControleSincronia.bloqueio) {
                            fecharFragmento();
                        }
                    }
                });

        return fragmento;
    }

    /**
     * The prize is saved before the lifecycle check, so it is kept even if the reward callback
     * arrives while the host is paused or finishing; only the toast and the navigation are skipped
     * in that case.
     */
    private void ganharIngressoTorneio() {
        Truco.getConfiguracoesPersistentes().salvarGanhouPremio();

        BaseActivity atividade = (BaseActivity) getActivity();

        if (atividade != null
                && !atividade.isFinishing()
                && atividade.getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {

            Toast.makeText(getContext(), "Você ganhou um ingresso para o torneio clássico!",
                    Toast.LENGTH_SHORT).show();

            irParaTorneio();
        }
    }

    /**
     * Finds the controller from this fragment's view, so it must run while the view exists; the
     * selected deck number becomes the navigation argument, and the action adds the modality
     * itself.
     */
    private void irParaTorneio() {
        NavController navController = Navigation.findNavController(getView());

        int numBaralhoSelecionado = Truco.getConfiguracoesPersistentes().getNumConfiguracaoBaralhoSelecionado();

        TorneioTravadoFragmentDirections.ActionDestinTorneioTravadoFragmentToDestinPortaTorneio action = TorneioTravadoFragmentDirections.actionDestinTorneioTravadoFragmentToDestinPortaTorneio(
                numBaralhoSelecionado
        );

        navController.navigate(action);
    }

    /**
     * The checks run in a fixed order, and the first match wins. For example, with no saved videos
     * and a cached precoIngresso of 50, the button reads "Usar 50 moedas" without any network
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();

        int videosPremiados = Truco.getConfiguracoesPersistentes().getVideosPremiados();

        // Scoped to the activity, so a fetched price survives this fragment being recreated as
        // long as the activity lives.
        DadosTorneioModel model = new ViewModelProvider(getActivity()).get(DadosTorneioModel.class);

        if (videosPremiados > 0) {
            irParaTorneio();
        } else if (model.precoIngresso > 0) {
            mostrarBtComprar(model.precoIngresso);
        } else {
            ShopRequestTask.listItemPrice(ItemAVendaComMoedas.INGRESSO_TORNEIO, new CoinPriceCallback() {
                @Override
                public void erro(String erroMinusculo, Exception excecao) {

                    // Storing 0 leaves the cache empty, so the next onResume fetches again; the
                    // button is still shown, keeping the layout's own label.
                    model.precoIngresso = 0;

                    mostrarBtComprar(0);
                }

                @Override
                public void sucesso(int preco) {

                    model.precoIngresso = preco;

                    mostrarBtComprar(preco);
                }
            });
        }
    }

    /**
     * Price callbacks may arrive off the main thread, so all view work is posted to the UI thread,
     * and nothing happens when the activity is gone or finishing.
     */
    private void mostrarBtComprar(int preco) {
        Activity activity = getActivity();

        if (activity == null || activity.isFinishing()){
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-attached on every call, so the latest listener replaces any earlier one; it
                // either redirects to login or starts a coin purchase.
                btComprarIngresso.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String tokem = Truco.getConfiguracoesPersistentes().getTokem();

                        // A null token means no user is signed in, and coins need an account, so
                        // the player is sent to the authentication destination instead.
                        if (tokem == null) {
                            Toast.makeText(getContext(), "Entre com um usuário para usar moedas",
                                    Toast.LENGTH_SHORT)
                                    .show();

                            NavController controller = Navigation.findNavController(
                                    getActivity(),
                                    R.id.nav_host_fragment
                            );

                            controller.navigate(R.id.action_destin_torneioTravadoFragment_to_destin_autenticar,
                                    null, null, null);

                        } else {
                            MainActivity atividade = (MainActivity) activity;

                            // The loading dialog opened here is closed by both purchase callbacks,
                            // but only when the activity is still alive.
                            atividade.mostrarCarregando(R.string.carregando_aguarde, false, null);

                            ComprarItemTask.iniciarCompra(ItemAVenda.INGRESSO_TORNEIO,
                                    new ComprarItemTask.CompraCallback() {
                                        @Override
                                        public void erro(String erroMinusculo, Exception excecao) {
                                            // The activity is fetched again because the fragment
                                            // may have detached while the purchase request was
                                            // running.
                                            Activity atividade = getActivity();

                                            if (atividade != null && !atividade.isFinishing()) {
                                                ((MainActivity) atividade).fecharCarregando();

                                                Toast.makeText(atividade, "Erro: " + erroMinusculo, Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void sucesso(ComprarItemTask.ResultadoCompra resultadoCompra, String msgErroMinusculo) {
                                            Activity atividade = getActivity();

                                            if (atividade != null && !atividade.isFinishing()) {
                                                ((MainActivity) atividade).fecharCarregando();

                                                // Only COMPRADO grants the ticket; any other result,
                                                // null included, is reported as a lack of coins,
                                                // with msgErroMinusculo shown as the current
                                                // balance.
                                                if (resultadoCompra != null
                                                        && resultadoCompra.equals(ComprarItemTask.ResultadoCompra.COMPRADO)) {
                                                    ganharIngressoTorneio();
                                                } else {
                                                    Toast.makeText(atividade,
                                                            "Moedas insuficientes. No momento você possui "+ msgErroMinusculo
                                                                    +" moedas", Toast.LENGTH_LONG)
                                                            .show();
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });

                // Views are touched only while the fragment is still attached, because the posted
                // runnable can run after it has been removed.
                if (isAdded()) {
                    // A price of 0, set by a failed lookup, keeps the layout's default text
                    // instead of showing "Usar 0 moedas".
                    if (preco > 0) {
                        btComprarIngresso.setText("Usar " + preco + " moedas");
                    }

                    btComprarIngresso.setVisibility(View.VISIBLE);
                    carregandoPreco.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only delegates; all view setup happens in onCreateView and onResume.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
