package app.sincronizacao;

import br.com.ixsatec.truco.dto.ItemAdquiridoDTO;
import br.com.ixsatec.truco.jogo.constantes.ItemUsuarioEnum;

import com.google.gson.Gson;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ItensAdquiridosPersistente;

/**
 * Brings the items the player owns (glasses, covers) into the phone's store of acquired items,
 * from a purchase or from the item list the server sends ("itens").
 */
public class SincronizadorItens {

    /**
     * Marks one item as owned and saves it.
     */
    public static void sincronizar(ItemUsuarioEnum item) {
        ItensAdquiridosPersistente itensAdquiridos = Truco.getItensAdquiridosPersistente();
        switch (item) {
            case OCULOS1:
                itensAdquiridos.setOculos1(true);
                break;
            case COBERTURAS1:
                itensAdquiridos.setCoberturas1(true);
                itensAdquiridos.salvarConfiguracao();
                break;
        }
    }

    /**
     * Reads the server's JSON list of items ({codigo, quantidade}) and marks each known item with
     * a quantity (or none given) as owned. Returns true when the list brought at least one known item,
     * false for a null or empty list.
     */
    public static boolean sincronizar(Gson gson, String itensJson) {
        if (itensJson == null) {
            return false;
        }
        ItemAdquiridoDTO[] itens = gson.fromJson(itensJson, ItemAdquiridoDTO[].class);
        boolean sincronizou = false;
        if (itens != null) {
            for (ItemAdquiridoDTO itemAdquirido : itens) {
                for (ItemUsuarioEnum item : ItemUsuarioEnum.values()) {
                    if (item.getCodigo().equals(itemAdquirido.getCodigo())
                            && (itemAdquirido.getQuantidade() == null || itemAdquirido.getQuantidade() > 0)) {
                        sincronizar(item);
                        sincronizou = true;
                    }
                }
            }
        }
        return sincronizou;
    }
}
