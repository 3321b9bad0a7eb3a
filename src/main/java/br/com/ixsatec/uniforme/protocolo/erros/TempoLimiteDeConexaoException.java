package br.com.ixsatec.uniforme.protocolo.erros;

/**
 * The connection to the server timed out.
 */
public class TempoLimiteDeConexaoException extends Exception {

    public TempoLimiteDeConexaoException(Throwable causa) {
        super(causa);
    }
}
