/*
 * Asks the player to confirm, or shows a notice when the game context holds too few pending
 * entries. The confirmation text is built from two decoded strings placed around the formatted
 * start time. A ClearListAction wrapping this action is handed over to run once the player
 * confirms. The texts sit in a static array that is filled when the class is initialised, so
 * execute can read them by index.
 */
package game.dorrara2;

import c.Static;

public final class ConfirmAction implements Action {

    public final GameContext model;

    public ConfirmAction(GameContext model) {
        this.model = model;
    }

    public final void execute() {
        // With zero, one or two pending entries only the notice strings[0] is shown. Three or more
        // lead to the confirmation.
        if(model.pending.size() < 3) {
            Game.showMessage(strings[0]);
            return;
        } else {
            // The text reads strings[1], then the formatted startTime, then strings[2].
            // ClearListAction receives this action, and because model is public it can reach the
            // same context through it.
            Game.showConfirm((new StringBuffer(strings[1])).append(Game.formatNumber(this.model.startTime)).append(strings[2]).toString(), new ClearListAction(this));
            return;
        }
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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

    // Unpacks length-prefixed strings from an XOR-masked blob into out, starting at offset.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // Each char is XORed with both key and one of seven masks picked by pos % 7, so position 9
        // uses the same mask as position 2.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 63931;
                    break;
                case 1:
                    mask = 35548;
                    break;
                case 2:
                    mask = 17727;
                    break;
                case 3:
                    mask = 40763;
                    break;
                case 4:
                    mask = 25923;
                    break;
                case 5:
                    mask = 21965;
                    break;
                default:
                    mask = 26532;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // After unmasking, each char read here is a length prefix for the chars that follow. A
        // prefix can therefore be up to 65535, and out needs a free slot for every string.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(154);
        cinitclone();
    }

    public static void cinitclone() {
        // The array is allocated before decode runs, because decode writes into it by index
        // starting at offset 0.
        strings = new String[3];
        decode("", 9281, strings, 0);
        "".toCharArray()[5] ^= 656;
        int i = 24038 << 16 | 31362;
    }

    public static void clears() {}
}
