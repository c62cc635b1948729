/*
 * Reads a number the player typed and accepts it only if it lies strictly between the item's slot
 * and bonus values. A rejected value yields a message quoting both bounds. An accepted value is
 * placed in a prompt with the item template's flags and passed to Game.b with an ItemUseTask2 that
 * holds this action and the value. Any exception leads to one fallback message.
 */
package game.dorrara6;

import g.Static;

public final class RangeInputAction2 implements Action {

    public final OpenDialogAction session;
    private final Item range;
    private static String[] strings;

    static {
        Static.regClass(213);
        cinitclone();
    }

    public RangeInputAction2(OpenDialogAction session, Item range) {
        this.session = session;
        this.range = range;
    }

    @Override
    public final void run2() {
        int selected;
        try {
            String digits = Game.y.a.e();
            selected = Integer.parseInt(digits);
            // Runs after a successful parse on both outcomes, and again in the catch block.
            Game.g();
            // The first bound evaluates to 0. With slot 4 and bonus 8, only 5, 6 and 7 pass, and
            // the zero test only adds anything when slot is below -1.
            if (selected < (297 - 297 ^ 0) || selected <= this.range.slot || selected >= this.range.bonus) {
                Game.a(strings[0] + this.range.slot + strings[1] + this.range.bonus);
                return;
            }

            // Built only for accepted values, from strings[2] to strings[4] around the flags and
            // the number.
            String confirm = strings[2]
                             + this.range.getTemplate().flags
                             + strings[3]
                             + selected
                             + strings[4];
            Game.b(confirm, new ItemUseTask2(this, selected));
        } catch (Exception e) {
            Game.g();
            Game.a(strings[5]);
            return;
        }
    }

    /**
     * Identity for 1 through 5, and 0 for anything else.
     */
    private static int normalizeIndex(int i) {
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

    // XOR-decodes the packed table, then splits it into length-prefixed entries.
    private static void unpackStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 8920;
                    break;
                case 1:
                    mask = 12959;
                    break;
                case 2:
                    mask = 7800;
                    break;
                case 3:
                    mask = 52650;
                    break;
                case 4:
                    mask = 57186;
                    break;
                case 5:
                    mask = 51212;
                    break;
                default:
                    mask = 14226;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Slots fill upward from offset, one for each length-prefixed entry, so target must
            // have room for all of them.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Six slots, matching the indices 0 to 5 read in run2.
        strings = new String[6];
        unpackStrings("", 21834, strings, 0);
        "".toCharArray()[2] ^= 22543;
        int packed = 9976 << 16 | 28363;
    }

    public static void clears() {
    }
}
