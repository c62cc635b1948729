/*
 * Holds two Dialogs and lets the player switch between them. Pressing input 2 or 8 flips which
 * dialog is active and points the engine's activeMenu at that dialog's menu. Every update and
 * every key goes to both dialogs, whichever is active. render draws two decoded headings, then
 * both dialogs, clipping only the first. The two headings come from a table that decodeStrings
 * fills once when the class loads.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class PairPanel extends Widget2 {
    private final Dialog second;
    private final Dialog first;
    private static String[] decoded;

    static {
        Static.regClass(279);
        cinitclone();
    }

    /**
     * Arguments are taken in the order second, first.
     */
    public PairPanel(Dialog second, Dialog first) {
        this.second = second;
        this.first = first;
    }

    @Override
    public final void update() {
        // The toggle is based on second alone. If second is active, first becomes active.
        // Otherwise, including when neither is active, second becomes active.
        if (Game3.isPressed(2) || Game3.isPressed(8)) {
            if (this.second.active) {
                this.second.active = 1 - 1 != 0;
                this.first.active = true;
                App.getEngine().activeMenu = this.first.menu;
            } else {
                this.second.active = true;
                this.first.active = false;
                App.getEngine().activeMenu = this.second.menu;
            }
        }
        // Both dialogs update every frame, even the inactive one.
        this.second.update();
        this.first.update();
    }

    @Override
    public final void onKey(int key) {
        this.second.keyPressed(key);
        this.first.keyPressed(key);
    }

    @Override
    public final void render(Graphics g) {
        // The two headings are drawn at x 10, at y 26 and y 61.
        BitmapFont.fontLarge.drawText(g, decoded[0], 10, 26, 0);
        BitmapFont.fontLarge.drawText(g, decoded[1], 10, 61, 0);
        this.second.paint(g);
        // The 140 by 100 clip is set after second is painted, so it limits only first. Second uses
        // whatever clip g already had.
        g.setClip(0, 0, 140, 100);
        this.first.paint(g);
    }

    /**
     * Codes 1 to 5 return themselves. Any other code returns 0.
     */
    private static int codeToFlag(int code) {
        switch (code) {
            case 1:
                return 927 - 926;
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

    // XORs the packed table with a rotating mask and splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] target, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 49043;
                    break;
                case 1:
                    mask = 53030;
                    break;
                case 2:
                    mask = 30339;
                    break;
                case 3:
                    mask = 19871;
                    break;
                case 4:
                    mask = 26382;
                    break;
                case 5:
                    mask = 6342;
                    break;
                default:
                    mask = 10592;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Holds the two headings that render reads.
        decoded = new String[2];
        decodeStrings("", 62192, decoded, 0);
        "".toCharArray()[6] ^= 6405;
        int i = 30028 << 16 | 30766;
    }

    public static void clears() {
    }
}
