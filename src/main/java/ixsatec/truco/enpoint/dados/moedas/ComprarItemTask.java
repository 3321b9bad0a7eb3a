/*
 * Sends a coin purchase request for one item and reports the outcome to a caller-supplied
 * callback. iniciarCompra builds a Mensagem with the stored token and a single parameter keyed by
 * the item's name with value "comprar", keeps the new task in ultimaTarefa, then executes it. When
 * the reply arrives, processarResposta copies any returned coin balance into the shared
 * statistics, maps status ACEITO to COMPRADO and NEGADO to SALDO_INSUFICIENTE, and sends
 * everything else to erro.
 */
package ixsatec.truco.enpoint.dados.moedas;

import br.com.ixsatec.truco.compras.ItemAVenda;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.LancadorMensagem;

import java.util.HashMap;
import java.util.Map;

public class ComprarItemTask extends LancadorMensagem {

    /**
     * Holds the most recently started purchase; each iniciarCompra call replaces it.
     */
    public static ComprarItemTask ultimaTarefa;
    public CompraCallback callback;

    public enum ResultadoCompra{
        COMPRADO,
        SALDO_INSUFICIENTE
    };

    public interface CompraCallback{
        public void sucesso(ResultadoCompra resultadoCompra, String saldoMoedas);
        public void erro(String mensagemErroProcessada, Exception errorDeserializado);
    }

    @Override
    public void processarResposta(Mensagem DTO, boolean success, String mensagemErroProcessada) {

        String saldoMoedas   = null;

        if(success && DTO != null){
            Map<String, String> parametros = DTO.getParametros();

            // The balance is stored before either callback runs, so callbacks see the updated
            // statistics; without a saldoMoedas key it stays null and sucesso receives null.
            if(parametros != null && parametros.containsKey("saldoMoedas")){
                saldoMoedas = parametros.get("saldoMoedas");

                EstatisticaPO estatisticas = Truco.getEstatisticas().estatistica;

                if(estatisticas != null){
                    estatisticas.setMoedas(saldoMoedas);
                }

            }

            if(DTO.getStatus().equals(br.com.ixsatec.uniforme.protocolo.base.Status.ACEITO)){
                this.callback.sucesso(ResultadoCompra.COMPRADO, saldoMoedas);

                return;
            }

            // A refusal is a known outcome, so it goes through sucesso rather than erro.
            if(DTO.getStatus().equals(br.com.ixsatec.uniforme.protocolo.base.Status.NEGADO)){
                this.callback.sucesso(ResultadoCompra.SALDO_INSUFICIENTE, saldoMoedas);

                return;
            }

        }

        // Reached when the reply failed, DTO is null, or the status is neither ACEITO nor NEGADO.
        this.callback.erro(mensagemErroProcessada, null);
    }

    public ComprarItemTask(Mensagem DTO, ItemAVenda item, CompraCallback callback){
        super(DTO, EndpointsDadosEnum.MOEDAS_COMPRAR_ITEM, 1);

        this.callback = callback;
    }

    public static ComprarItemTask iniciarCompra(ItemAVenda item, CompraCallback callback){
        Mensagem dto =  new Mensagem();

        ultimaTarefa = new ComprarItemTask(dto, item, callback);

        HashMap<String, String> parametros = new HashMap<String, String>();
        parametros.put(item.name(), "comprar");

        dto.setTokem(Truco.getConfiguracoesPersistentes().getTokem());
        dto.setParametros(parametros);

        ultimaTarefa.execute((Void) null);

        return ultimaTarefa;
    }


    @Override
    public void onCancelled() {

        // Unlike processarResposta, this path checks callback for null.
        if(this.callback != null){

            this.callback.erro("Cancelado", null);

        }

    }
}
