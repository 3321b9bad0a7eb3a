/*
 * Avatar skin colours keyed by integer id, with INDEFINIDO at id 0 also serving as the fallback
 * for lookups that find no match.
 */
package br.com.ixsatec.truco.jogo.constantes;

/**
 * Enum de cores da pele para montar o avatar
 *
 */
public enum CorAvatarEnum {

    INDEFINIDO(0),

    BRANCO(1),

    MULATO(2),

    NEGRO(3);


    private int id;

    CorAvatarEnum(int id) {
        this.id = id;
    }

    /**
     * Linear scan over all constants; an unknown id such as 7 returns INDEFINIDO rather than null.
     */
    public static CorAvatarEnum obterPeloId(int id) {
        CorAvatarEnum baseDefault = CorAvatarEnum.INDEFINIDO;
        for (CorAvatarEnum ca : CorAvatarEnum.values()) {
            if (ca.getId() == id) {
                return ca;
            }
        }
        return baseDefault;
    }

    public int getId() {
        return id;
    }
}
