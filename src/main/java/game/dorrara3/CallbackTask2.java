/*
 * Action that, when performed, asks Game2 to show a confirmation built from its first table string
 * and a LogoutTask wrapping this action. The Board passed to the constructor is not kept. The
 * static initializer fills the table through cinitclone before any perform call can read it.
 */
package game.dorrara3;

import d.Static;

public final class CallbackTask2 implements Action
{	
    /**
     * One-entry table; perform reads index 0.
     */
    private static String[] $stateDescription;

    static
    {
        Static.regClass(315);
        cinitclone();
    }

    public CallbackTask2(Board board)
    {
    }

    public final void perform()
    {
        // The LogoutTask is given this action, so the dialog's follow-up can refer back to it.
        Game2.showConfirm($stateDescription[0], new LogoutTask(this));
    }



    /**
     * Returns the index itself for 1 to 5 and 0 for anything else.
     */
    private static int xorKeyPart(int idx)
    {
        return switch (idx)
        {
            case 1 ->
                    1;
            case 2 ->
                    2;
            case 3 ->
                    3;
            case 4 ->
                    4;
            case 5 ->
                    5;
            default ->
                    0;
        };
    }

    // Unpacks the length-prefixed string table after XOR-ing each char with a position-dependent key.
    private static void decodeStrings(String in, int k, String[] out, int next)
    {
        char[] buffer = in.toCharArray();
        for (int i = 0; i < buffer.length; i++)
        {
            // Seven position-based constants, each combined with k, form the per-char key.
            int xorKey = switch (i % 7)
            {
                case 0 ->
                        62066;
                case 1 ->
                        25563;
                case 2 ->
                        57039;
                case 3 ->
                        56222;
                case 4 ->
                        51190;
                case 5 ->
                        51896;
                default ->
                        29551;
            };
            buffer[i] ^= k ^ xorKey;
        }
        // Segment lengths come from the decoded chars themselves, and out is filled from index
        // next.
        for (int i = 0, idx = next; i < buffer.length; )
        {
            int segLen = buffer[i++];
            String segment = (new String(buffer, i, segLen)).intern();
            out[idx++] = segment;
            i += segLen;
        }

    }

    public static void cinitclone()
    {
        // Sized to hold the single string that perform uses.
        $stateDescription = new String[1];
        decodeStrings("", 21409, $stateDescription, 0);
        "".toCharArray()[5] ^= 23345;
        int packed = 32429 << 16 | 16489;
    }

    public static void clears()
    {
    }
}
