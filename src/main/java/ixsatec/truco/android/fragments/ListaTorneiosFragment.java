/*
 * Renders the tournament list screen, offering classic and quick tournament entry plus the 473
 * challenge. After the view is created, the 473 button is wired and atualizarAcessoAosTorneios
 * picks one of three states: free access, a known coin price, or a pending price request whose
 * callback later shows the buy buttons. The fetched price is kept in an activity-scoped
 * DadosTorneioModel, so the same fragment instance and later ones skip the request. A purchase
 * runs through confirmarCompraIngresso's dialog, then comprarAcessoComMoedas and
 * ShopRequestTask.buyItem, and only a COMPRADO result navigates to the tournament door screen.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;


import framework.view.BaseFragment;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.dados.moedas.ComprarComMoedasItemTask;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;
import torneio.DadosTorneioModel;
import shop.request.CoinPriceCallback;
import shop.request.CoinPurchaseCallback;
import shop.request.ShopRequestTask;

public class ListaTorneiosFragment extends BaseFragment {
    public ListaTorneiosFragment() {
        super(AnaliseTelasImp.LISTA_TORNEIOS);
    }

    /**
     * Opens the tournament door screen in TORNEIO mode through the no-validation navigation path;
     * when the fragment is no longer attached, getActivity() is null and nothing happens.
     */
    private void abrirTorneioClassico() {
        MainActivity atividadePai = (MainActivity) getActivity();
        if (atividadePai != null) {
            MenuPrincipalContainerFragmentDirections.ActionHomeToPortaTorneioFragment action = MenuPrincipalContainerFragmentDirections.actionHomeToPortaTorneioFragment(ModalidadeJogo.TORNEIO);
            atividadePai.getAbrirFragmento().abrirDirectionMainHostSemValidacao(action);
        }
    }

    /**
     * Same as abrirTorneioClassico but passes TORNEIO_RAPIDO, so the door screen opens for the
     * quick tournament.
     */
    private void abrirTorneioRapido() {
        MainActivity atividadePai = (MainActivity) getActivity();
        if (atividadePai != null) {
            MenuPrincipalContainerFragmentDirections.ActionHomeToPortaTorneioFragment action = MenuPrincipalContainerFragmentDirections.actionHomeToPortaTorneioFragment(ModalidadeJogo.TORNEIO_RAPIDO);
            atividadePai.getAbrirFragmento().abrirDirectionMainHostSemValidacao(action);
        }
    }

    /**
     * Chooses the entry UI for both tournaments: free access hides spinners and price containers;
     * a cached price above zero shows the buy buttons at once; otherwise both spinners are shown
     * and the price is requested.
     */
    private void atualizarAcessoAosTorneios(View v) {
        // Scoped to the activity, so the model and its cached precoIngresso outlive this
        // fragment's view and are shared with other fragments of the same activity.
        ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
        DadosTorneioModel dadosTorneioModel = controladorEstado.get(DadosTorneioModel.class);
        // With free access the "free" badges replace both price containers, and the buy buttons
        // get ListaTorneiosClickListener with index 0 for classic and 1 for quick.
        if (Truco.getItensAdquiridosPersistente().isAcessoLivreTorneioOuSemAnuncios()) {
            //Torneio clássico
            v.findViewById(R.id.progress_ingresso_torneio).setVisibility(View.GONE); v.findViewById(R.id.bt_container_ingresso_torneio).setVisibility(View.GONE);
            v.findViewById(R.id.bt_acesso_livre_torneio).setVisibility(View.VISIBLE);
            v.findViewById(R.id.bt_comprar_ingresso_torneio).setOnClickListener(new ListaTorneiosClickListener(this, 0));
            //Torneio rapido
            v.findViewById(R.id.progress_ingresso_torneio_rapido).setVisibility(View.GONE);
            v.findViewById(R.id.bt_container_ingresso_torneio_rapido).setVisibility(View.GONE);
            v.findViewById(R.id.bt_acesso_livre_torneio_rapido).setVisibility(View.VISIBLE);
            v.findViewById(R.id.bt_comprar_ingresso_torneio_rapido).setOnClickListener(new ListaTorneiosClickListener(this, 1));
        } else {
            // Both tournaments display the single precoIngresso value, even though the quick
            // ticket is bought as a separate item.
            if (dadosTorneioModel.precoIngresso > 0) {
                mostrarBtComprarIngressoTorneio(dadosTorneioModel.precoIngresso, ModalidadeJogo.TORNEIO);
                mostrarBtComprarIngressoTorneio(dadosTorneioModel.precoIngresso, ModalidadeJogo.TORNEIO_RAPIDO);
            } else {
                // Waiting state: spinners on, containers and badges hidden, and buy listeners
                // removed so no purchase can start before a price arrives.
                v.findViewById(R.id.progress_ingresso_torneio_rapido).setVisibility(View.VISIBLE); v.findViewById(R.id.bt_container_ingresso_torneio_rapido).setVisibility(View.GONE);
                v.findViewById(R.id.bt_acesso_livre_torneio_rapido).setVisibility(View.GONE);
                v.findViewById(R.id.bt_comprar_ingresso_torneio_rapido).setOnClickListener(null);
                v.findViewById(R.id.progress_ingresso_torneio).setVisibility(View.VISIBLE); v.findViewById(R.id.bt_container_ingresso_torneio).setVisibility(View.GONE);
                v.findViewById(R.id.bt_acesso_livre_torneio).setVisibility(View.GONE);
                v.findViewById(R.id.bt_comprar_ingresso_torneio).setOnClickListener(null);

                // The price request names only INGRESSO_TORNEIO; its result is used for both the
                // classic and quick buttons.
                ShopRequestTask.listItemPrice(ItemAVendaComMoedas.INGRESSO_TORNEIO, new CoinPriceCallback() {
                    @Override
                    public void sucesso(int moeda) {
                        // Kept in the model read from ViewModelProvider, so later refreshes using
                        // that model skip the request.
                        dadosTorneioModel.precoIngresso = moeda;
                        mostrarBtComprarIngressoTorneio(dadosTorneioModel.precoIngresso, ModalidadeJogo.TORNEIO);
                        mostrarBtComprarIngressoTorneio(dadosTorneioModel.precoIngresso, ModalidadeJogo.TORNEIO_RAPIDO);
                    }

                    @Override
                    public void erro(String responseBody, Exception ex) {
                        // On failure the price is reset to 0, so the buttons still appear but keep
                        // their layout label (mostrarBtComprarIngressoTorneio only writes prices
                        // above 0), and the next refresh requests the price again.
                        dadosTorneioModel.precoIngresso = 0;
                        mostrarBtComprarIngressoTorneio(dadosTorneioModel.precoIngresso, ModalidadeJogo.TORNEIO);
                        mostrarBtComprarIngressoTorneio(dadosTorneioModel.precoIngresso, ModalidadeJogo.TORNEIO_RAPIDO);
                    }
                });
            }
        }
    }

    /**
     * Buys the ticket for mode m. Without a token the user is sent to authentication. Otherwise a
     * blocking loader is shown, and every callback path that still has a live activity closes it.
     */
    private void comprarAcessoComMoedas(ModalidadeJogo m) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                Toast.makeText(getContext(), getString(R.string.aviso_unir_conta_comprar_torneio), Toast.LENGTH_SHORT).show();
                activity.getAbrirFragmento().abrirDirection(this, getTela(),
                        MenuPrincipalContainerFragmentDirections.actionHomeToDestinAutenticar());
            } else {
                activity.mostrarCarregando(R.string.mensagem_processando, false, null);
                // Any mode other than TORNEIO_RAPIDO, including unexpected ones, is bought as the
                // classic ticket.
                ItemAVendaComMoedas item;
                if (m.equals(ModalidadeJogo.TORNEIO)) {
                    item = ItemAVendaComMoedas.INGRESSO_TORNEIO;
                } else if (m.equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
                    item = ItemAVendaComMoedas.INGRESSO_TORNEIO_RAPIDO;
                } else {
                    item = ItemAVendaComMoedas.INGRESSO_TORNEIO;
                }
                ShopRequestTask.buyItem(item, new CoinPurchaseCallback() {
                    @Override
                    public void sucesso(ComprarComMoedasItemTask.ResultadoCompra r, String detalhe) {
                        // The activity is fetched again inside the callback because the fragment
                        // may have been detached while the request ran; a null or finishing
                        // activity skips closing the loader and showing the toast.
                        Activity a = ListaTorneiosFragment.this.getActivity();
                        if (a != null && !a.isFinishing()) {
                            ((MainActivity) a).fecharCarregando();
                            // A null result, or any value other than COMPRADO, counts as a failure
                            // and shows detalhe in the error message.
                            if (r != null && r.equals(ComprarComMoedasItemTask.ResultadoCompra.COMPRADO)) {
                                Toast.makeText(a, R.string.mensagem_comprado, Toast.LENGTH_LONG).show();
                                // Only TORNEIO and TORNEIO_RAPIDO lead anywhere after purchase;
                                // other modes just show the success toast.
                                if (m.equals(ModalidadeJogo.TORNEIO)) {
                                    abrirTorneioClassico();
                                } else if (m.equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
                                    abrirTorneioRapido();
                                }
                            } else {
                                Toast
                                        .makeText(a, getString(R.string.mensagem_erro_ao_comprar, detalhe), Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void erro(String responseBody, Exception ex) {
                        Activity a = ListaTorneiosFragment.this.getActivity();
                        if (a != null && !a.isFinishing()) {
                            ((MainActivity) a).fecharCarregando();
                            // The raw response body is appended directly after the generic error
                            // text.
                            Toast.makeText(a, getString(R.string.mensagem_erro) + responseBody, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_lista_torneios, container, false);
        super.aoCriarView(v);
        return v;
    }

    @Override
    public void onDetach() {
        // Posts an empty result under "CALLBACK_NAVEGACAO_MENU" on the activity's fragment
        // manager, so whatever listens on that key learns this screen has gone.
        Bundle bundle = new Bundle();
        getActivity().getSupportFragmentManager().setFragmentResult("CALLBACK_NAVEGACAO_MENU", bundle);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 473 challenge needs a linked account: without a token it shows a notice and opens
        // authentication, otherwise it opens partner selection in DESAFIO_473 mode.
        view.findViewById(R.id.bt_torneio_473).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                        Toast.makeText(getContext(), R.string.aviso_unir_conta_desafio473, Toast.LENGTH_SHORT).show();
                        mainActivity.getAbrirFragmento().abrirDirection(ListaTorneiosFragment.this, getTela(),
                                MenuPrincipalContainerFragmentDirections.actionHomeToDestinAutenticar());
                    } else {
                        MenuPrincipalContainerFragmentDirections.ActionHomeToSelecionarDuplaDesafioTorre action = MenuPrincipalContainerFragmentDirections.actionHomeToSelecionarDuplaDesafioTorre(ModalidadeJogo.DESAFIO_473);
                        mainActivity.getAbrirFragmento().abrirDirectionMainHostSemValidacao(action);
                    }
                }
            }
        });
        // Runs after super.onViewCreated so the view is complete; it may start the async price
        // request.
        atualizarAcessoAosTorneios(view);
    }

    /**
     * Shows the price container for mode m; any mode other than TORNEIO_RAPIDO updates the classic
     * views. For example, moeda 50 and TORNEIO_RAPIDO sets tv_valor_ingresso_torneio_rapido to
     * "50", hides that badge and spinner, and shows its container.
     */
    private void mostrarBtComprarIngressoTorneio(int moeda, final ModalidadeJogo m) {
        final Activity activity = getActivity();
        final View v = getView();
        // Needed because this is also called from the async price callback, which can arrive after
        // the activity finished or the view was destroyed; without getView() the findViewById
        // calls would fail.
        if (activity != null && !activity.isFinishing() && v != null) {
            View button;
            int containerId;
            if (m.equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
                button = v.findViewById(R.id.bt_comprar_ingresso_torneio_rapido);
                TextView tv = (TextView) v.findViewById(R.id.tv_valor_ingresso_torneio_rapido);
                // A price of 0 (the error case) leaves the label as the layout defines it.
                if (moeda > 0) {
                    tv.setText(String.valueOf(moeda));
                }
                v.findViewById(R.id.bt_acesso_livre_torneio_rapido).setVisibility(View.GONE); v.findViewById(R.id.progress_ingresso_torneio_rapido).setVisibility(View.GONE);
                containerId = R.id.bt_container_ingresso_torneio_rapido;
            } else {
                button = v.findViewById(R.id.bt_comprar_ingresso_torneio);
                TextView tv = (TextView) v.findViewById(R.id.tv_valor_ingresso_torneio);
                if (moeda > 0) {
                    tv.setText(String.valueOf(moeda));
                }
                v.findViewById(R.id.bt_acesso_livre_torneio).setVisibility(View.GONE); v.findViewById(R.id.progress_ingresso_torneio).setVisibility(View.GONE);
                containerId = R.id.bt_container_ingresso_torneio;
            }
            v.findViewById(containerId).setVisibility(View.VISIBLE);
            // The buy listener is attached only here, once a price state is shown, replacing the
            // null listeners set while waiting.
            button.setOnClickListener(new FragmentClickRouter(this, m, 1));
        }
    }

    /**
     * Empty handler whose parameters match DialogInterface.OnClickListener.onClick, so it can
     * serve as a handler that does nothing.
     */
    public static void ignorarDialogo(
            final DialogInterface dialog, final int id
    ) {
    }

    /**
     * Static entry point that takes the fragment explicitly and opens the classic tournament; the
     * View argument is not used.
     */
    public static void onTorneioClassicoClick(ListaTorneiosFragment fragment, View v) {
        fragment.abrirTorneioClassico();
    }

    /**
     * Static counterpart for the quick tournament; the View argument is likewise not used.
     */
    public static void onTorneioRapidoClick(ListaTorneiosFragment fragment, View v) {
        fragment.abrirTorneioRapido();
    }

    /**
     * Asks for confirmation before spending coins. The dialog cannot be cancelled by back or an
     * outside tap, so the user must choose; only the positive button calls comprarAcessoComMoedas
     * with the same mode.
     */
    public static void confirmarCompraIngresso(ListaTorneiosFragment fragment, ModalidadeJogo m, final View v) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.carrinho_confirmar_compra)
                .setMessage(R.string.carrinho_confirmar_compra_msg_confirm)
                .setCancelable(false)
                .setPositiveButton(R.string.carrinho_comprar,
                        (dialog, id) -> fragment.comprarAcessoComMoedas(m))
                .setNegativeButton(R.string.cancelar, new DialogDismissRouter(1))
                .show();
    }
}
