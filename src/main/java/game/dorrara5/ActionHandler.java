/*
 * An Action tied to a ConfirmDialogAction2. execute shows entry 0 of the class's message table
 * through Game.showMessage with a true flag. It then sends the colorB of the owner's selected
 * item, with the byte 3, through the MessageSender singleton. The table is a one-slot array,
 * filled once when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class ActionHandler implements Action {
    private ConfirmDialogAction2 panel;
    private static String[] messageTable;

    static {
        Static.regClass(281);
        ActionHandler.initStatics();
    }

    public ActionHandler(ConfirmDialogAction2 panel) {
        this.panel = panel;
    }

    public final void execute() {
        // The index works out as 246 - 246 = 0, and the flag as (114 ^ 0x73) = 1, so true.
        Game.showMessage(ActionHandler.messageTable[471 - 225 - (965 - 719)], (232 - 118 ^ 0x73) != 0);
        // The second argument is 178 ^ 0xb1 = 3. selectedIndex must lie inside items or this
        // throws.
        MessageSender.getInstance().sendIntAndByte(this.panel.owner.items[this.panel.owner.selectedIndex].colorB, 544 - 366 ^ 0xb1);
    }

    /**
     * Returns kind itself for 1 through 5 and 0 for any other value.
     */
    private static int delayForKind(int kind) {
        switch (kind) {
            case 1: {
                return 0x17e ^ 0x17f;
            }
            case 2: {
                return 439 - 437;
            }
            case 3: {
                return 600 - 597;
            }
            case 4: {
                return 344 - 189 ^ 0x9f;
            }
            case 5: {
                return 0x35c ^ 0x359;
            }
            default: {
                return 0x374 ^ 0x374;
            }
        }
    }

    // Unmasks the source and splits it into length-prefixed strings stored from index start.
    private static void fillStringTable(String source, int key, String[] table, int start) {
        char[] chars = source.toCharArray();
        // Each char is XORed with the key and with one of seven values chosen by idx % 7 (137 ^
        // 0x8e = 7).
        for (int idx = 0x59 ^ 0x59; idx < chars.length; ++idx) {
            int mask = 0;
            switch (idx % (609 - 472 ^ 0x8e)) {
                case 0: {
                    mask = 0x1e3 ^ 0x83b6;
                    break;
                }
                case 1: {
                    mask = 65005 - 843;
                    break;
                }
                case 2: {
                    mask = 47623 - 957;
                    break;
                }
                case 3: {
                    mask = 60905 - 249;
                    break;
                }
                case 4: {
                    mask = 28074 - 24 ^ 0x42;
                    break;
                }
                case 5: {
                    mask = 14288 - 470 ^ 0x116;
                    break;
                }
                default: {
                    mask = 0x11e ^ 0xd1be;
                }
            }
            chars[idx] ^= key ^ mask;
        }
        int j = 932 - 932;
        int out = start;
        while (j < chars.length) {
            // Each string is stored as one length char followed by that many chars. The table
            // needs a slot for every string from start on.
            char len = chars[j++];
            table[out] = new String(chars, j, len).intern();
            j += len;
            ++out;
        }
    }

    public static void initStatics() {
        String encoded = "";
        // The table gets 320 ^ 321 = 1 slot, and the start index below is 380 ^ 380 = 0.
        ActionHandler.messageTable = new String[(0xae ^ 0x230) - (0x388 ^ 0x2d6) ^ (252 - 73 ^ 0x1f2)];
        ActionHandler.fillStringTable(encoded, (62240 - 223 ^ 0x129) - (0x3a6 ^ 0x2e7) ^ 725 - 339, ActionHandler.messageTable, (0x12f ^ 0x378) - (1207 - 988) ^ (569 - 148 ^ 0xd9));
        int mask = 7645 - 48 << (744 - 303 ^ 0x1a9) | 3304 - 303 ^ 0xfb;
    }

    public static void reset() {}
}
