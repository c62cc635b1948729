/*
 * Asks before clearing a board's entries. perform checks how many entries the board holds and
 * either shows a plain message or opens a confirm dialog whose accept action is a
 * ClearEntriesAction built around this command. The message texts come from a static table that
 * the class initializer fills through cinitclone and decodeStrings before any instance can run.
 */
package game.dorrara;

import b.Static;

public final class CheckEmptyCommand
implements Action {

    /**
     * Three texts, filled once at class load; perform uses slot 0 for the short-board message and
     * slots 1 and 2 around the formatted number.
     */
    private static String[] strings;

    static { Static.regClass(274); cinitclone(); }
    public final Board board;
    
    public CheckEmptyCommand(Board board) {
        this.board = board;
    }
    public final void perform() {
        // Fewer than three entries: only show a message.
        if(board.entries.size() < 3) {
            Game.showMessage(strings[0]);
        } else {
            // The prompt is strings[1], then Game.formatNumber(0L), then strings[2]; the dialog's
            // action gets this command, whose public board field is the one checked above.
            Game.showConfirm(new StringBuffer(strings[1]).append(
                    Game.formatNumber(0L)).append(strings[2]).toString(), 
                    new ClearEntriesAction(this));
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
        // Each char is XORed with key ^ mask, where mask cycles through seven constants by pos %
        // 7, so pos 0 and pos 7 share a mask.
        char[] chars = packed.toCharArray();
        int pos = 0;
        while(pos < chars.length) {
            int mask;
            switch(pos % 7) {
                case 0:
                    mask = 0x5E91;
                    break;
                case 1: 
                    mask = 42927;
                    break;
                case 2: 
                    mask = 0x1855;
                    break;
                case 3: 
                    mask = 0xE593;
                    break;
                case 4:
                    mask = 0x2E6F;
                    break;
                case 5:
                    mask = 45625;
                    break;
                default:
                    mask = 0x12DF;
                    break;
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            pos++;
        }
        pos = 0;
        int slot = offset;
        while(pos < chars.length) 
        {
            // Each entry is one length char followed by that many chars; unmasked chars
            // {2,'a','b',1,'c'} would store "ab" in target[offset] and "c" in target[offset+1].
            // target needs one free slot per entry, and a length running past the end makes the
            // String constructor throw.
            char length = chars[pos++];
            String decoded = new String(chars, pos, ((int) (length)));
            target[slot] = decoded.intern();
            pos += length;
            slot++;
        }

    }

    public static void cinitclone() {
        // Sized to the three slots perform reads; the table is decoded into it from slot 0 with
        // key 0x814E.
        strings = new String[3];
        decodeStrings("", 0x814E, strings, 0);
        "".toCharArray()[5] ^= 21068;
        int value = 0x4F04 << 16 | 7502;
    }
    public static void clears() {
    }
}
