package attrs;

/**
 * These integer attribute tables are read by position, and the index comments record which slot
 * each value occupies. Inserting or reordering an entry shifts every later index in that array.
 */
public abstract class StyleableIds {

	public static final int[] attrsMain = new int[] { 
		16842960, 		//attrsMain[0]
		2130968986,		//attrsMain[1]
		2130969040,		//attrsMain[2]
		2130969051, 	//attrsMain[3]
		2130969236,		//attrsMain[4]
		2130969517,		//attrsMain[5]
		2130969518,		//attrsMain[6]
		2130969519,		//attrsMain[7]
		2130969520,		//attrsMain[8]
		2130969521, 	//attrsMain[9]
		2130969555		//attrsMain[10]
		};

	public static final int[] attrsSecondary = new int[] {
		16842755,		//attrsSecondary[0]
		16843245,		//attrsSecondary[1]
		2130968642,		//attrsSecondary[2]
		2130969473		//attrsSecondary[3]
		};

	public static final int[] attrsTertiary = new int[] {
		16844014,		//attrsTertiary[0]
		2130968578,		//attrsTertiary[1]
		2130969404,		//attrsTertiary[2]
		2130969851		//attrsTertiary[3]
		};
	
	public static final int[] attrsQuaternary = new int[] {
		2130969634
	};
	
	public static final int[] attrsQuinary = new int[] {
		16842753,
		16842960,
		2130969561
	};
}
