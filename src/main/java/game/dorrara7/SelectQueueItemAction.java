/*
 * A command for the board's selected slot. If BoardScreen's static selectedSlot is in range and
 * that slot's kind is 1, it spins the shared wheel screen and copies the overlay from the board it
 * was built with. Any other kind shows messages[0]. The static block calls Static.regClass with
 * 195 and fills the one-entry message table through cinitclone.
 */
package game.dorrara7;

import h.Static;

final public class SelectQueueItemAction implements Command2 {

    static {
        Static.regClass(195);
        cinitclone();
    }

    /**
     * Only the board's overlay is read later; the selected index itself is static on BoardScreen.
     */
    public SelectQueueItemAction(BoardScreen menu) {
        selection = menu;
    }

    public final void run3() {
        // Out-of-range selections do nothing: with 3 slots, a selectedSlot of 3 or -1 is ignored
        // without a message.
        if (BoardScreen.selectedSlot < BoardScreen.slots.size() && BoardScreen.selectedSlot >= 0) {
            SlotView slotView;
            if ((slotView = (SlotView) BoardScreen.slots.elementAt(BoardScreen.selectedSlot)).kind == 1) {
                // spin is called first, then overlay, heading 90 and unpaused state are set on the
                // same instance from getInstance.
                SpinWheelScreen.getInstance().spin();
                SpinWheelScreen.getInstance().overlay = selection.overlay;
                SpinWheelScreen.getInstance().heading = 90;
                SpinWheelScreen.getInstance().paused = false;
            } else {
                GameState.showMessage(messages[0]);
            }
        }
    }

    private static int ordinalOrZero(int value) {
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
        }
        return 0;
    }
    // Unmasks the characters, then reads length-prefixed strings into target from offset on
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char chars[] = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask comes from the position modulo 7, and position 6 falls to the default.
            switch (pos % 7) {
                case 1:
                    mask = 0x1064;
                    break;
                case 3:
                    mask = 21417;
                    break;
                case 2:
                    mask = 0xb24d;
                    break;
                case 0:
                    mask = 0x29b8;
                    break;
                case 5:
                    mask = 0x12c2;
                    break;
                case 4:
                    mask = 37772;
                    break;
                default:
                    mask = 0x60b4;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        // Reads length-prefixed records, one char of length and then the text, into consecutive
        // slots from offset.
        for (int idx = 0, slot = offset; idx < chars.length; slot++) {
            int len = chars[idx++];
            target[slot] = (new String(chars, idx, len)).intern();
            idx += len;
        }

    }

    public static void cinitclone() {
        messages = new String[1];
        decodeStrings("", 0xeed3, messages, 0);
        ("".toCharArray())[4] ^= 0x6dee;
        int i = 22417 << 16 | 23329;
    }

    public static void clears() {
    }

    private BoardScreen selection;
    private static String messages[];
}
