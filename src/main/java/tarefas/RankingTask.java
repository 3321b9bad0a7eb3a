package tarefas;

import android.view.View;
import android.widget.Toast;

import app.tarefa.MessageTask;

import br.com.ixsatec.truco.dto.ItemRankingDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import gson.GsonBuilderFactory;

import ixsatec.truco.android.fragments.RankingFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one series of the weekly ranking (RANKING_SEMANAL, parameter "serie" and the token).
 * The RESULTADO reply carries the rows as a JSON array of ItemRankingDTO under "ranking"; they
 * reach RankingFragment.atualizarRanking keyed by their order. Either way the loading view is
 * swapped for the content.
 */
public final class RankingTask extends MessageTask {

    public static RankingTask instancia;

    private final RankingFragment fragmento;
    private final View carregando;
    private final View conteudo;

    public RankingTask(Mensagem mensagem, RankingFragment fragmento, View carregando, View conteudo) {
        super(mensagem, EndpointsDadosEnum.RANKING_SEMANAL, 1);
        this.fragmento = fragmento;
        this.carregando = carregando;
        this.conteudo = conteudo;
    }

    @Override
    public void processarResposta(Mensagem resposta, boolean respondeu, String erro) {
        if (!fragmento.isAdded()) {
            return;
        }
        carregando.setVisibility(View.GONE);
        conteudo.setVisibility(View.VISIBLE);
        if (respondeu && Status.RESULTADO.equals(resposta.getStatus()) && resposta.getParametros() != null) {
            ItemRankingDTO[] itens = GsonBuilderFactory.criarGsonBuilder().create()
                    .fromJson(resposta.getParametros().get("ranking"), ItemRankingDTO[].class);
            Map<Integer, ItemRankingDTO> mapItens = new HashMap<>();
            for (int i = 0; itens != null && i < itens.length; i++) {
                mapItens.put(i, itens[i]);
            }
            fragmento.atualizarRanking(mapItens);
        } else {
            Toast.makeText(fragmento.getActivity(), erro, Toast.LENGTH_LONG).show();
        }
    }
}
