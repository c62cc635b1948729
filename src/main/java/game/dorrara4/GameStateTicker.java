/*
 * An Action that checks an inventory screen each time it runs. While any slot is empty it shows a
 * stored message. Once all slots are filled it spawns the initial sprites a single time, then
 * marks the screen busy and sets closePending. closePending also serves as the run-once guard, so
 * later runs with full slots do nothing while it stays set. The message comes from a static table
 * filled when the class loads.
 */
package game.dorrara4;

import e.Static;

/**
 * Shows a message while not all slots are filled. Otherwise spawns the
 * initial sprites once and marks the screen busy.
 */
public final class GameStateTicker implements Action {

    private InventoryScreen gameState;
    private static String[] strings;

    static {
        // Registration and the table setup run once, at class load, before any run can read
        // strings[0].
        Static.regClass(38);
        cinitclone();
    }

    public GameStateTicker(InventoryScreen gameState) {
        this.gameState = gameState;
    }

    public final void run() {
        if (!InventoryScreen.allSlotsFilled(gameState)) {
            Game.showMessage(strings[0]);
        } else if (InventoryScreen.allSlotsFilled(gameState) && !gameState.closePending) {
            InventoryScreen.spawnInitialSprites(gameState);
            // busy and closePending are set after the spawn call, so that call still sees the
            // screen's earlier flags.
            gameState.busy = true;
            gameState.closePending = true;
        }
    }

    private static int valueOrZero(int value) {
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

    /**
     * XORs each char with the key and with a mask chosen by its position modulo 7, then splits the
     * result into entries stored from offset onward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 59068;
                    break;
                case 1:
                    mask = 63691;
                    break;
                case 2:
                    mask = 41534;
                    break;
                case 3:
                    mask = 31807;
                    break;
                case 4:
                    mask = 48796;
                    break;
                case 5:
                    mask = 50387;
                    break;
                default:
                    mask = 11017;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        // The decoded lengths must exactly cover the array, and out must have a slot for every
        // entry.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 35330, strings, 0);
        "".toCharArray()[15] ^= 10037;
        int packed = 0x7E1556B1;
    }

    public static void clears() {}
}
