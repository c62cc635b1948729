package game.dorrara5;

import f.Static;

/**
 * Command that sends the item level together with two coordinates, closes
 * the message screen through its back command and shows a message.
 */
public final class RangeConfirmAction implements Action {

    /**
     * The item whose level is sent.
     */
    private final ItemInfo2 pickFlag;

    /**
     * The first coordinate that is sent.
     */
    private final int x;

    /**
     * The second coordinate that is sent.
     */
    private final int y;

    static {
        Static.regClass(255);
        cinitclone();
    }

    /**
     * Binds the item and the two coordinates to send.
     */
    public RangeConfirmAction(final ConfirmHandler page, final ItemInfo2 in, final int xx,
                    final int yy) {
        pickFlag = in;
        x = xx;
        y = yy;
    }

    /**
     * Sends the item level and the coordinates, closes the message screen and shows the first string of the table.
     */
    public void execute() {
        final MessageSender sender = MessageSender.getInstance();

        sender.sendIntsFlush(0, pickFlag.level, x, y);

        MessageScreen.getInstance().leftItem.handler.execute();

        Game.showMessage(stringTable[0]);
    }

    private static int pickLevel(final int val) {
        switch (val) {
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

    /**
     * Table of the strings used by this class.
     */
    private static String[] stringTable;

    /**
     * Decodes packed strings: every char is XORed with the key and a mask chosen by its position,
     * then the text is split into length-prefixed entries that are stored from the given index on.
     */
    private static void fillStringTable(final String data, final int key, final String[] table,
                    int tableIdx) {
        // Decrypt all characters.
        final char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 7) {
                case 0:
                    chars[i] ^= key ^ 0xe7dd;
                    break;
                case 1:
                    chars[i] ^= key ^ 0x8b99;
                    break;
                case 2:
                    chars[i] ^= key ^ 0xa19a;
                    break;
                case 3:
                    chars[i] ^= key ^ 0xddaa;
                    break;
                case 4:
                    chars[i] ^= key ^ 0xa3da;
                    break;
                case 5:
                    chars[i] ^= key ^ 0x52be;
                    break;
                default:
                    chars[i] ^= key ^ 0xc50c;
            }
        }

        // Split on length markers, using the decrypted string.
        int i = 0;
        while (i < chars.length) {
            final int size = chars[i++];
            table[tableIdx++] = new String(chars, i, size).intern();
            i += size;
        }
    }

    /**
     * Builds the string table of this class.
     */
    public static void cinitclone() {
        stringTable = new String[1];

        fillStringTable("", 39478, stringTable, 0);
        final int tba = 14917 << 16 | 6421;
    }

    public static void clears() {
    }

}
