/*
 * Lists the selectable table scenes, each pairing a scene number with drawable resource ids for
 * the background, the table centre and the selection icon.
 */
package ixsatec.truco.local.jogo.constantes;

import ixsatec.truco.android.R;

public enum  CenarioEnum {

	CENARIO_PADRAO(1,     R.drawable.fundo_mesa, R.drawable.mesa_centro, R.drawable.ico_cenario1 ),
    CENARIO_2(2,     R.drawable.fundo_mesa2, R.drawable.mesa_centro3, R.drawable.ico_cenario2  ),
    CENARIO_3(3,     R.drawable.fundo_mesa5, R.drawable.mesa_centro4, R.drawable.ico_cenario3  );


	
	private int idResFundo;

	private int idResIcone;

    private int idResMesa;

    private int numero;
	
	/**
	 * Arguments come as number, background, table, icon, an order unlike the field declarations;
	 * swapping two ids would show the wrong image.
	 */
	private CenarioEnum(int numero, int idResFundo, int idResMesa, int idResIcone) {
		this.numero  = numero;
		this.idResFundo = idResFundo;
        this.idResMesa  = idResMesa;
		this.idResIcone = idResIcone;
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
