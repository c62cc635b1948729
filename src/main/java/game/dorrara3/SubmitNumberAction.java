/*
 * Parses a number typed into the debug input, sends it through PacketSender2 without flushing and
 * reports the outcome with one of two messages from a static string table. The table is built once
 * at class initialization by cinitclone, which fills it through fillStringTable.
 */
package game.dorrara3;

import d.Static;

public final class SubmitNumberAction implements Action {
    /**
     * Index 0 is shown after a successful send, index 1 when anything in the send path throws.
     */
    private static String[] stringTable;

    static {
        Static.regClass(56);
        cinitclone();
    }

    public SubmitNumberAction(ScrollMenu screen) {
    }

    public final void execute() {
        String text = Game2.debugMode.input.getText();
        // Empty input does nothing and shows no message.
        if (!text.equals("")) {
            try {
                PacketSender2.getInstance().sendIntNoFlush(Integer.parseInt(text));
                Game2.showText(SubmitNumberAction.stringTable[0]);
                Game2.display.show();
            } catch (Exception e) {
                Game2.showText(SubmitNumberAction.stringTable[1]);
            }
        }
    }

    private static int numberConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed entries of value into dest, starting at index base
    private static void fillStringTable(String value, int seed1, String[] dest, int base) {
        char[] chars = value.toCharArray();
        // Each char is XORed with seed1 and one of seven keys picked by its index mod 7, so
        // indexes 0, 7 and 14 share a key.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 0x70C9;
                    break;
                case 1:
                    key = 0xFB4F;
                    break;
                case 2:
                    key = 0x2FC2;
                    break;
                case 3:
                    key = 0xA5E2;
                    break;
                case 4:
                    key = 42355;
                    break;
                case 5:
                    key = 0xACD0;
                    break;
                default:
                    key = 15734;
                    break;
            }
            chars[i] ^= seed1 ^ key;
        }
        int pos = 0;
        int count = base;
        // Records are one length char followed by that many chars; for example, the chars length
        // 2, a, b, length 1, c put "ab" at dest[base] and "c" at dest[base+1].
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            dest[count] = new String(chars, pos, length).intern();
            pos += length;
            count++;
        }
    }

    public static void cinitclone() {
        SubmitNumberAction.stringTable = new String[2];
        fillStringTable("", 34274, SubmitNumberAction.stringTable, 512);
        ""
                .toCharArray()[14] ^= 0x4771;
    }

    public static void clears() {
    }
}
