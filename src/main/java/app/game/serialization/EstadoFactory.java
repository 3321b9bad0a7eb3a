/*
 * Builds the state object (a ControleTimeout) for a state type received together with a map of
 * parameters, then binds it to the view. Each parameter sits under a numeric string key and holds
 * JSON text. The shared Gson instance decodes that text into a Boolean, Integer, String, enum, DTO
 * or typed list, and the lists use this package's TypeToken subclasses. When jsonBuilder.umJogo is
 * true, FinalizarRodada and VerificarSeVenceu append round and scoreboard fragments to
 * jsonBuilder.builder, and every built state appends its type name, so the builder collects a
 * record in call order. A null or unhandled type yields null and the factory appends nothing.
 */
package app.game.serialization;

import app.json.PartidaJsonBuilder;
import statemachine.ControleTimeout;
import app.truco.state.CollectCardsState;
import app.truco.state.ContinueState;
import app.truco.state.DealCardsState;
import app.truco.state.DistributeSpecialCardsState;
import app.truco.state.FinishMatchState;
import app.truco.state.ImmediateState;
import app.truco.state.MatchPointCardsReveal;
import app.truco.state.MatchPointSequence;
import app.truco.state.PlayerMessageState;
import app.truco.state.PlayerTurnState;
import app.truco.state.RoundResultAnimation;
import app.truco.state.RunMatchPointState;
import app.truco.state.ScoreboardUpdate;
import app.truco.state.ShowCardsState;
import app.truco.state.SpecialCardEffectState;
import app.truco.state.SpecialCardState;
import app.truco.state.TrucoCallState;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class EstadoFactory {

    /**
     * One Gson instance reused by every call; the factory keeps no other state.
     */
    public final Gson gson = new Gson();

    /**
     * Every value read is cast to String before decoding, so the map must hold JSON text under
     * these keys. jsonBuilder must be non-null whenever a state is built, because its umJogo flag
     * is read then. The same key can mean different things per case: for example, key 2 feeds
     * indice2 in MostrarCartasMatchPoint and posicaoJogador1 in TrucouNoMatchPoint.
     */
    public final ControleTimeout criarEstado(final TiposEstadoEnum tipo, final PartidaView view, final Map parametros, final boolean ativo, final PartidaJsonBuilder jsonBuilder) {
        ControleTimeout estado = null;

        // A null tipo skips the switch, which would otherwise throw NullPointerException, and
        // leads to the null return.
        if (tipo != null)
            switch (tipo) {
                case EquipeDesafiou:
                    // ImmediateState takes 2 here, 1 for EquipeAceitouTruco and 0 for
                    // CartaEspecialImpedida.
                    estado = new ImmediateState(2);
                    break;
                case EquipeCorreu:
                    // Decoding into a primitive unboxes the result: Gson returns null for an
                    // absent key or a JSON null, and the unboxing then throws
                    // NullPointerException. Keys 53, 61 and 54 further down are read into wrapper
                    // types and given a default instead.
                    final boolean resultadoUltimaMao = gson.fromJson((String) parametros.get("8"), Boolean.class);
                    final boolean acabou = gson.fromJson((String) parametros.get("9"), Boolean.class);
                    final boolean especialUltimoJogo = gson.fromJson((String) parametros.get("7"), Boolean.class);
                    estado = new ContinueState();
                    break;
                case FinalizarRodada:
                    // FinalizarRodada reads keys 11 to 16; keys 14 and 15 are decoded as
                    // ArrayList<String> through ListaStringTypeToken.
                    final int numeroMao = gson.fromJson((String) parametros.get("11"), Integer.class);
                    final boolean isMaoDeFerro = gson.fromJson((String) parametros.get("12"), Boolean.class);
                    final String nomeMaiorPontuacao = gson.fromJson((String) parametros.get("13"), String.class);
                    final Type tipoListaComoString = new ListaStringTypeToken().getType();
                    final List nomesJogadores = gson.fromJson((String) parametros.get("14"), tipoListaComoString);
                    final List nomesJogadoresMaiorPontuacao = gson.fromJson((String) parametros.get("15"), tipoListaComoString);
                    final ResultadoRodadaEnum resultadoRodada = gson.fromJson((String) parametros.get("16"), ResultadoRodadaEnum.class);
                    estado = new RoundResultAnimation(numeroMao, isMaoDeFerro, nomeMaiorPontuacao, nomesJogadores, nomesJogadoresMaiorPontuacao, resultadoRodada);
                    // With numeroMao 3 this appends ,{"rodada":{"n":3,"r":"…"}} where r is the
                    // enum constant's name; the leading comma places the fragment after whatever
                    // the builder already holds, and a null resultadoRodada throws at name().
                    if(jsonBuilder.umJogo) {
                        jsonBuilder.builder.append(",{\"rodada\":{") //open
                                .append("\"n\":").append(numeroMao).append(",")
                                .append("\"r\":\"").append(resultadoRodada.name()).append("\"")
                                .append("}}"); //close
                    }
                    break;
                case MoverCartasParaHistorico:
                    final Type tipoListaNomes = new ListaNomesTypeToken().getType();
                    // Key 14 is also read by FinalizarRodada; ListaNomesTypeToken decodes the same
                    // ArrayList<String> shape.
                    final List nomes = gson.fromJson((String) parametros.get("14"), tipoListaNomes);
                    estado = new MatchPointSequence(nomes);
                    break;
                case Trucando:
                    final boolean especialNovoJogo = gson.fromJson((String) parametros.get("18"), Boolean.class);
                    // Keys 19 to 24 hold pontos, jogos and pontuacao for nos and then for eles;
                    // VezDeJogar reads the same six keys.
                    final int pontosNos = gson.fromJson((String) parametros.get("19"), Integer.class);
                    final int jogosNos = gson.fromJson((String) parametros.get("20"), Integer.class);
                    final int pontuacaoNos = gson.fromJson((String) parametros.get("21"), Integer.class);
                    final int pontosEles = gson.fromJson((String) parametros.get("22"), Integer.class);
                    final int jogosEles = gson.fromJson((String) parametros.get("23"), Integer.class);
                    final int pontuacaoEles = gson.fromJson((String) parametros.get("24"), Integer.class);
                    final Boolean calada1 = gson.fromJson((String) parametros.get("53"), Boolean.class);
                    // An absent key 53 gives null from Gson, so isCalado1 falls back to false.
                    final boolean isCalado1 = calada1 != null && calada1;
                    final Type tipoPosicoesJogadores = new ListaPosicoesTypeToken().getType();
                    // Key 50 is decoded as a list of PosicaoJogadorEnum here and again by
                    // CorrerMatchPoint through a token of the same shape.
                    final List posicoesJogadores = gson.fromJson((String) parametros.get("50"), tipoPosicoesJogadores);
                    estado = new TrucoCallState(ativo, posicoesJogadores, especialNovoJogo,
                            pontosNos, jogosNos, pontuacaoNos, pontosEles, jogosEles, pontuacaoEles, isCalado1);
                    break;
                case VezDeJogar:
                    final PosicaoJogadorEnum posicao1 = gson.fromJson((String) parametros.get("25"), PosicaoJogadorEnum.class);
                    final boolean podeTruco = gson.fromJson((String) parametros.get("26"), Boolean.class);
                    final boolean podeFugir = gson.fromJson((String) parametros.get("49"), Boolean.class);
                    final PartidaValendoEnum valendo = gson.fromJson((String) parametros.get("29"), PartidaValendoEnum.class);
                    final boolean podeAceitar = gson.fromJson((String) parametros.get("28"), Boolean.class);
                    final boolean podeEspecial = gson.fromJson((String) parametros.get("7"), Boolean.class);
                    final int pontosNos2 = gson.fromJson((String) parametros.get("19"), Integer.class);
                    final int jogosNos2 = gson.fromJson((String) parametros.get("20"), Integer.class);
                    final int pontuacaoNos2 = gson.fromJson((String) parametros.get("21"), Integer.class);
                    final int pontosEles2 = gson.fromJson((String) parametros.get("22"), Integer.class);
                    final int jogosEles2 = gson.fromJson((String) parametros.get("23"), Integer.class);
                    final int pontuacaoEles2 = gson.fromJson((String) parametros.get("24"), Integer.class);
                    // Optional keys get defaults: a missing 53 or 61 gives false and a missing 54
                    // gives cartaJogada 0; key 60 stays a reference, so rodadaVez may be null
                    // without failing here.
                    final Boolean calada2 = gson.fromJson((String) parametros.get("53"), Boolean.class);
                    final boolean isCalado2 = calada2 != null && calada2;
                    final Boolean trucar = gson.fromJson((String) parametros.get("61"), Boolean.class);
                    final boolean podeTrucar = trucar != null && trucar;
                    final Integer cartaClicada = gson.fromJson((String) parametros.get("54"), Integer.class);
                    final int cartaJogada = cartaClicada == null ? 0 : cartaClicada;
                    final RodadaEnum rodadaVez = gson.fromJson((String) parametros.get("60"), RodadaEnum.class);
                    // The constructor order differs from the read order, with podeAceitar and
                    // pontosNos2 before podeEspecial, so any change must follow the
                    // PlayerTurnState signature.
                    estado = new PlayerTurnState(ativo, posicao1, podeTruco, podeFugir, podeAceitar, pontosNos2, podeEspecial,
                            jogosNos2, pontuacaoNos2, pontosEles2, jogosEles2, pontuacaoEles2, isCalado2, cartaJogada,
                            podeTrucar, rodadaVez);
                    break;
                case CalcularGanhadorPartidaFinalizar:
                    final boolean calcularGanhador = gson.fromJson((String) parametros.get("30"), Boolean.class);
                    estado = new ShowCardsState(calcularGanhador);
                    break;
                case EquipeAceitouTruco:
                    estado = new ImmediateState(1);
                    break;
                case FinalizarPartida:
                    estado = new FinishMatchState(gson.fromJson((String) parametros.get("39"), Boolean.class));
                    break;
                case VerificarSeVenceu:
                    PlacarEquipeDTO placarEquipeUm = gson.fromJson((String) parametros.get("31"), PlacarEquipeDTO.class);
                    PlacarEquipeDTO placarEquipeDois = gson.fromJson((String) parametros.get("32"), PlacarEquipeDTO.class);
                    estado = new ScoreboardUpdate(placarEquipeUm, placarEquipeDois);
                    // For team one with 10 pontos, 1 jogo and 0 quedas and team two with 5, 0 and
                    // 0, this appends
                    // ,{"placar":{"j_p":10,"j_j":1,"j_q":0,"o_p":5,"o_j":0,"o_q":0}}; the j_
                    // fields come from key 31 and the o_ fields from key 32.
                    if(jsonBuilder.umJogo) {
                        jsonBuilder.builder.append(",{\"placar\":{") //open
                                .append("\"j_p\":").append(placarEquipeUm.getPontos()).append(",")
                                .append("\"j_j\":").append(placarEquipeUm.getJogos()).append(",")
                                .append("\"j_q\":").append(placarEquipeUm.getQuedas()).append(",")
                                .append("\"o_p\":").append(placarEquipeDois.getPontos()).append(",")
                                .append("\"o_j\":").append(placarEquipeDois.getJogos()).append(",")
                                .append("\"o_q\":").append(placarEquipeDois.getQuedas())
                                .append("}}"); //close
                    }
                    break;
                case CorrerMatchPoint:
                    final Type tipoPosicoesCriterios = new ListaPosicoesEquipeTypeToken().getType();
                    final List equipeJogadoras = gson.fromJson((String) parametros.get("50"), tipoPosicoesCriterios);
                    final boolean jogadorNosAtuais = gson.fromJson((String) parametros.get("42"), Boolean.class);
                    // ativo is passed only to TrucoCallState, PlayerTurnState and
                    // RunMatchPointState.
                    estado = new RunMatchPointState(ativo, equipeJogadoras, jogadorNosAtuais);
                    break;
                case MostrarAvisosInicioPartida:
                    final boolean mostrarEspecial2 = gson.fromJson((String) parametros.get("7"), Boolean.class);
                    final boolean isMaoAFDeEncostaEncosta = gson.fromJson((String) parametros.get("46"), Boolean.class);
                    // MatchPointSequence is built three ways: with a name list for
                    // MoverCartasParaHistorico, with these two flags, and with a single flag for
                    // PrepararParaIniciarEmJogo.
                    estado = new MatchPointSequence(mostrarEspecial2, isMaoAFDeEncostaEncosta);
                    break;
                case DistribuindoCartas:
                    final Type tipoPosicoesIniciais = new ListaPosicoesPartidaTypeToken().getType();
                    final Type tipoCartas = new ListaCartasNaMaoTypeToken().getType();
                    final List textoMostrar = gson.fromJson((String) parametros.get("43"), tipoPosicoesIniciais);
                    final List cartasSemEspeciais = gson.fromJson((String) parametros.get("44"), tipoCartas);
                    // Key 51 is optional, and without it cartaEspecial is null; DealCardsState
                    // also receives the same jsonBuilder.
                    final CartaDTO cartaEspecial = parametros.containsKey("51") ? gson.fromJson((String) parametros.get("51"), CartaDTO.class) : null;
                    estado = new DealCardsState(textoMostrar, cartasSemEspeciais, cartaEspecial, jsonBuilder);
                    break;
                case DistribuirCartasEspeciais:
                    final Type tipoPosicoes3 = new ListaPosicoesRodadaTypeToken().getType();
                    final List jogadoriaPosicoes = gson.fromJson((String) parametros.get("43"), tipoPosicoes3);
                    final List jogadorNosPosicoes;
                    // Key 58 is optional and leaves jogadorNosPosicoes null when absent; the
                    // state's second argument is always 0.
                    if(parametros.containsKey("58")) {
                        final Type tipoPosicoes4 = new ListaCartasEspeciaisTypeToken().getType();
                        jogadorNosPosicoes = gson.fromJson((String) parametros.get("58"), tipoPosicoes4);
                    }
                    else jogadorNosPosicoes = null;
                    estado = new DistributeSpecialCardsState(jogadorNosPosicoes, 0);
                    break;
                case PrepararParaIniciarEmJogo:
                    final boolean encosta = gson.fromJson((String) parametros.get("36"), Boolean.class);
                    estado = new MatchPointSequence(encosta);
                    break;
                case ReiniciarRecolharCartasEmbaralhar:
                    final PosicaoJogadorEnum posicao2 = gson.fromJson((String) parametros.get("41"), PosicaoJogadorEnum.class);
                    final int pontosNos3 = gson.fromJson((String) parametros.get("19"), Integer.class);
                    estado = new CollectCardsState(posicao2, pontosNos3);
                    break;
                case MostrarCartasMatchPoint:
                    final Type tipoCartas2 = new ListaCartasNaMaoDtoTypeToken().getType();
                    // Key 3 holds the hand as CartaNaMaoDTO items and keys 1 and 2 hold two
                    // integers; MatchPointCardsReveal also receives jsonBuilder.
                    final List cartasMao = gson.fromJson((String) parametros.get("3"), tipoCartas2);
                    final int indice1 = gson.fromJson((String) parametros.get("1"), Integer.class);
                    final int indice2 = gson.fromJson((String) parametros.get("2"), Integer.class);
                    final boolean indice3 = gson.fromJson((String) parametros.get("4"), Boolean.class);
                    estado = new MatchPointCardsReveal(cartasMao, indice1, indice2, jsonBuilder);
                    break;
                case GuardarCartasMatchPoint:
                    final Type tipoPosicoesEncostaEncosta = new ListaPosicaoJogadorTypeToken().getType();
                    final List nomeJogadores = gson.fromJson((String) parametros.get("35"), tipoPosicoesEncostaEncosta);
                    // DistributeSpecialCardsState is built with a list and an int, with a list
                    // alone here, or with no arguments for EquipeAceitouMatchPoint.
                    estado = new DistributeSpecialCardsState(nomeJogadores);
                    break;
                case EquipeAceitouMatchPoint:
                    estado = new DistributeSpecialCardsState();
                    break;
                case TrucouNoMatchPoint:
                    final String labelSinal = gson.fromJson((String) parametros.get("34"), String.class);
                    final int posicaoJogador1 = gson.fromJson((String) parametros.get("2"), Integer.class);
                    estado = new PlayerMessageState(labelSinal, posicaoJogador1);
                    break;
                case CartaEspecial:
                    final RodadaEnum rodadaAtual = gson.fromJson((String) parametros.get("60"), RodadaEnum.class);
                    final int tipoCartaEspecial = gson.fromJson((String) parametros.get("62"), Integer.class);
                    final boolean rodadaComEspecial = gson.fromJson((String) parametros.get("63"), Boolean.class);
                    estado = new SpecialCardState(rodadaAtual, tipoCartaEspecial, rodadaComEspecial);
                    break;
                case CartaEspecialImpedida:
                    estado = new ImmediateState(0);
                    break;
                case CartaEspecialPermitida:
                    // The whole parameter map is handed over, so SpecialCardEffectState receives
                    // the raw JSON strings rather than decoded values.
                    estado = new SpecialCardEffectState(parametros);
                    break;
                // Any type without a case, including constants added to TiposEstadoEnum later,
                // leaves estado null.
                default:
                    break;
            }
        // Binding and the estado fragment happen only for a built state. The fragment has the form
        // ,{"estado": "…"} holding tipo.toString(); for FinalizarRodada and VerificarSeVenceu it
        // follows their own fragment, because the case appended first.
        if(estado != null) {
            estado.vincularView(view);
            if(jsonBuilder.umJogo) {
                jsonBuilder.builder.append(",{\"estado\": \"").append(tipo.toString()).append("\"}");
            }
        }
        return estado;
    }
}
