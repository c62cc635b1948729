/*
 * Command that shows a popup with the first lookup string. It pairs the popup with an ActionTask2
 * that receives this command plus the item record, slot and level fixed at construction. The
 * static initializer registers the class and fills lookupStrings through cinitclone before any
 * execute runs.
 */
package game.dorrara2;

import c.Static;

public final class ShowDialogAction implements Command2 {

    private final ItemRecord grid;
    /**
     * slot and level are final, so every execute hands the task the same values given to the
     * constructor.
     */
    private final int slot;
    private final byte level;
    private static String[] lookupStrings;

    static {
        Static.regClass(161);
        cinitclone();
    }

    public ShowDialogAction(GameContext context, ItemRecord grid, int slot, byte level) {
        this.grid = grid;
        this.slot = slot;
        this.level = level;
    }

    public final void execute() {
        // A new ActionTask2 is built on every execute, so popups shown twice never share a task
        // object.
        Game.showPopup(ShowDialogAction.lookupStrings[0], new ActionTask2(this, this.grid, this.slot, this.level));
    }

    private static int codeFor(int n) {
        switch (n) {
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

    /**
     * Turns packed text into strings stored in out from index start. The first pass XORs each char
     * with key and a mask picked by pos % 7. The second pass reads length-prefixed entries.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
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

            // The same key and cycle applied again would restore the original chars, because XOR
            // undoes itself.
            chars[pos] ^= key ^ mask;
        }

        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = start;

        // Each entry consumes its length char plus length chars; an entry of length 4 advances pos
        // by 5. The loop ends when pos reaches the array end.
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            out[index] = (new String(chars, pos, length)).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // One slot, because execute reads only index 0.
        ShowDialogAction.lookupStrings = new String[1];
        decodeStrings("", 10902, ShowDialogAction.lookupStrings, 0);
        "".toCharArray()[18] ^= 11312;
        int seed = 5213 << 16 | 3130;
    }

    public static void clears() {
    }
}
