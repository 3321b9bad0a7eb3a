package servidor;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.ConquistaRankingSemanalDTO;
import br.com.ixsatec.truco.dto.ItemRankingDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the game's server: the weekly ranking of one series (the users of that series by
 * this week's XP, positions from 0) and its winners (the first of each earlier week).
 */
public class Ranking {

    public static void registrar(ServidorTruco servidor) {
        servidor.tratar(EndpointsDadosEnum.RANKING_SEMANAL, Ranking::ranking);
        servidor.tratar(EndpointsDadosEnum.VENCEDORES_RANKING_SEMANAL, Ranking::vencedores);
    }

    static Mensagem ranking(Pedido pedido) {
        List<Usuario> usuarios = daSerie(pedido, Estado.semana(LocalDate.now()));
        List<ItemRankingDTO> linhas = new ArrayList<>();
        for (Usuario usuario : usuarios) {
            ItemRankingDTO linha = new ItemRankingDTO();
            linha.setPosicao(linhas.size());
            linha.setUid(Long.parseLong(usuario.uid));
            linha.setLogin(usuario.login);
            linha.setXp(usuario.xpPorSemana.get(Estado.semana(LocalDate.now())));
            linha.setAvatar(avatar(usuario));
            linhas.add(linha);
        }
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        resposta.getParametros().put("ranking", Contas.GSON.toJson(linhas));
        return resposta;
    }

    static Mensagem vencedores(Pedido pedido) {
        TreeSet<String> semanas = new TreeSet<>(Comparator.reverseOrder());
        for (Usuario usuario : pedido.estado.usuarios.values()) {
            semanas.addAll(usuario.xpPorSemana.keySet());
        }
        semanas.remove(Estado.semana(LocalDate.now()));
        List<ConquistaRankingSemanalDTO> vencedores = new ArrayList<>();
        for (String semana : semanas) {
            List<Usuario> usuarios = daSerie(pedido, semana);
            if (!usuarios.isEmpty()) {
                Usuario vencedor = usuarios.get(0);
                ConquistaRankingSemanalDTO conquista = new ConquistaRankingSemanalDTO();
                conquista.setSemana(semana);
                conquista.setUid(Long.parseLong(vencedor.uid));
                conquista.setLogin(vencedor.login);
                conquista.setTotalXp(vencedor.xpPorSemana.get(semana));
                conquista.setAvatar(avatar(vencedor));
                vencedores.add(conquista);
            }
        }
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        resposta.getParametros().put("vencedores", Contas.GSON.toJson(vencedores));
        return resposta;
    }

    /** The users of the requested series with XP in that week, most XP first. */
    private static List<Usuario> daSerie(Pedido pedido, String semana) {
        List<Usuario> usuarios = new ArrayList<>();
        for (Usuario usuario : pedido.estado.usuarios.values()) {
            if (pedido.param("serie").equals(usuario.estatisticas.getSerie()) && usuario.xpPorSemana.containsKey(semana)) {
                usuarios.add(usuario);
            }
        }
        usuarios.sort(Comparator.comparing((Usuario usuario) -> usuario.xpPorSemana.get(semana)).reversed());
        return usuarios;
    }

    /** The avatar of the user's last profile sync (ATUALIZAR_PERFIL); conexao 1 when there was one. */
    private static AvatarDTO avatar(Usuario usuario) {
        AvatarDTO avatar = new AvatarDTO();
        avatar.setCabeca(inteiro(usuario, "tipoCabeca"));
        avatar.setCorpo(inteiro(usuario, "tipoCorpo"));
        avatar.setCorAvatar(inteiro(usuario, "corAvatar"));
        avatar.setMasculino(inteiro(usuario, "masculino"));
        avatar.setOculos(inteiro(usuario, "oculos"));
        avatar.setCobertura(inteiro(usuario, "cobertura"));
        avatar.setMedalha((int) Usuario.numero(usuario.estatisticas.getMedalha()));
        avatar.setSerie((int) Usuario.numero(usuario.estatisticas.getSerie()));
        avatar.setConexao(usuario.perfil.isEmpty() ? 0 : 1);
        return avatar;
    }

    private static int inteiro(Usuario usuario, String chave) {
        return Integer.parseInt(usuario.perfil.getOrDefault(chave, "0"));
    }
}
