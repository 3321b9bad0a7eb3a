package servidor;

import br.com.ixsatec.truco.dto.SalaDTO;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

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
    public final Map<String, SalaDTO> salas = new ConcurrentHashMap<>();
    /** The push token each device (by private key) last sent with its version check. */
    public final Map<String, String> firebaseInstanceIds = new ConcurrentHashMap<>();
    /** Version codes: below versaoAtual the client is told of an update, below versaoMinima it must update. */
    public int versaoAtual;
    public int versaoMinima;
    /** Online rooms by id; online play closed for maintenance; how long a room waits for people (ms). */
    public final Map<String, Salas.Sala> salasOnline = new ConcurrentHashMap<>();
    public boolean manutencaoOnline;
    public long esperaSala = 5000;
    private final AtomicLong sequencia = new AtomicLong(1000);

    public Estado() {
        cupons.put("TRUCO100", 100L);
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
            if (login != null && login.equalsIgnoreCase(usuario.login)
                    || email != null && email.equalsIgnoreCase(usuario.email)) {
                return usuario;
            }
        }
        return null;
    }
}
