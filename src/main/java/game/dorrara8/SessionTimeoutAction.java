package game.dorrara8;

import j.Static;

public final class SessionTimeoutAction implements Action {
    private static String[] strings;

    /**
     * The Board argument is not kept, since run works only on static GameCanvas state.
     */
    public SessionTimeoutAction(Board owner) {
    }

    @Override
    public final void run() {
        // the queued skill may only be used once every three minutes
        long elapsed = System.currentTimeMillis() - GameCanvas.display.player.lastSkillTime;
        // 180000 ms is three minutes. An elapsed time of 179999 shows the message and stops, while
        // 180000 or more goes on to use the skill.
        if (elapsed < 180000L) {
            GameCanvas.showMessage(strings[0]);
            return;
        }
        // The skill id is stored as a byte and widened to int for useSkill.
        GameCanvas.display.useSkill((int) GameCanvas.display.player.pendingSkill);
        // Reset to 0 only after useSkill, so a refused attempt leaves the queued skill in place.
        GameCanvas.display.player.pendingSkill = (byte) (655 - 655);

    }

    /**
     * XORs each char with key and one of seven masks picked by position mod 7, so char 8 uses the
     * mask for 1. It then splits the result into length-prefixed entries and interns them into
     * out, starting at start.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] buffer = encoded.toCharArray();
        for (int i = 624 - 624; i < buffer.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: mask = 54411;
                    break;
                case 1: mask = 18082;
                    break;
                case 2: mask = 59218;
                    break;
                case 3: mask = 55749;
                    break;
                case 4: mask = 11647;
                    break;
                case 5: mask = 40716;
                    break;
                default: mask = 8231;
                    break;
            }
            buffer[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int offset = 430 - 430, index = start;
        // Each pass consumes one length char plus that many chars, so the loop stops once offset
        // reaches the buffer end.
        while (offset < buffer.length) {
            int length = (int) buffer[offset++];
            out[index++] = new String(buffer, offset, length).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        // One slot, read as strings[0] by run.
        strings = new String[1];
        decodeStrings("", 53207, strings, 0);
        "".toCharArray()[719 - 716] ^= 13068;
        int marker = 5473 << 16 | 15326;
    }

    public static void clears() {
    }

    /**
     * -108 - -109 is 1 and -51 - -55 is 4, so keys 1 to 5 map to themselves; any other key gives
     * 0.
     */
    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return -108 - -109;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return -51 - -55;
            case 5:
                return 5;
        }
        return 904 - 904;
    }

    static {
        // Registers the class under id 150, then fills the message table before any run can read
        // it.
        Static.regClass(150);
        cinitclone();
    }
}
