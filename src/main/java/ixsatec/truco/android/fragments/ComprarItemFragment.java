/*
 * Shows one store item, fetches its details from the billing service and lets the player buy it
 * with money or, when a coin variant is passed, with in-game coins. onCreateView reads the
 * navigation arguments, posts a lookup of all purchase options and, from its callback, either
 * fills the details and wires the buy button or shows the unavailable box. It also finds the coin
 * price, from a view model shared with the activity or by a remote query, and
 * mostrarBtComprarComMoedas shows or hides the coin button. The item, SKU details and coin variant
 * live in fields the click handlers read.
 */
package ixsatec.truco.android.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.compras.SkuItens;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import compras.ProvedorGerenciadorCompras;

import framework.view.ActivityRegistry;
import framework.view.BaseFragment;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.compras.ComprasConsolidador;
import ixsatec.truco.android.aplicacao.compras.ComprasGerenciador;
import ixsatec.truco.enpoint.dados.moedas.ComprarComMoedasItemTask;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.Map;

import modelo.ConfiguracaoTreinamento;

import shop.request.CoinPriceCallback;
import shop.request.CoinPurchaseCallback;
import shop.request.ShopRequestTask;
import ixsatec.truco.android.R;

public class ComprarItemFragment extends BaseFragment {

    private ComprasGerenciador compras;
    /**
     * Set from the arguments in onCreateView and read inside the billing callbacks to find this
     * item's SKU.
     */
    SkuItens item;
    /**
     * Filled when the options lookup finds the SKU; the buy button's handler passes it to
     * realizarCompra.
     */
    SkuDetails skuDetails;
    /**
     * Stays null when no coin variant was passed, which hides the coin button.
     */
    ItemAVendaComMoedas itemAVendaComMoedas;

    public ComprarItemFragment() {
        super(AnaliseTelasImp.TELA_COMPRAR_ITEM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comprar_item, container, false);
        aoCriarView(view);

        final ComprarItemFragmentArgs args = ComprarItemFragmentArgs.fromBundle(getArguments());

        item = args.getItem();
        String itemMoedas = args.getItemMoedas();

        // A missing itemMoedas leaves the coin variant null; a present one is turned into the
        // variant by its name.
        if (itemMoedas != null) {
            itemAVendaComMoedas = ItemAVendaComMoedas.valueOf(itemMoedas);
        }

        // The hosting activity must provide the purchase manager, or the cast throws; a null
        // manager skips the billing lookup, so no details or buy action are set up.
        compras = ((ProvedorGerenciadorCompras) getActivity()).getGerenciadorCompras();

        // The unavailable box starts hidden and only appears when the SKU is missing or the lookup
        // fails.
        view.findViewById(R.id.box_indisponivel).setVisibility(View.GONE);

        if (compras != null) {

            ((MainActivity) getActivity()).mostrarCarregando(R.string.carregando, true, null);

            // Posting to the main looper runs the lookup after onCreateView has returned and the
            // loading indicator is shown.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                public void run() {
                    compras.buscarOpcoesCompras(new ComprasGerenciador.CallbackOpcoesCompras() {

                        public void sucesso(Map<String, SkuDetails> skusDetailsMap) {

                            // The options map is keyed by SKU; an item whose SKU is not a key is
                            // shown as unavailable.
                            if (skusDetailsMap.containsKey(item.getSku())) {

                                skuDetails = skusDetailsMap.get(item.getSku());

                                // Text and visibility changes go through view.post so they run on
                                // the UI thread whatever thread the callback arrived on.
                                view.post(new Runnable() {
                                    public void run() {
                                        view.findViewById(R.id.layout_detalhes_item).setVisibility(View.VISIBLE);
                                        ((TextView) view.findViewById(R.id.tx_titulo_item)).setText(skuDetails.getTitle());
                                        ((TextView) view.findViewById(R.id.descricao_item)).setText(skuDetails.getDescription());
                                        ((Button) view.findViewById(R.id.bt_comprar_item)).setText(skuDetails.getPrice());
                                    }
                                });

                                /*
                                Registrando a acao para o clique do botao para comprar o item
                                */
                                view.findViewById(R.id.bt_comprar_item).setOnClickListener(new View.OnClickListener() {
                                    // Reads skuDetails at click time, so it uses the details found
                                    // by the lookup that wired this listener.
                                    public void onClick(View v) {

                                        // A null result and a nonzero response code each show a notice,
                                        // while a code of 0 shows none. Every path then calls
                                        // irParaMinhasCompras.
                                        BillingResult resultado = compras.realizarCompra(skuDetails, ((MainActivity) getActivity()));

                                        if (resultado == null) {

                                            ActivityRegistry.mostrarAviso(getActivity(), getString(R.string.erro_iniciar_compra), new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int which) {
                                                    ((MainActivity) getActivity()).irParaMinhasCompras();
                                                }
                                            });

                                        } else if (resultado.getResponseCode() != 0) {

                                            // The notice joins three pieces: the fixed failure
                                            // text, the message for the code, and the code label
                                            // followed by the raw code, so a code of 7 ends the
                                            // text with 7.
                                            String mensagemDoErro = ComprasGerenciador.obterMensagemDoErro(resultado.getResponseCode(), getResources());

                                            String msg = getString(R.string.nao_foi_possivel_concluir_compra) + mensagemDoErro
                                                    + getString(R.string.mensagem_codigo) + resultado.getResponseCode();

                                            ActivityRegistry.mostrarAviso(getActivity(), msg, null);
                                        }

                                        ((MainActivity) getActivity()).irParaMinhasCompras();
                                    }
                                });

                            } else {

                                ((TextView) view.findViewById(R.id.tx_status_item)).setText("Item Indispon\u00edvel: " + item.getSku());
                                view.findViewById(R.id.box_indisponivel).setVisibility(View.VISIBLE);

                                view.post(new Runnable() {
                                    public void run() {
                                        view.findViewById(R.id.layout_detalhes_item).setVisibility(View.GONE);
                                    }
                                });
                            }

                            ((MainActivity) getActivity()).fecharCarregando();
                        }

                        // Called when the options lookup fails: closes the loading indicator, then
                        // replaces the details with a status line built from the error message for
                        // the code.
                        public void erro(int responseCode) {
                            ((MainActivity) getActivity()).fecharCarregando();

                            String mensagemErro = ComprasGerenciador.obterMensagemDoErro(responseCode, getResources());

                            //Mostrando mensagem de erro
                            view.post(new Runnable() {
                                public void run() {
                                    view.findViewById(R.id.layout_detalhes_item).setVisibility(View.GONE);
                                    ((TextView) view.findViewById(R.id.tx_status_item)).setText(getString(R.string.nao_foi_possivel_comprar)
                                            + mensagemErro);

                                    view.findViewById(R.id.box_indisponivel).setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                }
            });
        }

        view.findViewById(R.id.bt_fechar_comprar_item).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fecharFragmento();
            }
        });


        // With no coin variant the coin button stays hidden and no price lookup is made.
        if (itemAVendaComMoedas == null) {

            view.findViewById(R.id.bt_comprar_com_moedas).setVisibility(View.GONE);
        } else {
            //Analisando se devemos mostrar o botao de comprar o item com moedas virtuais
            final Button btComprarComMoedas = view.findViewById(R.id.bt_comprar_com_moedas);
            // The view model is taken from the activity, so prices cached in precosEmMoedas
            // outlive this fragment and are shared with other screens of the same activity.
            final ConfiguracaoTreinamento configuracoesAmistosoModel =
                    (ConfiguracaoTreinamento) new androidx.lifecycle.ViewModelProvider(getActivity()).get(ConfiguracaoTreinamento.class);

            // A null result means the price is not cached yet and must be queried.
            Integer precoEmMoedas = (Integer) configuracoesAmistosoModel.precosEmMoedas.get(itemAVendaComMoedas);

            if (precoEmMoedas != null) {
                //Se reconheceu o preco em moedas nas configuracoes do jogo, mostramos o botao para compra.
                mostrarBtComprarComMoedas(precoEmMoedas, btComprarComMoedas);
            } else {
                //Se nao soubermos o preco, fazemos uma consulta.
                ShopRequestTask.listItemPrice(itemAVendaComMoedas, new CoinPriceCallback() {

                    public void sucesso(int precoEmMoedas) {
                        // Only the first price stored for a variant is kept; a later answer still
                        // updates the button but not the cache.
                        if (!configuracoesAmistosoModel.precosEmMoedas.containsKey(itemAVendaComMoedas)) {
                            configuracoesAmistosoModel.precosEmMoedas.put(itemAVendaComMoedas, precoEmMoedas);
                        }

                        mostrarBtComprarComMoedas(precoEmMoedas, btComprarComMoedas);
                    }

                    public void erro(String msgdeErro, Exception e) {
                        // A price of 0 makes mostrarBtComprarComMoedas hide the button, so a
                        // failed query hides the coin option.
                        mostrarBtComprarComMoedas(0, btComprarComMoedas);
                    }
                });
            }
        }

        return view;
    }

    /**
     * Runs from onCreateView or from a network callback, so it first checks that the activity
     * still exists, then does all view work on the UI thread.
     */
    private void mostrarBtComprarComMoedas(final int precoEmMoedas, final Button btComprarComMoedas) {

        final Activity activity = getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The click needs a stored login token; without one it only shows a toast asking
                // to log in.
                btComprarComMoedas.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                            Toast.makeText(getContext(), R.string.faca_login_para_comprar, Toast.LENGTH_SHORT).show();
                        } else {

                            ((MainActivity) activity).mostrarCarregando(R.string.carregando, false, null);

                            ShopRequestTask.buyItem(itemAVendaComMoedas, new CoinPurchaseCallback() {

                                @Override
                                public void erro(String msgDeErro, Exception e) {

                                    // The activity is read again at callback time because the
                                    // fragment may have been detached while the purchase ran.
                                    Activity activity = ComprarItemFragment.this.getActivity();

                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }

                                    ((MainActivity) activity).fecharCarregando();
                                    Toast.makeText(activity, getString(R.string.mensagem_erro_compra) + msgDeErro, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void sucesso(ComprarComMoedasItemTask.ResultadoCompra resultadoCompra, String msgDeErro) {

                                    // Only when the consolidator returns true is this screen
                                    // closed.
                                    if (ComprasConsolidador.processarRespostaConsolidarCompraComMoedas((MainActivity) getActivity(),
                                            itemAVendaComMoedas, resultadoCompra, msgDeErro)) {
                                        ComprarItemFragment.this.fecharFragmento();
                                    }
                                }
                            });
                        }
                    }
                });


                // getString needs an attached fragment, so the text is only set while the fragment
                // is added; for example a price of 150 shows the usar_moedas text filled with 150,
                // while 0 or less hides the button.
                if (isAdded()) {
                    if (precoEmMoedas > 0) {
                        btComprarComMoedas.setText(getString(R.string.usar_moedas, precoEmMoedas));
                        btComprarComMoedas.setVisibility(View.VISIBLE);
                    } else {
                        btComprarComMoedas.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
