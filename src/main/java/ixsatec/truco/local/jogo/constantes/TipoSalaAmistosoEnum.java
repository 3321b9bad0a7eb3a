/*
 * Friendly-room types, each tied to a numeric position.
 */
package ixsatec.truco.local.jogo.constantes;

public enum TipoSalaAmistosoEnum {

    BOTS(0),
    ONLINE_PUBLICA(1),
    ONLINE_PRIVADA(2);

    private int posicao;

    private TipoSalaAmistosoEnum(int posicao) {
        this.posicao = posicao;
    }

    public int getPosicao() {
        return posicao;
    }


    /**
     * Linear search over values(); an unmatched position such as 3 returns null, so callers must
     * handle null.
     */
    public static TipoSalaAmistosoEnum obterEnumDaPosicao(int posicao){

        for (TipoSalaAmistosoEnum tsae : TipoSalaAmistosoEnum.values()){
            if (tsae.getPosicao() == posicao){
                return tsae;
            }
        }

        return null;
    }
}
