/*
 * Action tied to a GameState that runs three steps when performed. It closes everything the state
 * has open and applies the player's lastMp, cast to int, to the battle view. It then gives the
 * state a new dialog element labelled stringTable[0], whose action is a ResetGameAction built
 * around this object.
 */
package game.dorrara;

import b.Static;

public final class OpenScreenAction implements Action {
    private GameState owner;
    public OpenScreenAction(GameState screen) {
        this.owner = screen;
    }

    public final void perform() {
        this.owner.closeAll();
        Game.display.battleView.applyMp((int) Game.display.player.lastMp);
        this.owner.dialogElement = new UiElement(stringTable[0], new ResetGameAction(this));
    }
    private static String[] stringTable;
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStringTable(String src, int seed, String[] dest, int offset) {
        // Each char is XORed with seed ^ one of seven keys picked by i % 7; for example, index 9
        // uses the case 2 key.
        final char[] sre = src.toCharArray();
        for (int i = 0; i < sre.length; i++) {
            int temp;
            switch (i % 7) {
                case 0: temp = 33679; break;
                case 1: temp = 48651; break;
                case 2: temp = 18705; break;
                case 3: temp = 7485; break;
                case 4: temp = 15776; break;
                case 5: temp = 36675; break;
                default: temp = 53997; break;
            }
            sre[i] = (char) (sre[i] ^ (seed ^ temp));
        }
        int i = 0;
        int strPos = offset;
        // Each entry is a length char followed by that many chars. So a length of 3 at index 0
        // puts the next length at index 4.
        while (i < sre.length) {
            final int len = sre[i];
            dest[strPos] = new String(sre, i + 1, len).intern();
            i += len + 1;
            strPos = strPos + 1;
        }
    }

    static {
        // Loads stringTable through cinitclone when the class initialises, before perform reads
        // entry 0.
        Static.regClass(265);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStringTable("", 46180, stringTable, 0);
        "".toCharArray()[11] ^= 30145;
        int mask = 10950 << 16 | 28583;
    }

    public static void clears() {}

}
