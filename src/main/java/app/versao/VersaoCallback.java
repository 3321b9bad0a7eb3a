/*
 * Receives the outcome of a version check: success with an optional survey link, or an error.
 */
package app.versao;

import java.io.Serializable;

public interface VersaoCallback extends Serializable {

    void aposLancarEventoComSucesso(String urlRedirect);
    void aposLancarEventoComErro(String mensagemErro, boolean semConexao, boolean inesperado);
}
