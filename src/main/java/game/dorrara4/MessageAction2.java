/*
 * Action whose only effect is to show the first entry of the class's messages table through
 * Game.showMessage. The table is built once in the static initializer, after Static.regClass(58),
 * by cinitclone calling initStrings.
 */
package game.dorrara4;

import e.Static;

public final class MessageAction2 implements Action {
    private static String[] messages;

    static {
        Static.regClass(58);
        cinitclone();
    }

    /**
     * The command argument is ignored; no instance state is kept.
     */
    public MessageAction2(ConfirmCommand cmd) {
    }

    public final void execute() {
        // Reads slot 0 of the table that the static initializer builds before any instance can be
        // created.
        Game.showMessage(messages[0]);
    }

    // Unmasks the packed string table; each entry is a length char followed by that many chars.
    private static void initStrings(String encryptedData, int seed, String[] targetArray, int startIndex) {
        int stringDataIndex = 0;
        int resultIndex = 0;
        char[] encryptedChars = encryptedData.toCharArray();
        for (; stringDataIndex < encryptedChars.length; ++stringDataIndex) {
            int decryptionKey;
            switch (stringDataIndex % 7) {
                case 0:
                    decryptionKey = 57717;
                    break;
                case 1:
                    decryptionKey = 58208;
                    break;
                case 2:
                    decryptionKey = 12473;
                    break;
                case 3:
                    decryptionKey = 16837;
                    break;
                case 4:
                    decryptionKey = 46859;
                    break;
                case 5:
                    decryptionKey = 6279;
                    break;
                default:
                    decryptionKey = 43625;
                    break;
            }

            // The mask is seed XOR the position key, applied with XOR and cut to 16 bits, so
            // applying it twice restores the original char.
            encryptedChars[stringDataIndex] = (char) (encryptedChars[stringDataIndex] ^ (seed ^ decryptionKey));
        }

        stringDataIndex = 0;
        resultIndex = startIndex;
        while (stringDataIndex < encryptedChars.length) {
            // The length prefix is itself an unmasked char, so each segment can hold up to 65535
            // chars.
            char segmentLength = encryptedChars[stringDataIndex++];
            targetArray[resultIndex++] = (new String(encryptedChars, stringDataIndex, segmentLength)).intern();
            stringDataIndex += segmentLength;
        }
    }

    public static void cinitclone() {
        messages = new String[1];
        initStrings("", 15188, messages, 0);
        "".toCharArray()[5] ^= 18688;
        int temp = 0x550B << 16 | 0x1937;
    }

    public static void clears() {
    }
}
