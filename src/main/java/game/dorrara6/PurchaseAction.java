/*
 * Runs as an Action that pays owner.showConfirm.cooldownStart out of
 * Game3.display.currentMenu.debugFlag. If the balance is smaller than that cost, it shows
 * strings[0] and stops. Otherwise it subtracts the cost, sends byte 1 through NetworkSender and
 * closes the menu. The byte is flushed only when the current GameState3 entry is 21.
 */
package game.dorrara6;

import g.Static;

/**
 * Deducts the owner's cost from the current menu's balance if it is
 * sufficient, notifies the server and closes the menu; otherwise shows a
 * message.
 */
public final class PurchaseAction implements Action {

    private ConfirmExitAction owner;

    /** Constructs the action for the given owner. */
    public PurchaseAction(ConfirmExitAction owner) {
        this.owner = owner;
    }

    public final void run2() {
        // Equal values pass: a balance of 30 against a cost of 30 leaves 0. A balance of 29 shows
        // the message and leaves both the balance and the network untouched.
        if (Game3.display.currentMenu.debugFlag < owner.showConfirm.cooldownStart) {
            Game3.showMessage(strings[0x0]);
            return;
        }
        // The deduction happens before the send and the close. For example, 50 minus 30 leaves 20.
        Game3.display.currentMenu.debugFlag -= owner.showConfirm.cooldownStart;
        if (GameState3.states[GameState3.stateIndex] == 21) {
            // 0x115 ^ 0x114 and 0x297 ^ 0x296 both equal 1, so both branches send the same byte
            // and differ only in flushing.
            NetworkSender.getInstance().sendByteFlushed(0x115 ^ 0x114);
        } else {
            NetworkSender.getInstance().sendByteNoFlush(0x297 ^ 0x296);
        }
        Game3.closeMenu();
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 0x425b55 - 0x425b54;

        case 2:
            return 2;

        case 3:
            return 0x253111 - 0x25310e;

        case 4:
            return 0x582FEC - 0x582FE8;

        case 5:
            return 0x5591ac - 0x5591a7;
        default:
            return 0x17eed - 0x17eed;
        }
    }

    public static void clears() {
    }

    private static String strings[];

    /**
     * Each char is XORed with k and with one of seven masks chosen by its position modulo 7. The
     * result is then read as a run of length-prefixed entries, stored from arr[idx] onward.
     */
    private static void decodeStrings(String s, int k, String[] arr, int idx) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
            case 0:
                mask = 34494;
                break;
            case 1:
                mask = 15430;
                break;
            case 2:
                mask = 36948;
                break;
            case 3:
                mask = 9704;
                break;
            case 4:
                mask = 46348;
                break;
            case 5:
                mask = 65394;
                break;
            default:
                mask = 2539;
                break;
            }
            chars[i] ^= k ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int j = 0;
        for (int p = idx; j < chars.length; p++) {
            int len = chars[j++];
            arr[p] = (new String(chars, j, len).intern());
            j += len;
        }

    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 15934, strings, 0);
        "".toCharArray()[13] ^= 22915;
        int seed = 0x6531114E;
    }

    static {
        // Static.regClass is called with 107 before cinitclone fills strings.
        Static.regClass(107);
        cinitclone();
    }

}
