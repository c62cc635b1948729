package game.dorrara7;

import h.Static;

/**
 * Command that checks the player's bonusTimer against the cost for kind 2, reached through the
 * menu state's owner, and either raises an alert or builds a confirmation prompt. The texts come
 * from a string table that the static initializer fills once when the class loads, before any run3
 * call can read it.
 */
public final class ConditionalConfirmAction implements Command2 {

    public final CommandMenu state;

    public ConditionalConfirmAction(CommandMenu state) {
        this.state = state;
    }

    /**
     * Shows an alert when the player has less than the cost, otherwise asks for confirmation.
     */
    public final void run3() {
        // Strict less-than: a player holding exactly the cost gets the confirmation, not the
        // alert.
        if (this.state.owner.player.bonusTimer < (this.state).owner.player.getCost(2)) {
            GameState.showAlert(strings[0]);
            return;
        }
        // The prompt is strings[1], then the cost, strings[2] and Resources.defaultString; both
        // callbacks receive this action, so they can reach the same menu state.
        GameState.showConfirm(
                (new StringBuffer(strings[1])).append(
                        (this.state).owner.player.getCost(2)).append(
                        strings[2]).append(
                        Resources.defaultString).toString(), new ClockTicker(this), new ClearAction(this));
    }

    private static String strings[];

    private static int codeForIndex(int index) {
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

            case 0:
                return 0;
        }
        return 0;
    }

    // Decodes length-prefixed strings from an XOR-encoded blob into the array, starting at offset.
    private static void decodeStrings(String obfuscated, int string_id_seed, String strings[], int offset) {
        char chars[] = obfuscated.toCharArray();
        // Each char is XORed with one of seven keys, picked by its position mod 7 and combined
        // with the seed, so the same input yields different text under a different seed.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 38131;
                    break;

                case 1:
                    key = 14192;
                    break;

                case 2:
                    key = 9874;
                    break;

                case 3:
                    key = 31125;
                    break;

                case 4:
                    key = 33275;
                    break;

                case 5:
                    key = 2807;
                    break;

                default:
                    key = 52279;
                    break;
            }
            chars[index] ^= key ^ string_id_seed;
        }

        int pos = 0;
        // Records are a length char followed by that many chars; for example [2,a,b,1,c] with
        // offset 0 puts ab in strings[0] and c in strings[1].
        for (int slot = offset; pos < chars.length; slot++) {
            int length = chars[pos++];

            strings[slot] = (new String(chars, pos, length)).intern();

            pos += length;
        }

    }

    public static void clears() {
    }

    static {
        Static.regClass(304);
        cinitclone();
    }

    public static void cinitclone() {
       strings = new String[3];
       decodeStrings("", 1796, strings, 0);
       "".toCharArray()[7] ^= 0x4b40;
       int mask = 13485 << 16 | 9576;
    }
}
