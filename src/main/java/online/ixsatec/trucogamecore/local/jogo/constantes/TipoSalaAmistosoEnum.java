/*
 * Gives each room type a fixed position from 0 to 2 and finds a constant by its position.
 */
package online.ixsatec.trucogamecore.local.jogo.constantes;

public enum TipoSalaAmistosoEnum {

	BOTS(0), ONLINE_PUBLICA(1), ONLINE_PRIVADA(2);

	private int posicao;

	TipoSalaAmistosoEnum(int posicao) {
		this.posicao = posicao;
	}

	/**
	 * Scans in declaration order; a position with no constant, such as 3 or -1, returns null
	 * rather than throwing.
	 */
	public static TipoSalaAmistosoEnum obterEnumDaPosicao(int pos) {
		TipoSalaAmistosoEnum e = null;

		for (TipoSalaAmistosoEnum tsa : TipoSalaAmistosoEnum.values()) {
			if (tsa.getPosicao() == pos) {
				e = tsa;
				break;
			}
		}

		return e;
	}

	public int getPosicao() {
		return posicao;
	}

}
