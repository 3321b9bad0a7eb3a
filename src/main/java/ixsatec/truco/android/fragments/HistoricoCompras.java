/*
 * Builds a purchase history from the billing purchases that ComprasGerenciador returns, and hands
 * the result to a subclass. carregarHistoricoCompras first sets a waiting message and requests the
 * purchases asynchronously. On success it turns each SKU of each purchase into an
 * ItemHistoricoCompra and appends a text block to the shared historicoCompras string, then calls
 * carregouHistorico. On error it calls the same hook with null items, an error text and true.
 * consumirCompras runs only when the developer permission flag is set: it asks for confirmation,
 * then consumes every purchase returned by the same request.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.content.DialogInterface;
import android.widget.Toast;

import br.com.ixsatec.truco.compras.SkuItens;

import com.android.billingclient.api.Purchase;

import framework.view.BaseFragment;

import dialogo.DialogoAlerta;

import historico.ItemHistoricoCompra;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.compras.ComprasGerenciador;
import ixsatec.truco.local.itens.TipoCompra;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public abstract class HistoricoCompras extends BaseFragment {

    /**
     * Written on the calling thread and again inside the billing callbacks; volatile makes a write
     * on one thread visible to reads on another.
     */
    private volatile String historicoCompras;


    public HistoricoCompras(AnaliseTelasImp tela) {
        super(tela);
    }


    /**
     * The output depends on the device's default zone and locale, because the SimpleDateFormat is
     * built with the pattern alone.
     */
    private static String getDate(long timeStamp, String dateFormat) {

        SimpleDateFormat sdf = new SimpleDateFormat (dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.setTimeZone(TimeZone.getDefault());

        return sdf.format(calendar.getTime());
    }


    /**
     * Maps a billing purchase state to a localized label. 1 gives compra_efetuada and 2 gives
     * compra_pendente; any other value, such as 0, gives compra_desconhecida.
     */
    private String obterSituacaoCompra(int status) {
        String situacao;

        switch (status) {
            case 1:
                situacao = getString(R.string.compra_efetuada);
                break;

            case 2:
                situacao = getString(R.string.compra_pendente);
                break;

            default:
                situacao = getString(R.string.compra_desconhecida);
                break;
        }
        return situacao;
    }

    public void carregarHistoricoCompras(final ComprasGerenciador comprasGerenciador) {

        // Declared final so the anonymous callback can fill it. It stays empty unless the success
        // path finds SKUs.
        final List<ItemHistoricoCompra> itensCompras = new ArrayList<>();

        // Callers that read the text before the callback arrives see this waiting message.
        historicoCompras = getString(R.string.preparando_para_executar_requisicao_google_play);

        comprasGerenciador.obterComprasRealizadas(new ComprasGerenciador.CallbackComprasRealizadas() {


            @Override
            public void sucesso(List<Purchase> comprasRealizadas) {

                // Cleared before appending, so text from an earlier load does not carry over.
                historicoCompras = "";

                // A null list and an empty list both end in the "no purchases" message.
                if (comprasRealizadas != null && comprasRealizadas.size() > 0) {

                    for (Purchase compra : comprasRealizadas) {
                        ArrayList<String> listaCompras = compra.getSkus();

                        // A purchase with no SKUs adds nothing to the list or to the text.
                        if(listaCompras.size() > 0) {

                            for (String purchaseId : listaCompras) {

                                TipoCompra tipoCompra = TipoCompra.MOEDAS;

                                ItemHistoricoCompra itemHistoricoCompra = new ItemHistoricoCompra();
                                // The raw SKU is the default label. Only the four SKUs matched
                                // below are replaced by localized names.
                                String produto = purchaseId;
                                String situacao;
                                String data;


                                if(purchaseId.equals(SkuItens.REMOVER_ANUNCIOS_1_ANO.getSku())){
                                    produto = getString(R.string.remover_anuncios);
                                } else
                                if(purchaseId.equals(SkuItens.ACESSO_LIVRE_TORNEIO_CLASSICO_1_ANO.getSku())){
                                    produto = getString(R.string.acesso_livre_torneio_classico_1_ano);
                                } else
                                if(purchaseId.equals(SkuItens.COBERTURAS1.getSku())){
                                    produto = getString(R.string.coberturas);
                                } else
                                if(purchaseId.equals(SkuItens.OCULOS1.getSku())){
                                    produto = getString(R.string.oculos);
                                }

                                itemHistoricoCompra.produto = produto;

                                // State, time and order id belong to the purchase, not the SKU. A
                                // purchase holding two SKUs therefore yields two items with the
                                // same situation, date and order id.
                                situacao = obterSituacaoCompra(compra.getPurchaseState());
                                itemHistoricoCompra.situacao = situacao;

                                data = getDate(compra.getPurchaseTime(), "dd/MM/yyyy HH:mm");
                                itemHistoricoCompra.data = data;

                                // Each SKU appends one block with order id, product, situation and
                                // date, followed by three blank lines. The "\n " separators leave
                                // a leading space on the next line.
                                historicoCompras += getString(R.string.nota_da_compra)+": "+compra.getOrderId()+"\n"
                                        + getString(R.string.produto_google) + ": " + produto + "\n "
                                        + getString(R.string.situacao_compra) + ": " + situacao + "\n "
                                        + getString(R.string.data_compra) + "( " + getString(R.string.dia_hora) + " ): " + data + "\n\n\n";


                                itensCompras.add(itemHistoricoCompra);
                            }
                        }

                    }

                }else{
                    // In this case itensCompras stays an empty list, not null, and the error flag
                    // below is still false.
                    historicoCompras = getString(R.string.nenhuma_compra_cadastrada);
                }

                // Passes the same list instance filled above. The success path passes false for
                // the error flag.
                HistoricoCompras.this.carregouHistorico(itensCompras,historicoCompras,false);
            }








            @Override
            public void erro(int billingResponse) {

                // Turns the numeric billing response into a readable message, using the fragment's
                // resources.
                String erroGooglePlay = ComprasGerenciador.obterMensagemDoErro(billingResponse, getResources());

                historicoCompras = getString(R.string.falha_conexao_google)+"\n " + erroGooglePlay + "\n "+getString(R.string.codigo_resposta_google)+": " + billingResponse;

                // The null item list, together with true, lets the subclass tell a failure apart
                // from an empty success.
                HistoricoCompras.this.carregouHistorico(null,historicoCompras,true);
            }

        });



    }

    /**
     * Subclass hook. On success it receives a possibly empty list, the text and false; on failure
     * it receives null, the error text and true.
     */
    public abstract void carregouHistorico(List<ItemHistoricoCompra> itensCompras, String historicoComprasMensaje, boolean erroCompras);


    /**
     * Does nothing unless isPermissaoDev is set in the persisted configuration.
     */
    public void consumirCompras() {
        if (Truco.getConfiguracoesPersistentes().isPermissaoDev()) {
            final DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
            dialogoAlerta.setTitle(getResources().getString(R.string.funcao_exclusiva_funcionarios_titulo));
            dialogoAlerta.setMessage("Esta é uma função interna disponível somente para funcionários da Empresa Exemplo. Se confirmar sua compra será cancelada e seu dinheiro não será devolvido. Tem certeza que deseja continuar?");


            dialogoAlerta.setPositiveButton("CONFIRMAR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The manager is fetched from the activity at click time; this throws
                    // ClassCastException if the host is not MainActivity. A null manager only
                    // shows a toast.
                    final ComprasGerenciador compras = ((MainActivity) getActivity()).getGerenciadorCompras();
                    if (compras != null) {
                        compras.obterComprasRealizadas(new ComprasGerenciador.CallbackComprasRealizadas() {
                            @Override
                            public void sucesso(List<Purchase> comprasRealizadas) {
                                // Consumes each returned purchase one by one. A failed request
                                // reaches the empty erro method, so nothing is consumed or
                                // reported.
                                if (comprasRealizadas != null) {
                                    for (Purchase compra : comprasRealizadas) {
                                        compras.consumirItem(compra);
                                    }
                                }
                            }

                            @Override
                            public void erro(int billingResponse) {

                            }

                        });
                    } else
                        Toast.makeText(getContext(), "Compras null!", Toast.LENGTH_LONG).show();
                }

            });
            dialogoAlerta.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // Lets the user dismiss the dialog without choosing, which consumes nothing.
            dialogoAlerta.setCancelable(true);
            dialogoAlerta.show();
        }
    }

}
