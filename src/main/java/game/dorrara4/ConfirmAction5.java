/*
 * Checks whether the player of the owning context's owner may use a stat-based action. If
 * lastActionTime is below getStatBonus(0), it only shows a message. Otherwise it asks for
 * confirmation with text that embeds that bonus and GameResources.defaultName. It passes a
 * PlayerStatTicker and a ClearSelectionAction2, each built with this action, so either follow-up
 * can reach owner.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmAction5 implements Action {

    public final GameContext owner;
    private static String[] strings;

    public ConfirmAction5(GameContext owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The test is strict: a lastActionTime of 3 against a bonus of 5 shows strings[0], while 5
        // against 5 goes on to the confirm.
        if (this.owner.owner.player.lastActionTime < this.owner.owner.player.getStatBonus(0)) {
            Game.showMessage(strings[0]);
        } else {
            // getStatBonus(0) is called again here, so the number in the text is read at message
            // time, not from the test above.
            Game.showConfirm(new StringBuffer(strings[1]).append(this.owner.owner.player.getStatBonus(0)).append(strings[2]).append(GameResources.defaultName).toString(), new PlayerStatTicker(this), new ClearSelectionAction2(this));
        }
    }

    // Returns 1..5 unchanged, anything else as 0; not called.
    private static int pick(int value) {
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

    // Unmasks the string table with a rotating XOR key, then splits it into length-prefixed entries.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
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
            }

            chars[i] ^= key ^ mask;
        }

        int pos = 0;

        // Entries are length-prefixed and fill slots from offset. Three are expected here,
        // matching the array size.
        for (int slot = offset; pos < chars.length; ++slot) {
            char length = chars[pos++];
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        // Three slots: strings[0] for the refusal message, and strings[1] and strings[2] around
        // the bonus in the confirm text.
        strings = new String[3];
        decodeStrings("", 5747, strings, 0);
        "".toCharArray()[7] ^= 19142;
        int unused = 5584 << 16 | 23381;
    }

    public static void clears() {
    }

    static {
        // Registers 238 with Static, then fills strings before execute can run.
        Static.regClass(238);
        cinitclone();
    }

}
