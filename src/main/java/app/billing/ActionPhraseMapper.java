package app.billing;

import collections.CollectionUtils;

import contexto.ContextoJogo;

import coroutines.Continuations;

import excecoes.AvatarException;

import estado.GerenciadorEstado;

import frases.CursorUtil;

import game.truco.MatchTable;
import game.truco.ScoreBoard;

import interacao.InteracaoDTO;

import mensagem.ConstrutorMensagem;

import sequences.SequenceIterator;

import viewtags.TagHolder;

import android.view.View;

import androidx.core.view.l0_2;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import java.util.ArrayList;

public abstract class ActionPhraseMapper {
    public static final void notifyViewTree(View view) {
        l0_2 descendants = new l0_2(view, null);
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = Continuations.create(descendants, iterator, iterator);
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            // Every visited view ends up with a TagHolder stored under this tag id, created on
            // first visit.
            TagHolder holder = (TagHolder) child.getTag(2131362874);
            if (holder == null) {
                holder = new TagHolder();
                child.setTag(2131362874, holder);
            }
            ArrayList entries = holder.entries;
            int lastIndex = CollectionUtils.lastIndex(entries);
            if (-1 < lastIndex) {
                ConstrutorMensagem.consume(entries.get(lastIndex));
                throw null;
            }
        }
    }

    public static TiposFrasesEnum obterFraseTrucoDesafio(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum, SemanticaParaFraseEnum semantica, boolean forcarTruco, int valorAtual, int valorDesafio, int valorTruco, int valorSeis, int valorNove, int valorDoze) {
        TiposFrasesEnum tiposFrases = null;
        // Returns null when the action needs no phrase; otherwise a missing phrase is an
        // AvatarException.
        if (GerenciadorEstado.exigeFrase(tipoAcaoEmpilhavelEnum)) {
            // A DESAFIAR semantic makes the lookup use valorDesafio instead of valorAtual.
            TiposTrucoEnum tiposTruco = obterTipoTruco(semantica.equals(SemanticaParaFraseEnum.DESAFIAR), forcarTruco, valorAtual, valorDesafio, valorTruco, valorSeis, valorNove, valorDoze);
            tiposFrases = CursorUtil.obterFrase(semantica, tiposTruco);
            if (tiposFrases == null) {
                throw new AvatarException("Deveria ter uma frase para a acao trucar ou desafiar: " + tipoAcaoEmpilhavelEnum.name() + " tiposTruco: " + tiposTruco.name());
            }
        }
        return tiposFrases;
    }

    public static TiposFrasesEnum obterFrase(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum, SemanticaParaFraseEnum semantica) {
        if (!GerenciadorEstado.exigeFrase(tipoAcaoEmpilhavelEnum)) {
            return null;
        }
        // Truco and challenge phrases depend on the current stake, so they must go through
        // obterFraseTrucoDesafio.
        switch (tipoAcaoEmpilhavelEnum) {
            case TRUCAR:
            case DESAFIAR:
                throw new AvatarException("Usar o método obterFraseTrucoDesafio");
            default:
                break;
        }
        // Other actions are looked up with no truco type.
        TiposFrasesEnum tiposFrases = CursorUtil.obterFrase(semantica, null);
        if (tiposFrases != null) {
            return tiposFrases;
        }
        throw new AvatarException("Deveria ter uma frase para a acao: " + tipoAcaoEmpilhavelEnum.name());
    }

    public static TiposFrasesEnum obterFrasePlacar(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum, SemanticaParaFraseEnum semantica, ScoreBoard placar) {
        TiposFrasesEnum tiposFrases = null;
        if (GerenciadorEstado.exigeFrase(tipoAcaoEmpilhavelEnum)) {
            // The stake comes from the scoreboard instead of explicit values.
            TiposTrucoEnum tiposTruco = placar.tipoTrucoAtual(semantica.equals(SemanticaParaFraseEnum.DESAFIAR));
            tiposFrases = CursorUtil.obterFrase(semantica, tiposTruco);
            if (tiposFrases == null) {
                throw new AvatarException("Deveria ter uma frase para a acao: " + tipoAcaoEmpilhavelEnum.name() + " tiposTruco: " + tiposTruco.name());
            }
        }
        return tiposFrases;
    }

    /**
     * forcarTruco wins over everything; otherwise the stake is matched against SEIS, then NOVE,
     * then DOZE before TRUCO, and null comes back when nothing matches. Example: desafio with
     * valorDesafio 6 and valorSeis 6 gives SEIS; if valorTruco and valorDoze are both 12, a stake
     * of 12 gives DOZE.
     */
    public static TiposTrucoEnum obterTipoTruco(boolean desafio, boolean forcarTruco, int valorAtual, int valorDesafio, int valorTruco, int valorSeis, int valorNove, int valorDoze) {
        TiposTrucoEnum tiposTrucoEnum;
        if (forcarTruco) {
            return TiposTrucoEnum.TRUCO;
        }
        if (desafio) {
            valorAtual = valorDesafio;
        }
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
            // contextoJogo must be a MatchTable, or the cast throws ClassCastException.
            TiposFrasesEnum tiposFrases = obterFrasePlacar(tipoAcaoEmpilhavelEnum, semantica, ((MatchTable) contextoJogo).score);
            acaoRealizadaDTO = new AcaoRealizadaDTO(jogador, tipoAcaoEmpilhavelEnum, true);
            acaoRealizadaDTO.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM, interacaoDTO.semanticaParaFrase.name());
            acaoRealizadaDTO.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM, tiposFrases.name());
        } else {
            acaoRealizadaDTO = new AcaoRealizadaDTO(jogador, TipoAcaoEmpilhavelEnum.SINAL, true);
            acaoRealizadaDTO.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_SINAIS_ENUM, interacaoDTO.tiposSinais.name());
        }
        // Both branches build the action for the same player and hand it to the subclass.
        executarAcao(acaoRealizadaDTO, contextoJogo, matchTable);
    }

    public abstract void executarAcao(AcaoRealizadaDTO acaoRealizadaDTO, ContextoJogo contextoJogo, MatchTable matchTable);
}
