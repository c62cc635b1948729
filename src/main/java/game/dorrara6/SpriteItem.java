/*
 * Moving sprite whose image and label are both chosen by its level from two static tables. Each
 * table holds one entry, so any level other than 0 makes paint and getLabel throw.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class SpriteItem extends MovingSprite {
    public static byte offsets[];
    public static String[] names;

    public final void paint(Graphics g2d) {
        // The sprite id is 8000 plus the level's offset, and the image is drawn timer pixels above
        // idY, so it moves up as timer grows.
        SpriteCache.drawSprite(g2d, (short) (8000 + offsets[level]), idX, idY - timer);
    }

    public final String getLabel() {
        return names[level];
    }

    private static int decodeKey(int i) {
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

    public static void clears() {
    }

    public final boolean isFinished() {
        // Always reports finished, whatever the level or timer.
        return true;
    }

    public static void cinitclone() {
        String[] strings = new String[1];
        strings[0] = "";
        names = strings;
        offsets = new byte[1];
    }

    static {
        Static.regClass(17);
        cinitclone();
    }
}
