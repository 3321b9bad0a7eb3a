/*
 * Callback contract for authentication: start, failure with message and exception, and success.
 */
package app.sessao;

import java.io.Serializable;

public interface CallbackAutenticacao extends Serializable {
    void iniciar();

    void erro(String paramString, Exception paramException);

    void sucesso(String tokem, String path, String email);
}
