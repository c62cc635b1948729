/*
 * Plain holder for one menu entry's row, column, level, kind byte, label and hint; the OptionMenu
 * passed to the constructor is not kept.
 */
package game.dorrara;

public final class MenuEntry {
	public int rowIndex;
	public int columnIndex;
	public int level;
	public byte kind = 0;
	public String label = "";
	public String hint = "";

	public MenuEntry(OptionMenu screen) {
	}

	private static int normalizeIndex(int i) {
		switch(i) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			default:
				return 0;
		}
	}

}
