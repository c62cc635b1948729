/*
 * An Action bound to a Board. execute shows a tip on that board, built by ItemInfo2.formatText
 * from Board.actors.frameCount and entry 0 of a label table, and then calls Game.closeDialog. The
 * one-slot label table is filled when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class BackCommand2 implements Action {
    private Board screen;
    private static String[] labelTable;

    static {
        Static.regClass(282);
        BackCommand2.initStatics();
    }

    public BackCommand2(Board screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The index is 243 - (0x250 ^ 0x2a3) = 243 - 243 = 0. The last two arguments are 80 and
        // 120.
        Board.showTip(this.screen, ItemInfo2.formatText(Board.actors.frameCount, BackCommand2.labelTable[905 - 662 - (0x250 ^ 0x2a3)]), 99 - 19, 1055 - 935);
        Game.closeDialog();
    }

    /**
     * Maps 1 through 5 to themselves and any other kind to 0.
     */
    private static int delayForKind(int kind) {
        switch (kind) {
            case 1: {
                return 690 - 689;
            }
            case 2: {
                return 222 - 220;
            }
            case 3: {
                return 157 - 13 ^ 0x93;
            }
            case 4: {
                return 0x15d ^ 0x159;
            }
            case 5: {
                return 988 - 983;
            }
            default: {
                return 0x1e7 ^ 0x1e7;
            }
        }
    }

    // Unmasks the source and splits it into length-prefixed strings stored from index start.
    private static void fillStringTable(String source, int key, String[] table, int start) {
        char[] chars = source.toCharArray();
        // idx starts at 0. idx % 7 picks which of seven values is combined with the key for each
        // char.
        for (int idx = 443 - 4 ^ 0x1b7; idx < chars.length; ++idx) {
            int mask = 0;
            switch (idx % (183 - 176)) {
                case 0: {
                    mask = 60650 - 712;
                    break;
                }
                case 1: {
                    mask = 0x3cf ^ 0x1a1f;
                    break;
                }
                case 2: {
                    mask = 0x2c7 ^ 0x2ec6;
                    break;
                }
                case 3: {
                    mask = 0x133 ^ 0x3818;
                    break;
                }
                case 4: {
                    mask = 54135 - 321;
                    break;
                }
                case 5: {
                    mask = 14111 - 866;
                    break;
                }
                default: {
                    mask = 36153 - 119 ^ 0x19f;
                }
            }
            chars[idx] ^= key ^ mask;
        }
        int j = 70 - 70;
        int out = start;
        while (j < chars.length) {
            // The first char of each record is its length, so j skips that many chars to reach the
            // next record while out moves to the next slot.
            char len = chars[j++];
            table[out] = new String(chars, j, len).intern();
            j += len;
            ++out;
        }
    }

    public static void initStatics() {
        String encoded = "";
        // The table gets 518 - 517 = 1 slot, and the start index below is 263 ^ 263 = 0.
        BackCommand2.labelTable = new String[(1139 - 468 ^ 0x99) - (0x1e7 ^ 0x3e2)];
        BackCommand2.fillStringTable(encoded, (6595 - 302 ^ 0x1c6) - (862 - 404 ^ 0x1ed) ^ 346 - 217, BackCommand2.labelTable, 0x237 ^ 0x330 ^ 1185 - 922);
        int mask = (33252 - 487 ^ 0x6a) << (236 - 80 ^ 0x8c) | 0x11b ^ 0x2ddd;
    }

    public static void reset() {}
}
