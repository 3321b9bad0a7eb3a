/*
 * Handles the server's reply after a player reports being online and forwards the outcome to a
 * ConexaoJogadoresCallback. An accepted reply's parameters are decoded with Gson into per-position
 * connection states and an optional action list, which go to onConexoesAtualizadas. Any exception
 * raised during handling is reported through erro.
 */
package playerstate;

import resposta.ProcessadorResposta;

import app.util.MensagemUtil;

import app.partida.ConexaoJogadoresCallback;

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

public final class PlayerOnlineHandler implements ProcessadorResposta {
    public final ConexaoJogadoresCallback listener;

    public PlayerOnlineHandler(ConexaoJogadoresCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void processarResposta(Mensagem mensagem, boolean success, String error) {
        ConexaoJogadoresCallback callback = this.listener;
        try {
            if (!success || mensagem == null || !mensagem.getStatus().equals(Status.ACEITO)) {
                // TIMEOUT counts as success whatever the success flag says; there is no AGUARDAR
                // case, so that status falls through to erro.
                if (mensagem != null && mensagem.getStatus().equals(Status.TIMEOUT)) {
                    callback.onSucesso();
                } else if (!success || mensagem == null || !mensagem.getStatus().equals(Status.EXPIRADO)) {
                    if (mensagem == null || !mensagem.getStatus().equals(Status.SEM_CONEXAO)) {
                        callback.erro(error, null);
                    } else {
                        callback.expirado(MotivoSaiu.SEM_CONEXAO);
                    }
                } else {
                    callback.expirado(MensagemUtil.obterMotivoSaiu(mensagem));
                }
                return;
            }
            Map parametros = mensagem.getParametros();
            HashMap<PosicaoJogadorEnum, SituacaoConexaoJogadorDTO> situacoes = new HashMap<>();
            Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
            // Each value stored under the enum name plus -CONEXAO_DTO is a JSON string, which is
            // parsed into a SituacaoConexaoJogadorDTO.
            for (PosicaoJogadorEnum posicao : PosicaoJogadorEnum.values()) {
                String chave = posicao.name() + "-CONEXAO_DTO";
                if (parametros.containsKey(chave)) {
                    situacoes.put(posicao, (SituacaoConexaoJogadorDTO) gson.fromJson((String) parametros.get(chave), SituacaoConexaoJogadorDTO.class));
                }
            }
            List<AcaoRealizadaDTO> acoes2 = parametros.containsKey("ACOES_REALIZADAS") ? (List) gson.fromJson((String) parametros.get("ACOES_REALIZADAS"), new OnlineActionListToken().getType()) : null;
            // The action list comes first and is null when ACOES_REALIZADAS is absent.
            callback.onConexoesAtualizadas(acoes2, situacoes);
        } catch (Exception e) {
            callback.erro("Ocorreu um erro ao informar o servidor que o jogador está online", e);
        }
    }
}
