package br.com.ixsatec.uniforme.protocolo.erros;

/**
 * The server could not be reached.
 */
public class SemConexaoException extends Exception {

    public SemConexaoException(Throwable causa) {
        super(causa);
    }
}
