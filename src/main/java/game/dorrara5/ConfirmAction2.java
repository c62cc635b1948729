/*
 * Action that, when the display's player has a selection, either asks for confirmation or shows a
 * one-line message. A static initializer registers the class with Static.regClass and fills a
 * six-entry string table through cinitclone before any instance runs. The confirm path builds its
 * prompt from table entries and passes this instance to two callback actions.
 */
package game.dorrara5;

import f.Static;

public final class ConfirmAction2 implements Action
{
    private Board board;
    /**
     * Filled once by cinitclone from the static initializer; execute reads indices 0 through 5.
     */
    private static String[] strings;

    /**
     * Runs once at class load, so strings is ready before the first execute.
     */
    static
    {
        Static.regClass(216);
        cinitclone();
    }

    public ConfirmAction2(Board level)
    {
        this.board = level;
    }

    public void execute()
    {
        // With no selection, execute does nothing at all.
        if (Game.display.player.selection != null)
        {
            if (Actor2.hasSpecialRecord()) {
                // The prompt is strings[0], a literal 0, then strings[1] through strings[3]
                // concatenated; RouteSelectTask and ClearStateAction3 each receive this action.
                Game.showConfirm(new StringBuffer(strings[0])
                        .append(0)
                        .append(strings[1])
                        .append(strings[2])
                        .append(strings[3]).toString(),
                        new RouteSelectTask(this),
                        new ClearStateAction3(this));
            } else {
                // strings[4] is shown unless the current entry in Board.actionCodes equals 21, in
                // which case strings[5] is shown.
                boolean hasEntries = Board.actionCodes[Board.actionIndex] != 21;
                Game.showMessage(hasEntries ? strings[4] : strings[5]);
            }
        }
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    // XOR-decodes length-prefixed strings into out, starting at index
    private static void decodeStrings(String encoded, int key, String[] out, int index)
    {
        // First pass XORs every char with key ^ mask, where mask cycles through seven constants by
        // position mod 7; because XOR undoes itself, the same routine would also encode.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 51666; break;
                case 1: mask = 6655; break;
                case 2: mask = 13633; break;
                case 3: mask = 13516; break;
                case 4: mask = 1451; break;
                case 5: mask = 40423; break;
                default: mask = 0xA6ED; break;
            }
            chars[pos] ^= key ^ (char) mask;
        }
        int srcPos = 0;
        int outPos = index;
        // Second pass reads the decoded chars as length-prefixed records, one char for the length
        // and then that many chars of text; for example chars {2,'h','i',1,'x'} yield "hi" in
        // out[index] and "x" in out[index+1], and a length running past the end throws.
        while (srcPos < chars.length) {
            int len = chars[srcPos];
            srcPos++;
            out[outPos] = new String(chars, srcPos, len).intern();
            srcPos += len;
            outPos++;
        }
    }

    public static void cinitclone()
    {
        // Six slots, matching the indices execute reads.
        strings = new String[6];
        decodeStrings("", 59247, strings, 0);
        int marker = 0x7B9E << 16 | 29959;
    }

    public static void clears() {}
}
