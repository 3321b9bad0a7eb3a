package mensagem;

import java.util.HashMap;

/**
 * Builds the small pieces of a server message: a one-entry parameter map and joined text.
 */
public final class ConstrutorMensagem {

    public static HashMap<String, String> criarMapa(String chave, String valor) {
        HashMap<String, String> mapa = new HashMap<>();
        mapa.put(chave, valor);
        return mapa;
    }

    public static String concat(String... partes) {
        StringBuilder sb = new StringBuilder();
        for (String parte : partes) {
            sb.append(parte);
        }
        return sb.toString();
    }
}
