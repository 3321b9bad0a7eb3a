package br.com.ixsatec.uniforme.protocolo.erros;

/**
 * A protected token does not carry the expected key.
 */
public class ChaveProtecaoInvalidaException extends RuntimeException {

    public ChaveProtecaoInvalidaException(String mensagem) {
        super(mensagem);
    }
}
