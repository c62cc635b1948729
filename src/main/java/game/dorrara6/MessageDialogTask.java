/*
 * Sends a packet when run, then shows a message from its one-entry string table. The packet
 * carries 0, the item's amount, the stored value and a 0 byte through the PacketSender singleton;
 * the PurchaseAction2 constructor argument is not kept.
 */
package game.dorrara6;

import g.Static;

public final class MessageDialogTask implements Action {

    /**
     * The amount is read when run2 runs, not when the task is built, so later changes to this item
     * are what gets sent.
     */
    private final Item stateRef;
    private final int value;
    private static String[] strings;

    static {
        // Class initialisation runs before any instance exists, so strings is filled before run2
        // reads it.
        Static.regClass(176);
        cinitclone();
    }

    public MessageDialogTask(PurchaseAction2 action, Item state, int val) {
        this.stateRef = state;
        this.value = val;
    }

    public final void run2() {
        PacketSender.getInstance().sendIntsAndByte(0, this.stateRef.amount,
                this.value, 0x0);
        Game.showMessage(strings[0]);
    }

    private static int pickConstant(int i) {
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

    // XOR-decodes the packed string table into the given array
    private static void decodeStrings(String data, int key, String[] out,
            int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // Masks cycle with period 7, so positions 3 and 10 share the case-3 mask, and key is
            // XORed in at every position.
            switch (pos % 7) {
                case 0:
                    mask = 22970;
                    break;
                case 1:
                    mask = 36937;
                    break;
                case 2:
                    mask = 5578;
                    break;
                case 3:
                    mask = 51474;
                    break;
                case 4:
                    mask = 55528;
                    break;
                case 5:
                    mask = 10459;
                    break;
                default:
                    mask = 35591;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // each entry is a length char followed by its characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, for the single message that run2 shows.
        strings = new String[1];
        decodeStrings("", 63971, strings, 0);
        "".toCharArray()[19] ^= 29732;
        int i = 632 << 16 | 28042;
    }

    public static void clears() {
    }
}
