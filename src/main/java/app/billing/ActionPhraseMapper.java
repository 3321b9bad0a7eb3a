/*
 * Maps game actions to the phrase a player says with them. exigeFrase decides whether an action
 * needs a phrase at all. The lookup methods then build a truco type, either from explicit bet
 * values through obterTipoTruco or from the score board, and ask CursorUtil for the phrase,
 * throwing AvatarException when none exists. realizarInteracao turns an interaction into an
 * AcaoRealizadaDTO, either a comment with a phrase or a signal, and hands it to the subclass's
 * executarAcao.
 */
package app.billing;

import contexto.ContextoJogo;

import excecoes.AvatarException;

import frases.CursorUtil;

import game.truco.MatchTable;
import game.truco.ScoreBoard;

import interacao.InteracaoDTO;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

public abstract class ActionPhraseMapper {
    /** Acoes que o jogador faz falando uma frase: as apostas, as respostas e os comentarios. */
    public static boolean exigeFrase(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum) {
        switch (tipoAcaoEmpilhavelEnum) {
            case TRUCAR:
            case DESAFIAR:
            case ACEITAR:
            case CORRER:
            case COMENTAR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null for actions that need no phrase. Otherwise the truco type comes from the raw
     * values, and a DESAFIAR semantic makes the comparison use valorDesafio. A null phrase from
     * CursorUtil for that pair is treated as an error.
     */
    public static TiposFrasesEnum obterFraseTrucoDesafio(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum, SemanticaParaFraseEnum semantica, boolean forcarTruco, int valorAtual, int valorDesafio, int valorTruco, int valorSeis, int valorNove, int valorDoze) {
        TiposFrasesEnum tiposFrases = null;
        if (exigeFrase(tipoAcaoEmpilhavelEnum)) {
            TiposTrucoEnum tiposTruco = obterTipoTruco(semantica.equals(SemanticaParaFraseEnum.DESAFIAR), forcarTruco, valorAtual, valorDesafio, valorTruco, valorSeis, valorNove, valorDoze);
            tiposFrases = CursorUtil.obterFrase(semantica, tiposTruco);
            if (tiposFrases == null) {
                throw new AvatarException("Deveria ter uma frase para a acao trucar ou desafiar: " + tipoAcaoEmpilhavelEnum.name() + " tiposTruco: " + tiposTruco);
            }
        }
        return tiposFrases;
    }

    /**
     * TRUCAR and DESAFIAR are rejected because their phrase depends on a truco type. The other
     * phrase actions (ACEITAR, CORRER, COMENTAR) are looked up with no truco type, and a missing
     * phrase throws.
     */
    public static TiposFrasesEnum obterFrase(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum, SemanticaParaFraseEnum semantica) {
        if (!exigeFrase(tipoAcaoEmpilhavelEnum)) {
            return null;
        }
        switch (tipoAcaoEmpilhavelEnum) {
            case TRUCAR:
            case DESAFIAR:
                throw new AvatarException("Usar o método obterFraseTrucoDesafio");
            default:
                break;
        }
        TiposFrasesEnum tiposFrases = CursorUtil.obterFrase(semantica, null);
        if (tiposFrases != null) {
            return tiposFrases;
        }
        throw new AvatarException("Deveria ter uma frase para a acao: " + tipoAcaoEmpilhavelEnum.name());
    }

    /**
     * Same flow as obterFraseTrucoDesafio, but the truco type comes from the score board instead
     * of explicit values.
     */
    public static TiposFrasesEnum obterFrasePlacar(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum, SemanticaParaFraseEnum semantica, ScoreBoard placar) {
        TiposFrasesEnum tiposFrases = null;
        if (exigeFrase(tipoAcaoEmpilhavelEnum)) {
            TiposTrucoEnum tiposTruco = placar.getTrucoType(semantica.equals(SemanticaParaFraseEnum.DESAFIAR));
            tiposFrases = CursorUtil.obterFrase(semantica, tiposTruco);
            if (tiposFrases == null) {
                throw new AvatarException("Deveria ter uma frase para a acao: " + tipoAcaoEmpilhavelEnum.name() + " tiposTruco: " + tiposTruco);
            }
        }
        return tiposFrases;
    }

    /**
     * forcarTruco wins over everything. Otherwise the current value, or valorDesafio for a
     * challenge, is matched against the bet levels: SEIS is checked first, then NOVE, then DOZE,
     * and TRUCO only when none of those match; no match gives null. Example: valorAtual 6 with
     * valorTruco 3, valorSeis 6, valorNove 9 and valorDoze 12 gives SEIS, while valorAtual 5 gives
     * null.
     */
    public static TiposTrucoEnum obterTipoTruco(boolean desafio, boolean forcarTruco, int valorAtual, int valorDesafio, int valorTruco, int valorSeis, int valorNove, int valorDoze) {
        TiposTrucoEnum tiposTrucoEnum;
        if (forcarTruco) {
            return TiposTrucoEnum.TRUCO;
        }
        if (desafio) {
            valorAtual = valorDesafio;
        }
        // This is computed up front but used only as the fallback in the last branch, so SEIS,
        // NOVE and DOZE take precedence when values coincide.
        TiposTrucoEnum tiposTrucoEnum2 = valorAtual == valorTruco ? TiposTrucoEnum.TRUCO : null;
        if (valorAtual == valorSeis) {
            tiposTrucoEnum = TiposTrucoEnum.SEIS;
        } else if (valorAtual == valorNove) {
            tiposTrucoEnum = TiposTrucoEnum.NOVE;
        } else {
            tiposTrucoEnum = tiposTrucoEnum2;
            if (valorAtual == valorDoze) {
                tiposTrucoEnum = TiposTrucoEnum.DOZE;
            }
        }
        return tiposTrucoEnum;
    }

    /**
     * With a semantic, the player comments with a phrase chosen from the score; without one,
     * interacaoDTO.tiposSinais must be set and is sent as a signal.
     */
    public void realizarInteracao(InteracaoDTO interacaoDTO, ContextoJogo contextoJogo, MatchTable matchTable, int jogador) {
        AcaoRealizadaDTO acaoRealizadaDTO;
        SemanticaParaFraseEnum semantica = interacaoDTO.semanticaParaFrase;
        if (semantica != null) {
            TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum = TipoAcaoEmpilhavelEnum.COMENTAR;
            // The score is read from contextoJogo cast to MatchTable, not from the matchTable
            // argument, so contextoJogo must be a MatchTable.
            TiposFrasesEnum tiposFrases = obterFrasePlacar(tipoAcaoEmpilhavelEnum, semantica, ((MatchTable) contextoJogo).score);
            acaoRealizadaDTO = new AcaoRealizadaDTO(jogador, tipoAcaoEmpilhavelEnum, true);
            // Both the semantic and the chosen phrase are recorded in the DTO parameters as enum
            // names.
            acaoRealizadaDTO.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM, interacaoDTO.semanticaParaFrase.name());
            acaoRealizadaDTO.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM, tiposFrases.name());
        } else {
            acaoRealizadaDTO = new AcaoRealizadaDTO(jogador, TipoAcaoEmpilhavelEnum.SINAL, true);
            // tiposSinais must be non-null here, since its name is read without a check.
            acaoRealizadaDTO.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_SINAIS_ENUM, interacaoDTO.tiposSinais.name());
        }
        executarAcao(acaoRealizadaDTO, contextoJogo, matchTable);
    }

    /**
     * Subclasses decide how a built action is carried out. realizarInteracao calls this once per
     * interaction.
     */
    public abstract void executarAcao(AcaoRealizadaDTO acaoRealizadaDTO, ContextoJogo contextoJogo, MatchTable matchTable);
}
