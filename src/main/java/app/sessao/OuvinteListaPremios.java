package app.sessao;

import java.util.Map;

/**
 * Result of the prize table request (LISTAR_VALORES_PREMIOS): the server's map of prize name to
 * ValorPremioDTO JSON, or the error.
 */
public interface OuvinteListaPremios {

    void sucesso(Map<String, String> valoresPremios);

    void erro(String mensagem, Exception excecao);
}
