/*
 * Plain holder of sprite drawing state: position, frame, mode, layer, speed, height and timer.
 * Every constructor sets speed to -1 and height to -1000 before storing anything else.
 */
package game.dorrara8;

public final class SpriteInfo {

    public SpriteInfo(int x, int y) {
        speed = -1;
        height = -1000;
        this.x = x;
        this.y = y;
    }

    public SpriteInfo(int x, int y, int frame) {
        speed = -1;
        height = -1000;
        this.x = x;
        this.y = y;
        // The frame is narrowed to a byte, so values outside -128 to 127 wrap; 300 is stored as
        // 44.
        this.frame = (byte) frame;
    }

    public SpriteInfo() {
        speed = -1;
        height = -1000;
    }

    public byte frame;
    public byte mode = 0;
    public byte layer = 1;
    public int x;
    public int y;
    public short speed;
    public int height;
    public short timer;

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 0x96 ^ 0x97;
            case 0x00000002:
                return 0x3d9 ^ 0x3db;
            case 0x00000003:
                return 0xcb ^ 0xc8;
            case 0x00000004:
                return 0x30d ^ 0x309;
            case 0x00000005:
                return 348 - 59 ^ 0x124;
        }
        return 0;
    }
}
