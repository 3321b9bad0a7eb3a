package acao;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acoes feitas na mao atual: as acoes da equipe 1 e da equipe 2, e os ids das acoes feitas na
 * primeira, na segunda e na terceira rodada. Tudo e limpo a cada nova mao.
 */
public final class HistoricoAcoes {

    public final Set idsPrimeiraRodada = new HashSet();
    public final Set idsSegundaRodada = new HashSet();
    public final Set idsTerceiraRodada = new HashSet();
    public final List acoesEquipe1 = new ArrayList();
    public final List acoesEquipe2 = new ArrayList();

    /** Registra a acao da equipe, feita na rodada (0 a 2). */
    public final void registrar(AcaoRealizadaDTO acao, int equipe, int rodada) {
        (equipe == 1 ? acoesEquipe1 : acoesEquipe2).add(acao);
        rodadaDe(rodada).add(acao.getId());
    }

    private Set rodadaDe(int rodada) {
        return rodada <= 0 ? idsPrimeiraRodada : rodada == 1 ? idsSegundaRodada : idsTerceiraRodada;
    }

    /** Indica se outro jogador que nao o da vaga fez, na rodada, o comentario com a semantica. */
    public final boolean outroJogadorComentou(List acoes, SemanticaParaFraseEnum semantica, int vaga, Integer rodada) {
        for (AcaoRealizadaDTO acao : (List<AcaoRealizadaDTO>) acoes) {
            if (acao.getNumVaga() != vaga && acao.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.COMENTAR)
                    && semantica.name().equals(acao.obterParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM))
                    && (rodada == null || rodadaDe(rodada).contains(acao.getId()))) {
                return true;
            }
        }
        return false;
    }

    /** Indica se outro jogador que nao o da vaga fez, na rodada, o sinal. */
    public final boolean outroJogadorSinalizou(List acoes, TiposSinaisEnum sinal, int vaga, Integer rodada) {
        for (AcaoRealizadaDTO acao : (List<AcaoRealizadaDTO>) acoes) {
            if (acao.getNumVaga() != vaga && acao.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.SINAL)
                    && sinal.name().equals(acao.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_SINAIS_ENUM))
                    && (rodada == null || rodadaDe(rodada).contains(acao.getId()))) {
                return true;
            }
        }
        return false;
    }
}
