/*
 * Plain mutable record of public short, int and byte fields with no logic of its own; other code
 * fills and reads them directly. The narrow types cap the values, e.g. short fields hold at most
 * 32767.
 */
package dorrara.game;

public final class ItemStats {

    public short level;
    public short exp;
    public short rank;
    public short count;
    public int gold;
    public int maxGold;
    public int timer;
    public short kind;
    public byte state;
    private static int codeMask(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
