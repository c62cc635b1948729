/*
 * Action that submits the player's stored action count to the session and resets it to zero,
 * unless less than three minutes have passed since the player's last action time, in which case it
 * shows a message and submits nothing. The static initializer registers the class with Static
 * under id 150 and then fills the messages table through cinitclone and loadStrings, so that table
 * is built before perform can run.
 */
package game.dorrara;

import b.Static;

public final class IdleCheckAction implements Action {

    public IdleCheckAction(GameState gameState) {
    }

    @Override
    public final void perform() {
        // at most one submission every three minutes
        if (System.currentTimeMillis() - Game.session.player.lastActionTime < 180000L) {
            Game.showMessage(messages[0]);
            return;
        }
        // The count is narrowed to int for the call and only cleared afterwards, so the next
        // submission starts from zero.
        Game.session.submitActions((int)Game.session.player.actions);
        Game.session.player.actions = 0;
    }

    // Each entry is a length char followed by that many chars, XOR-masked by position.
    private static void loadStrings(String raw, int xr, String[] bucket, int slot) {
        // Every char is unmasked before any parsing, because the length chars are masked too;
        // index i is XORed with xr XOR the table value for i % 7, so index 9 uses the case-2
        // value.
        char[] ch = raw.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 54411;
                    break;
                case 1:
                    mask = 18082;
                    break;
                case 2:
                    mask = 59218;
                    break;
                case 3:
                    mask = 55749;
                    break;
                case 4:
                    mask = 11647;
                    break;
                case 5:
                    mask = 40716;
                    break;
                default:
                    mask = 8231;
                    break;
            }
            ch[i] ^= xr ^ mask;
        }
        // Each pass reads one length char, copies that many chars into an interned string in the
        // next bucket slot, then jumps past them; bucket needs a slot for every entry.
        for (int i = 0; i < ch.length; ) {
            int len = ch[i++];
            bucket[slot++] = new String(ch, i, len).intern();
            i += len;
        }
    }

    static {
        Static.regClass(150);
        cinitclone();
    }
    private static String[] messages;
    /**
     * Gives back 1 to 5 unchanged and 0 for any other shift, e.g. 6 gives 0.
     */
    private static int pickConstant(int shift) {
        switch (shift) {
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

    public static void cinitclone() {
        messages = new String[1];
        loadStrings("", 53207, messages, 0);
        "".toCharArray()[3] ^= 13068;
        int i = 5473 << 16 | 15326;
    }

    public static void clears() {
    }
}
