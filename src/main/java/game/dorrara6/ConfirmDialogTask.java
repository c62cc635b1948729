/*
 * Handles a menu choice that needs the player's elapsed ticks to reach requirement 1. If they fall
 * short, a message from the string table is shown. Otherwise a confirm dialog is built from table
 * text, the requirement value and Resources.baseUrl, with a ResetStatsAction and a ResetTask that
 * both receive this task. The three-entry string table is decoded once, in the static initializer.
 */
package game.dorrara6;

import g.Static;

public final class ConfirmDialogTask implements Action {

    /**
     * Public, and the player is reached through it as owner.owner.player; both dialog actions are
     * given this task.
     */
    public final MenuActions owner;
    private static String[] strings;

    static {
        Static.regClass(177);
        cinitclone();
    }

    public ConfirmDialogTask(MenuActions menuActions) {
        this.owner = menuActions;
    }

    public final void run2() {
        if (this.owner.owner.player.elapsedTicks < this.owner.owner.player
                .getRequirement(1)) {
            Game.showMessage(strings[0]);
            return;
        }
        Game.showConfirm(new StringBuffer(strings[1])
                                .append(this.owner.owner.player.getRequirement(1))
                                .append(strings[2])
                                .append(Resources.baseUrl)
                                .toString(),
                new ResetStatsAction(this), new ResetTask(this));
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 7 gives 0.
     */
    private static int pickConstant(int i) {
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

    // XOR-decodes the packed string table into the given array
    private static void decodeStrings(String data, int key, String[] out,
            int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions, so position 9 uses the case-2 mask, and each
            // char is XORed with key ^ mask.
            switch (pos % 7) {
                case 0:
                    mask = 6873;
                    break;
                case 1:
                    mask = 4225;
                    break;
                case 2:
                    mask = 39246;
                    break;
                case 3:
                    mask = 59940;
                    break;
                case 4:
                    mask = 53030;
                    break;
                case 5:
                    mask = 63923;
                    break;
                default:
                    mask = 1099;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // each entry is a length char followed by its characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Entries fill out from offset onward, so out needs a slot for every entry; a length
            // that runs past the end of the data makes the String constructor throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Three slots, matching the indexes 0 to 2 that run2 reads.
        strings = new String[3];
        decodeStrings("", 1049, strings, 0);
        "".toCharArray()[23] ^= 11371;
        int i = 19384 << 16 | 3574;
    }

    public static void clears() {
    }
}
