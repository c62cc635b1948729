/*
 * Checks whether the player's lastSave value covers the cost from getCost(0). If it falls short,
 * perform shows an alert. Otherwise it shows a confirmation built from the string table, the cost
 * and AssetCache.message, and passes a ResourceDrainAction and a ClearWindowAction3 to
 * Game.showConfirm, each built around this action.
 */
package game.dorrara;

import b.Static;

public final class ConfirmAction3
implements Action {
    /**
     * Three entries: index 0 is the shortfall alert, and indexes 1 and 2 surround the cost in the
     * confirm prompt.
     */
    private static String[] strings;
    /**
     * Public so the follow-up actions that receive this object can reach the menu, its owner and
     * the player.
     */
    public final MainMenu session;

    static {
        Static.regClass(238);
        // The table is built when the class is first initialised, so it exists before any perform
        // call reads it.
        ConfirmAction3.cinitclone();
    }

    public ConfirmAction3(MainMenu mainMenu) {
        this.session = mainMenu;
    }

    public final void perform() {
        // Only a value strictly below the cost is refused: with lastSave 50 and cost 50 the prompt
        // is shown.
        if (this.session.owner.player.lastSave < this.session.owner.player.getCost(0)) {
            Game.showAlert(strings[0]);
            return;
        }
        // Neither follow-up action runs here; which one runs is left to Game.showConfirm.
        Game.showConfirm(new StringBuffer(strings[1]).append(this.session.owner.player.getCost(0)).append(strings[2]).append(AssetCache.message).toString(), new ResourceDrainAction(this), new ClearWindowAction3(this));
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, including negatives.
     */
    private static int selectShift(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Unmasks the text and splits it into length-prefixed strings stored from offset on.
    private static void fillStringTable(String text, int key, String[] table, int offset) {
        // Each char is XORed with the key and with one of seven masks chosen by its position
        // modulo 7, so position 7 uses the same mask as position 0.
        char[] chars = text.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 54070;
                    break;
                case 1:
                    mask = 3987;
                    break;
                case 2:
                    mask = 9026;
                    break;
                case 3:
                    mask = 24429;
                    break;
                case 4:
                    mask = 63329;
                    break;
                case 5:
                    mask = 54068;
                    break;
                default:
                    mask = 15815;
                    break;
            }
            chars[j] ^= key ^ mask;
        }
        int k = 0;
        // Each unmasked length char is followed by that many chars: a length of 3 takes the next
        // three chars and moves k on by four. Strings fill consecutive slots from offset, and a
        // table with too few slots throws ArrayIndexOutOfBoundsException.
        int n = offset;
        while (k < chars.length) {
            char count = chars[k];
            k++;
            table[n] = new String(chars, k, count).intern();
            k += count;
            n++;
        }
    }

    public static void cinitclone() {
        // Sized for the three strings perform reads.
        strings = new String[3];
        ConfirmAction3.fillStringTable("", 5747, strings, 0);
        "".toCharArray()[7] ^= 19142;
        int i = 5584 << 16 | 23381;
    }

    public static void clears() {
    }

}
