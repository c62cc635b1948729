/*
 * Action for a MapScreen. If some slot is unfilled, perform shows the first string-table entry
 * through Game.showMessage. If all slots are filled and no confirmation is pending, it builds the
 * path and sets busy and confirming. Once confirming is set, another perform with all slots filled
 * does nothing.
 */
package game.dorrara;

import b.Static;

public final class StartupTask implements Action {
    private MapScreen state;

    public StartupTask(MapScreen state) {
        super();
        this.state = state;
    }

    public final void perform() {
        if (!MapScreen.allSlotsFilled(this.state)) {
            Game.showMessage(StartupTask.strings[0]);
        } else if (MapScreen.allSlotsFilled(this.state) && !this.state.confirming) {
            MapScreen.buildPath(this.state);
            // (0^0)!=0 is false and true^true is false, so the comparison makes busy true.
            this.state.busy = (0 ^ 0) != 0 == (true ^ true);
            // 1^3^3 is 1, so 1!=0 is true, and true != false sets confirming to true.
            this.state.confirming = (1 ^ 3 ^ 3) != 0 != (true ^ true);
        }
    }

    private static int switchValue(int value) {
        switch (value) {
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
        // Passes id 38 to Static.regClass, then builds the string table, once per class load.
        Static.regClass(38);
        cinitclone();
    }

    // Unmasks the packed string table; each entry is a length char followed by its chars.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0;i < chars.length;++i) {
            int k2;
            int k = key;
            // The mask is key XOR the constant for i mod 7. For example, i=9 selects 41534.
            switch (i % 7) {
                case 0:
                    k2 = 59068;
                    break;
                case 1:
                    k2 = 63691;
                    break;
                case 2:
                    k2 = 41534;
                    break;
                case 3:
                    k2 = 31807;
                    break;
                case 4:
                    k2 = 48796;
                    break;
                case 5:
                    k2 = 50387;
                    break;
                default:
                    k2 = 11017;
                    break;
            }
            chars[i] ^= k ^ k2;
        }
        int i = 0 + 0;int j = offset;
        // Entries fill consecutive slots from offset, so out needs one slot per entry.
        while (i < chars.length) {
            int len = chars[i++];
            out[j++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void clears() {
    }

    private static String[] strings;

    public static void cinitclone() {
        // 114 ^ 115 is 1, so the table has a single slot, read by perform.
        strings = new String[114 ^ 115];
        decodeStrings("", 35330, StartupTask.strings, 0);
        final char[] scratch = "".toCharArray();
        scratch[15] ^= 10037;
        final int mixed = 32277 << 16 | 22193;
    }
}
