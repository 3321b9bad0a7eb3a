package ixsatec.truco.enpoint.dados.moedas;

import br.com.ixsatec.truco.compras.ItemAVenda;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import ixsatec.truco.enpoint.LancadorMensagem;

import java.util.HashMap;
import java.util.Map;

/**
 * Task that asks the MOEDAS_LISTAR_ITEM_A_VENDA endpoint for the coin price of one item, the
 * price lookup that goes with ComprarItemTask. The item's enum name is the key, "listar" the value,
 * and the reply carries the price under the same key.
 */
public class ConsultaPrecoItem extends LancadorMensagem {

    public static ConsultaPrecoItem ultimaTarefa;
    public final ItemAVenda item;
    public final ConsultaPrecoCallback callback;

    public interface ConsultaPrecoCallback {
        public void sucesso(int preco);
        public void erro(String mensagemErroProcessada, Exception e);
    }

    public ConsultaPrecoItem(Mensagem DTO, ItemAVenda item, ConsultaPrecoCallback callback) {
        super(DTO, EndpointsDadosEnum.MOEDAS_LISTAR_ITEM_A_VENDA, 0);
        this.item = item;
        this.callback = callback;
    }

    public static ConsultaPrecoItem consultarPreco(ItemAVenda item, ConsultaPrecoCallback callback) {
        Mensagem dto = new Mensagem();
        ultimaTarefa = new ConsultaPrecoItem(dto, item, callback);

        HashMap<String, String> parametros = new HashMap<String, String>();
        parametros.put(item.name(), "listar");
        dto.setParametros(parametros);

        ultimaTarefa.execute((Void) null);
        return ultimaTarefa;
    }

    @Override
    public void processarResposta(Mensagem DTO, boolean success, String mensagemErroProcessada) {
        if (success && DTO != null && br.com.ixsatec.uniforme.protocolo.base.Status.RESULTADO.equals(DTO.getStatus())) {
            Map<String, String> parametros = DTO.getParametros();
            if (parametros != null && parametros.containsKey(item.name())) {
                try {
                    callback.sucesso(Integer.parseInt(parametros.get(item.name())));
                } catch (NumberFormatException e) {
                    callback.erro("Pre\u00e7o recebido inv\u00e1lido", e);
                }
            } else {
                callback.erro("Item n\u00e3o dispon\u00edvel para compra", null);
            }
            return;
        }
        callback.erro(mensagemErroProcessada, null);
    }

    @Override
    public void onCancelled() {
        callback.erro("Cancelado", null);
    }
}
