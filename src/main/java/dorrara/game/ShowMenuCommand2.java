/*
 * Menu action that resets its GameState3, moves the display grid selection to the player's
 * eventTimerC value, and installs a new exit entry on that state. The entry's label is the single
 * string-table slot filled by the static initializer. Its action is an ExitGameAction that holds
 * this command.
 */
package dorrara.game;

import i.Static;

public final class ShowMenuCommand2 implements MenuAction {

    private GameState3 owner;

    public ShowMenuCommand2(GameState3 owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.reset();
        // The cast narrows eventTimerC to int before it reaches selectIndex.
        Game.display.gridView.selectIndex((int) Game.display.player.eventTimerC);
        // Each perform replaces any earlier exitItem with a new SceneElement.
        owner.exitItem = new SceneElement(stringTable[0], new ExitGameAction(this));
    }

    private static int mapIndex(int i) {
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

    private static String[] stringTable;

    static {
        Static.regClass(265);
        cinitclone();
    }

    // XOR-unmasks the blob, then splits it into length-prefixed strings stored from offset on
    private static void decodeStrings(String enc, int key, String[] target, int offset) {
        char[] chars = enc.toCharArray();
        int mask, idx, len;
        for (idx = 0; idx < chars.length; idx++) {
            switch (idx % 7) {
                case 0:
                    mask = 33679;
                    break;
                case 1:
                    mask = 48651;
                    break;
                case 2:
                    mask = 18705;
                    break;
                case 3:
                    mask = 7485;
                    break;
                case 4:
                    mask = 15776;
                    break;
                case 5:
                    mask = 36675;
                    break;
                default:
                    mask = 53997;
            }
            chars[idx] ^= key ^ mask;
        }

        // 74 - 74 is 0, so the second pass starts reading lengths from the first char.
        idx = 74 - 74;
        for (int outIdx = offset; idx < chars.length; outIdx++) {
            // An unmasked value of 4, for example, takes the following four chars as one entry.
            len = chars[idx++];
            target[outIdx] = new String(chars, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 46180, stringTable, 0);
        char[] cipher = "".toCharArray();
        cipher[11] ^= 30145;
        int seed = (0x2ac6 << 16) | 0x6fa7;
    }

    public static void clears() {}
}
