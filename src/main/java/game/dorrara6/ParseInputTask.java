/*
 * Action that reads a number typed into Game.input.textField and hands it to a GameState3. run2
 * ignores empty or negative input. It passes any other parsed value, together with the stored
 * item, the mode and a true flag, to applyParsedValue. When anything in that path throws, it shows
 * the first string-table entry. The static initializer registers the class and fills the one-slot
 * table through cinitclone.
 */
package game.dorrara6;

import g.Static;

public final class ParseInputTask implements Action {

    private static String[] array;

    private static int case_(int key) {
        switch (key) {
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

    /**
     * item and mode are fixed at construction and forwarded unchanged on every run.
     */
    private final Item item;
    private final short mode;
    private GameState3 game;

    public ParseInputTask(GameState3 game, Item item, short mode) {
        this.game = game;
        this.item = item;
        this.mode = mode;
    }

    public final void run2() {
        try {
            String text = Game.input.textField.getText();
            if (text.equals("")) {
                return;
            }
            // parseInt does not trim, so " 12" or "12a" throw NumberFormatException, as do values
            // past Integer.MAX_VALUE such as "3000000000"; all of these land in the catch below.
            int value = Integer.parseInt(text);
            // Example: "0" goes through as 0, while "-5" parses to -5 and is dropped with no
            // message.
            if (value < 0) {
                return;
            }
            this.game.applyParsedValue(this.item, this.mode, value, true);
        } catch (Exception e) {
            Game.showMessage(array[0]);
            return;
        }
    }

    static {

        Static.regClass(152);

        cinitclone();
    }

    // Decodes the packed string table into the given array.
    private static void loadObf(String string, int seed, String[] strings,
            int index) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 55363;
                    break;
                case 1:
                    mask = 5478;
                    break;
                case 2:
                    mask = 25224;
                    break;
                case 3:
                    mask = 32719;
                    break;
                case 4:
                    mask = 23709;
                    break;
                case 5:
                    mask = 38925;
                    break;
                default:
                    mask = 45242;
                    break;
            }
            chars[i] ^= seed ^ mask;
        }

        int j = 0;
        int slot = index;
        while (j < chars.length) {
            char length = chars[j];
            j++;
            strings[slot] = new String(chars, j, length).intern();
            j += length;
            slot++;
        }

    }

    public static void cinitclone() {
        array = new String[1];
        loadObf("", 42344, array, 0);
        "".toCharArray()[6] ^= 1955;
        int mask = (3358 << 16) | 1008;
    }

    public static void clears() {
    }

}
