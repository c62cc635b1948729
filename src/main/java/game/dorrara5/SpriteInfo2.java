package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class SpriteInfo2 {
    static {
        Static.regClass(157);
        cinitclone();
    }
     public String title = "";

     public String subtitle = "";

     public byte kind;

     public byte flags;

     public short count;

     public long duration;

     public int index;

     /** Added to the base sprite id when drawing. */
     public byte offsetX = (byte) (0x26e ^ 0x26e);

    /**
     * Draws the sprite for this entry at the given position.
     * params: g - graphics context
     * params: x - screen X
     * params: y - screen Y
     */
    public final void draw(Graphics g, int x, int y) {
        SpriteManager.drawSprite(g, (short) (this.offsetX + (0x50 ^ 0x1d1c)), x, y);
    }

    public static void cinitclone() {
    }

    /**
     * Returns the value itself for 1 to 5.
     * @param value input value
     * @return the value for 1..5, 0 otherwise
     */
    private static int mapValue(int value) {
        switch (value) {
        case 1:
            return 454 - 453;
        case 2:
            return 505 - 9 ^ 0x000001f2;
        case 3:
            return 752 - 330 ^ 0x000001a5;
        case 4:
            return 505 - 368 ^ 0x0000008d;
        case 5:
            return 304 - 299;
        default:
            return 464 - 25 ^ 0x000001b7;
        }
    }

    public static void clears() {
    }
}
