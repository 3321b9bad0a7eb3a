/*
 * Plain data holder for one protocol message: action, group, resource, token, status, string
 * parameters and extra details. Speculatores turns it into JSON with Gson for the envelope content
 * and parses it back. When a request fails, MensageiroImp builds a fresh one that carries only
 * status and extra.
 */
package br.com.ixsatec.uniforme.protocolo.base;

import java.util.Map;

public class Mensagem {

    private Acao acao;
    private Extra extra;
    private String grupo;
    /**
     * Stored and returned as the same map reference; it is null when the parsed JSON has no
     * parametros.
     */
    private Map<String, String> parametros;
    private String recurso;
    /**
     * On failure MensageiroImp sets this itself; on success it holds whatever the response
     * envelope contained.
     */
    private Status status;
    private String tokem;

    public Acao getAcao() {
        return acao;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getGrupo() {
        return grupo;
    }

    public Map<String, String> getParametros() {
        return parametros;
    }

    public String getRecurso() {
        return recurso;
    }

    public Status getStatus() {
        return status;
    }

    public String getTokem() {
        return tokem;
    }

    public void setAcao(Acao acao) {
        this.acao = acao;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public void setParametros(Map<String, String> parametros) {
        this.parametros = parametros;
    }

    public void setRecurso(String recurso) {
        this.recurso = recurso;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTokem(String tokem) {
        this.tokem = tokem;
    }

}
