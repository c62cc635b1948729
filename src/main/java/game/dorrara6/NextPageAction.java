/*
 * Action that asks for confirmation only while pageIndex is below the page count, passing a
 * SelectItemAction built from this action as the handler. The prompt comes from a one-entry string
 * table filled in the static initializer.
 */
package game.dorrara6;

import g.Static;

public final class NextPageAction implements Action {
    public final GameState3 game;

    public NextPageAction(GameState3 game) {
        this.game = game;
    }

    public final void run2() {
        // Example: with 3 pages, indices 0 to 2 show the prompt and index 3 does nothing.
        if (game.pageIndex < game.pages.size()) {
            Game.showConfirm(strings[0], new SelectItemAction(this));
        }
    }

    private static String[] strings;

    static {
        // Runs when the class loads, so strings is set before run2 reads it.
        Static.regClass(0x113);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int offset) {
        switch (offset) {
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
        }
        return 0;
    }

    // Unpacks length-prefixed strings from the encoded data into the array, starting at the given offset.
    private static void decodeStrings(String data, int xorKey, String[] array, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i = i + 1) {
            // Each char is XORed with the key and with a value chosen by its position mod 7.
            chars[i] ^= xorKey ^ (((i % 7) == 0) ? 21098 : ((i % 7) == 1) ? 20665 : ((i % 7) == 2) ? 49709 : ((i % 7) == 3) ? 23051 : ((i % 7) == 4) ? 41090 : ((i % 7) == 5) ? 60750 : 61062);
        }
        int position = 0;
        int count = offset;
        // Reads one length char, then that many chars, until the data ends; each string takes the
        // next array slot.
        while (position < chars.length) {
            char length = chars[position];
            position++;
            String decoded = new String(chars, position, length);
            array[count] = decoded.intern();
            position += length;
            count++;
        }
    }

    public static void cinitclone() {
        // One slot, for the prompt shown in run2.
        strings = new String[1];
        decodeStrings("", 14461, strings, 0);
        "".toCharArray()[19] ^= 26888;
        int value = (10573 << 16) | 4447;
    }

    public static void clears() {
    }
}
