package servidor;

import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.SituacaoPartidaAutomaticaEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoSalaEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import assentos.SeatUtils;

import gson.GsonBuilderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the game's server: the online gate (VALIDAR_MODO_ONLINE), public and private rooms,
 * the automatic match. A room full of people is ready and its table (MesaOnline) starts. Else it
 * waits estado.esperaSala ms for people; then, unless the caller asks not to (nao_completar), AI
 * players take the empty seats (the reply says so: vai_completar_com_bots) and the next look finds
 * the room ready.
 */
public class Salas {

    static final Gson GSON = GsonBuilderFactory.criarGsonBuilder().create();

    /** One room as the server keeps it. */
    public static class Sala {
        public final SalaDTO dto = new SalaDTO();
        public PartidaConfiguradaDTO partida;
        public String senha;
        public String criador;
        public long aberta = System.currentTimeMillis();
        public MesaOnline mesa;
    }

    public static void registrar(ServidorTruco servidor) {
        servidor.tratar(EndpointsDadosEnum.VALIDAR_MODO_ONLINE, Salas::validarModoOnline);
        servidor.tratar(EndpointsDadosEnum.ENTRAR_NA_SALA, Salas::entrarNaSala);
        servidor.tratar(EndpointsDadosEnum.CRIAR_SALA_PRIVADA, Salas::criarSalaPrivada);
        servidor.tratar(EndpointsDadosEnum.ENTRAR_NA_SALA_PRIVADA, Salas::entrarNaSalaPrivada);
        servidor.tratar(EndpointsDadosEnum.OBTER_DADOS_DA_SALA, Salas::obterDadosDaSala);
        servidor.tratar(EndpointsDadosEnum.ABANDONAR_SALA, Salas::abandonarSala);
        servidor.tratar(EndpointsDadosEnum.CRIAR_PARTIDA_AUTOMATICA, Salas::criarPartidaAutomatica);
        servidor.tratar(EndpointsDadosEnum.OBTER_DADOS_DA_PARTIDA_AUTOMATICA, Salas::obterDadosDaPartidaAutomatica);
        servidor.tratar(EndpointsDadosEnum.ABANDONAR_PARTIDA_AUTOMATICA, Salas::abandonarSala);
    }

    /** Online play for a supported version, outside maintenance, over a connection of under 3 s. */
    static Mensagem validarModoOnline(Pedido pedido) {
        Estado estado = pedido.estado;
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        resposta.getParametros().put("disponivelOnline", String.valueOf(Integer.parseInt(pedido.param("versao")) >= estado.versaoMinima));
        resposta.getParametros().put("manutencaoOnline", String.valueOf(estado.manutencaoOnline));
        if (estado.manutencaoOnline) {
            resposta.getParametros().put("mensagemAviso", "Tente novamente mais tarde.");
        }
        resposta.getParametros().put("conexaoAceitavel", String.valueOf(pedido.param("ping") == null || Integer.parseInt(pedido.param("ping")) < 3000));
        return resposta;
    }

    /** A public room with this configuration and a free seat, or a new one. */
    static Mensagem entrarNaSala(Pedido pedido) {
        if (pedido.usuario() == null) {
            return pedido.tokemInvalido();
        }
        PartidaConfiguradaDTO partida = GSON.fromJson(pedido.param("partidaConfigurada"), PartidaConfiguradaDTO.class);
        for (Sala sala : pedido.estado.salasOnline.values()) {
            if (sala.dto.getTipoSalaEnum() == TipoSalaEnum.PUBLICA && !sala.dto.isPronto() && sala.partida.getModoJogoEnum() == partida.getModoJogoEnum()
                    && sala.partida.getValendo() == partida.getValendo() && vagaLivre(sala) > 0) {
                return entrar(pedido, sala);
            }
        }
        return entrar(pedido, criar(pedido, partida, TipoSalaEnum.PUBLICA));
    }

    /** A private room with the caller's stake, mode and optional password. */
    static Mensagem criarSalaPrivada(Pedido pedido) {
        if (pedido.usuario() == null) {
            return pedido.tokemInvalido();
        }
        Sala sala = criar(pedido, GSON.fromJson(pedido.param("partidaConfigurada"), PartidaConfiguradaDTO.class), TipoSalaEnum.PRIVADA);
        if (Boolean.parseBoolean(pedido.param("usarSenha"))) {
            sala.senha = pedido.param("senha");
        }
        return entrar(pedido, sala);
    }

    /** Joins a private room by number (or its creator's login, from a link), or by its password alone. */
    static Mensagem entrarNaSalaPrivada(Pedido pedido) {
        if (pedido.usuario() == null) {
            return pedido.tokemInvalido();
        }
        String id = pedido.param("idSala");
        boolean usarSenha = Boolean.parseBoolean(pedido.param("usarSenha"));
        for (Sala sala : pedido.estado.salasOnline.values()) {
            if (sala.dto.getTipoSalaEnum() != TipoSalaEnum.PRIVADA) {
                continue;
            }
            if (id != null && !id.isEmpty() ? id.equals(sala.dto.getId()) || id.equalsIgnoreCase(sala.criador)
                    : usarSenha && sala.senha != null && sala.senha.equals(pedido.param("senha"))) {
                if (sala.senha != null && !sala.senha.equals(pedido.param("senha"))) {
                    return pedido.erro(Status.NEGADO, "Senha da sala incorreta.");
                }
                if (vagaLivre(sala) == 0 && vagaDe(sala, pedido.usuario().chavePrivada) == null) {
                    return pedido.erro(Status.NEGADO, "A sala está cheia.");
                }
                return entrar(pedido, sala);
            }
        }
        return pedido.erro(Status.NEGADO, "Sala não encontrada.");
    }

    /** The room; after the wait its empty seats get AI players, it is ready and its table starts. */
    static Mensagem obterDadosDaSala(Pedido pedido) {
        Sala sala = pedido.estado.salasOnline.get(String.valueOf(pedido.param("idSala")));
        if (sala == null || pedido.usuario() == null || vagaDe(sala, pedido.usuario().chavePrivada) == null) {
            return expirado(pedido, MotivoSaiu.PARTIDA_ACABOU);
        }
        boolean completou = completarSePassouEspera(pedido.estado, sala, !"1".equals(pedido.param("nao_completar")));
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        resposta.getParametros().put("sala", vistaDe(sala, vagaDe(sala, pedido.usuario().chavePrivada)));
        resposta.getParametros().put("vai_completar_com_bots", String.valueOf(completou));
        return resposta;
    }

    /**
     * The caller leaves the room (or automatic match), or its table, where an AI player takes the
     * seat; a room with no person left closes.
     */
    static Mensagem abandonarSala(Pedido pedido) {
        String id = pedido.param("idSala") != null ? pedido.param("idSala") : pedido.param("idPartidaAutomatica");
        Sala sala = pedido.estado.salasOnline.get(String.valueOf(id));
        if (sala != null && pedido.usuario() != null) {
            Integer vaga = vagaDe(sala, pedido.usuario().chavePrivada);
            if (vaga != null && sala.mesa != null) {
                sala.mesa.saiu(vaga);
            } else if (vaga != null) {
                sala.dto.getEquipe1().remove(jogador(sala, vaga));
                sala.dto.getEquipe2().remove(jogador(sala, vaga));
            }
            boolean vazia = true;
            for (JogadorDTO jogador : jogadores(sala)) {
                vazia &= jogador.isBot();
            }
            if (vazia) {
                pedido.estado.salasOnline.remove(sala.dto.getId());
            }
        }
        return pedido.resposta(Status.ACEITO);
    }

    /** A doubles room for the caller, of the first stake it accepts, found by the id of its match. */
    static Mensagem criarPartidaAutomatica(Pedido pedido) {
        if (pedido.usuario() == null) {
            return pedido.tokemInvalido();
        }
        List<ModoJogoEnum> modos = GSON.fromJson(pedido.param("modosDeJogo"), new TypeToken<List<ModoJogoEnum>>() { }.getType());
        List<PartidaValendoEnum> valendo = GSON.fromJson(pedido.param("opcoesValendo"), new TypeToken<List<PartidaValendoEnum>>() { }.getType());
        PartidaConfiguradaDTO partida = new PartidaConfiguradaDTO();
        partida.setModalidadeJogo(ModalidadeJogo.AMISTOSO_ONLINE);
        partida.setModoJogoEnum(modos == null || modos.isEmpty() ? ModoJogoEnum.DUPLAS : modos.get(0));
        partida.setValendo(valendo == null || valendo.isEmpty() ? PartidaValendoEnum.UM_JOGO : valendo.get(0));
        partida.setConfiguracaoBaralhoPO(GSON.fromJson(pedido.param("configuracaoBaralho"), ConfiguracaoBaralhoPO.class));
        Sala sala = criar(pedido, partida, TipoSalaEnum.PUBLICA);
        entrar(pedido, sala);
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        resposta.getParametros().put("idPartidaAutomatica", sala.dto.getId());
        return resposta;
    }

    /** ABERTA while the room waits, CONCLUIDA with the room, match and seat once it is full. */
    static Mensagem obterDadosDaPartidaAutomatica(Pedido pedido) {
        Sala sala = pedido.estado.salasOnline.get(String.valueOf(pedido.param("idPartidaAutomatica")));
        Integer vaga = sala == null || pedido.usuario() == null ? null : vagaDe(sala, pedido.usuario().chavePrivada);
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        if (vaga == null) {
            resposta.getParametros().put("situacao", SituacaoPartidaAutomaticaEnum.CANCELADA.name());
            return resposta;
        }
        boolean completou = completarSePassouEspera(pedido.estado, sala, true);
        resposta.getParametros().put("situacao", (sala.dto.isPronto() ? SituacaoPartidaAutomaticaEnum.CONCLUIDA : SituacaoPartidaAutomaticaEnum.ABERTA).name());
        resposta.getParametros().put("espera_maxima", String.valueOf(pedido.estado.esperaSala / 1000 + 1));
        resposta.getParametros().put("vai_completar_com_bots", String.valueOf(completou));
        if (sala.dto.isPronto()) {
            resposta.getParametros().put("sala", vistaDe(sala, vaga));
            resposta.getParametros().put("partidaDTO", GSON.toJson(sala.partida));
            resposta.getParametros().put("numVagaJogador", String.valueOf(vaga));
        }
        return resposta;
    }

    static Sala criar(Pedido pedido, PartidaConfiguradaDTO partida, TipoSalaEnum tipo) {
        Sala sala = new Sala();
        partida.setModalidadeJogo(ModalidadeJogo.AMISTOSO_ONLINE);
        sala.partida = partida;
        sala.criador = pedido.usuario().login;
        sala.dto.setId(String.valueOf(pedido.estado.proximoId()));
        sala.dto.setModoJogoEnum(partida.getModoJogoEnum());
        sala.dto.setTipoSalaEnum(tipo);
        sala.dto.setEquipe1(new ArrayList<JogadorDTO>());
        sala.dto.setEquipe2(new ArrayList<JogadorDTO>());
        pedido.estado.salasOnline.put(sala.dto.getId(), sala);
        return sala;
    }

    /** Seats the caller (once) and answers with the room, the match and the caller's seat. */
    static Mensagem entrar(Pedido pedido, Sala sala) {
        Integer vaga = vagaDe(sala, pedido.usuario().chavePrivada);
        if (vaga == null) {
            JogadorDTO jogador = GSON.fromJson(pedido.param("jogador"), JogadorDTO.class);
            jogador.setChavePrivada(pedido.usuario().chavePrivada);
            vaga = vagaLivre(sala);
            sentar(sala, jogador, vaga);
        }
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        resposta.getParametros().put("sala", vistaDe(sala, vaga));
        resposta.getParametros().put("partidaDTO", GSON.toJson(sala.partida));
        resposta.getParametros().put("numVagaJogador", String.valueOf(vaga));
        return resposta;
    }

    /** A full room gets ready and its table starts; after the wait AI players take the empty seats (true). */
    static boolean completarSePassouEspera(Estado estado, Sala sala, boolean completar) {
        if (!sala.dto.isPronto() && vagaLivre(sala) == 0) {
            sala.dto.setPronto(true);
            sala.mesa = new MesaOnline(sala);
        }
        if (sala.dto.isPronto() || !completar || System.currentTimeMillis() - sala.aberta < estado.esperaSala) {
            return false;
        }
        TipoPersonagemEnum[] vozes = TipoPersonagemEnum.values();
        for (int vaga = vagaLivre(sala); vaga > 0; vaga = vagaLivre(sala)) {
            JogadorDTO bot = new JogadorDTO();
            bot.setBot(true);
            bot.setTipoVoz(vozes[1 + vaga % (vozes.length - 1)]);
            bot.setApelido(bot.getTipoVoz().name().charAt(0) + bot.getTipoVoz().name().substring(1).toLowerCase());
            bot.setAvatarDTO(new AvatarDTO());
            sentar(sala, bot, vaga);
        }
        return true;
    }

    /** The room's JSON with each player's position as seen from this seat. */
    static String vistaDe(Sala sala, int vaga) {
        HashMap<Integer, AssentoJogadorDTO> assentos = SeatUtils.seatsByNumber(vaga, sala.dto.getModoJogoEnum().getTotalJogadores());
        for (JogadorDTO jogador : jogadores(sala)) {
            jogador.setPosicaoJogadorEnum(assentos.get(jogador.getNumVaga()).getPosicao());
        }
        return GSON.toJson(sala.dto);
    }

    static void sentar(Sala sala, JogadorDTO jogador, int vaga) {
        jogador.setNumVaga(vaga);
        (SeatUtils.teamOf(vaga) == 1 ? sala.dto.getEquipe1() : sala.dto.getEquipe2()).add(jogador);
    }

    /** The first free seat in play order, 0 when the room is full. */
    static int vagaLivre(Sala sala) {
        for (Integer vaga : (List<Integer>) SeatUtils.seatNumbers(sala.dto.getModoJogoEnum().getTotalJogadores())) {
            if (jogador(sala, vaga) == null) {
                return vaga;
            }
        }
        return 0;
    }

    static Integer vagaDe(Sala sala, String chavePrivada) {
        for (JogadorDTO jogador : jogadores(sala)) {
            if (chavePrivada != null && chavePrivada.equals(jogador.getChavePrivada())) {
                return jogador.getNumVaga();
            }
        }
        return null;
    }

    static JogadorDTO jogador(Sala sala, int vaga) {
        for (JogadorDTO jogador : jogadores(sala)) {
            if (jogador.getNumVaga() == vaga) {
                return jogador;
            }
        }
        return null;
    }

    public static List<JogadorDTO> jogadores(Sala sala) {
        List<JogadorDTO> todos = new ArrayList<>(sala.dto.getEquipe1());
        todos.addAll(sala.dto.getEquipe2());
        return todos;
    }

    static Mensagem expirado(Pedido pedido, MotivoSaiu motivo) {
        Mensagem resposta = pedido.erro(Status.EXPIRADO, "A sala não existe mais.");
        resposta.getParametros().put("motivoSaiu", motivo.name());
        return resposta;
    }
}
