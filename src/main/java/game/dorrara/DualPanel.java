/*
 * Shows two dialogs together, with focus on one of them at a time. When either of two keys is
 * pressed, tick swaps the active flags and points DialogScreen's current label at the dialog that
 * now has focus, then ticks both dialogs. Keys and painting go to both dialogs. The two captions
 * come from the labels table, which cinitclone builds when the class loads.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class DualPanel
extends BasePanel {
    /**
     * Both dialogs are fixed at construction; this class sets their active flags directly.
     */
    private final Dialog left;
    private final Dialog right;
    private static String[] labels;

    static {
        Static.regClass(279);
        cinitclone();
    }

    public DualPanel(Dialog left, Dialog right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final void tick() {
        // Switch focus between the two dialogs.
        if (Game3.isKeyPressed(802 - 363 ^ 0x1b5) || Game3.isKeyPressed(0x2f6 ^ 0x2fe)) {
            // After a swap exactly one dialog is active: focus goes to the right dialog if the
            // left one was active, otherwise to the left one, even when neither was active before.
            if (this.left.active) {
                this.left.active = 312 - 312 != 0;
                this.right.active = (112 - 86 ^ 0x1b) != 0;
                DialogScreen.getInstance().currentLabel = this.right.label;
            } else {
                this.left.active = (363 - 78 ^ 0x11c) != 0;
                this.right.active = (560 - 493 ^ 0x43) != 0;
                DialogScreen.getInstance().currentLabel = this.left.label;
            }
        }
        // Both dialogs tick every frame, whether or not they have focus.
        this.left.tick();
        this.right.tick();
    }

    @Override
    public final void handleKey(int key) {
        // Every key goes to both dialogs; this class does not filter keys by focus.
        this.left.handleKey(key);
        this.right.handleKey(key);
    }

    @Override
    public final void draw(Graphics graphics) {
        // Draws labels[0] at (10, 26) and labels[1] at (10, 61), both with anchor 0.
        BitmapFont.mediumFont.drawString(graphics, labels[891 - 798 ^ 411 - 318], 793 - 783, 505 - 222 ^ 0x101, 0x378 ^ 0x378);
        BitmapFont.mediumFont.drawString(graphics, labels[0x4a ^ 0x37b ^ (1009 - 95 ^ 0xa2)], 0x93 ^ 0x99, 0x27f ^ 0x242, 474 - 474);
        this.left.paint(graphics);
        // The clip (0, 0, 140, 100) is set only before the right dialog paints; the left dialog
        // paints under whatever clip the caller had set.
        graphics.setClip(0x122 ^ 0x122, 866 - 407 ^ 0x1cb, 0x1b9 ^ 0x135, 0x24a ^ 0x22e);
        this.right.paint(graphics);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 927 - 926;
            case 2:
                return 0x12f ^ 0x12d;
            case 3:
                return 727 - 724;
            case 4:
                return 114 - 110;
            case 5:
                return 365 - 360;
            default:
                return 800 - 800;
        }
    }

    // Unmasks the data and splits it into length-prefixed strings stored from the given index on.
    private static void decode(String data, int key, String[] table, int start) {
        // Each char is XORed with key ^ a mask picked by its position modulo 7. The result is then
        // read as records, each a length char followed by that many chars. Example: unmasked chars
        // 2,'a','b',1,'c' give table[start]="ab" and table[start+1]="c".
        char[] chars = data.toCharArray();
        for (int pos = 0x356 ^ 0x356; pos < chars.length; pos++) {
            int mask;
            switch (pos % (152 - 145)) {
                case 0:
                    mask = 49658 - 615;
                    break;
                case 1:
                    mask = 53547 - 363 ^ 0xe6;
                    break;
                case 2:
                    mask = 0x93 ^ 0x7610;
                    break;
                case 3:
                    mask = 19859 - 275 ^ 0x11f;
                    break;
                case 4:
                    mask = 26769 - 387;
                    break;
                case 5:
                    mask = 6761 - 419;
                    break;
                default:
                    mask = 11510 - 918;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 536 - 229 ^ 0x133;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Sizes the table for two entries and fills it from index 0, matching indices 0 and 1 read
        // in draw.
        labels = new String[(535 - 196 ^ 0xc8) - (0x7e ^ 0xc5) ^ 752 - 526];
        decode("", 63008 - 286 - (733 - 340) ^ (0x58 ^ 0x1d1), labels, 0x31f ^ 0xd0 ^ (0x34b ^ 0x84));
        "".toCharArray()[717 - 711] ^= 6590 - 158 ^ 0x25;
        int i = (30212 - 456 ^ 0x170) << (538 - 416 ^ 0x6a) | 31281 - 515;
    }

    public static void clears() {
    }
}
