/*
 * Reads a number the player typed and accepts it only if it lies strictly between the item's slot
 * and bonus values. An out-of-range value produces a message built from the two bounds. An
 * accepted value goes into a prompt with the item template's flags, and the prompt is passed to
 * Game.b with an ItemDropTask holding this listener and the value. Any exception along the way
 * falls through to a single fallback message.
 */
package game.dorrara6;

import g.Static;

public final class ItemClickListener implements Action {

    public final OpenSelectedCommand session;
    private final Item range;
    private static String[] strings;

    static {
        Static.regClass(212);
        cinitclone();
    }

    public ItemClickListener(OpenSelectedCommand session, Item range) {
        this.session = session;
        this.range = range;
    }

    @Override
    public final void run2() {
        int targetIndex;
        try {
            String digits = Game.y.a.e();
            targetIndex = Integer.parseInt(digits);
            // Game.g() runs once parsing succeeds, on both the accepted and the rejected path, and
            // again in the catch block.
            Game.g();
            // Accepted values satisfy slot < value < bonus, so slot 2 and bonus 10 accept 3
            // through 9 and reject 2 and 10. The separate negative test only matters when slot is
            // below -1.
            if (targetIndex < 0
                || targetIndex <= this.range.slot
                || targetIndex >= this.range.bonus) {
                Game.a(strings[0]
                           + this.range.slot
                           + strings[1]
                           + this.range.bonus);
                return;
            }

            String confirm = strings[2]
                             + this.range.getTemplate().flags
                             + strings[3]
                             + targetIndex
                             + strings[4];

            // The task receives the parsed value, not the raw text.
            Game.b(confirm, new ItemDropTask(this, targetIndex));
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
                    mask = 5274;
                    break;
                case 1:
                    mask = 47467;
                    break;
                case 2:
                    mask = 28487;
                    break;
                case 3:
                    mask = 56957;
                    break;
                case 4:
                    mask = 45001;
                    break;
                case 5:
                    mask = 4446;
                    break;
                default:
                    mask = 1691;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // The length is a single char, so one entry can hold at most 65535 chars.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Six slots, matching the indices 0 to 5 used by run2.
        strings = new String[6];
        unpackStrings("", 31708, strings, 0);
        "".toCharArray()[12] ^= 5529;
        int packed = 32464 << 16 | 2765;
    }

    public static void clears() {
    }
}
