/*
 * Holds four public int arrays with no logic; the helper returns 1 to 5 unchanged and 0 otherwise.
 */
package game.dorrara3;

public final class IntTables {
	public int[] firstTable;

	public int[] secondTable;

	public int[] thirdTable;

	public int[] fourthTable;
private static int constantForIndex(int index) {
	switch (index) {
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
