package tarefas;

import app.tarefa.MessageTask;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import gson.GsonBuilderFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Sends the purchases the store reports (parameter lista_compras_realizadas) to the server. Its
 * RESULTADO reply lists, as JSON arrays of SKUs, the purchases still valid (skus) and those to
 * consolidate (consolidar); a missing list arrives as null.
 */
public final class ValidarComprasTask extends MessageTask {

    private final OuvinteValidarCompras ouvinte;

    public ValidarComprasTask(Mensagem mensagem, OuvinteValidarCompras ouvinte) {
        super(mensagem, EndpointsDadosEnum.VALIDAR_COMPRAS_ATIVAS, 1);
        this.ouvinte = ouvinte;
    }

    @Override
    public void processarResposta(Mensagem mensagem, boolean respondeu, String erro) {
        if (!respondeu || mensagem == null || !Status.RESULTADO.equals(mensagem.getStatus())) {
            ouvinte.erro(erro, null);
            return;
        }

        try {
            Map<String, String> parametros = mensagem.getParametros();
            ouvinte.sucesso(lerLista(parametros.get("skus")), lerLista(parametros.get("consolidar")));
        } catch (RuntimeException e) {
            ouvinte.erro("Erro ao ler a validação das compras.", e);
        }
    }

    private static List<String> lerLista(String json) {
        String[] skus = GsonBuilderFactory.criarGsonBuilder().create().fromJson(json, String[].class);
        return skus == null ? null : Arrays.asList(skus);
    }
}
