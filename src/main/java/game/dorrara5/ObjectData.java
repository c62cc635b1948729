package game.dorrara5;

public final class ObjectData {
    public short x;
    public short y;
    public byte kind;
    public FrameData[] cells;
    public int value;
    public byte flagA;
    public byte flagB = 197 ^ 196;
    public byte flagC = 242 ^ 242;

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
