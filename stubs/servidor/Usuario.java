package servidor;

import br.com.ixsatec.truco.dto.ItemAdquiridoDTO;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.truco.po.NomeCampo;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's server: one account as the server keeps it in memory. Coins, XP and match
 * counts live in the EstatisticaPO the replies carry.
 */
public class Usuario {

    public String uid;
    public String login;
    public String email;
    /** Plain text: the client sends it encoded with TokenCodec, the server keeps it decoded. */
    public String senha;
    public String chavePrivada;
    /** The session token, null while logged out. */
    public String tokem;
    public final EstatisticaPO estatisticas = new EstatisticaPO();
    public final List<ItemAdquiridoDTO> itens = new ArrayList<>();
    /** The last profile the client sent (ATUALIZAR_PERFIL): avatar, deck, preferences. */
    public final java.util.Map<String, String> perfil = new java.util.HashMap<>();
    /** When the items last changed: the numeric extra.valor of login and statistics replies. */
    public long itensAlterados = System.currentTimeMillis();
    public final java.util.Set<String> cuponsUsados = new java.util.HashSet<>();
    /** XP by week ("YYYYWW"): the weekly ranking and its winners. */
    public final java.util.Map<String, Long> xpPorSemana = new java.util.HashMap<>();

    /** A new account: every statistic starts at zero. */
    public Usuario(String uid) {
        this.uid = uid;
        for (Field field : EstatisticaPO.class.getDeclaredFields()) {
            if (field.getAnnotation(NomeCampo.class) != null) {
                field.setAccessible(true);
                try {
                    field.set(estatisticas, "0");
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        estatisticas.setUid(uid);
    }

    public long moedas() {
        return numero(estatisticas.getMoedas());
    }

    public long xp() {
        return numero(estatisticas.getXp_total_desde_inicio());
    }

    /** Adds coins and XP (to the bot or online XP, and the total), this week's XP too. */
    public void ganhar(long moedasGanhas, long xp, boolean online) {
        estatisticas.setMoedas(String.valueOf(moedas() + moedasGanhas));
        if (xp == 0) {
            return;
        }
        xpPorSemana.merge(Estado.semana(java.time.LocalDate.now()), xp, Long::sum);
        for (String grupo : new String[]{online ? "online" : "bot", "total"}) {
            for (String periodo : new String[]{"dia", "semana", "desde_inicio"}) {
                try {
                    Field field = EstatisticaPO.class.getDeclaredField("xp_" + grupo + "_" + periodo);
                    field.setAccessible(true);
                    field.set(estatisticas, String.valueOf(numero((String) field.get(estatisticas)) + xp));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    static long numero(String valor) {
        return valor == null ? 0 : Long.parseLong(valor);
    }
}
