/*
 * Runs a screen with two Dialog editors, one focused at a time. update swaps focus on key 2 or 8,
 * hands the focused dialog's ticker to GameScreen and ticks both dialogs. onEvent forwards every
 * key to both, and paint draws two captions and then the two editors.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class TradeHandler extends BasePanel {
    private final Dialog first;
    private final Dialog second;
    /**
     * Two strings filled during class initialisation and drawn by paint at y 26 and 61.
     */
    private static String[] labels;

    static {
        Static.regClass(284);
        cinitclone();
    }

    public TradeHandler(MapScreen mapScreen, Dialog editor, Dialog startDialog) {
        this.first = editor;
        this.second = startDialog;
    }

    @Override
    public final void update() {
        if (Game3.isKeyPressed(2) || Game3.isKeyPressed(8)) {
            // Any state other than first being active, including both being inactive, moves focus
            // to first.
            if (this.first.active) {
                this.first.active = false;
                this.second.active = true;
                GameScreen.getInstance().activeTicker = this.second.ticker;
            } else {
                this.first.active = true;
                this.second.active = false;
                GameScreen.getInstance().activeTicker = this.first.ticker;
            }
        }
        this.first.tick();
        this.second.tick();
    }

    @Override
    public final void onEvent(int i) {
        this.first.handleKey(i);
        this.second.handleKey(i);
    }

    @Override
    public final void paint(Graphics graphics) {
        BitmapFont.menuFont.drawString(graphics, labels[0], 10, 26, 0);
        BitmapFont.menuFont.drawString(graphics, labels[1], 10, 61, 0);
        this.first.drawEditor(graphics);
        // The clip confines only the second editor to the 140 by 100 area at the origin and is
        // still set after paint returns.
        graphics.setClip(0, 0, 140, 100);
        this.second.drawEditor(graphics);
    }

    /**
     * Returns 1 to 5 unchanged and any other value as 0.
     */
    private static int mapIndex(int i) {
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

    // Decodes length-prefixed strings packed in encoded into out, beginning at index start
    private static void fillLabels(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();

        // Each char is XORed with key XOR a mask chosen by its index modulo 7, so the mask pattern
        // repeats every seven chars.
        for (int i = 0; i < chars.length; i++) {
            int mask;

            switch (i % 7) {
                case 0: mask = 0x6d06; break;
                case 1: mask = 0x11e; break;
                case 2: mask = 0x29b0; break;
                case 3: mask = 0xa4dd; break;
                case 4: mask = 0x2b9e; break;
                case 5: mask = 0x92dd; break;
                default: mask = 0xdb9b; break;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        int pos = 0;
        int slot = start;

        // Each decoded char at pos gives a length, and the next that many chars become one string;
        // more strings than out has slots after start throws ArrayIndexOutOfBoundsException.
        while (pos < chars.length) {
            int length = chars[pos++];
            out[slot++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        labels = new String[2];
        fillLabels("",
                   54192,
                   labels,
                   0);
        "".toCharArray()[9] ^= 12845;
        int i = 20055 << 16 | 10863;
    }

    public static void clears() {
    }

}
