/*
 * Holds one sprite frame index and its x/y position, with the column and row of a grid cell. It
 * adds a small helper that maps 1–5 to itself.
 */
package dorrara.game;

public final class FramePart {

    public short spriteFrame;
    public short spriteY;
    public short spriteX;
    public byte columnIndex;
    public byte rowIndex;

    /**
     * Returns idx for 1 through 5 and 0 for any other value.
     */
    private static int indexToCode(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
