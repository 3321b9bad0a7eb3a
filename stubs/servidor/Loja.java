package servidor;

import br.com.ixsatec.truco.dto.ItemAdquiridoDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.jogo.constantes.ItemUsuarioEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's server: items sold for coins (price list, purchase) and the bookkeeping
 * of store purchases (compras/*). It records purchases and never makes one paid: the billing
 * stand-in is the one that answers.
 */
public class Loja {

    public static void registrar(ServidorTruco servidor) {
        servidor.tratar(EndpointsDadosEnum.MOEDAS_LISTAR_ITEM_A_VENDA, Loja::listar);
        servidor.tratar(EndpointsDadosEnum.MOEDAS_COMPRAR_ITEM, Loja::comprar);
        servidor.tratar(EndpointsDadosEnum.ATUALIZAR_REGISTRO_COMPRA, Loja::registrarCompra);
        servidor.tratar(EndpointsDadosEnum.CONFIRMAR_COMPRA, Loja::registrarCompra);
        servidor.tratar(EndpointsDadosEnum.CONSUMIR_COMPRA, Loja::consumirCompra);
        servidor.tratar(EndpointsDadosEnum.RECLAMAR_COMPRA, Loja::reclamarCompra);
    }

    /** The price of each item asked for ({name: "listar"}), under its name. */
    static Mensagem listar(Pedido pedido) {
        Mensagem resposta = pedido.resposta(Status.RESULTADO);
        for (String item : pedido.mensagem.getParametros().keySet()) {
            if (pedido.estado.precos.containsKey(item)) {
                resposta.getParametros().put(item, String.valueOf(pedido.estado.precos.get(item)));
            }
        }
        return resposta;
    }

    /** Buys the item asked for ({name: "comprar"}) when the coins reach its price; the balance either way. */
    static Mensagem comprar(Pedido pedido) {
        Usuario usuario = pedido.usuario();
        if (usuario == null) {
            return pedido.tokemInvalido();
        }
        String item = pedido.mensagem.getParametros().keySet().iterator().next();
        Long preco = pedido.estado.precos.get(item);
        if (preco == null) {
            return pedido.erro(Status.INVALIDO, "Item não disponível para compra.");
        }
        Mensagem resposta;
        if (usuario.moedas() < preco) {
            resposta = pedido.erro(Status.NEGADO, "Saldo insuficiente.");
        } else {
            usuario.ganhar(-preco, 0, false);
            adicionarItem(usuario, item);
            resposta = pedido.resposta(Status.ACEITO);
        }
        resposta.getParametros().put("saldoMoedas", String.valueOf(usuario.moedas()));
        return resposta;
    }

    /** One more of the item (codes of ItemUsuarioEnum for the avatar's items). */
    static void adicionarItem(Usuario usuario, String item) {
        String codigo = item;
        for (ItemUsuarioEnum itemUsuario : ItemUsuarioEnum.values()) {
            if (itemUsuario.name().equals(item)) {
                codigo = itemUsuario.getCodigo();
            }
        }
        for (ItemAdquiridoDTO adquirido : usuario.itens) {
            if (adquirido.getCodigo().equals(codigo)) {
                adquirido.setQuantidade(adquirido.getQuantidade() + 1);
                usuario.itensAlterados = System.currentTimeMillis();
                return;
            }
        }
        ItemAdquiridoDTO adquirido = new ItemAdquiridoDTO();
        adquirido.setCodigo(codigo);
        adquirido.setQuantidade(1L);
        usuario.itens.add(adquirido);
        usuario.itensAlterados = System.currentTimeMillis();
    }

    /** Records (or updates) a store purchase under its purchase token. */
    static Mensagem registrarCompra(Pedido pedido) {
        pedido.estado.compras.computeIfAbsent(pedido.param("tokem"), chave -> new HashMap<>()).putAll(pedido.mensagem.getParametros());
        return pedido.resposta(Status.ACEITO);
    }

    /** Consumes a recorded purchase; an unknown purchase token is refused. */
    static Mensagem consumirCompra(Pedido pedido) {
        Map<String, String> compra = pedido.estado.compras.get(String.valueOf(pedido.param("tokem")));
        if (compra == null) {
            return pedido.erro(Status.NEGADO, "Compra não registrada.");
        }
        compra.put("consumida", "true");
        return pedido.resposta(Status.ACEITO);
    }

    /** Records a claim about a purchase (message, e-mail, purchase history). */
    static Mensagem reclamarCompra(Pedido pedido) {
        pedido.estado.compras.put("reclamacao-" + pedido.estado.proximoId(), new HashMap<>(pedido.mensagem.getParametros()));
        return pedido.resposta(Status.ACEITO);
    }
}
