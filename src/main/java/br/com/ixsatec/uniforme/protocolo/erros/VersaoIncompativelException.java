package br.com.ixsatec.uniforme.protocolo.erros;

/**
 * The other side speaks another protocol version.
 */
public class VersaoIncompativelException extends RuntimeException {

    public VersaoIncompativelException(String mensagem) {
        super(mensagem);
    }
}
