package online.ixsatec.trucogamecore.local.jogo.constantes;

import java.util.Random;

/**
 * Each scene pairs a number with background, table and icon resource ids, and these must match the
 * app's resources.
 */
public enum CenarioEnum {

	// Arguments: number, background, table and icon drawable resource ids
	CENARIO_PADRAO(1, 2131231216, 2131231323, 
            2131231253),
	
	CENARIO_2(2, 2131231217, 2131231325,
            2131231254),
	
	CENARIO_3(3, 2131231220, 2131231326,
            2131231255),
	
	CENARIO_4(4, 2131231223, 2131231216, 
            2131231256),
	
	CENARIO_5(5, 2131231222, 2131231325, 
            2131231257);

	/**
	 * values() returns a new array on every call, so it is cached once for the random pick.
	 */
	private static final CenarioEnum[] VALUES = values();
	private static final int SIZE = VALUES.length;
	private int numero;
	private int idResFundo;
	private int idResMesa;
	private int idResIcone;

	CenarioEnum(int numero, int idResFundo, int idResMesa, int idResIcone) {
		this.numero = numero;
		this.idResFundo = idResFundo;
		this.idResMesa = idResMesa;
		this.idResIcone = idResIcone;
	}

	/**
	 * Each call builds a new Random, and every scene is equally likely.
	 */
	public static CenarioEnum getRandomCenario() {
		Random random = new Random();
		return VALUES[random.nextInt(SIZE)];
	}

	public int getIdResFundo() {
		return idResFundo;
	}

	public int getIdResIcone() {
		return idResIcone;
	}

	public int getIdResMesa() {
		return idResMesa;
	}

	public int getNumero() {
		return numero;
	}

}
