package game.dorrara6;

import g.Static;

public final class ScheduleTaskAction implements Action {
    private final ItemRecord source;
    /**
     * Passed unchanged to CommitTask; this class never reads or checks it.
     */
    private final int count;
    private final byte mode;
    private static String[] strings;

    static {
        Static.regClass(161);
        cinitclone();
    }

    public ScheduleTaskAction(GameState3 state, ItemRecord src, int amount, byte type) {
        this.source = src;
        this.count = amount;
        this.mode = type;
    }

    public final void run2() {
        // Nothing is committed here; the values captured at construction travel to CommitTask,
        // which the confirm dialog holds as its callback.
        Game.showConfirm(strings[0], new CommitTask(this, this.source, this.count, this.mode));
    }

    // Decodes length-prefixed entries from the packed text into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every seven chars and is combined with the key before each XOR.
            switch (i % 7) {
                case 0:
                    mask = 44628;
                    break;
                case 1:
                    mask = 12418;
                    break;
                case 2:
                    mask = 3868;
                    break;
                case 3:
                    mask = 49474;
                    break;
                case 4:
                    mask = 44236;
                    break;
                case 5:
                    mask = 10316;
                    break;
                default:
                    mask = 32794;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // One length char comes before each entry's text; pos skips over the text to reach the
            // next length.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Sized for a single entry that decodeStrings writes at index 0.
        strings = new String[1];
        decodeStrings("", 10902, strings, 0);
        "".toCharArray()[18] ^= 11312;
        int packed = 0x145D0C3A;
    }

    public static void clears() {
    }
}
