/*
 * Plain mutable record of one frame's state: flags, byte-sized state, phase, direction and type, a
 * parts array and a short position, all read and written directly.
 */
package game.dorrara7;

public final class FrameData {
    public int flags;
    public byte state;
    /**
     * Phase starts at 1 and direction at 0; every other field starts at the Java default, so parts
     * is null until assigned.
     */
    public byte phase = (byte) 1;
    public byte direction = (byte) 0;
    public byte type;
    public PositionData2[] parts;
    public short posX;
    public short posY;

    private static int mapIndex(int i) {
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
            default:
                return 0;
        }
    }
}
