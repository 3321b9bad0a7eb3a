/*
 * Lists five table scenarios, each pairing a number with background, table and icon drawable ids,
 * and can pick one at random.
 */
package online.ixsatec.trucogamecore.local.jogo.constantes;

import java.util.Random;
import ixsatec.truco.android.R;

public enum CenarioEnum {

	// Arguments: number, background, table and icon drawable resource ids
	CENARIO_PADRAO(1, R.drawable.fundo_mesa, R.drawable.mesa_centro, 
            R.drawable.ico_cenario1),
	
	CENARIO_2(2, R.drawable.fundo_mesa2, R.drawable.mesa_centro3,
            R.drawable.ico_cenario2),
	
	CENARIO_3(3, R.drawable.fundo_mesa5, R.drawable.mesa_centro4,
            R.drawable.ico_cenario3),
	
	CENARIO_4(4, R.drawable.fundo_mesa8, R.drawable.fundo_mesa, 
            R.drawable.ico_cenario4),
	
	CENARIO_5(5, R.drawable.fundo_mesa7, R.drawable.mesa_centro3, 
            R.drawable.ico_cenario5);

	/**
	 * Cached once because values() returns a new array on each call; the constants already exist
	 * when this static runs.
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
	 * A new Random on each call draws an index from 0 to SIZE - 1, so each of the five scenarios
	 * has equal odds.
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

	/**
	 * numero is one more than the constant's ordinal, running from 1 for CENARIO_PADRAO to 5.
	 */
	public int getNumero() {
		return numero;
	}

}
