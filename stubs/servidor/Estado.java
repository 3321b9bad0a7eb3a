package servidor;

import br.com.ixsatec.truco.dto.ValorPremioDTO;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

/**
 * Stand-in for the game's server: everything it knows, in memory. Users by uid, guest tokens,
 * coupons (code to coins, each used once per user), rooms by id.
 */
public class Estado {

    public final Map<String, Usuario> usuarios = new ConcurrentHashMap<>();
    /** Guest token to guest id. */
    public final Map<String, Long> visitantes = new ConcurrentHashMap<>();
    /** Coupon code to the coins it adds. */
    public final Map<String, Long> cupons = new ConcurrentHashMap<>();
    /** The push token each device (by private key) last sent with its version check. */
    public final Map<String, String> firebaseInstanceIds = new ConcurrentHashMap<>();
    /** Version codes: below versaoAtual the client is told of an update, below versaoMinima it must update. */
    public int versaoAtual;
    public int versaoMinima;
    /** The prize table by its key (LISTAR_VALORES_PREMIOS), what a match won or lost awards. */
    public final Map<String, ValorPremioDTO> premios = new LinkedHashMap<>();
    /** Coin prices of the items on sale, by ItemAVendaComMoedas name. */
    public final Map<String, Long> precos = new LinkedHashMap<>();
    /** Store purchases by purchase token: the parameters the client last sent for it. */
    public final Map<String, Map<String, String>> compras = new ConcurrentHashMap<>();
    public final List<AvaliacaoPartidaDTO> avaliacoes = new ArrayList<>();
    /** Online rooms by id; online play closed for maintenance; how long a room waits for people (ms). */
    public final Map<String, Salas.Sala> salasOnline = new ConcurrentHashMap<>();
    public boolean manutencaoOnline;
    public long esperaSala = 5000;
    private final AtomicLong sequencia = new AtomicLong(1000);

    public Estado() {
        cupons.put("TRUCO100", 100L);
        premio("amistoso_com_bots_valendo_1_jogo", 10, 2, 15, 3);
        premio("amistoso_com_bots_valendo_1_queda", 20, 4, 20, 6);
        premio("amistoso_com_bots_valendo_2_quedas", 40, 8, 40, 12);
        premio("torneio_fase_1", 30, 5, 30, 10);
        premio("torneio_fase_final", 100, 10, 100, 20);
        premio("desafio_473", 200, 10, 150, 20);
        precos.put("INGRESSO_TORNEIO_RAPIDO", 100L);
        precos.put("INGRESSO_TORNEIO", 100L);
        precos.put("AUMENTAR_5_SINAIS", 50L);
        precos.put("OCULOS1", 200L);
        precos.put("COBERTURAS1", 200L);
    }

    private void premio(String chave, long moedasGanhar, long moedasPerder, long xpGanhar, long xpPerder) {
        ValorPremioDTO valor = new ValorPremioDTO();
        valor.setMoedasGanhar(String.valueOf(moedasGanhar));
        valor.setMoedasPerder(String.valueOf(moedasPerder));
        valor.setXpGanhar(String.valueOf(xpGanhar));
        valor.setXpPerder(String.valueOf(xpPerder));
        premios.put(chave, valor);
    }

    /** This week as the ranking names it, "YYYYWW". */
    public static String semana(LocalDate dia) {
        return String.format("%04d%02d", dia.get(IsoFields.WEEK_BASED_YEAR), dia.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    }

    /** A new number, unique in this server's run (uids, guest ids, room ids). */
    public long proximoId() {
        return sequencia.incrementAndGet();
    }

    public String novoTokem() {
        return UUID.randomUUID().toString();
    }

    public Usuario porTokem(String tokem) {
        for (Usuario usuario : usuarios.values()) {
            if (tokem.equals(usuario.tokem)) {
                return usuario;
            }
        }
        return null;
    }

    /** The user with this login or this e-mail (case ignored), or null. */
    public Usuario porLoginOuEmail(String login, String email) {
        for (Usuario usuario : usuarios.values()) {
            if (login != null && !login.isEmpty() && login.equalsIgnoreCase(usuario.login)
                    || email != null && !email.isEmpty() && email.equalsIgnoreCase(usuario.email)) {
                return usuario;
            }
        }
        return null;
    }
}
