/*
 * Action that builds a prompt around the name of the selected ScrollList2 entry. It passes that
 * prompt to Game.showConfirm together with a RemoveItemAction created from this action. owner is
 * public and final, fixed at construction.
 */
package game.dorrara5;

import f.Static;

public final class OpenItemAction implements Action {
    public final ScrollList2 owner;
    private static String[] strings;

    static {
        // The static initializer runs once on first use of the class, so strings is filled before
        // execute reads it.
        Static.regClass(126);
        cinitclone();
    }

    public OpenItemAction(ScrollList2 view) {
        this.owner = view;
    }

    public final void execute() {
        // The entry is found by using ScrollList2.getInstance as an index into owner.items, and it
        // must be an Actor2. The prompt is strings[0], then that entry's name, then strings[1].
        Game.showConfirm(new StringBuffer(String.valueOf(strings[0])).append(((Actor2) this.owner.items.elementAt(ScrollList2.getInstance)).name).append(strings[1]).toString(), new RemoveItemAction(this));
    }

    // Returns the given index for 1..5, otherwise 0.
    private static int valueFor(int index) {
        switch (index) {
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

    // XOR-decodes a packed string table; each entry is prefixed by its length.
    private static void decodeStrings(String input, int key, String[] result, int offset) {
        int j;
        char[] chars = input.toCharArray();
        // Each char's mask is key XOR a constant picked by its position modulo 7.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 7) {
                case 0:
                    j = 51596;
                    break;
                case 1:
                    j = 6953;
                    break;
                case 2:
                    j = 55323;
                    break;
                case 3:
                    j = 55267;
                    break;
                case 4:
                    j = 22550;
                    break;
                case 5:
                    j = 15338;
                    break;
                default:
                    j = 3272;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ j));
        }
        int i = 0;
        int index = offset;
        // Each entry is a length char followed by that many chars, stored from offset upward.
        while (i < chars.length) {
            int l = chars[i++];
            result[index] = new String(chars, i, l).intern();
            i += l;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 60417, strings, 0);
        int i = (0x27c << 16) | 21828;
    }

    public static void clears() {
    }
}
