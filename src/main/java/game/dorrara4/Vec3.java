/*
 * Mutable holder of three ints named index, group and ticks, all set by the constructor; rangeFor
 * returns its argument for 1 through 5 and 0 otherwise.
 */
package game.dorrara4;

public final class Vec3 {

    public int index;
    public int group;
    public int ticks;

    public Vec3(int index, int group, int ticks) {
        this.index = index;
        this.group = group;
        this.ticks = ticks;
    }

    private static int rangeFor(int i) {
        switch (i) {
            case 1:
                return 830 - 829;
            case 2:
                return 673 - 295 ^ 0x178;
            case 3:
                return 556 - 460 ^ 0x63;
            case 4:
                return 652 - 232 ^ 0x1A0;
            case 5:
                return 527 - 102 ^ 0x1AC;
            default:
                return 0x68 ^ 0x68;
        }
    }
}
