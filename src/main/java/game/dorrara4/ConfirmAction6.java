/*
 * Runs as an Action that shows the first string-table entry as a prompt, then sends the colorB of
 * the unit currently selected in the target dialog's context through the PacketSender2 singleton,
 * paired with the constant 3. The unit is looked up when run is called, so it reflects whatever
 * selection the dialog holds when the action fires.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmAction6 implements Action
{
    private DialogAction target;

    public ConfirmAction6(DialogAction target) {
        this.target = target;
    }

    public final void run() {
        Game.showPrompt(strings[0], true);
        DialogAction action = this.target;
        // context.selectedIndex must fall inside context.units, or the array access throws before
        // anything is sent; the prompt from the previous line is already shown by then.
        PacketSender2.getInstance().sendIntByte(action.context.units[action.context.selectedIndex].colorB, 3);
    }

    private static int getCodeOffset(int value) {
        switch(value) {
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
    static {
        Static.regClass(281);
        cinitclone();

    }

    private static String[] strings;

    // XOR-decodes length-prefixed strings into strArray, starting at offset
    private static void decodeStrings(String str, int key, String[] strArray, int offset) 
    {
        char[] arr = str.toCharArray();
        for (int j = 0; j < arr.length; j++)
        {
            int mask;
            // Each char is XORed with key and with one of seven masks chosen by its position
            // modulo 7, so positions 0, 7 and 14 share a mask.
            switch (j % 7) {
                case 0:
                    mask = 33365;
                    break;
                case 1:
                    mask = 64162;
                    break;
                case 2:
                    mask = 46666;
                    break;
                case 3:
                    mask = 60656;
                    break;
                case 4:
                    mask = 28112;
                    break;
                case 5:
                    mask = 13548;
                    break;
                default:
                    mask = 53408;
                    break;
            }
            arr[j] ^= key ^ mask;
        }
        int idx = 0;
        int saveOffset = offset;
        while (idx < arr.length)
        {
            char length = arr[idx];
            idx++;
            strArray[saveOffset] = new String(arr, idx, length).intern();
            idx += length;
            saveOffset++;
        }
    }

    public static void cinitclone() 
    {
        strings = new String[1];
        decodeStrings("", 62373, strings, 0);
        "".toCharArray()[15] ^= 14252;
        int key = 7597 << 16 | 2882;
    }

    public static void clears() {}
}
