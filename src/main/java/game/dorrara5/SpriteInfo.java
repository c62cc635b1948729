/*
 * Data holder for a sprite: a short position, a kind byte, two flag bytes and an optional byte
 * array, all public and set directly by callers.
 */
package game.dorrara5;

public final class SpriteInfo {
    public short posX;
    public short posY;
    public byte kind;
    public byte visibleFlag;
    public byte lockFlag;
    public byte[] data;

    /**
     * With this constructor both flags start at 0 and data stays null.
     */
    public SpriteInfo(short posX, short posY, byte kind) {
        this.kind = kind;
        this.posX = posX;
        this.posY = posY;
    }

    public SpriteInfo(int posX, byte[] data) {
        this.data = data;
    }

    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
