/*
 * Mutable holder for a cell's column, row and layer; col and row start at zero, and layer starts
 * at the constant given by its initializer.
 */
package game.dorrara3;

public final class CellData {
    public short col;
    public short row;
    public byte layer = (byte) (603 - 114 ^ 0x1e1);
    private static int pickCode(int code) {
		switch (code) {
			case 1:
				return 114 - 72 ^ 0x2b;
			case 2:
				return 149 - 147;
			case 3:
				return 603 - 128 ^ 0x1d8;
			case 4:
				return 592 - 588;
			case 5:
				return 145 - 140;
			default:
				return 0x92 ^ 0x92;
		}
	}
}
