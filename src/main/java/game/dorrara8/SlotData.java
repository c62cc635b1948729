/*
 * A mutable holder of a count, a short code and short flags; the one-argument constructor sets
 * only code, leaving count and flags at zero.
 */
package game.dorrara8;

public final class SlotData {

    public int count;
    public short code;
    public short flags;

    public SlotData() {
    }
    
    public SlotData(short itemCode) {
        this.code = itemCode;
    }
    
    private static int pickConstant(int i) {
		switch (i) {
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
		}
		return 0;
	}
}
