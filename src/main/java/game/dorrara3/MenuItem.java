/*
 * Moving entity drawn as a menu icon with a text label, both chosen by its level from static
 * one-slot tables that the static block sets up.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class MenuItem extends MovingEntity {
    private static int codeOf(int n) {
        switch (n) {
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

    public static String[] texts;

    public static void cinitclone() {
        texts = new String[1];
        texts[0] = "";
        sizes = new byte[1];
    }

    public static byte[] sizes;

    static {
        Static.regClass(17);
        cinitclone();
    }

    public final void drawIcon(Graphics g) {
        // The sprite id is sizes[level] plus 8000, drawn at (idX, idY - delay), so a larger delay
        // draws it higher; level must be 0 because both tables hold one slot.
        SpriteCache.drawSprite(g, (short) (sizes[this.level] + 8000), this.idX, this.idY - this.delay);
    }

    public final String getLabel() {
        return texts[this.level];
    }

    public final boolean isDone() {
        // A constant: 4 ^ 528 is 532 and 999 & 4 is 4, so 532 >= 4 and this always returns true.
        return (4 ^ 528) >= (999 & 4);
    }

    public static void clears() {
    }
}
