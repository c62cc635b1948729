package game.dorrara7;

import java.util.Vector;

/**
 * Plain holder for a map's panel sprite, three Vectors of items, units and buildings, and three
 * ints; all fields are public and set by callers.
 */
public final class MapData2 {
    public Sprite panel;
    public Vector items;
    public Vector units;
    public Vector buildings;
    public int localIndex;
    public int count;
    public int progress;

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 551 - 221 = 330 and 330 ^ 0x14b = 1.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 551 - 221 ^ 0x14b;
                break;
            case 2:
                result = 0x118 ^ 0x11a;
                break;
            case 3:
                result = 379 - 376;
                break;
            case 4:
                result = 673 - 669;
                break;
            case 5:
                result = 525 - 520;
                break;
            default:
                result = 725 - 725;
                break;
        }
        return result;
    }

}
