package br.com.ixsatec.uniforme.protocolo.erros;

/**
 * A received message or envelope could not be read.
 */
public class MensagemInvalidaException extends RuntimeException {

    public MensagemInvalidaException(String mensagem) {
        super(mensagem);
    }
}
