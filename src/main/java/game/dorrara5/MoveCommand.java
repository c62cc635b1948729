/*
 * Action that sends a move request for the world's current target over its network link. The
 * static block registers the class id and fills stringTable before any instance runs, because
 * execute reads the first entry as its refusal message. execute refuses when the target is busy or
 * disabled; otherwise it picks one of two send forms depending on whether the player holds a trade
 * item.
 */
package game.dorrara5;

import f.Static;

/**
 * Concrete Command for the "Move" button.
 */
public final class MoveCommand implements Action {
    private GameWorld game;
    private static String[] stringTable;

    static { Static.regClass(243); cinitclone(); }

    public MoveCommand(GameWorld game) {
        this.game = game;
    }

    public final void execute() {
        // target not usable: show message and do nothing
        if (((Actor2) game.target).cacheA > 0 || ((Actor2) game.target).disabled) {
            Game.showMessage(stringTable[0]);
            return;
        }

        // A value of -1 means no trade item: the player's row is sent as an int and GameWorld.mode
        // takes the target's row. Otherwise the target's row is sent together with a 0 byte.
        if (game.player.tradeItemId == -1) {
            game.network.sendInt((int)game.player.cursorRow2);
            GameWorld.mode = game.target.cursorRow2;
        } else {
            game.network.sendShortAndByte(game.target.cursorRow2, 0);
        }
    }

    private static int selectConstant(int index) {
        switch(index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    private static void decodeStrings(String name, int key, String[] table, int baseIndex) {
        char[] encoded = name.toCharArray();
        for (int i = 0; i < encoded.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 24920; break;
                case 1: mask = 51501; break;
                case 2: mask = 15770; break;
                case 3: mask = 56908; break;
                case 4: mask = 31041; break;
                case 5: mask = 25508; break;
                default: mask = 36029; break;
            }
            encoded[i] ^= key ^ mask;
        }
        int j = 0, idx = baseIndex;
        while (j < encoded.length) {
            int len = encoded[j++];
            table[idx++] = new String(encoded, j, len).intern();
            j += len;
        }
    }
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 57211, stringTable, 0);
        int _acc = 30505 << 16 | 13509;
    }
    public static void clears() {
    }
}
