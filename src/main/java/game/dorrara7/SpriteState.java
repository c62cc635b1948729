/*
 * Plain data record of public fields: start and end coordinates, elapsed, duration and total time
 * counters, a kind byte and a state value. It has no public methods, so its users perform all
 * updates.
 */
package game.dorrara7;

public final class SpriteState {
    public short startX;
    public short startY;
    public short endX;
    public short endY;
    public int elapsed;
    public int duration;
    public int totalTime;
    public byte kind;
    public short state;

    private static int pickStateConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }
}
