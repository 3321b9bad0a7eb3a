package mensagem;

import java.util.HashMap;

/**
 * Builds the parameter map of a request and joins message texts.
 */
public final class ConstrutorMensagem {

    private ConstrutorMensagem() {
    }

    /**
     * A parameter map holding one entry.
     */
    public static HashMap<String, String> criarMapa(String chave, String valor) {
        HashMap<String, String> parametros = new HashMap<>();
        parametros.put(chave, valor);
        return parametros;
    }

    /**
     * The parts joined in order, each as String.valueOf.
     */
    public static String concat(Object... partes) {
        StringBuilder sb = new StringBuilder();
        for (Object parte : partes) {
            sb.append(parte);
        }
        return sb.toString();
    }

    /**
     * Appends the parts to the builder and returns the whole text.
     */
    public static String construir(StringBuilder sb, String... partes) {
        for (String parte : partes) {
            sb.append(parte);
        }
        return sb.toString();
    }
}
