/*
 * Bare holder of four public int arrays; nothing here allocates them, so each stays null until a
 * caller assigns it.
 */
package game.dorrara4;

public final class IntTables {
	public int[] tableA;
	public int[] tableB;
	public int[] tableC;
	public int[] tableD;

	private static int caseValue10(int caseKey){
		switch(caseKey) {
			case 1: return 0x35a ^ 0x35b;
			case 2: return 0x374 ^ 0x376;
			case 3: return 692 - 689;
			case 4: return 0x386 ^ 0x382;
			case 5: return 0x1fd ^ 0x1f8;
			default: return 652 - 163 ^ 0x1e9;
		}
	}
}
