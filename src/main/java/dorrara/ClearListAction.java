/*
 * An Action that sends the checkout game's current selection through the shared PacketSender as a
 * conditional list with code 1, shows a notice, then empties that selection. It keeps the
 * ConfirmCheckoutAction only to reach that game. The notice text comes from a one-entry string
 * table that is filled once during class initialisation.
 */
package dorrara;

import unnamed.Static;

public final class ClearListAction implements Action {

    private ConfirmCheckoutAction checkout;

    private static String[] stringTable;

    static {
        // The class registers as number 172 before its table is decoded, and both happen before
        // any instance can run.
        Static.regClass(172);
        cinitclone();
    }

    public ClearListAction(ConfirmCheckoutAction c) {
        this.checkout = c;
    }

    public final void run5() {
        PacketSender ps = PacketSender.getInstance();
        // The send has to come before the clear. In the reverse order, an empty selection would be
        // sent.
        ps.sendConditionalList(1, checkout.game.selection);
        Game.showNotice(stringTable[0], false);
        // The selection object is cleared in place, so every holder of checkout.game.selection
        // sees it empty afterwards.
        checkout.game.selection.removeAllElements();
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }

    // XORs the packed data with a rotating key, then splits it into length-prefixed strings.
    private static void decodeStrings(String data, int seed, String[] table, int idx) {
        char[] arr = data.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0: k = 45268; break;
                case 1: k = 33128; break;
                case 2: k = 65024; break;
                case 3: k = 32471; break;
                case 4: k = 6314; break;
                case 5: k = 41554; break;
                default: k = 56576; break;
            }
            // Each position's key is XORed with seed first, and the keys repeat every 7 chars; for
            // example, char 9 uses the case-2 key.
            arr[i] ^= (char)(k ^ seed);
        }
        int pos = 0;
        int slot = idx;
        while (pos < arr.length) {
            // The first char of each record is its length. Records fill consecutive slots from
            // idx, so the table needs one slot per record.
            char len = arr[pos];
            pos++;
            table[slot] = new String(arr, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // The table is sized for one string, and run5 reads slot 0.
        stringTable = new String[1];
        decodeStrings("", 13044, stringTable, 0);
        "".toCharArray()[2] ^= 23154;
        int i = 8212 << 16 | 24223;
    }

    public static void clears() {
    }
}
