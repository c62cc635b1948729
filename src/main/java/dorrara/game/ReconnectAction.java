/*
 * Menu callback that switches the display to a mode stored on the player. It does so only once
 * enough time has passed since the moment held in the player's aiMode field; sooner than that, it
 * shows a message from a one-entry string table. After switching, the stored mode in hudList is
 * cleared to 0.
 */
package dorrara.game;

import i.Static;

public final class ReconnectAction implements MenuAction {

    /**
     * The GameState3 argument is accepted but not kept.
     */
    public ReconnectAction(GameState3 peer) {
    }

    public final void run() {
        // three-minute cooldown
        if (System.currentTimeMillis() - Game.display.player.aiMode < 180000L) {
            // The index works out to 0 because subtraction binds first: 630 - 502 = 128, 128 ^ 52
            // = 180, and 180 ^ 0xb4 = 0.
            Game.showMessage(stringTable[630 - 502 ^ 52 ^ 0xb4]);
        } else {
            // hudList is read here before it is zeroed on the next line, so the mode set is the
            // stored one.
            Game.display.setMode((int) Game.display.player.hudList);
            Game.display.player.hudList = (byte) 0;
        }
    }
    private static String stringTable[];

    static {
        Static.regClass(0x96);
        cinitclone();
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise, so 6 gives 0.
     */
    private static int selectCodeB(int code7) {
        switch (code7) {
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decodeStrings(String packed, int seed, String[] table, int offset) {
        int key = seed;
        char[] amalthea = packed.toCharArray();
        for (int atlas = 0; atlas < amalthea.length; atlas++) {
            int enceladus = 0;
            switch (atlas % 7) {
                case 0:
                    enceladus = 54411;
                    break;
                case 1:
                    enceladus = 18082;
                    break;
                case 2:
                    enceladus = 59218;
                    break;
                case 3:
                    enceladus = 55749;
                    break;
                case 4:
                    enceladus = 11647;
                    break;
                case 5:
                    enceladus = 40716;
                    break;
                default:
                    enceladus = 8231;
            }
            amalthea[atlas] ^= enceladus ^ key;
        }
        int pos = 0;
        int slot = offset;
        while (pos < amalthea.length) {
            char len = amalthea[pos++];
            table[slot++] = new String(amalthea, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Single slot, matching the index 0 that run computes.
        stringTable = new String[1];
        decodeStrings("", 53207, stringTable, 0);
        "".toCharArray()[3]^=13068;
        int save3= 358693854;
    }

    public static void clears() {}
}
