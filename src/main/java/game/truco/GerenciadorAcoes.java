package game.truco;

import acao.AcaoRegistro;

import app.billing.ActionPhraseMapper;
import app.cartas.CartaEspecialState;

import assentos.SeatUtils;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaJogadaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.EstadoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import contexto.ContextoJogo;

import excecoes.AvatarException;

import java.util.ArrayList;
import java.util.List;

/**
 * Aplica na mesa a acao de um jogador (humano ou IA): jogar carta, trucar, aceitar, correr,
 * aumentar, carta especial, sinal e comentario. Uma acao que as regras nao permitem e recusada com
 * AvatarException. Toda acao aplicada fica no registro do estado atual, no historico da mao e na
 * lista de acoes executadas que a tela reproduz.
 */
public final class GerenciadorAcoes extends ActionPhraseMapper {

    /** Acoes do estado atual da mesa. */
    public final AcaoRegistro registro = new AcaoRegistro();

    /** Todas as acoes aplicadas na partida, na ordem. */
    public final ArrayList executadas = new ArrayList();

    @Override
    public synchronized void executarAcao(AcaoRealizadaDTO acao, ContextoJogo contextoJogo, MatchTable mesa) {
        if (acao == null) {
            throw new AvatarException("Ação nula!");
        }
        int vaga = acao.getNumVaga();
        SeatPlayer jogador = (SeatPlayer) mesa.getSeat(vaga);
        if (jogador == null) {
            throw new AvatarException("Não há jogador na vaga " + vaga);
        }
        // Apostas e respostas vao com a frase que o jogador fala, conforme o valor da mao.
        TipoAcaoEmpilhavelEnum tipoAcao = acao.getTipoAcaoEmpilhavel();
        if (exigeFrase(tipoAcao) && !tipoAcao.equals(TipoAcaoEmpilhavelEnum.COMENTAR)
                && acao.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM) == null) {
            SemanticaParaFraseEnum semantica = SemanticaParaFraseEnum.valueOf(tipoAcao.name());
            acao.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM, semantica.name());
            acao.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM, (tipoAcao.equals(TipoAcaoEmpilhavelEnum.TRUCAR)
                    || tipoAcao.equals(TipoAcaoEmpilhavelEnum.DESAFIAR) ? obterFrasePlacar(tipoAcao, semantica, mesa.score)
                    : obterFrase(tipoAcao, semantica)).name());
        }
        switch (acao.getTipoAcaoEmpilhavel()) {
            case JOGAR_CARTA:
                jogarCarta(acao, jogador, mesa);
                break;
            case TRUCAR:
                if (!ehVez(jogador, mesa) || mesa.pendingRequest != null
                        || !mesa.canRequestTruco(SeatUtils.teamOf(vaga))) {
                    throw new AvatarException("Jogador não pode trucar agora. Vaga: " + vaga);
                }
                mesa.requestTruco(vaga);
                break;
            case ACEITAR:
            case CORRER:
            case DESAFIAR:
                responder(acao, jogador, mesa);
                break;
            case CARTA_ESPECIAL:
                jogarCartaEspecial(acao, jogador, mesa);
                break;
            default:
                // Sinais, comentarios e cartas mostradas no fim da mao nao mudam a mesa.
                break;
        }
        acao.setId(++AcaoRegistro.nextId);
        synchronized (registro.acoes) {
            registro.acoes.add(acao);
        }
        registro.dados.registrar(acao, SeatUtils.teamOf(vaga), mesa.trickIndex);
        synchronized (executadas) {
            executadas.add(acao);
        }
    }

    /** E a vez do jogador, ele ainda nao jogou nesta rodada e nao ha carta especial em jogo. */
    private static boolean ehVez(SeatPlayer jogador, MatchTable mesa) {
        return mesa.turnPlayer == jogador && mesa.specialCardEffect == null
                && mesa.getPlayedCard(mesa.trickIndex, jogador.seatId) == null;
    }

    /**
     * A carta deve estar na mao e nao jogada. Na primeira rodada a carta vai aberta.
     */
    private void jogarCarta(AcaoRealizadaDTO acao, SeatPlayer jogador, MatchTable mesa) {
        String id = acao.obterParametro(ParametrosAcaoEnum.STR_ID_CARTA);
        boolean encoberta = Boolean.parseBoolean(acao.obterParametro(ParametrosAcaoEnum.BOOL_CARTA_ENCOBERTA));
        if (!ehVez(jogador, mesa) || mesa.pendingRequest != null) {
            throw new AvatarException("Não é a vez do jogador da vaga " + jogador.seatId);
        }
        if (encoberta && mesa.trickIndex == 0) {
            throw new AvatarException("Não pode jogar carta encoberta na primeira rodada");
        }
        int posicao = -1;
        List<CartaDTO> mao = jogador.hand;
        for (int i = 0; i < mao.size(); i++) {
            if (mao.get(i).getId().equals(id) && !mao.get(i).isJogada()) {
                posicao = i;
            }
        }
        if (posicao < 0) {
            throw new AvatarException("Carta " + id + " não está na mão do jogador da vaga " + jogador.seatId);
        }
        CartaDTO carta = mao.get(posicao);
        carta.jogarCarta(encoberta);
        CartaJogadaDTO jogada = new CartaJogadaDTO();
        jogada.setId(id);
        jogada.setEncoberta(encoberta);
        jogador.playedCards.add(jogada);
        mesa.playedCount++;
        // A tela mostra a carta com estes dados.
        acao.adicionarParametro(ParametrosAcaoEnum.STR_CARTA_TIPO, carta.getTipo());
        acao.adicionarParametro(ParametrosAcaoEnum.ENUM_CARTA_NAIPE, carta.getNaipe().name());
        acao.adicionarParametro(ParametrosAcaoEnum.BOOL_CARTA_MANILHA, String.valueOf(carta.isManilha()));
        acao.adicionarParametro(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO, String.valueOf(posicao));
    }

    /**
     * Resposta ao match point da equipe que decide, ou ao pedido de truco da equipe pedida. Fora
     * disso, correr na sua vez entrega a mao a outra equipe.
     */
    private void responder(AcaoRealizadaDTO acao, SeatPlayer jogador, MatchTable mesa) {
        TipoAcaoEmpilhavelEnum tipo = acao.getTipoAcaoEmpilhavel();
        int vaga = jogador.seatId;
        int equipe = SeatUtils.teamOf(vaga);
        TipoRespostaEnum resposta = TipoRespostaEnum.valueOf(tipo.name());
        if (mesa.responder != null) {
            if (mesa.responder.vaga != equipe || tipo.equals(TipoAcaoEmpilhavelEnum.DESAFIAR)
                    || !mesa.responder.registrar(vaga, resposta)) {
                throw new AvatarException("Resposta ao match point inválida. Vaga: " + vaga);
            }
        } else if (mesa.pendingRequest != null) {
            PedidoTrucoMesa pedido = mesa.pendingRequest;
            if (pedido.equipePedida != equipe || tipo.equals(TipoAcaoEmpilhavelEnum.DESAFIAR) && !podeDesafiar(mesa)) {
                throw new AvatarException("Resposta ao truco inválida. Vaga: " + vaga);
            }
            if (!pedido.responder(vaga, resposta)) {
                throw new AvatarException("O jogador da vaga " + vaga + " já respondeu ao truco");
            }
            if (tipo.equals(TipoAcaoEmpilhavelEnum.DESAFIAR)) {
                PlayStats estatisticas = mesa.getPlayerState(vaga);
                estatisticas.desafiouNaMao = true;
                estatisticas.requestCount++;
            }
        } else if (tipo.equals(TipoAcaoEmpilhavelEnum.CORRER) && ehVez(jogador, mesa)) {
            mesa.corridas++;
            mesa.equipeQueCorreu = equipe;
        } else {
            throw new AvatarException("Não há aposta para responder. Vaga: " + vaga);
        }
    }

    /** Aumentar so e possivel se, depois de aceito, o valor da mao ainda puder subir. */
    public static boolean podeDesafiar(MatchTable mesa) {
        ScoreBoard placar = mesa.score;
        return !placar.isMatchPoint() && placar.nextStake(placar.nextStake(placar.stake)) != 0;
    }

    /**
     * AQUI NAO impede a carta especial que outro jogador acabou de jogar. As demais cartas sao
     * jogadas na vez do jogador e ficam na mesa ate o efeito ser aplicado.
     */
    private void jogarCartaEspecial(AcaoRealizadaDTO acao, SeatPlayer jogador, MatchTable mesa) {
        TipoCartaEspecialEnum tipo = TipoCartaEspecialEnum.valueOf(acao.obterParametro(ParametrosAcaoEnum.ENUM_TIPO_CARTA_ESPECIAL));
        int posicao = Integer.parseInt(acao.obterParametro(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO));
        List<CartaEspecialState> especiais = jogador.specialCards;
        if (posicao < 0 || posicao >= especiais.size() || especiais.get(posicao).usada
                || !especiais.get(posicao).tipo.equals(tipo)) {
            throw new AvatarException("Carta especial " + tipo + " não está na mão do jogador da vaga " + jogador.seatId);
        }
        SpecialCardEffect efeito = mesa.specialCardEffect;
        if (tipo.equals(TipoCartaEspecialEnum.AQUI_NAO)) {
            if (efeito == null || efeito.order == jogador.seatId
                    || !EstadoCartaEspecialEnum.JOGADA.equals(efeito.effectState)) {
                throw new AvatarException("Não há carta especial para impedir");
            }
            efeito.effectState = EstadoCartaEspecialEnum.IMPEDIDA;
        } else {
            if (!ehVez(jogador, mesa) || mesa.pendingRequest != null) {
                throw new AvatarException("Não é a vez do jogador da vaga " + jogador.seatId);
            }
            SpecialCardEffect novo = new SpecialCardEffect(tipo, jogador.seatId, acao.getCopiaParametros());
            SeatPlayer alvo = (SeatPlayer) mesa.getSeat(novo.targetSeat());
            Integer posicaoAlvo = novo.targetHandPosition();
            // As cartas que agem sobre um jogador precisam do alvo; MELHOR OUTRA troca uma carta
            // ainda nao jogada do dono, e MELHOROU OU NAO a mao inteira de quem ainda nao jogou.
            boolean valida;
            switch (tipo) {
                case FICA_CALADO:
                case PEGA_LEVE:
                case ME_IMPRESSIONE:
                    valida = alvo != null;
                    break;
                case MELHOROU_OU_NAO:
                    valida = alvo != null && alvo.playedCards.isEmpty();
                    break;
                case MELHOR_OUTRA:
                    valida = posicaoAlvo != null && posicaoAlvo >= 0 && posicaoAlvo < jogador.hand.size()
                            && !((CartaDTO) jogador.hand.get(posicaoAlvo)).isJogada();
                    break;
                default:
                    valida = true;
                    break;
            }
            if (!valida) {
                throw new AvatarException("Carta especial " + tipo + " sem alvo válido. Vaga: " + jogador.seatId);
            }
            mesa.specialCardEffect = novo;
        }
        especiais.get(posicao).usada = true;
    }

    /**
     * Indica se todos os jogadores da lista ja decidiram, ou se algum deles ja decidiu por todos:
     * qualquer acao dos tipos que nao seja correr decide pela equipe; correr so decide quando todos
     * correram.
     */
    public final boolean possuiAcaoPendente(List vagas, TipoAcaoEmpilhavelEnum... tipos) {
        int responderam = 0;
        for (Integer vaga : (List<Integer>) vagas) {
            for (AcaoRealizadaDTO acao : acoesDaVaga(vaga, tipos)) {
                if (!acao.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.CORRER)) {
                    return true;
                }
            }
            if (registro.possuiAcao(vaga, tipos)) {
                responderam++;
            }
        }
        return responderam == vagas.size();
    }

    private List<AcaoRealizadaDTO> acoesDaVaga(int vaga, TipoAcaoEmpilhavelEnum... tipos) {
        ArrayList<AcaoRealizadaDTO> encontradas = new ArrayList<>();
        List<TipoAcaoEmpilhavelEnum> lista = java.util.Arrays.asList(tipos);
        synchronized (registro.acoes) {
            for (AcaoRealizadaDTO acao : (List<AcaoRealizadaDTO>) registro.acoes) {
                if (acao.getNumVaga() == vaga && lista.contains(acao.getTipoAcaoEmpilhavel())) {
                    encontradas.add(acao);
                }
            }
        }
        return encontradas;
    }

    /** Indica se alguem da equipe, que nao o jogador da vaga, fez o sinal nesta mao. */
    public final boolean hasSignal(TiposSinaisEnum sinal, int equipe, int vaga) {
        return registro.dados.outroJogadorSinalizou(equipe == 1 ? registro.dados.acoesEquipe1 : registro.dados.acoesEquipe2, sinal, vaga, null);
    }
}
