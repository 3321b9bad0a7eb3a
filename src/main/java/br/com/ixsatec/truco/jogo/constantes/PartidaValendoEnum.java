/*
 * Stakes a match can be played for, each with a numeric value, a selection position from 0 to 3
 * and a display label.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum PartidaValendoEnum {

    UM_JOGO(1, 0, "1 JOGO"),
    UMA_QUEDA(1, 1, "1 QUEDA"),
    DUAS_QUEDAS(2, 2, "2 QUEDAS"),
    /**
     * ILIMITADO carries value 0, and UM_JOGO and UMA_QUEDA share value 1, so value alone does not
     * identify a constant, while position does.
     */
    ILIMITADO(0, 3, "ILIMITADO");


    private int valor;
    private int position;
    private String descricao;

    PartidaValendoEnum(int valor, int position, String descricao) {
        this.valor = valor;
        this.position = position;
        this.descricao = descricao;
    }

    /**
     * Returns the constant whose position matches, so 2 gives DUAS_QUEDAS; any position outside 0
     * to 3 returns null.
     */
    public static PartidaValendoEnum obterEnumDaPosicao(int posicao) {
        PartidaValendoEnum[] valores = PartidaValendoEnum.values();
        for (PartidaValendoEnum valor : valores) {
            if (valor.getPosition() == posicao) {
                return valor;
            }
        }

        return null;
    }

    public String getDescricao() {
        return descricao;
    }

    public int getPosition() {
        return position;
    }

    public int getValor() {
        return valor;
    }
}
