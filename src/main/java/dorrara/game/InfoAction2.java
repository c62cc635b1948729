/*
 * Menu action that builds a message by placing the name of the character selected in the owning
 * item list screen between two table strings. It shows that message as a dialog whose follow-up
 * action is a RemoveItemAction2 holding this action. The two-entry string table is filled once in
 * the static initializer, after the class is registered, by XOR-decoding a packed run.
 */
package dorrara.game;

import i.Static;

public final class InfoAction2 implements MenuAction {
    public final ItemListScreen2 item;
    private static String[] strings;

    public InfoAction2(ItemListScreen2 item) {
        this.item = item;
    }

    public final void execute() {
        Game.showDialog(
            new StringBuffer(strings[0])
                .append(((CharacterSprite) item.items.elementAt(ItemListScreen2.selectedIndex)).name)
                .append(strings[1]).toString(),
            new RemoveItemAction2(this)
        );
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexFor(int value) {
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

    // XOR-decodes a packed run of length-prefixed strings into the table
    private static void decodeStrings(String packed, int key, String[] table, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 character positions and is combined with the caller's key,
            // so one character value decodes differently depending on its position.
            switch (i % 7) {
                case 0:
                    mask = 51596;
                    break;
                case 1:
                    mask = 6953;
                    break;
                case 2:
                    mask = 55323;
                    break;
                case 3:
                    mask = 55267;
                    break;
                case 4:
                    mask = 22550;
                    break;
                case 5:
                    mask = 15338;
                    break;
                default:
                    mask = 3272;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        // Each entry is a length character followed by that many characters; slots fill upward
        // from start, so the table needs room for every entry in the run.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 60417, strings, 0);
        "".toCharArray()[8] ^= 32643;
        int mask = 0x027C5544;
    }

    public static void clears() {}

    static {
        // Registration and table filling happen in the static initializer, so both are done before
        // any instance can run execute.
        Static.regClass(126);
        cinitclone();
    }
}
