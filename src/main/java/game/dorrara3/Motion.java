/*
 * A plain mutable holder for a 2D integer position and per-axis speed, with no behaviour of its
 * own; callers read and write the public fields directly.
 */
package game.dorrara3;

public class Motion {
    public int posX;
    public int posY;
    public int speedX;
    public int speedY;

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 0x85 ^ 0x84;
            case 2:
                return 1001 - 999;
            case 3:
                return 889 - 416 ^ 0x1da;
            case 4:
                return 111 - 107;
            case 5:
                return 697 - 454 ^ 0xf6;
            default:
                return 282 - 282;
        }
    }
}
