/*
 * Avatar body types keyed by an integer tipo: 0 for CORPO_INDEFINIDO and 1 to 8 for the numbered
 * constants.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum AvatarTipoCorpoEnum {
    CORPO_INDEFINIDO(0),
    CORPO_1(1),
    CORPO_2(2),
    CORPO_3(3),
    CORPO_4(4),
    CORPO_5(5),
    CORPO_6(6),
    CORPO_7(7),
    CORPO_8(8);


    private int tipo;

    AvatarTipoCorpoEnum(int tipo) {
        this.tipo = tipo;
    }

    public int getTipo() {
        return tipo;
    }
}
