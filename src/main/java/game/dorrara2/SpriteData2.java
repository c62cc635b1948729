/*
 * Holds the display fields for one sprite entry and draws it through SpriteManager. The sprite id
 * is taken as an offset from 7500 given by the alpha field. The static initializer registers the
 * class; cinitclone has nothing to set up.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class SpriteData2 {

    public String text = "";
    public String hint = "";
    public byte frameIndex;
    public byte alignment;
    public short delay;
    public long startTime;
    public int count;
    public byte alpha = (byte) 0;

    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public final void draw(Graphics g, int x, int y) {
        // The id is alpha + 7500 narrowed to short. Alpha 3 draws id 7503, and since byte is
        // signed, alpha -2 gives 7498.
        SpriteManager.drawSprite(g, (short) (alpha + 7500), x, y);
    }

    private static int sizeFor(int d) {
        switch (d) {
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

    public static void clears() {
    }
}
