package br.com.ixsatec.truco.jogo.constantes;

/**
 * Relacao dos codigos de itens cadastraveis no jogo
 *
 */
public enum ItemUsuarioEnum {
    /**
     * Each code is the constant name in lowercase, e.g. OCULOS1 becomes oculos1.
     */
    OCULOS1("oculos1"),
    COBERTURAS1("coberturas1")
    ;


    private String codigo;

    ItemUsuarioEnum(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
