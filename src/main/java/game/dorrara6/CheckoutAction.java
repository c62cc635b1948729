/*
 * Gates a checkout on the board. With fewer than three entries in listA, it shows a message and
 * stops. Otherwise it asks for confirmation and passes a ClearListAction built from this action as
 * the handler. Texts come from a string table filled in the static initializer.
 */
package game.dorrara6;

import g.Static;

public final class CheckoutAction implements Action {
    public final Board game;

    public CheckoutAction(Board game) {
        this.game = game;
    }

    public final void run2() {
        // Three entries is the minimum; with size 2 only the message appears.
        if (game.listA.size() < 3) {
            Game.showMessage(strings[0]);
            return;
        }
        // The confirm text is strings[1], then the formatted amount, then strings[2]. formatAmount
        // always receives 0L here.
        Game.showConfirm(new StringBuffer(strings[1]).append(Game.formatAmount(0L)).append(strings[2]).toString(), new ClearListAction(this));
    }

    private static String[] strings;

    static {
        // Runs when the class loads, so strings is set before run2 reads it.
        Static.regClass(0x112);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int index) {
        switch (index) {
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

    // Unpacks length-prefixed strings from the encoded data into the array, starting at the given index.
    private static void decodeStrings(String data, int xorKey, String[] array, int index) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i = i + 1) {
            // Each char is XORed with the key and with a value chosen by its position mod 7.
            chars[i] ^= xorKey ^ (((i % 7) == 0) ? 24209 : ((i % 7) == 1) ? 42927 : ((i % 7) == 2) ? 6229 : ((i % 7) == 3) ? 58771 : ((i % 7) == 4) ? 11887 : ((i % 7) == 5) ? 45625 : 4831);
        }
        int position = 0;
        int count = index;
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
        // Three slots, matching the indices 0 to 2 that run2 reads.
        strings = new String[3];
        decodeStrings("", 33102, strings, 0);
        "".toCharArray()[5] ^= 21068;
        int value = (20228 << 16) | 7502;
    }

    public static void clears() {
    }
}
