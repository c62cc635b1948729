/*
 * Action that moves the game manager to a stored screen, sets its mode to 1 with false as the
 * second argument, and sets its name to the first entry of the strings table. The static
 * initializer registers the class and fills that table through decodeStrings, which XORs each
 * character with the key and a seven-step repeating mask, then splits the result into
 * length-prefixed strings.
 */
package game.dorrara2;

import c.Static;

public final class StoreResetCallback implements Action {

    private GameScreen store;

    public StoreResetCallback(GameScreen store) {
        this.store = store;
    }

    public final void execute() {
        GameManager.getInstance().setScreen(this.store);
        GameManager.getInstance().setMode((byte) 1, false);
        // Safe to read here because the class initializer, which fills strings, always completes
        // before any instance can exist.
        GameManager.getInstance().name = strings[0];
    }

    // Returns 1..5 unchanged, 0 for anything else.
    private static int lookupIndex(int value) {
        switch (value) {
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

    // XOR-decodes the source, then splits it into length-prefixed strings stored from index start on.
    private static void decodeStrings(String source, int key, String[] table, int start) {
        char[] chars = source.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            int slot = index % 7;
            int mask = slot == 0 ? 48123 : (slot == 1 ? 44168 : (slot == 2 ? 15143 : (slot == 3 ? 48087 : (slot == 4 ? 50788 : (slot == 5 ? 34167 : 48257)))));
            // XOR is self-inverse, so applying the same key and masks again restores the input.
            chars[index] = (char) (chars[index] ^ key ^ mask);
        }

        int position = 0;
        int target = start;

        while (position < chars.length) {
            int length = (int) chars[position];
            ++position;
            table[target] = new String(chars, position, length).intern();
            position += length;
            ++target;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(190);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 62088, strings, 0);
        "".toCharArray()[4] ^= 23451;
        int packed = 24113 << 16 | 7643;
    }

    public static void clears() {}
}
