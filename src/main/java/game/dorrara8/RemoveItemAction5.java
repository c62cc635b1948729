/*
 * Removes one entry from a Board's item list. It sends the item's bonus to the server, shows a
 * prompt from a static message table filled at class load, and then deletes the element at the
 * stored index.
 */
package game.dorrara8;

import j.Static;

public final class RemoveItemAction5 implements Action {
    private Board list;
    private final GameItem item;
    private final int index;
    private static String[] strings;

    static { Static.regClass(184); cinitclone(); }
    public RemoveItemAction5(Board list, GameItem item, int index) {
        this.list = list;
        this.item = item;
        this.index = index;
    }
    
    public final void run4() {
        // The packet is sent first, so if index is out of range the removal throws only after the
        // server has been told.
        PacketSender.getInstance().sendByteFlushed(this.item.bonus);
        GameCanvas.showPrompt(RemoveItemAction5.strings[0], true);
        // removeElementAt shifts later items down by one, so any other stored index above this one
        // now points one item too far; e.g. removing index 2 of five moves the item at 3 to 2.
        this.list.items.removeElementAt(this.index);
    }
    private static int selectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    // XOR-decodes length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        // Same decoding scheme as the other actions, but with this class's own seven masks, so its
        // inputs decode only here.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xa854; break;
                case 1: mask = 0x9e0b; break;
                case 2: mask = 0xda27; break;
                case 3: mask = 0x4927; break;
                case 4: mask = 0xcbf1; break;
                case 5: mask = 0x7f43; break;
                case 6: mask = 0x50bb; break;
                default: mask = 0; break;
            }
            chars[i] ^= (key ^ mask);
        }
        int i = 0;
        int idx = offset;
        while (i < chars.length) {
            int len = (int)(chars[i++] ^ 0);
            String s = new String(chars, i, len).intern();
            out[idx] = s;
            i += len;
            ++idx;
        }
    }
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 58629, strings, 0);
        "".toCharArray()[6] ^= 21152;
        int key = 0x39c34a6c;
    }
    public static void clears() {}
}
