package modelo;

import androidx.lifecycle.ViewModel;

import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.InteracoesSelecionadasPersistentes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

/**
 * The friendly match against bots being set up (also used for training): scenario, mode, stake,
 * the bots at the player's side (two seats) and at the opposing side (three seats), and the coin
 * prices already looked up. A new setup starts with DUPLAS for one game in the default scenario
 * and five different bots drawn at random.
 */
public class ConfiguracaoTreinamento extends ViewModel {

    public CenarioEnum cenario = CenarioEnum.CENARIO_PADRAO;
    public ModoJogoEnum modoJogo = ModoJogoEnum.DUPLAS;
    public PartidaValendoEnum valendo = PartidaValendoEnum.UM_JOGO;
    public final ArrayList<TipoPersonagemEnum> equipeJogador = new ArrayList<>();
    public final ArrayList<TipoPersonagemEnum> equipeAdversario = new ArrayList<>();
    public final Map<ItemAVendaComMoedas, Integer> precosEmMoedas = new HashMap<>();
    /** The signals for the next match, as saved, and the coin price of more (0 until known). */
    public final InteracoesSelecionadasPersistentes configuracaoSinais = Truco.getInteracoesSelecionadasPersistentes();
    public int totalSinais = configuracaoSinais.getTotalSinais();
    public int precoSinais;

    public ConfiguracaoTreinamento() {
        ArrayList<TipoPersonagemEnum> bots = new ArrayList<>();
        for (TipoPersonagemEnum personagem : TipoPersonagemEnum.values()) {
            if (personagem != TipoPersonagemEnum.JOGADOR) {
                bots.add(personagem);
            }
        }
        Collections.shuffle(bots);
        equipeJogador.addAll(bots.subList(0, 2));
        equipeAdversario.addAll(bots.subList(2, 5));
    }

    /**
     * The bot at a seat: of the opposing side when adversario is true, else of the player's side.
     */
    public TipoPersonagemEnum obterPersonagem(int posicao, boolean adversario) {
        return adversario ? equipeAdversario.get(posicao) : equipeJogador.get(posicao);
    }
}
