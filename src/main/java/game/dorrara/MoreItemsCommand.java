/*
 * Asks for confirmation before acting on the currently selected item. perform only opens the
 * dialog when state.selectedIndex is below the size of state.items, and hands a
 * ConfirmSelectionAction built around this command to it. The dialog text is the single entry of a
 * static table filled by cinitclone through decodeStrings when the class loads.
 */
package game.dorrara;

import b.Static;

public final class MoreItemsCommand
    implements Action {

    /**
     * One text, filled once at class load and used as the confirm prompt.
     */
    private static String[] strings;

    static { Static.regClass(275); cinitclone(); }
    public final GameState state;

    public MoreItemsCommand(GameState state) {
        this.state = state;
    }
    public final void perform() {
        // Only the upper bound is tested: with five items, index 5 does nothing, while indices 0
        // to 4 open the dialog.
        if(state.selectedIndex < state.items.size()) {
            Game.showConfirm(strings[0], new ConfirmSelectionAction(this));
        }
    }

    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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
        }
        return 0;
    }

    // Unmasks the packed table, then reads entries as a length char followed by that many chars.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        // Each char is XORed with key ^ mask, mask chosen from seven constants by pos % 7.
        char[] chars = packed.toCharArray();
        int pos = 0;
        while(pos < chars.length) {
            int mask;
            switch(pos % 7) {
                case 0:
                    mask = 0x526A;
                    break;
                case 1: 
                    mask = 0x50B9;
                    break;
                case 2: 
                    mask = 0xC22D;
                    break;
                case 3: 
                    mask = 0x5A0B;
                    break;
                case 4:
                    mask = 41090;
                    break;
                case 5:
                    mask = 0xED4E;
                    break;
                default:
                    mask = 0xEE86;
                    break;
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            pos++;
        }
        pos = 0;
        int slot = offset;
        while(pos < chars.length) 
        {
            // Entries are a length char followed by that many chars, stored from target[offset]
            // upward and interned; a length past the end makes the String constructor throw.
            char length = chars[pos++];
            String decoded = new String(chars, pos, ((int) (length)));
            target[slot] = decoded.intern();
            pos += length;
            slot++;
        }

    }

    public static void cinitclone() {
        // One slot, matching the single index perform reads; decoded with key 0x387D from slot 0.
        strings = new String[1];
        decodeStrings("", 0x387D, strings, 0);
        "".toCharArray()[19] ^= 0x6908;
        int value = 0x294D << 16 | 4447;
    }
    public static void clears() {
    }
}
