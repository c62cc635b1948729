/*
 * Panel with two option dialogs, of which the code's key checks keep at most one active. update
 * swaps the active option when key code 2 or 8 is pressed and copies that option's text into
 * GameScreen's selectedText. It then ticks both options. setState forwards a key value to both
 * options, and draw paints two labels from a string table filled when the class loads, followed by
 * both options.
 */
package h.dorrara;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class TradeHandler extends BasePanel {

    private final Dialog firstOption;
    private final Dialog secondOption;
    private static String[] stringTable;

    static {
        Static.regClass(284);
        cinitclone();
    }

    public TradeHandler(GameWorld var_d, Dialog var_opt0, Dialog var_opt1) {
        this.firstOption = var_opt0;
        this.secondOption = var_opt1;
    }

    public final void update() {
        // If neither option is active, the first one becomes active, because only an active first
        // option leads to the swap.
        if (Game3.isKeyPressed(2) || Game3.isKeyPressed(8)) {
            if (this.firstOption.active) {
                this.firstOption.active = false;
                this.secondOption.active = true;
                GameScreen.getInstance().selectedText = this.secondOption.text;
            } else {
                this.firstOption.active = true;
                this.secondOption.active = false;
                GameScreen.getInstance().selectedText = this.firstOption.text;
            }
        }
        this.firstOption.tick();
        this.secondOption.tick();
    }

    public final void setState(int var_state) {
        this.firstOption.keyPressed(var_state);
        this.secondOption.keyPressed(var_state);
    }

    public final void draw(Graphics graphics) {
        // Labels are drawn at fixed positions, with y 26 for the first and 61 for the second.
        GameFont.fontBold.drawText(graphics, stringTable[0], 10, 26, 0);
        GameFont.fontBold.drawText(graphics, stringTable[1], 10, 61, 0);
        this.firstOption.paint(graphics);
        // The clip is set before the second option is painted and is not restored, so any later
        // drawing with this Graphics is also limited to 140 by 100.
        graphics.setClip(0, 0, 140, 100);
        this.secondOption.paint(graphics);
    }

    /**
     * Passes 0 to 5 through unchanged and maps every other value to 0.
     */
    private static int mapIndex(int var_index) {
        switch (var_index) {
            default:
            case 0:
                return 0;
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
        }
    }

    /**
     * XORs each char with key and with a mask that repeats every seven positions. It then reads
     * the result as length-prefixed strings: each length char is followed by that many chars, and
     * each string is interned into the next out slot, starting at offset. An empty input writes no
     * slots.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 27910;
                    break;
                case 1:
                    mask = 286;
                    break;
                case 2:
                    mask = 10672;
                    break;
                case 3:
                    mask = 42205;
                    break;
                case 4:
                    mask = 11166;
                    break;
                case 5:
                    mask = 37597;
                    break;
                default:
                    mask = 56219;
                    break;
            }
            data[i] ^= key ^ mask;
        }
        int index = 0;
        for (int slot = offset; index < data.length; slot++) {
            int len = data[index++];
            out[slot] = new String(data, index, len).intern();
            index += len;
        }
    }

    /**
     * Allocates the two-slot label table that draw reads, then fills it from the packed constant,
     * starting at slot 0.
     */
    public static void cinitclone() {
        stringTable = new String[2];
        String packed = "";
        int xorKey = 54192;
        int offset = 0;
        decodeStrings(packed, xorKey, stringTable, offset);
        "".toCharArray()[9] ^= 12845;
        int mask = 20055 << 16 | 10863;
    }

    public static void clears(){
        
    }

}
