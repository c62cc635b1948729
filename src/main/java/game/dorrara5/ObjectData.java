/*
 * Mutable holder with public fields for two short ids, a skill byte, an array of FrameData, an int
 * damage and three byte values, and no behavior of its own.
 */
package game.dorrara5;

public final class ObjectData {
    public short targetId;
    public short attackerId;
    public byte skill;
    public FrameData[] drops;
    public int damage;
    public byte effect;
    /**
     * 197 ^ 196 is 1, so hitCount starts at 1.
     */
    public byte hitCount = 197 ^ 196;
    /**
     * 242 ^ 242 is 0, so animation starts at 0.
     */
    public byte animation = 242 ^ 242;

    private static int flagForIndex(int index) {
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
