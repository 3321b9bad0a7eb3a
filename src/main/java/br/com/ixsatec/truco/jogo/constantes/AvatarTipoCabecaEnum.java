/*
 * Avatar head types, each tied to an integer id equal to its declaration position, with
 * CABECA_INDEFINIDA holding id 0.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum AvatarTipoCabecaEnum {
    CABECA_INDEFINIDA(0),
    CABECA_1(1),
    CABECA_2(2),
    CABECA_3(3),
    CABECA_4(4),
    CABECA_5(5),
    CABECA_6(6),
    CABECA_7(7),
    CABECA_8(8),
    CABECA_9(9),
    CABECA_10(10),
    CABECA_11(11)
    ;

    private int id;

    AvatarTipoCabecaEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
