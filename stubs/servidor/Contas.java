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
        servidor.tratar(EndpointsDadosEnum.CADASTRAR, Contas::cadastrar);
        servidor.tratar(EndpointsDadosEnum.NOVA_SENHA, Contas::novaSenha);
        servidor.tratar(EndpointsDadosEnum.ATUALIZAR_CADASTRO, Contas::atualizarCadastro);
        servidor.tratar(EndpointsDadosEnum.ATUALIZAR_PERFIL, Contas::atualizarPerfil);
        servidor.tratar(EndpointsDadosEnum.ESTATISTICAS_XP, Contas::estatisticasXp);
        servidor.tratar(EndpointsDadosEnum.SAIR, Contas::sair);
        servidor.tratar(EndpointsDadosEnum.EXCLUIR, Contas::excluir);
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

    /** A new account; a login or e-mail already taken is refused. */
    static Mensagem cadastrar(Pedido pedido) {
        String login = pedido.param("login");
        String email = pedido.param("email");
        if (pedido.estado.porLoginOuEmail(login, email) != null) {
            return pedido.erro(Status.NEGADO, "Login ou e-mail já cadastrado.");
        }
        Usuario usuario = new Usuario(String.valueOf(pedido.estado.proximoId()));
        usuario.login = login;
        usuario.email = email;
        usuario.senha = TokenCodec.decodeToken(pedido.param("senha"), null);
        pedido.estado.usuarios.put(usuario.uid, usuario);
        Mensagem resposta = pedido.resposta(Status.ACEITO);
        resposta.getParametros().put("uid", usuario.uid);
        return resposta;
    }

    /** A new password for the account of this e-mail (kept by the server: there is no mail here). */
    static Mensagem novaSenha(Pedido pedido) {
        Usuario usuario = pedido.estado.porLoginOuEmail(null, pedido.param("email"));
        if (usuario == null) {
            return pedido.erro(Status.NEGADO, "E-mail não cadastrado.");
        }
        usuario.senha = pedido.estado.novoTokem().substring(0, 8);
        return pedido.resposta(Status.ACEITO, "Nova senha enviada para " + usuario.email);
    }

    /** A new e-mail, login or password; an e-mail or login of another account is refused. */
    static Mensagem atualizarCadastro(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        if (usuario == null) {
            return pedido.tokemInvalido();
        }
        Usuario outro = pedido.estado.porLoginOuEmail(pedido.param("loginNovo"), pedido.param("emailNovo"));
        if (outro != null && outro != usuario) {
            return pedido.erro(Status.NEGADO, "Login ou e-mail já cadastrado.");
        }
        if (pedido.param("emailNovo") != null) {
            usuario.email = pedido.param("emailNovo");
        }
        if (pedido.param("loginNovo") != null) {
            usuario.login = pedido.param("loginNovo");
        }
        if (pedido.param("senhaNova") != null) {
            usuario.senha = TokenCodec.decodeToken(pedido.param("senhaNova"), null);
        }
        return pedido.resposta(Status.ACEITO);
    }

    /** The avatar, deck and preferences the client shows: kept for the ranking's avatars. */
    static Mensagem atualizarPerfil(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        if (usuario == null) {
            return pedido.tokemInvalido();
        }
        usuario.perfil.putAll(pedido.mensagem.getParametros());
        return pedido.resposta(Status.ACEITO);
    }

    static Mensagem estatisticasXp(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        return usuario == null ? pedido.tokemInvalido() : estatisticas(pedido, usuario, Status.ACEITO);
    }

    /** Ends the session of the token sent as a parameter. */
    static Mensagem sair(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        if (usuario != null) {
            usuario.tokem = null;
        }
        return pedido.resposta(Status.ACEITO);
    }

    /** Deletes the account (its password must match), or a guest's device data. */
    static Mensagem excluir(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        if (usuario != null) {
            String senha = pedido.param("senha") == null ? null : TokenCodec.decodeToken(pedido.param("senha"), null);
            if (!usuario.senha.equals(senha)) {
                return pedido.erro(Status.NEGADO, "Senha incorreta.");
            }
            pedido.estado.usuarios.remove(usuario.uid);
        } else if (pedido.mensagem.getTokem() != null) {
            return pedido.tokemInvalido();
        }
        pedido.estado.firebaseInstanceIds.remove(String.valueOf(pedido.param("chavePrivada")));
        return pedido.resposta(Status.ACEITO);
    }
}
