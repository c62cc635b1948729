/*
 * Draws a labelled actor sprite and gives its text, both looked up by the actor's level in two
 * parallel static tables. The tables are set up in cinitclone.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class LabelItem extends MovingActor {

    public final void paint(Graphics g) {
        // The sprite id is cl[level] + 8000, drawn at idY - speed. For example, cl[0] = 0 draws
        // sprite 8000. Because cl holds bytes, a negative entry gives an id below 8000.
        SpriteManager.drawSprite(g, (short) (cl[level] + 8000), idX, idY - speed);
    }

    public final String getText() {
        return texts[level];
    }

    public final boolean isInteractive() {
        return true;
    }

    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }

    public static byte cl[];
    public static String texts[];

    public static void cinitclone() {
        String names[] = new String[1];
        names[0] = "";
        // As cinitclone sets them, both tables have one slot, so level 0 is the only index that
        // works in paint and getText.
        texts = names;
        cl = new byte[1];
    }

    public static void clears() {
    }

    static {
        Static.regClass(17);
        cinitclone();
    }
}
