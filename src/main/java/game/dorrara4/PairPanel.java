/*
 * Panel holding two dialogs, one active at a time. Pressing key 2 or 8 swaps which one is active
 * and sets OverlayPanel's mode to the newly active dialog's font. Both dialogs tick on every
 * update and receive every key in onEvent, whichever is active. paint draws two labels from the
 * string table, then the left dialog, then narrows the clip before drawing the right dialog.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class PairPanel extends BasePanel {
    private final Dialog left;
    private final Dialog right;

    public PairPanel(Dialog left, Dialog right) {
        this.left = left;
        this.right = right;
    }

    public final void update() {
        if (Game.isPressed(2) || Game.isPressed(8)) {
            // When left is inactive, the else branch activates left whatever right's state is, so
            // after the first press exactly one dialog is active.
            if (this.left.active) {
                this.left.active = false;
                this.right.active = true;
                OverlayPanel.getInstance().mode = this.right.font;
            } else {
                this.left.active = true;
                this.right.active = false;
                OverlayPanel.getInstance().mode = this.left.font;
            }
        }

        this.left.tick();
        this.right.tick();
    }

    public final void onEvent(int key) {
        this.left.keyPressed(key);
        this.right.keyPressed(key);
    }

    public final void paint(Graphics g) {
        BitmapFont.secondaryFont.drawString(g, strings[0], 10, 26, 0);
        BitmapFont.secondaryFont.drawString(g, strings[1], 10, 61, 0);
        this.left.paint(g);
        // This clip stays in effect for the right dialog's paint and for anything drawn on g
        // afterwards unless it is reset.
        g.setClip(0, 0, 140, 100);
        this.right.paint(g);
    }

    private static int getFrameIndex(int value) {
        switch(value) {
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
        Static.regClass(279);
        cinitclone();

    }

    private static String[] strings;

    // XOR-decodes length-prefixed strings into strArray, starting at offset
    private static void decodeStrings(String str, int key, String[] strArray, int offset) 
    {
        char[] arr = str.toCharArray();
        for (int j = 0; j < arr.length; j++)
        {
            int mask;
            // Each char is XORed with key and one of seven masks picked by position modulo 7.
            // After decoding, each record is a length char followed by that many chars, and
            // strings fills upward from offset.
            switch (j % 7) {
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
            arr[j] ^= key ^ mask;
        }
        int idx = 0;
        int saveOffset = offset;
        while (idx < arr.length)
        {
            char length = arr[idx];
            idx++;
            strArray[saveOffset] = new String(arr, idx, length).intern();
            idx += length;
            saveOffset++;
        }
    }

    public static void cinitclone() 
    {
        strings = new String[2];
        decodeStrings("", 62192, strings, 0);
        "".toCharArray()[6] ^= 6405;
        int key = 30028 << 16 | 30766;
    }

    public static void clears() {}
}
