package servidor;

import app.crypto.TokenCodec;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.po.TradutorMensagemParaPO;
import br.com.ixsatec.uniforme.protocolo.base.Extra;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import com.google.gson.Gson;

import gson.GsonBuilderFactory;

/**
 * Stand-in for the game's server: the version check, accounts and guests (automatic account,
 * login, register, new password, profile, statistics, log out, delete).
 */
public class Contas {

    static final Gson GSON = GsonBuilderFactory.criarGsonBuilder().create();

    public static void registrar(ServidorTruco servidor) {
        servidor.tratar(EndpointsDadosEnum.VALIDAR_VERSAO, Contas::validarVersao);
        servidor.tratar(EndpointsDadosEnum.CADASTRO_AUTOMATICO, Contas::cadastroAutomatico);
        servidor.tratar(EndpointsDadosEnum.ENTRAR_OBTER_XP, Contas::entrar);
        servidor.tratar(EndpointsDadosEnum.ENTRAR_VISITANTE, Contas::entrarVisitante);
    }

    /** temAtualizacao when the client's version is below the current one; -1 below the minimum. */
    static Mensagem validarVersao(Pedido pedido) {
        Estado estado = pedido.estado;
        estado.firebaseInstanceIds.put(String.valueOf(pedido.param("chavePrivada")), String.valueOf(pedido.param("firebaseInstanceId")));
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        int versao = Integer.parseInt(pedido.param("versao"));
        resposta.getParametros().put("temAtualizacao", String.valueOf(versao < estado.versaoAtual));
        resposta.getParametros().put("situacaoVersaoRecebida", versao < estado.versaoMinima ? "-1" : "0");
        return resposta;
    }

    /** A new account for the device's private key, with a made-up login and password. */
    static Mensagem cadastroAutomatico(Pedido pedido) {
        Usuario usuario = new Usuario(String.valueOf(pedido.estado.proximoId()));
        usuario.login = "jogador" + usuario.uid;
        usuario.senha = pedido.estado.novoTokem().substring(0, 8);
        usuario.chavePrivada = pedido.param("chave_privada");
        pedido.estado.usuarios.put(usuario.uid, usuario);
        Mensagem resposta = pedido.resposta(Status.ACEITO);
        resposta.getParametros().put("uid", usuario.uid);
        resposta.getParametros().put("login", usuario.login);
        resposta.getParametros().put("senha", usuario.senha);
        return resposta;
    }

    /** Login by login name or e-mail and password: a new session token, the statistics and items. */
    static Mensagem entrar(Pedido pedido) {
        Usuario usuario = pedido.estado.porLoginOuEmail(pedido.param("login"), pedido.param("email"));
        String senha = pedido.param("senha") == null ? null : TokenCodec.decodeToken(pedido.param("senha"), null);
        if (usuario == null || !usuario.senha.equals(senha)) {
            return pedido.erro(Status.NEGADO, "Usuário ou senha inválidos.");
        }
        usuario.tokem = pedido.estado.novoTokem();
        usuario.chavePrivada = pedido.param("chavePrivada");
        Mensagem resposta = estatisticas(pedido, usuario, Status.ACEITO);
        resposta.getParametros().put("tokem", usuario.tokem);
        resposta.getParametros().put("login", usuario.login);
        resposta.getParametros().put("email", usuario.email);
        return resposta;
    }

    /** A guest token and id for the device. */
    static Mensagem entrarVisitante(Pedido pedido) {
        String tokem = pedido.estado.novoTokem();
        long id = pedido.estado.proximoId();
        pedido.estado.visitantes.put(tokem, id);
        Mensagem resposta = pedido.resposta(Status.ACEITO);
        resposta.getParametros().put("tokem", tokem);
        resposta.getParametros().put("idVisitante", String.valueOf(id));
        return resposta;
    }

    /** The user's statistics (EstatisticaPO keys), items and, in extra.valor, when the items last changed. */
    static Mensagem estatisticas(Pedido pedido, Usuario usuario, Status status) {
        Mensagem resposta = pedido.resposta(status);
        Mensagem comEstatisticas = TradutorMensagemParaPO.traduzirParaMensagem(new Mensagem(), EndpointsDadosEnum.ESTATISTICAS_XP, usuario.estatisticas);
        resposta.getParametros().putAll(comEstatisticas.getParametros());
        resposta.getParametros().put("itens", GSON.toJson(usuario.itens));
        Extra extra = new Extra();
        extra.setValor(String.valueOf(usuario.itensAlterados));
        resposta.setExtra(extra);
        return resposta;
    }
}
