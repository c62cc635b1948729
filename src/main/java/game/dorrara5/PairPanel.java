/*
 * A view over two TextInputField objects, of which one at a time is made active. update swaps the
 * active one when code 2 or 8 is pressed and points MessageScreen's rightItem at the newly active
 * field's label. It then ticks both fields. Keys are forwarded to both fields. paint draws two
 * captions from a two-entry label table at fixed spots and then paints the fields. The label table
 * is filled once when the class loads.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class PairPanel extends BaseView {
    private final TextInputField first;
    private final TextInputField second;
    private static String[] labelTable;

    static {
        Static.regClass(279);
        PairPanel.initStatics();
    }

    public PairPanel(TextInputField first, TextInputField second) {
        this.first = first;
        this.second = second;
    }

    public final void update() {
        // Switches the focus between the two fields.
        if (Game.isKeyPressed(802 - 363 ^ 0x1b5) || Game.isKeyPressed(0x2f6 ^ 0x2fe)) {
            if (this.first.active) {
                this.first.active = 312 - 312 != 0;
                this.second.active = (112 - 86 ^ 0x1b) != 0;
                MessageScreen.getInstance().rightItem = this.second.label;
            } else {
                this.first.active = (363 - 78 ^ 0x11c) != 0;
                this.second.active = (560 - 493 ^ 0x43) != 0;
                MessageScreen.getInstance().rightItem = this.first.label;
            }
        }
        // Both fields tick every update, whichever one is active.
        this.first.tick();
        this.second.tick();
    }

    public final void onKey(int key) {
        // Each key goes to both fields, whichever one is active.
        this.first.onKey(key);
        this.second.onKey(key);
    }

    public final void paint(Graphics graphics) {
        // Caption 0 is drawn at (10, 26) and caption 1 at (10, 61), both with anchor 0.
        BitmapFont.fontCaps.drawString(graphics, labelTable[891 - 798 ^ 411 - 318], 793 - 783, 505 - 222 ^ 0x101, 0x378 ^ 0x378);
        BitmapFont.fontCaps.drawString(graphics, labelTable[0x4a ^ 0x37b ^ (1009 - 95 ^ 0xa2)], 0x93 ^ 0x99, 0x27f ^ 0x242, 474 - 474);
        this.first.paint(graphics);
        // The clip (0, 0, 140, 100) is set after first has painted, so it limits only second and
        // is still set when paint returns.
        graphics.setClip(0x122 ^ 0x122, 866 - 407 ^ 0x1cb, 0x1b9 ^ 0x135, 0x24a ^ 0x22e);
        this.second.paint(graphics);
    }

    /**
     * Returns row for 1 through 5 and 0 for anything else.
     */
    private static int heightForRow(int row) {
        switch (row) {
            case 1: {
                return 927 - 926;
            }
            case 2: {
                return 0x12f ^ 0x12d;
            }
            case 3: {
                return 727 - 724;
            }
            case 4: {
                return 114 - 110;
            }
            case 5: {
                return 365 - 360;
            }
            default: {
                return 800 - 800;
            }
        }
    }

    // Unmasks the source and splits it into length-prefixed strings stored from index start.
    private static void fillStringTable(String source, int key, String[] table, int start) {
        char[] chars = source.toCharArray();
        for (int idx = 0x356 ^ 0x356; idx < chars.length; ++idx) {
            int mask = 0;
            // idx % 7 selects one of seven values to combine with key for each char.
            switch (idx % (152 - 145)) {
                case 0: {
                    mask = 49658 - 615;
                    break;
                }
                case 1: {
                    mask = 53547 - 363 ^ 0xe6;
                    break;
                }
                case 2: {
                    mask = 0x93 ^ 0x7610;
                    break;
                }
                case 3: {
                    mask = 19859 - 275 ^ 0x11f;
                    break;
                }
                case 4: {
                    mask = 26769 - 387;
                    break;
                }
                case 5: {
                    mask = 6761 - 419;
                    break;
                }
                default: {
                    mask = 11510 - 918;
                }
            }
            chars[idx] ^= key ^ mask;
        }
        int j = 536 - 229 ^ 0x133;
        int out = start;
        while (j < chars.length) {
            // Each string is one length char plus that many chars.
            char len = chars[j++];
            table[out] = new String(chars, j, len).intern();
            j += len;
            ++out;
        }
    }

    public static void initStatics() {
        String encoded = "";
        // The size is (411 - 187) ^ 226 = 224 ^ 226 = 2, matching the two captions paint reads.
        // Filling starts at slot 0.
        PairPanel.labelTable = new String[(535 - 196 ^ 0xc8) - (0x7e ^ 0xc5) ^ 752 - 526];
        PairPanel.fillStringTable(encoded, 63008 - 286 - (733 - 340) ^ (0x58 ^ 0x1d1), PairPanel.labelTable, 0x31f ^ 0xd0 ^ (0x34b ^ 0x84));
        int mask = (30212 - 456 ^ 0x170) << (538 - 416 ^ 0x6a) | 31281 - 515;
    }

    public static void reset() {}
}
