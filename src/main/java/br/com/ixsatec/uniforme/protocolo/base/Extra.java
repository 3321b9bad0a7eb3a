package br.com.ixsatec.uniforme.protocolo.base;

/**
 * Extra information carried with a message or envelope: a text for the user (mensagem), the
 * technical details (detalhes), and a value such as a key or a timestamp (valor).
 */
public class Extra {

    private String mensagem;
    private String detalhes;
    private String valor;

    public String getDetalhes() {
        return detalhes;
    }

    public String getMensagem() {
        return mensagem;
    }

    public String getValor() {
        return valor;
    }

    public void setDetalhes(String detalhes) {
        this.detalhes = detalhes;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
