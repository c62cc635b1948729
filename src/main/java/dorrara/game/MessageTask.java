/*
 * Menu action that shows the first entry of its strings table through Game.showMessage. The table
 * is filled once by the static initializer, which registers the class with Static.regClass and
 * then runs cinitclone.
 */
package dorrara.game;

import i.Static;

public final class MessageTask implements MenuAction {

    private static String[] strings;

    public MessageTask(Handler unused) {
    }

    public final void execute() {
        // strings[0] is only set by decode inside cinitclone, so this relies on the class
        // initializer having finished.
        Game.showMessage(strings[0]);
    }

    static {
        Static.regClass(58);
        cinitclone();
    }

    // Decodes length-prefixed strings into dest, starting at destOffset
    private static void decode(String encoded, int xorKey, String[] dest, int destOffset) {
        // Each char is XORed with xorKey and the mask for its index modulo 7; the result is then
        // split into runs, each led by a char giving its length, so a length of 3 takes the next
        // three chars and moves on to the next dest slot.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 57717;
                    break;
                case 1:
                    mask = 58208;
                    break;
                case 2:
                    mask = 12473;
                    break;
                case 3:
                    mask = 16837;
                    break;
                case 4:
                    mask = 46859;
                    break;
                case 5:
                    mask = 6279;
                    break;
                default:
                    mask = 43625;
                    break;
            }
            chars[i] ^= xorKey ^ mask;
        }
        int charIdx = 0;
        int strIdx = destOffset;
        while (charIdx < chars.length) {
            int len = chars[charIdx++];
            dest[strIdx] = new String(chars, charIdx, len).intern();
            charIdx += len;
            strIdx++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        MessageTask.decode("", 15188, strings, 0);
        char[] scratch = "".toCharArray();
        scratch[5] = (char) (scratch[5] ^ 18688);
        int marker = 0x550B1937;
    }

    public static void clears() {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int caseNumber(int a) {
        if (a == 1) {
            return 1;
        } else if (a == 2) {
            return 2;
        } else if (a == 3) {
            return 3;
        } else if (a == 4) {
            return 4;
        } else if (a == 5) {
            return 5;
        } else {
            return 0;
        }
    }
}
