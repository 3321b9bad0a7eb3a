/*
 * Handles the server's reply after a player finishes a state and routes the outcome to a
 * WorkStoreHelper. A non-accepted reply is sorted by status: AGUARDAR becomes an unfinished-state
 * notice, TIMEOUT becomes plain success, EXPIRADO and SEM_CONEXAO become expiry with a leaving
 * reason, and anything else becomes an error. An accepted reply's parameters are decoded with Gson
 * into per-position connection states and an optional action list, then delivered as a finished
 * state.
 */
package playerstate;

import resposta.ProcessadorResposta;

import app.util.MensagemUtil;

import app.work.WorkStoreHelper;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gson.GsonBuilderFactory;

public final class PlayerFinishedHandler implements ProcessadorResposta {
    public final WorkStoreHelper listener;

    public PlayerFinishedHandler(WorkStoreHelper listener) {
        this.listener = listener;
    }

    @Override
    public final void processarResposta(Mensagem mensagem, boolean success, String error) {
        WorkStoreHelper callback = this.listener;
        try {
            if (!success || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                // AGUARDAR counts only when success is true, while TIMEOUT, EXPIRADO and
                // SEM_CONEXAO are handled even when success is false.
                if (success && mensagem != null && mensagem.getStatus().equals(Status.AGUARDAR)) {
                    callback.onEstadoFinalizado(null, false, null);
                } else if (mensagem != null && mensagem.getStatus().equals(Status.TIMEOUT)) {
                    callback.onSucesso();
                } else if (mensagem != null && mensagem.getStatus().equals(Status.EXPIRADO)) {
                    callback.expirado(MensagemUtil.obterMotivoSaiu(mensagem));
                } else if (mensagem != null && mensagem.getStatus().equals(Status.SEM_CONEXAO)) {
                    callback.expirado(MotivoSaiu.SEM_CONEXAO);
                } else {
                    // a null mensagem fails here and is reported by the catch below
                    mensagem.getStatus().equals(Status.NEGADO);
                    callback.erro(error, null);
                }
                return;
            }
            Map parametros = mensagem.getParametros();
            HashMap<PosicaoJogadorEnum, SituacaoConexaoJogadorDTO> situacoes = new HashMap<>();
            Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
            // Each position is looked up under its enum name plus -CONEXAO_DTO, so a position
            // named X uses the key X-CONEXAO_DTO; a position whose key is missing is left out of
            // the map rather than stored as null.
            for (PosicaoJogadorEnum posicao : PosicaoJogadorEnum.values()) {
                String chave = posicao.name() + "-CONEXAO_DTO";
                if (parametros.containsKey(chave)) {
                    situacoes.put(posicao, (SituacaoConexaoJogadorDTO) gson.fromJson((String) parametros.get(chave), SituacaoConexaoJogadorDTO.class));
                }
            }
            // Null when the reply has no ACOES_REALIZADAS entry; the token supplies the list's
            // element type to Gson.
            List<AcaoRealizadaDTO> acoes2 = parametros.containsKey("ACOES_REALIZADAS") ? (List) gson.fromJson((String) parametros.get("ACOES_REALIZADAS"), new FinishedActionListToken().getType()) : null;
            callback.onEstadoFinalizado(situacoes, true, acoes2);
        } catch (Exception e) {
            callback.erro("Ocorreu um erro ao informar o servidor que o jogador finalizou o estado", e);
        }
    }
}
