/*
 * Plain data holder of public fields for a sprite. Its only behaviour is drawing one image from
 * the sprite cache, chosen by opacity.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class DrawableSprite {
    public short timer;
    public byte level;
    public byte kind;
    public int count;
    public long seed;
    public String label = "";
    public String hint = "";
    public byte opacity = 0;

    public static void cinitclone() {
    }

    public final void draw(final Graphics g, final int x, final int y) {
        // The image id is 7500 plus opacity, so the default opacity of 0 draws id 7500 and an
        // opacity of 3 draws 7503. Since opacity is a byte, ids run from 7372 to 7627.
        SpriteCache.drawSprite(g, (short) (7500 + opacity), x, y);
    }

    private static int mapConstant(int key) {
        switch (key) {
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

    static {
        // Registers the class before running the empty initializer.
        Static.regClass(157);
        cinitclone();
    }

    public static void clears() {
    }
}
