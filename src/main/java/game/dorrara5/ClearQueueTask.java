/*
 * Sends the record vector held by the host command's menu through the shared message sender, shows
 * a message from the class's string table, then empties that same vector. The string table is
 * built once, in the static initializer, by cinitclone calling decodeStrings, so it is ready
 * before any execute runs. Both reads of the vector go through the host reference, so the vector
 * that is sent is the one that gets cleared.
 */
package game.dorrara5;

import f.Static;

public final class ClearQueueTask implements Action {

    private CheckFullCommand host;
    private static String[] stringTable;

    static {
        // Class registration with id 254 runs before the string table is built.
        Static.regClass(254);
        cinitclone();
    }

    public ClearQueueTask(CheckFullCommand host) {
        this.host = host;
    }

    public final void execute() {
        CheckFullCommand command = this.host;
        // Sending comes before removeAllElements below; in the other order the sender would
        // receive an empty vector.
        MessageSender.getInstance().sendConditionalVector(1, command.menu.records);
        Game.showMessage(stringTable[0], false);
        CheckFullCommand command2 = this.host;
        command2.menu.records.removeAllElements();
    }

    /**
     * Returns 1 through 5 unchanged and maps every other value, including 0 and negatives, to 0.
     */
    private static int normalizeIndex(int i) {
        switch (i) {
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

    // Unmasks the text with a position-dependent pad and the key, then splits it into length-prefixed strings.
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int pad;
            switch (index % 7) {
                case 0 :
                    pad = 0xf446;
                    break;
                case 1 :
                    pad = 0xf1ad;
                    break;
                case 2 :
                    pad = 0x687c;
                    break;
                case 3 :
                    pad = 0x922f;
                    break;
                case 4 :
                    pad = 0x2424;
                    break;
                case 5 :
                    pad = 0xd64c;
                    break;
                default :
                    pad = 0x344a;
                    break;
            }
            // The pad is picked by index mod 7, so it repeats every seven characters; for example
            // index 9 gives 9 % 7 = 2 and uses the third pad.
            chars[index] ^= key ^ pad;
        }

        int read = 0;
        int write = start;

        while (read < chars.length) {
            // Each entry is one char giving its length, followed by that many chars; entries go
            // into consecutive slots of out from start, so out needs a slot for every entry.
            char length = chars[read];
            read++;
            out[write] = new String(chars, read, length).intern();
            read += length;
            write++;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single entry execute reads at index 0.
        stringTable = new String[1];
        decodeStrings("", 0x9d2f, stringTable, 0);
        int marker = 0x31ba2716;
    }

    public static void clears() {
    }
}
