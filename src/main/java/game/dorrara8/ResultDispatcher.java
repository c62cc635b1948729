/*
 * Chooses a two-way prompt from the label of the ItemMenuScreen's info command. If the label
 * equals strings[0], it shows strings[1] with NextTurnTask and ClearTargetCommand as the handlers.
 * If it equals strings[2], it shows strings[3] with SelectAction3 and EndTurnAction. Any other
 * label does nothing. Each handler receives this dispatcher, and state is public so code holding
 * the dispatcher can read it. The strings come from a table filled in the class initializer.
 */
package game.dorrara8;

public final class ResultDispatcher implements Action {

    public  final ItemMenuScreen state;

    static {
        j.Static.regClass(180);
        initStrings();
    }

    @Override
    public final void run() {
        // equals is called on the label itself, so a null label throws a NullPointerException.
        if (state.infoCommand.label.equals(strings[0])) {
            GameCanvas.showChoice(strings[1], new NextTurnTask(this), new ClearTargetCommand(this));
        } else if (state.infoCommand.label.equals(strings[2])) {
            GameCanvas.showChoice(strings[3], new SelectAction3(this), new EndTurnAction(this));
        }
    }


    private static int switchIndex(int i) {
        switch (i) {
            case 5:  return 5;
            case 2:  return 2;
            case 1:  return 1;
            case 3:  return 3;
            case 4:  return 4;
            default: return 0;
        }
    }

    // XORs each char with a position-keyed mask, then reads length-prefixed strings
    private static void decodeStrings(String src, int seed, String[] dest, int idx) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The key repeats every seven positions; for example, index 7 gives 7 % 7 = 0 and so
            // mask 11088, which is combined with seed before the XOR.
            switch (i % 7) {
                case 2:  mask = 20159; break;
                case 5:  mask = 58158; break;
                case 0:  mask = 11088; break;
                case 3:  mask = 744; break;
                case 4:  mask = 62243; break;
                case 1:  mask = 20266; break;
                default: mask = 54390; break;
            }
            chars[i] ^= (seed ^ mask);
        }
        int k = 0, j = 0;
        while (k < chars.length) {
            // The leading char of each record is its length, and k then skips past that many chars
            // to reach the next record.
            int len = chars[k++];
            dest[idx + j] = new String(chars, k, len).intern();
            k += len;
            j++;
        }
    }

    private static String[] strings;

    public static void initStrings() {
        // Four slots, for the two labels and the two prompt texts that run reads.
        strings = new String[4];
        int seed = 35108;
        String enc = "";
        decodeStrings(enc, seed, strings, 0);
        int mask = (8402 << 16) | 6191;
        char[] tmp = "".toCharArray();
        tmp[4] ^= 12192;
    }

    public ResultDispatcher(ItemMenuScreen state) {
        this.state = state;
    }

    public static void clearAll() {}
}
