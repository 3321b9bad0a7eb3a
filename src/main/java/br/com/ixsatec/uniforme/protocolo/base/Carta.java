/*
 * Holds one opened envelope: the parsed message, the parsed extra data and the protocol version
 * string. Speculatores.abrirEnvelopeLerCarta fills it, and MensageiroImp compares its version with
 * the current protocol version.
 */
package br.com.ixsatec.uniforme.protocolo.base;

public class Carta {

    private Extra extra;
    private Mensagem mensagem;
    private String versao;

    public Extra getExtra() {
        return extra;
    }

    public Mensagem getMensagem() {
        return mensagem;
    }

    public String getVersao() {
        return versao;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setMensagem(Mensagem mensagem) {
        this.mensagem = mensagem;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }
    
}
