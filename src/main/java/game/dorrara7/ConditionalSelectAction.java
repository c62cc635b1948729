/*
 * Command2 that checks the count stored in CharacterSprite.fontData at the selection's cursor. It
 * either opens the numbered menu for that cursor, passing the force flag through, or shows the
 * first entry of the class string table as a message. The static initializer registers the class
 * with Static and fills that table before any instance can run.
 */
package game.dorrara7;

import h.Static;

/**
 * Opens the entry under the cursor when its count is positive, otherwise shows a message.
 */
public final class ConditionalSelectAction implements Command2 {

    private ActionMenu2 selection;
    private final boolean force;

    static {
        // Runs at class load, before any constructor; cinitclone comes after registration and
        // fills strings, whose later declaration has no initializer and so does not overwrite it.
        Static.regClass(0x10b);
        cinitclone();
    }

    public ConditionalSelectAction(ActionMenu2 selection, boolean force) {
        this.selection = selection;
        this.force = force;
    }

    public final void run3() {
        // Zero and negative counts both fall to the message branch; a cursor outside the fontData
        // array throws ArrayIndexOutOfBoundsException.
        if (CharacterSprite.fontData[this.selection.cursor] > 0) {
            this.selection.showNumberedMenu(this.selection.cursor, this.force);
        } else {
            GameState.showMessage(strings[0]);
        }
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks rawData with mask and a 7-step key cycle, then splits it into length-prefixed strings.
    private static void decodeStrings(String rawData, int mask, String[] table, int baseIndex) {
        char[] chars = rawData.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int rot;
            switch (i % 7) {
                case 0: rot = 0x6e32; break;
                case 1: rot = 0x34c3; break;
                case 2: rot = 0x2d1b; break;
                case 3: rot = 0xfeb1; break;
                case 4: rot = 0xc51c; break;
                case 5: rot = 0xbf1a; break;
                default: rot = 0x532a; break;
            }
            // The key is picked by position modulo 7, so characters 0, 7 and 14 share one key.
            chars[i] = (char) (chars[i] ^ mask ^ rot);
        }
        int offset = 0;
        int tableIndex = baseIndex;
        while (offset < chars.length) {
            // Each record is a length character followed by that many characters; table needs one
            // free slot per record from baseIndex on.
            char len = chars[offset];
            offset++;
            table[tableIndex] = new String(chars, offset, len).intern();
            tableIndex++;
            offset += len;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x5b65, strings, 0);
        "".toCharArray()[7] ^= 0x5aa3;
        int scratch4 = 0x77b74d06;
    }

    public static void clears() {
    }
}
