/*
 * Holds a Board2 and a delay. When run, it opens a confirm dialog that shows the first decoded
 * string, with a RemoveBuildingTask built from this action and the delay attached. The string
 * table comes from a decode step that XORs the packed text and splits it into length-prefixed
 * strings. It runs once in the static initializer, which also copies the first entry into
 * waitText.
 */
package game.dorrara5;

import f.Static;

public final class DelayedAction implements Action {
    private final int delay;
    public final Board2 board;
    private static String waitText;
    private static String[] strings;

    static {
        Static.regClass(231);
        cinitclone();
    }

    public DelayedAction(Board2 board, int delayed) {
        this.board = board;
        this.delay = delayed;
    }

    public void execute() {
        // A new task is built on every call, so repeated executes never share one task instance.
        Game.showConfirm(strings[0], new RemoveBuildingTask(this, delay));
    }

    public void prepare() {
        // The task is built and then dropped with no dialog, so any effect comes only from its
        // constructor.
        new RemoveBuildingTask(this, delay);
    }

    private static int stepValue(int value) {
        switch (value) {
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

    // XOR-unmasks the packed data, then splits it into length-prefixed strings stored from offset on
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // This class has its own seven-mask cycle, so its data must be packed with these masks
            // and its own key.
            switch (pos % 7) {
                case 0:
                    mask = 34685;
                    break;
                case 1:
                    mask = 492;
                    break;
                case 2:
                    mask = 11492;
                    break;
                case 3:
                    mask = 44982;
                    break;
                case 4:
                    mask = 30450;
                    break;
                case 5:
                    mask = 36164;
                    break;
                default:
                    mask = 33142;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // The length char comes first, then that many chars, and the loop ends once pos
            // reaches the end of the array.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 57941, strings, 0);
        int marker = 0x5c2b3c0c;
        // Copied only after decode has filled strings.
        waitText = strings[0];
    }

    public static void clears() {}
}
