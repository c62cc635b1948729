/*
 * Asks the player to confirm a payment once their balance covers it. run5 compares the player's
 * bufferSize with getStat(1). If bufferSize is lower, it shows a single message and stops.
 * Otherwise it shows a confirm dialog and passes DeductBalanceAction and ResetCommand, each built
 * around this task, as the dialog's two actions. All text comes from a three-entry table that the
 * static initialiser fills once.
 */
package dorrara;

import unnamed.Static;

public final class BalanceCheckTask implements Action {
    public final MenuBuilder session;
    private static String[] strings;

    public BalanceCheckTask(final MenuBuilder session) {
        this.session = session;
    }

    public final void run5() {
        // The comparison is strict, so a bufferSize exactly equal to getStat(1) still reaches the
        // dialog.
        if (session.game.player.bufferSize < this.session.game.player.getStat(1)) {
            Game.showMessage(strings[0]);
            return;
        }
        // The dialog text joins strings[1], the getStat(1) value, strings[2] and
        // GameResources.defaultName, in that order.
        Game.showConfirm(new StringBuffer(strings[1]).append(this.session.game.player.getStat(1)).append(strings[2]).append(GameResources.defaultName).toString(), new DeductBalanceAction(this), new ResetCommand(this));
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, negatives included.
     */
    private static int indexOrZero(int i) {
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

    // XOR-decodes a packed table into out, starting at offset; each entry is prefixed by its length
    private static void decode(String s, int key, String[] out, int offset) {
        char[] cs = s.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            // The mask cycles every seven chars and is XORed with key as well, so the same packed
            // text gives different output under each key.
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
            cs[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length) {
            // Example with decoded chars {2,'a','b',1,'c'}: out[offset] becomes "ab" and
            // out[offset+1] becomes "c"; out needs a slot for every entry, and a length running
            // past the end throws.
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Three slots, read by run5: index 0 for the shortfall message, and indexes 1 and 2 around
        // the stat value.
        strings = new String[3];
        decode("", 1049, strings, 0);
        "".toCharArray()[23] ^= 11371;
        int i = 19384 << 16 | 3574;
    }

    public static void clears() {}

    static {
        // Runs once when the class is initialised, registering it before the string table is
        // filled.
        Static.regClass(177);
        cinitclone();
    }
}
