/*
 * Action that asks the user to confirm something about the selected entry of a list. It builds a
 * message from two table strings placed around that entry's displayName2. It then passes the
 * message to Game3.showConfirmDialog along with a RemoveItemAction2 made from this command.
 * Through this command, that action can reach the list held in the public field.
 */
package game.dorrara8;

import j.Static;

public final class ShowInfoCommand implements Action {

    /**
     * The command's only state; it goes along with this command into RemoveItemAction2.
     */
    public final ItemList list;

    public ShowInfoCommand(ItemList list) {
        this.list = list;
    }

    public final void run4() {
        // The entry index comes from the static ItemList.selectedIndex, and the element must be a
        // SpriteActor; an out-of-range index throws from elementAt before any dialog appears.
        Game3.showConfirmDialog(new StringBuffer(lookupStrings[0])
                .append(((SpriteActor) this.list.items
                        .elementAt(ItemList.selectedIndex)).displayName2)
                .append(lookupStrings[1]).toString(),
                new RemoveItemAction2(this));
    }

    private static int pickFlag(int index) {
        switch (index) {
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

    /**
     * Prefix at index 0 and suffix at index 1 of the confirm message, filled by the static block
     * below.
     */
    private static String[] lookupStrings;

    // Decodes the XOR-masked, length-prefixed string table into table[base..]
    private static void decodeStrings(String s, int key, String[] table,
            int base) {
        // Same decoding scheme with this class's masks; the table must have a slot for each
        // decoded run.
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 51596;
                    break;
                }
                case 1: {
                    mask = 6953;
                    break;
                }
                case 2: {
                    mask = 55323;
                    break;
                }
                case 3: {
                    mask = 55267;
                    break;
                }
                case 4: {
                    mask = 22550;
                    break;
                }
                case 5: {
                    mask = 15338;
                    break;
                }
                default: {
                    mask = 3272;
                    break;
                }
            }
            data[i] = (char) (data[i] ^ (key ^ mask));
        }
        int pos = 0;
        int idx = base;
        while (pos < data.length) {
            int len = data[pos++];
            table[idx] = new String(data, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[2];
        decodeStrings("", 60417, lookupStrings, 0);
        "".toCharArray()[8] ^= 32643;
        int i = 0x27C << 16 | 0x5544;
    }

    static {
        // Builds the table on class load, before run4 can run on any instance.
        Static.regClass(126);
        cinitclone();
    }

    public static void clears() {

    }
}
