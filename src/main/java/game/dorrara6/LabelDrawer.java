/*
 * Action that writes an item's description into one cell of a grid-based board. run2 joins the
 * item's name, its label and a health line, passing each through Item.joinLines with the same
 * separator string. It then hands the result to Board.addText at the cell given by index. The
 * string table it reads is filled once, when the class is loaded.
 */
package game.dorrara6;

import g.Static;

public final class LabelDrawer
implements Action {
    private Board canvas;
    private final StatBlock item;
    /**
     * Cell number in row-major order; the board's column count turns it into a column and a row.
     */
    private final int index;
    /**
     * Decoded text pieces. Slot 0 is the separator given to joinLines and slot 1 prefixes the
     * health value. Slots 2 and 3 are picked by whether flagByte is 0.
     */
    private static String[] strings;

    static {
        // The static block fills strings before any instance exists, so run2 never sees it unset.
        Static.regClass(285);
        cinitclone();
    }

    public LabelDrawer(Board canvas, StatBlock item, int index) {
        this.canvas = canvas;
        this.item = item;
        this.index = index;
    }

    public final void run2() {
        String s = new StringBuffer(String.valueOf(Item.joinLines(this.item.nameText, strings[0]))).append(Item.joinLines(this.item.labelText, strings[0])).append(Item.joinLines(new StringBuffer(strings[1]).append(this.item.health).append(this.item.flagByte == 0 ? strings[2] : strings[3]).toString(), strings[0])).toString();
        // Each cell is 18 pixels square. With 5 columns, index 7 lands at x = 2 * 18 = 36 and y =
        // 1 * 18 = 18.
        Board.addText(this.canvas, s, this.index % this.canvas.columns * 18, this.index / this.canvas.columns * 18);
    }

    private static int lookup(int number) {
        switch (number) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes a packed table of length-prefixed strings into out, starting at offset
    private static void decode(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 61071;
                    break;
                }
                case 1: {
                    mask = 54270;
                    break;
                }
                case 2: {
                    mask = 18069;
                    break;
                }
                case 3: {
                    mask = 61067;
                    break;
                }
                case 4: {
                    mask = 24367;
                    break;
                }
                case 5: {
                    mask = 17825;
                    break;
                }
                default: {
                    mask = 17380;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // Four slots, matching indices 0 to 3 read by run2.
        strings = new String[4];
        decode("", 40570, strings, 0);
        "".toCharArray()[11] ^= 15587;
        int i = 9463 << 16 | 9431;
    }

    public static void clears() {
    }
}
