package game.dorrara8;

import j.Static;

/**
 * Action that shows the menu for its value when the key matches the first entry of the string table,
 * and otherwise asks the player to confirm first.
 */
public final class ConfirmedCommand implements Action {

    private final String key;
    private final String value;
    private GameScreen2 target;

    public ConfirmedCommand(GameScreen2 target, String key, String value) {
        super();
        this.target = target;
        this.key = key;
        this.value = value;
    }

    public final void run4() {
        if (!key.equals(strings[0])) {
            Game3.showConfirm(strings[1], new TagListener(this, this.key), new CancelListener2(this));
            return;
        }
        target.showMenu(value);
    }

    // Unmasks the packed table and splits it into length-prefixed strings, stored from index start on.
    private static void decryptStrings(String packed, int seed, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0: {
                    mask = 12504;
                    break;
                }
                case 1: {
                    mask = 21818;
                    break;
                }
                case 2: {
                    mask = 37921;
                    break;
                }
                case 3: {
                    mask = 30587;
                    break;
                }
                case 4: {
                    mask = 57493;
                    break;
                }
                case 5: {
                    mask = 25725;
                    break;
                }
                default:
                    mask = 34282;
            }
            chars[pos] = (char) (chars[pos] ^ seed ^ mask);
        }
        int pos = 0;
        for (int index = start; pos < chars.length; ++index) {
            int length = chars[pos];
            out[index] = new String(chars, ++pos, length).intern();
            pos += length;
        }
    }

    static {
        Static.regClass(311);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[2];
        decryptStrings("", 9708, strings, 0);
        // modifies a throwaway copy of the literal
        "".toCharArray()[1] ^= 30364;
    }

    public static void clears() {
    }

    private static String[] strings;
}
