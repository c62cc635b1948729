/*
 * Menu callback that resets a Board and moves the display's grid selection to the player's
 * eventTimerC value. It then gives the board a new SceneElement labelled with the first decoded
 * string, whose action is a ResetDisplayAction bound to this callback. The label comes from a
 * one-entry table that the static block fills after registering the class with Static.
 */
package dorrara.game;

import i.Static;

public final class OpenListAction implements MenuAction {

    public OpenListAction(Board peer) {
        this.peer = peer;
    }

    public final void run() {
        // Reset runs before currentElement is assigned, so the new element is set on the board
        // only after the reset.
        this.peer.reset();
        // eventTimerC is narrowed to int before it is used as the grid selection.
        Game.display.gridView.select((int) Game.display.player.eventTimerC);
        this.peer.currentElement = new SceneElement(stringTable[0], new ResetDisplayAction(this));
    }
    private Board peer;
    private static String stringTable[];

    static {
        Static.regClass(0x97);
        cinitclone();
    }

    /**
     * Returns 1 to 5 as given and 0 for all other codes; 2 stays 2 and 10 becomes 0.
     */
    private static int selectCodeE(int code6) {
        switch (code6) {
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
                    enceladus = 7971;
                    break;
                case 1:
                    enceladus = 12837;
                    break;
                case 2:
                    enceladus = 50704;
                    break;
                case 3:
                    enceladus = 56087;
                    break;
                case 4:
                    enceladus = 52464;
                    break;
                case 5:
                    enceladus = 16549;
                    break;
                default:
                    enceladus = 21101;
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
        // One slot, matching the single stringTable[0] read in run.
        stringTable = new String[1];
        decodeStrings("", 2948, stringTable, 0);
        "".toCharArray()[19]^=22071;
        int save3= 293755406;
    }

    public static void clears() {}
}
