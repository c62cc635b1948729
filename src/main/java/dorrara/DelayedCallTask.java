/*
 * An Action tied to a Board2 owner and a delay. run5 shows a prompt whose text is slot 0 of the
 * class string table and whose second argument is a new QueueRemoveCommand built from this task
 * and the delay. schedule only constructs such a command and keeps no reference to it, so any
 * effect must come from that constructor. The static block registers the class through
 * Static.regClass and then runs cinitclone before any instance can be used.
 */
package dorrara;

import unnamed.Static;

public final class DelayedCallTask implements Action {
    public final Board2 owner;
    private final int delay;


    public DelayedCallTask(Board2 owner, int delay) {
        this.owner = owner;
        this.delay = delay;
    }

    public final void run5() {
        Game.showPrompt(strings[0], new QueueRemoveCommand(this, delay));
    }

    public final void schedule() {
        new QueueRemoveCommand(this, delay);
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0, e.g. 9 gives 0.
     */
    private static int codeFor(int v0) {
        switch (v0) {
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

    // Unpacks length-prefixed entries of the key-xored text s into out, starting at index start.
    private static void decode(String s, int key, String[] out, int start) {
        char[] chars = s.toCharArray();
        // Each char is xored with the key combined with a mask picked by its position modulo 7, so
        // equal encoded chars at different offsets decode differently.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 34685;
                    break;
                case 1:
                    mask = 0x1EC;
                    break;
                case 2:
                    mask = 0x2CE4;
                    break;
                case 3:
                    mask = 0xAFB6;
                    break;
                case 4:
                    mask = 0x76F2;
                    break;
                case 5:
                    mask = 36164;
                    break;
                default:
                    mask = 0x8176;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Each entry starts with one char that gives its length, followed by that many chars.
        // Entries fill consecutive slots of out from start, so out must have room for every entry.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            // Interning makes equal decoded strings share one instance.
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    private static String label;
    private static String[] strings;


    static {
        Static.regClass(231);
        cinitclone();
    }

    public static void cinitclone() {
        // The table has one slot, which run5 reads and label copies after decoding.
        strings = new String[1];
        decode("", 57941, strings, 0);
        "".toCharArray()[12] ^= 0x5CC1;
        int i = 0x5C2B3C0C;
        label = strings[0];
    }

    public static void clears() {}

}
