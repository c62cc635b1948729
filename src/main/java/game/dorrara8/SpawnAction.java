/*
 * Schedules a new CancelBuildTask, built from this action and its delay, on GameCanvas with the
 * class's string-table entry whenever it runs. The static block registers the class under 231 and
 * calls cinitclone. cinitclone decodes the one-slot string table and copies entry 0 into label.
 * prepare constructs a CancelBuildTask but neither schedules nor keeps it.
 */
package game.dorrara8;

import j.Static;

public final class SpawnAction
implements Action {
    /**
     * Public and final, set once by the constructor.
     */
    public final Board board;
    /**
     * Delay handed to every CancelBuildTask this action creates.
     */
    private final int delay;
    /**
     * Copy of strings[0] made by cinitclone.
     */
    private static String label;
    private static String[] strings;
    static {
        Static.regClass(231);
        cinitclone();
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int orderIndex(int i) {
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

    // XORs the packed text with a 7-step key and splits it into length-prefixed strings.
    private static void decode(String s, int k, String[] strs, int off)
    {
        char[] ca = s.toCharArray();
        for(int i = 0; i < ca.length; i++) {
            int mask = 0;
            // Here default is last and covers remainder 6 with 33142.
            switch(i % 7) {
            case 0: // '\0'
                mask = 34685;
                break;

            case 1: // '\001'
                mask = 492;
                break;

            case 2: // '\002'
                mask = 11492;
                break;

            case 3: // '\003'
                mask = 44982;
                break;

            case 4: // '\004'
                mask = 30450;
                break;

            case 5: // '\005'
                mask = 36164;
                break;

            default:
                mask = 33142;
                break;
            }
            ca[i] ^= k ^ mask;
        }

        int i = 0;
        for(int o = off; i < ca.length;) {
            int len = ca[i++];
            strs[o++] = (new String(ca, i, len)).intern();
            i += len;
        }

    }

    // Fills the string table used by this class.
    public static void cinitclone() {
        strings = new String[1];
        decode("", 57941, strings, 0);
        "".toCharArray()[12] ^= 23745;
        int i = 23595 << 16 | 15372;
        // Must follow decode, or label would copy a slot that has not been filled yet.
        label = strings[0];
    }

    public static void clears() {
    }

    public SpawnAction(Board board, int delay) {
        this.board = board;
        this.delay = delay;
    }

    public final void run4() {
        // Each run creates and schedules a fresh task.
        GameCanvas.schedule(strings[0], new CancelBuildTask(this, this.delay));
    }

    public final void prepare() {
        // The task is discarded at once, so any effect comes only from the CancelBuildTask
        // constructor.
        new CancelBuildTask(this, this.delay);
    }

}
