/*
 * Gathers static helpers for the truco client: finding a navigation controller for a view or
 * activity, building deck configurations as ordered boxes of model cards, assembling the local
 * player from persisted settings, resolving server URLs and tokens, and judging tricks, hands and
 * matches. The deck builders createDeckConfig and createTruco473Config add single-card boxes made
 * by createSingleCardBox and per-rank boxes filled by createCardsForRank. Scoring builds upward:
 * obterResultadoRodada compares each team's best card in one trick, and verificarRodada and
 * obterEquipeVencedoraMao rely on it, while obterEquipeVencedora reads a scoreboard. Each scoring
 * helper that takes a ContextoJogo casts it to MatchTable, so callers must pass one. Instances
 * exist only through subclasses that implement sendMessage.
 */
package app.truco.support;

import android.app.Activity;
import android.view.View;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaJogadaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.PlacarDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.estatisticas.EstatisticaHolder;

import assentos.SeatUtils;

import contexto.ContextoJogo;

import game.truco.MatchTable;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.LancadorMensagem;
import ixsatec.truco.enpoint.TipoEndpoint;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract only because of sendMessage; every other member except handleError is static and needs
 * no instance.
 */
public abstract class TrucoHelpers {

    public static boolean enabledFlag;
    public static Boolean cachedFlag;

    // Maps a single-bit type flag to its bit index.
    public static int bitFlagToIndex(int type) {
        // Accepts only the nine powers of two from 1 to 256; for example 16 gives 4 and 256 gives
        // 8, while 0, 3 or 512 throw IllegalArgumentException.
        switch(type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            default:
                throw new IllegalArgumentException("type" +
                        " needs to be >= FIRST and <= LAST, type=" + type);
        }
    }

    public static final NavController findNavControllerForView(View view) {
        java.util.Objects.requireNonNull(view, "view");
        // The lookup turns a missing controller into null, so this method turns it back into an
        // IllegalStateException whose message names the view.
        NavController navController = findNavControllerOrNull(view);
        if (navController == null) {
            throw new IllegalStateException("View " + view + " does not have a NavController set");
        }
        return navController;
    }

    /**
     * Throws NullPointerException for a null result and otherwise does nothing, so callers can
     * check a value inline before returning it.
     */
    public static void checkNonNullResult(Object result) {
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final NavController findNavControllerById(Activity activity, int viewId) {
        java.util.Objects.requireNonNull(activity, "activity");
        // requireViewById throws IllegalArgumentException when no view in the activity has this
        // id, so a bad id fails here before any controller lookup.
        View view = ActivityCompat.requireViewById(activity, viewId);
        java.util.Objects.requireNonNull(view, "requireViewById<View>(activity, viewId)");
        NavController navController = findNavControllerOrNull(view);
        if (navController == null) {
            throw new IllegalStateException("Activity " + activity + " does not " +
                    "have a NavController set on " + viewId);
        }
        return navController;
    }

    // Walks up the view tree and returns the first controller found, or null.
    public static NavController findNavControllerOrNull(View view) {
        try {
            return Navigation.findNavController(view);
        } catch (IllegalStateException semController) {
            return null;
        }
    }

    public static CaixaCartasPO createSingleCardBox(final String name, final NaipeEnum suit) {
        // Built with the flag true, unlike the per-rank boxes in the deck builders, which pass
        // false; it holds exactly one model card.
        final CaixaCartasPO box = new CaixaCartasPO(true);
        final ModeloCartaPO card = new ModeloCartaPO(name, suit);
        box.adicionarCarta(card);
        return box;
    }

    /**
     * Returns a raw list of model cards for one rank. When fullDeck is true it omits the suits the
     * deck builders put in their four single-card boxes: "4" yields COPAS, ESPADAS, OUROS, "7"
     * only PAUS and ESPADAS, "a" PAUS, COPAS, OUROS. Other ranks, and every rank when fullDeck is
     * false, get all four suits.
     */
    public static ArrayList createCardsForRank(String rank, boolean fullDeck) {
        ArrayList cartas = new ArrayList();
        if (rank.equals("c")) {
            // "c" only has clubs and hearts
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
            // The early return skips the OUROS step below, so "c" gives two cards whatever
            // fullDeck is.
            return cartas;
        } else if (fullDeck) {
            if (rank.equals("4")) {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
            } else if (rank.equals("7")) {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
            } else if (rank.equals("a")) {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
            } else {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
            }
        } else {
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
        }
        // The 7 of OUROS is the fourth fixed manilha box, so the full deck leaves it out too.
        if (!(fullDeck && rank.equals("7"))) {
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.OUROS));
        }
        return cartas;
    }

    /**
     * Builds the Truco 473 deck: the same four fixed single-card boxes as the non-original decks,
     * then rank boxes passed to adicionarCaixa in the order 3, 2, aces, k, j, q, a lone 7 of PAUS,
     * 6, 5, 4.
     */
    public static ConfiguracaoBaralhoPO createTruco473Config(boolean manilhaVira) {
        ConfiguracaoBaralhoPO baralho = new ConfiguracaoBaralhoPO();
        // manilhaVira is set to false here whatever the argument; the argument is used only at the
        // end, as the special-cards setting.
        baralho.setManilhaVira(false);
        baralho.setTipoBaralho(TipoBaralhoEnum.TRUCO473);
        baralho.setNome("Truco 473");
        baralho.adicionarCaixa(createSingleCardBox("4", NaipeEnum.PAUS));
        baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.COPAS));
        baralho.adicionarCaixa(createSingleCardBox("a", NaipeEnum.ESPADAS));
        baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.OUROS));
        baralho.setPontuacaoMineira(false);
        CaixaCartasPO cartas;
        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("3", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("2", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        // Aces are listed by hand rather than through createCardsForRank, giving only COPAS and
        // OUROS.
        List<ModeloCartaPO> cartasAces = new ArrayList();
        cartasAces.add(new ModeloCartaPO("a", NaipeEnum.COPAS));
        cartasAces.add(new ModeloCartaPO("a", NaipeEnum.OUROS));
        cartas.setCartas(cartasAces);
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("k", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("j", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("q", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        // The 7 gets its own one-card box here instead of a createCardsForRank box, placed between
        // the queens and the sixes.
        List<ModeloCartaPO> cartasEspeciais = new ArrayList();
        cartasEspeciais.add(new ModeloCartaPO("7", NaipeEnum.PAUS));
        cartas.setCartas(cartasEspeciais);
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("6", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("5", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("4", true));
        baralho.adicionarCaixa(cartas);

        baralho.setCartasEspeciais(manilhaVira);
        return baralho;
    }

    /**
     * original selects a deck whose manilha comes from the turned card: no fixed boxes, and every
     * rank box gets all four suits. Otherwise the four fixed single-card boxes come first and the
     * rank boxes drop those suits. Either way the deck holds 40 model cards: 10 ranks of 4, or 4
     * singles plus 36 (3 each for "4" and "a", 2 for "7").
     */
    public static ConfiguracaoBaralhoPO createDeckConfig(boolean original, boolean mineiro) {
        ConfiguracaoBaralhoPO baralho = new ConfiguracaoBaralhoPO();
        baralho.setManilhaVira(original);
        // Names: original with mineiro is Paulista Rápido, original alone Paulista, mineiro alone
        // Mineiro, neither Goiano.
        baralho.setNome(original? (mineiro ? "Paulista R\u00e1pido":"Paulista"):(mineiro ? "Mineiro" : "Goiano"));
        if(!original) {
            baralho.adicionarCaixa(createSingleCardBox("4", NaipeEnum.PAUS));
            baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.COPAS));
            baralho.adicionarCaixa(createSingleCardBox("a", NaipeEnum.ESPADAS));
            baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.OUROS));
        }
        baralho.setPontuacaoMineira(mineiro);
        CaixaCartasPO cartas;
        cartas = new CaixaCartasPO(false);
        // !original is passed as fullDeck, so the rank boxes leave out suits only when the fixed
        // boxes above were added.
        cartas.setCartas(createCardsForRank("3", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("2", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("a", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("k", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("j", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("q", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("7", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("6", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("5", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("4", !original));
        baralho.adicionarCaixa(cartas);

        return baralho;
    }

    /**
     * Builds the local JogadorDTO entirely from the persisted settings and the statistics holder.
     */
    public static JogadorDTO createLocalPlayer() {
        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        JogadorDTO jogadorDTOLocal = new JogadorDTO();
        jogadorDTOLocal.setApelido(configuracoesPersistentes.getLogin());
        // A missing saved voice falls back to JOGADOR, so the DTO never carries a null voice type.
        TipoPersonagemEnum tipoPersonagemEnum = configuracoesPersistentes.getTipoPersonagemVoz();
        if (tipoPersonagemEnum == null) {
            tipoPersonagemEnum = TipoPersonagemEnum.JOGADOR;
        }
        jogadorDTOLocal.setTipoVoz(tipoPersonagemEnum);
        AvatarDTO avatarDTO = new AvatarDTO();
        ConfiguracaoAvatarPO configuracaoAvatarPO = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO();
        // The body, head and color enums of the avatar configuration are dereferenced directly, so
        // each must be set before this runs or a NullPointerException follows.
        int tipoCorpo = configuracaoAvatarPO.getTipoCorpoEnum().getTipo();
        int id = configuracaoAvatarPO.getTipoCabecaEnum().getId();
        // The boolean is sent as an int: 1 for male, 0 otherwise.
        int masculino = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().isMasculino() ? 1 : 0;
        avatarDTO.setCabeca(id);
        avatarDTO.setCorpo(tipoCorpo);
        avatarDTO.setMasculino(masculino);
        avatarDTO.setOculos(configuracaoAvatarPO.getOculos());
        avatarDTO.setCobertura(configuracaoAvatarPO.getCobertura());
        avatarDTO.setMedalha(configuracaoAvatarPO.getMedalha());
        avatarDTO.setCorAvatar(configuracaoAvatarPO.getCorAvatarEnum().getId());
        EstatisticaHolder estatisticaHolder = Truco.getEstatisticas();
        // The series is set only when a holder exists and is active; with an active holder but no
        // statistics or no series it is 0. The stored series is a string parsed with
        // Integer.parseInt, so a non-numeric value throws NumberFormatException.
        if (estatisticaHolder != null && estatisticaHolder.ativo) {
            EstatisticaPO estatisticaPO = estatisticaHolder.estatistica;
            int serie = 0;
            if (!(estatisticaPO == null || estatisticaPO.getSerie() == null)) {
                serie = Integer.parseInt(estatisticaPO.getSerie());
            }
            avatarDTO.setSerie(serie);
        }
        jogadorDTOLocal.setAvatarDTO(avatarDTO);
        jogadorDTOLocal.setChavePrivada(configuracoesPersistentes.getChavePrivada());
        jogadorDTOLocal.setPosicaoJogadorEnum(PosicaoJogadorEnum.JOGADOR);
        String chavePrivada = Truco.getConfiguracoesPersistentes().getTokem();
        String chavePrivadaVisitante = Truco.getConfiguracoesPersistentes().getTokemVisitante();
        // A guest player is one with a guest token but no main token; with both tokens, or
        // neither, visitante is false.
        jogadorDTOLocal.setVisitante(chavePrivada == null && chavePrivadaVisitante != null);
        return jogadorDTOLocal;
    }

    /**
     * The main token wins when present; otherwise the guest token is returned, which may itself be
     * null.
     */
    public static String getActiveToken() {
        String token = Truco.getConfiguracoesPersistentes().getTokem();
        if (token == null) {
            return Truco.getConfiguracoesPersistentes().getTokemVisitante();
        }
        return token;
    }

    /**
     * Base URL of the game server for one kind of endpoint: "http://host:port/TrucoOnline-v3/",
     * or "ws://…" for the WebSocket. host:port is the setting "truco.servidor" (Java system
     * property; "truco.servidor.dev" for the dev server, which falls back to it), so a run can
     * point the app at this machine; without it the hosts of LancadorMensagem.TipoHost, port 8080.
     */
    public static String getEndpointUrl(TipoEndpoint tipoEndpoint, boolean conectarServidorDev) {
        // Only DADOS uses the data host; WEBSOCKET and any other kind share the ONLINE host, and
        // the kind again decides the scheme below.
        LancadorMensagem.TipoHost tipoHost = tipoEndpoint == TipoEndpoint.DADOS ? LancadorMensagem.TipoHost.DADOS : LancadorMensagem.TipoHost.ONLINE;
        String servidor = System.getProperty("truco.servidor", tipoHost.host + ":" + 8080);
        if (conectarServidorDev) {
            // The dev property is read only when dev is requested, with the value resolved above
            // as its default, so an unset dev property keeps the normal server.
            servidor = System.getProperty("truco.servidor.dev", servidor);
        }
        return (tipoEndpoint == TipoEndpoint.WEBSOCKET ? "ws://" : "http://") + servidor + "/TrucoOnline-v3/";
    }

    /**
     * Equipe (1 ou 2) que ganha a mao numero numeroMao, ou nulo quando ninguem ganha. Quem corre
     * perde a mao; quem pede truco no match point perde a mao. Senao ganha quem fizer duas
     * rodadas; empatada a primeira, ganha quem fizer a seguinte; empatada a segunda ou a terceira,
     * ganha quem fez a primeira; empatadas as tres, ninguem ganha.
     */
    public static Integer obterEquipeVencedoraMao(ContextoJogo contexto, int numeroMao) {
        // The cast requires a MatchTable; any other ContextoJogo throws ClassCastException.
        MatchTable mesa = (MatchTable) contexto;
        // A team that ran ends the hand at once, before any trick is looked at; 0 means nobody
        // ran.
        if (mesa.equipeQueCorreu > 0) {
            return SeatUtils.opponentTeam(mesa.equipeQueCorreu);
        }
        // At match point with a pending request, the team stored in equipePedida is returned
        // without looking at tricks.
        if (mesa.score.isMatchPoint() && mesa.pendingRequest != null) {
            return mesa.pendingRequest.equipePedida;
        }
        int primeira = 0;
        int[] vitorias = new int[3];
        // Only tricks up to the current index are scored, capped at the third. Results are seen
        // from team 1: GANHOU maps to 1, PERDEU to 2, and a tie or an undecided trick to 0.
        // vitorias is indexed by team number, so slot 0 stays unused.
        for (int rodada = 0; rodada <= Math.min(mesa.trickIndex, 2); rodada++) {
            ResultadoRodadaEnum resultado = obterResultadoRodada(contexto, numeroMao, rodada, 1);
            int vencedora = resultado == ResultadoRodadaEnum.GANHOU ? 1 : resultado == ResultadoRodadaEnum.PERDEU ? 2 : 0;
            // A tie after a decided first trick hands the hand to that first winner. Example: team
            // 1 takes trick 0 (primeira 1), team 2 takes trick 1, trick 2 ties, so 1 is returned.
            if (vencedora == 0 && resultado == ResultadoRodadaEnum.EMPATOU && primeira > 0) {
                return primeira;
            }
            // Short-circuit evaluation means the increment runs only for a real winner. A second
            // win ends the hand, and so does any win after an undecided first trick: trick 0 ties,
            // team 2 takes trick 1, so 2 is returned at once.
            if (vencedora > 0 && (++vitorias[vencedora] == 2 || rodada > 0 && primeira == 0)) {
                return vencedora;
            }
            // primeira records only the first decided winner; an undecided first trick leaves it
            // 0, which later tricks then treat like a tie.
            if (primeira == 0) {
                primeira = vencedora;
            }
        }
        // Reached when all three tricks tie, or when the hand is not yet decided, including any
        // numeroMao other than the current hand, whose tricks all come back undecided.
        return null;
    }

    /** Indica se a rodada (0 a 2) da mao atual empatou. */
    public static boolean verificarRodada(ContextoJogo contexto, int rodada) {
        MatchTable mesa = (MatchTable) contexto;
        // Team 1 is passed only because a tie reads the same from either side; an unfinished trick
        // gives INDEFINIDO and so false.
        return obterResultadoRodada(contexto, mesa.handNumber, rodada, 1) == ResultadoRodadaEnum.EMPATOU;
    }

    /**
     * Resultado da rodada (0 a 2) para a equipe: a maior carta de cada equipe decide, e carta
     * encoberta vale zero. INDEFINIDO enquanto a rodada nao terminou, ou para outra mao que nao a
     * atual.
     */
    public static ResultadoRodadaEnum obterResultadoRodada(ContextoJogo contexto, int numeroMao, int rodada, int equipe) {
        MatchTable mesa = (MatchTable) contexto;
        // A trick counts only in the current hand, and only once a later trick has started or
        // every player has played into it.
        if (numeroMao != mesa.handNumber || rodada > mesa.trickIndex || rodada == mesa.trickIndex && !mesa.allPlayed()) {
            return ResultadoRodadaEnum.INDEFINIDO;
        }
        CartaJogadaDTO nossa = mesa.getBestCard(rodada, equipe);
        CartaJogadaDTO deles = mesa.getBestCard(rodada, SeatUtils.opponentTeam(equipe));
        // A team with no best card leaves the trick undecided rather than lost.
        if (nossa == null || deles == null) {
            return ResultadoRodadaEnum.INDEFINIDO;
        }
        // The deck's rank values decide: a positive difference is a win for equipe, a negative one
        // a loss, zero a tie.
        int diferenca = mesa.deck.getRankOfPlayed(nossa) - mesa.deck.getRankOfPlayed(deles);
        return diferenca > 0 ? ResultadoRodadaEnum.GANHOU : diferenca < 0 ? ResultadoRodadaEnum.PERDEU : ResultadoRodadaEnum.EMPATOU;
    }

    /**
     * Equipe (1 ou 2) que ganhou a partida, ou 0 enquanto ninguem ganhou: um jogo, uma queda ou
     * duas quedas, conforme o valendo; a partida ILIMITADO nao termina.
     */
    public static int obterEquipeVencedora(PlacarDTO placar, PartidaValendoEnum valendo) {
        // Team 1 is checked first, so if both teams meet the target, team 1 is returned.
        for (int equipe = 1; equipe <= 2; equipe++) {
            PlacarEquipeDTO placarEquipe = equipe == 1 ? placar.getPlacarEquipe1() : placar.getPlacarEquipe2();
            switch (valendo) {
                case UM_JOGO:
                    // For a single game, either one game or one fall is enough.
                    if (placarEquipe.getJogos() >= 1 || placarEquipe.getQuedas() >= 1) {
                        return equipe;
                    }
                    break;
                case UMA_QUEDA:
                case DUAS_QUEDAS:
                    // The required number of falls is the enum's own value, so UMA_QUEDA and
                    // DUAS_QUEDAS differ only through getValor.
                    if (placarEquipe.getQuedas() >= valendo.getValor()) {
                        return equipe;
                    }
                    break;
                // Any other setting never produces a winner, so the result stays 0.
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Sinais que um jogador da IA usa, conforme as partidas ja iniciadas: os de mao sempre, os de
     * rosto a partir da terceira partida e os de manilha a partir da sexta.
     */
    public static ArrayList buildSignalOptions(int partidasIniciadas) {
        ArrayList sinais = new ArrayList();
        // Signals come out in enum declaration order. Face signals are recognised only by the
        // SINAL_FACE name prefix, so renaming a constant changes whether it is gated.
        for (TiposSinaisEnum sinal : TiposSinaisEnum.values()) {
            boolean rosto = sinal.name().startsWith("SINAL_FACE");
            // Manilha signals need more than 5 matches started, and the face rule is not applied
            // to them; other face signals need more than 2; the rest always pass. Example: with 3
            // matches, face signals are in and manilha signals out.
            if (sinal.isSinalManilha() ? partidasIniciadas > 5 : !rosto || partidasIniciadas > 2) {
                sinais.add(sinal);
            }
        }
        return sinais;
    }

    /** A carta da mao do jogador da vaga, na posicao dada, vista da posicao dada. */
    public static CartaNaMaoDTO criarCartaNaMao(CartaDTO carta, int posicaoNaMao, PosicaoJogadorEnum posicao, int vaga) {
        // Each field is read from the card at call time, so carta must be non-null.
        CartaNaMaoDTO cartaNaMao = new CartaNaMaoDTO();
        cartaNaMao.setCartaId(carta.getId());
        cartaNaMao.setCartaTipo(carta.getTipo());
        cartaNaMao.setCartaNaipe(carta.getNaipe());
        cartaNaMao.setCartaManilha(carta.isManilha());
        cartaNaMao.setVirada(carta.isVirada());
        cartaNaMao.setPosicaoNaMao(posicaoNaMao);
        cartaNaMao.setPosicaoJogadorEnum(posicao);
        cartaNaMao.setVagaJogador(vaga);
        return cartaNaMao;
    }

    /**
     * Does nothing here, so errors passed in are dropped unless a subclass overrides it.
     */
    public void handleError(Throwable th) {
    }

    /** Receives a message read from the game server's WebSocket (EndpointRouter routes it). */
    public abstract void sendMessage(Mensagem mensagem, boolean respondeu, String erro);
}
