/*
 * Action that shows a text built from the message, the player's profile name and three decoded
 * strings around them. The strings go into a three-slot table in cinitclone, which the static
 * block calls after registering the class with Static, so they are in place before any instance is
 * created.
 */
package dorrara;

import unnamed.Static;

public final class ShowMessageAction implements Action {
    private final String message;

    public ShowMessageAction(MessageDispatcher messager, String msg) {
        message = msg;
    }

    public final void run5() {
        // Parts are joined in the order entry 0, message, entry 1, profile name, entry 2, so all
        // three table slots are read.
        Game.showText(new StringBuffer(stringTable[0]).append(message).append(stringTable[1]).append(Game.context.profile.getName()).append(stringTable[2]).toString());
    }

    /**
     * Returns key for 1 to 5 and 0 for anything else.
     */
    private static int pickWidth(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // XOR-decodes packed entries (a length char followed by that many chars) into dest, starting at startIndex
    private static void decodeStringTable(String data, int xorKey, String[] dest, int startIndex) {
        char chars[] = data.toCharArray();
        // Each char's mask is xorKey XORed with one of seven constants chosen by i % 7; index 6
        // falls to the default constant.
        for(int i = 0; i < chars.length; i++) {
            int tmp;
            switch(i % 7) {
            default:
                tmp = 14491;
                break;

            case 0: // '\0'
                tmp = 7746;
                break;

            case 1: // '\001'
                tmp = 1630;
                break;

            case 2: // '\002'
                tmp = 1022;
                break;

            case 3: // '\003'
                tmp = 37637;
                break;

            case 4: // '\004'
                tmp = 36069;
                break;

            case 5: // '\005'
                tmp = 5938;
                break;
            }
            chars[i] ^= xorKey ^ tmp;
        }

        int n = 0;
        int j = startIndex;
        while(n < chars.length) {
            // A length char is read first, then that many chars form the entry; dest needs one
            // slot per entry from startIndex onward.
            int stringLength = chars[n++];
            dest[j++] = new String(chars, n, stringLength).intern();
            n += stringLength;
        }
    }

    public static void cinitclone() {
        // Three slots, matching indexes 0 to 2 read by run5.
        stringTable = new String[3];
        decodeStringTable("", 25549, stringTable, 0);
        "".toCharArray()[9] ^= 31994;
        int keyMask = (11861 << 16) | 8092;
    }

    public static void clears() {
    }

    private static String stringTable[];

    static {
        Static.regClass(26);
        cinitclone();
    }
}
