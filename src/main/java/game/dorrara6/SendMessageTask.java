/*
 * An Action that sends a fixed id and message plus the text of two editors through the map
 * screen's network, then shows a notice. The editor texts are read and trimmed when run2 runs, not
 * when the task is built. So text typed after construction is what gets sent.
 */
package game.dorrara6;

import g.Static;

public final class SendMessageTask implements Action {

    
    private MapScreen screen;
    private final int idx;
    private final String message;
    private final TextEditor input;
    private final TextEditor destInput;

    public SendMessageTask(MapScreen s, int idx, String message, TextEditor input, TextEditor destInput) {
        this.screen = s;
        this.idx = idx;
        this.message = message;
        this.input = input;
        this.destInput = destInput;
    }
    
    public final void run2() {
        // The arguments go in this order: idx, message, input's trimmed text, destInput's trimmed
        // text; trim removes leading and trailing whitespace only.
        screen.network.sendIdAndStrings(idx, message, input.getText().trim(), destInput.getText().trim());
        // The notice is shown after the send call returns, from the first decoded string.
        Game.showMessage(strings[0]);
    }

    /**
     * One slot, filled by cinitclone from the static initializer.
     */
    private static String strings[];

    // Unmasks s and splits it into length-prefixed strings stored from out[slot] on.
    private static void decodeStrings(String s, int seed, String out[], int slot)
    {
        char[] chars = s.toCharArray();

        for(int i = 0; i < chars.length; i++)
        {
            int mix;
            // The mask repeats every 7 positions: char i is XORed with seed ^ the constant for i %
            // 7.
            switch(i % 7)
            {
                case 0: // '\0'
                    mix = seed ^ 59594;
                    break;

                case 1: // '\001'
                    mix = seed ^ 30426;
                    break;

                case 2: // '\002'
                    mix = seed ^ 62039;
                    break;

                case 3: // '\003'
                    mix = seed ^ 60490;
                    break;

                case 4: // '\004'
                    mix = seed ^ 1315;
                    break;

                case 5: // '\005'
                    mix = seed ^ 23058;
                    break;

                default:
                    mix = seed ^ 3444;
                    break;
            }
            chars[i] ^= mix;
        }
        
        int idx = 0;
        // Records are a length char n followed by n chars; idx advances by n + 1 and each record
        // fills the next slot from slot on.
        for(int ti = slot; idx < chars.length; idx += chars[idx] + 1, ti++)
        {
            int n = chars[idx];
            out[ti] = (new String(chars, idx + 1, n)).intern();
        }
    }

    /**
     * This must run before run2, because run2 reads strings[0]; the static initializer calls it on
     * class load.
     */
    public static void cinitclone()
    {
        strings = new String[1];
		decodeStrings("",
		7522,
		strings,
		0);
		"".toCharArray()[9] ^= 31106;
    }
    static
    {
        // Registers id 61 before the string table is filled.
        Static.regClass(61);
        cinitclone();
    }

    
    public static void clears(){
    }


}
