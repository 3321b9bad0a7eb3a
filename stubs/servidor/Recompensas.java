package servidor;

import br.com.ixsatec.truco.dto.ValorPremioDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.truco.po.EventoPO;
import br.com.ixsatec.truco.po.TradutorMensagemParaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import java.util.Map;

import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

/**
 * Stand-in for the game's server: coupons, the prize table, the match events with the coins and XP
 * they award, and match ratings.
 */
public class Recompensas {

    public static void registrar(ServidorTruco servidor) {
        servidor.tratar(EndpointsDadosEnum.CONSUMIR_CUPOM, Recompensas::cupom);
        servidor.tratar(EndpointsDadosEnum.LISTAR_VALORES_PREMIOS, Recompensas::premios);
        servidor.tratar(EndpointsDadosEnum.EVENTO, Recompensas::evento);
        servidor.tratar(EndpointsDadosEnum.ENVIAR_AVALIACAO_PARTIDA, Recompensas::avaliacao);
    }

    /** A known code, once per user, adds its coins; any other is refused. */
    static Mensagem cupom(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        if (usuario == null) {
            return pedido.tokemInvalido();
        }
        String codigo = pedido.param("codigoCupom").trim().toUpperCase();
        Long moedas = pedido.estado.cupons.get(codigo);
        if (moedas == null || !usuario.cuponsUsados.add(codigo)) {
            return pedido.erro(Status.NEGADO, "Cupom inválido ou já usado.");
        }
        usuario.ganhar(moedas, 0, false);
        Mensagem resposta = pedido.resposta(Status.ACEITO);
        resposta.getParametros().put("mensagem", "Você ganhou " + moedas + " moedas.");
        resposta.getParametros().put("moedas", String.valueOf(usuario.moedas()));
        resposta.getParametros().put("itens", Contas.GSON.toJson(usuario.itens));
        return resposta;
    }

    static Mensagem premios(Pedido pedido) {
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        for (Map.Entry<String, ValorPremioDTO> premio : pedido.estado.premios.entrySet()) {
            resposta.getParametros().put(premio.getKey(), Contas.GSON.toJson(premio.getValue()));
        }
        return resposta;
    }

    /**
     * A match started, won, lost or left (or its coins doubled): the user's counts, and the coins and
     * XP of the prize table for the match's mode and stake, in the reply's xp and moedas. Without an
     * account the award is computed and not kept.
     */
    static Mensagem evento(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        String tokem = pedido.mensagem.getTokem();
        if (usuario == null && tokem != null && !pedido.estado.visitantes.containsKey(tokem)) {
            return pedido.tokemInvalido();
        }
        EventoPO evento;
        try {
            evento = TradutorMensagemParaPO.traduzirParaPO(EventoPO.class, pedido.mensagem);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String modalidade = String.valueOf(evento.getModalidade());
        boolean torneio = modalidade.startsWith("TORNEIO") || modalidade.equals("CLASSIFICACAO_TORNEIO");
        ValorPremioDTO premio = pedido.estado.premios.get(chavePremio(modalidade, torneio, evento));
        long moedas = 0;
        long xp = 0;
        String contador = null;
        switch (AnaliseEventosCategoria.valueOf(evento.getAcao())) {
            case INICIOU_PARTIDA:
                contador = "iniciados";
                break;
            case GANHOU_PARTIDA:
                contador = "vencidos";
                xp = Usuario.numero(premio.getXpGanhar());
            case DOBRAR_MOEDAS_VITORIA:
                moedas = Usuario.numero(premio.getMoedasGanhar());
                break;
            case PERDEU_PARTIDA:
                contador = "perdidos";
                xp = Usuario.numero(premio.getXpPerder());
            case DOBRAR_MOEDAS_DERROTA:
                moedas = Usuario.numero(premio.getMoedasPerder());
                break;
            case ABANDONOU_PARTIDA:
                contador = "abandonados";
                break;
            default:
                break;
        }
        if (usuario != null) {
            usuario.ganhar(moedas, xp, modalidade.equals("AMISTOSO_ONLINE"));
            if (contador != null) {
                contar(usuario.estatisticas, (torneio ? "torneios" : "amistosos") + Character.toUpperCase(contador.charAt(0)) + contador.substring(1));
            }
        }
        Mensagem resposta = pedido.resposta(Status.ACEITO);
        resposta.getParametros().put("xp", String.valueOf(xp));
        resposta.getParametros().put("moedas", String.valueOf(moedas));
        return resposta;
    }

    /** The prize table's key for a match: the 473 challenge, a tournament's phase, or a friendly's stake. */
    static String chavePremio(String modalidade, boolean torneio, EventoPO evento) {
        if (modalidade.equals("DESAFIO_473")) {
            return "desafio_473";
        }
        if (torneio) {
            return "1".equals(evento.getFase()) ? "torneio_fase_1" : "torneio_fase_final";
        }
        switch (String.valueOf(evento.getValendo())) {
            case "UMA_QUEDA":
                return "amistoso_com_bots_valendo_1_queda";
            case "DUAS_QUEDAS":
                return "amistoso_com_bots_valendo_2_quedas";
            default:
                return "amistoso_com_bots_valendo_1_jogo";
        }
    }

    private static void contar(EstatisticaPO estatisticas, String campo) {
        try {
            java.lang.reflect.Field field = EstatisticaPO.class.getDeclaredField(campo);
            field.setAccessible(true);
            field.set(estatisticas, String.valueOf(Usuario.numero((String) field.get(estatisticas)) + 1));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Mensagem avaliacao(Pedido pedido) {
        pedido.estado.avaliacoes.add(Contas.GSON.fromJson(pedido.param("avaliacao"), AvaliacaoPartidaDTO.class));
        return pedido.resposta(Status.ACEITO);
    }
}
