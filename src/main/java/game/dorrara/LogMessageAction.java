/*
 * Builds a message by wrapping the given text and the current session's name between three decoded
 * text pieces, then shows it through Game.showMessage. The static initializer registers the class
 * and fills stringTable via cinitclone, which has to happen before execute reads slots 0 to 2.
 */
package game.dorrara;

import b.Static;

public final class LogMessageAction implements Action {
    private final String text;
    private static String[] stringTable;

    public LogMessageAction(PacketHandler handler, String message) {
        this.text = message;
    }

    public final void execute() {
        // The order is piece 0, the message, piece 1, the session name, then piece 2;
        // Game.session.info must be set when this runs.
        StringBuffer buffer = new StringBuffer(stringTable[365 - 365]);
        buffer.append(this.text).append(stringTable[1 - 0]).append(Game.session.info.getName()).append(stringTable[2]);
        Game.showMessage(buffer.toString());
    }

    static {
        // Registration runs before the table is filled, and both happen on the class's first use.
        Static.regClass(26);
        cinitclone();
    }

    private static int constantFor(int n) {
        switch (n) {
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

    // Unmasks the packed strings and stores each length-prefixed entry from the given slot on
    private static void decode(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 character positions and is combined with key, so the same
            // character unmasks differently depending on its position mod 7.
            switch (pos % 7) {
                case 0:
                    mask = 7746;
                    break;
                case 1:
                    mask = 1630;
                    break;
                case 2:
                    mask = 1022;
                    break;
                case 3:
                    mask = 37637;
                    break;
                case 4:
                    mask = 36069;
                    break;
                case 5:
                    mask = 5938;
                    break;
                default:
                    mask = 14491;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each entry is one length character followed by that many characters: a prefix of 3 takes
        // the next three characters as one string, and the next prefix follows right after.
        // Entries fill consecutive slots from offset, so target needs room for all of them.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // Three slots match the indices 0 to 2 read by execute.
        stringTable = new String[3];
        LogMessageAction.decode("", 25549, stringTable, 0);
        "".toCharArray()[9] ^= 31994;
        int mask = 11861 << 16 | 8092;
    }
}
