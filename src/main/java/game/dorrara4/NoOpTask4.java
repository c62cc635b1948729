/*
 * Action whose perform does nothing; the constructor takes an ItemListScreen3 but keeps no
 * reference to it.
 */
package game.dorrara4;

public final class NoOpTask4 implements Action {
	
	public NoOpTask4(ItemListScreen3 itemListScreen3) {
	}

	public final void perform() {
	}

	/**
	 * Returns caseKey for 1 to 5, otherwise 0.
	 */
	private static int caseValue2(int caseKey) {
		switch(caseKey) {
			case 1: return 0x24e ^ 0x24f;
			case 2: return 118 - 116;
			case 3: return 614 - 611;
			case 4: return 0x2ef ^ 0x2eb;
			case 5: return 0x3aa ^ 0x3af;
			default: return 307 - 173 ^ 0x86;
		}
	}
}
