/*
 * Action bound to one slot index of the current menu on Game.display. While the menu is locked,
 * execute blocks slots 14 to 18 with a message. Otherwise it selects the slot, may remove a pickup
 * from the session, and for slots 14 to 18 records the time and the slot as the menu's action. The
 * static initializer calls Static.regClass(43) and fills the message table before any execute.
 */
package game.dorrara;

import b.Static;

/**
 * The type Slot select action.
 */
public final class SlotSelectAction implements Action {
    private GameState session;
    private final int slotIndex;
    /**
     * One entry, filled by cinitclone; execute shows it when a slot is blocked.
     */
    private static String[] strings;

    static {
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Instantiates a new Slot select action.
     *
     * @param session    the session
     * @param slotIndex  the slot index
     */
    public SlotSelectAction(GameState session, int slotIndex) {
        this.session = session;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void execute() {
        // The bounds fold to 14 and 18 (419 ^ 0x1b1 = 18), the same inclusive range as the timing
        // check below, and the message index folds to 24 ^ 24 = 0. Returning here skips select and
        // every later step.
        if (Game.display.currentMenu.locked && this.slotIndex >= 50 - 36
                && this.slotIndex <= (435 - 16 ^ 0x1b1)) {
            Game.showMessage(strings[(509 - 57 ^ 0x126) - (626 - 294 ^ 0x186) ^ (0x8e ^ 0x96)]);
            return;
        }
        Game.display.select(this.slotIndex);
        // The counter is read after select, so slotIndex must be a valid index into counters. When
        // it is 0, the pickup at position session.mapWidth is removed.
        if (Game.display.currentMenu.counters[this.slotIndex] == 0) {
            this.session.pickups.removeElementAt(this.session.mapWidth);
        }
        // For slots 14 to 18, the menu stores the current time in milliseconds and the slot as a
        // byte; values up to 18 fit in a byte unchanged.
        if (this.slotIndex >= (711 - 216 ^ 0x1e1) && this.slotIndex <= (0x35f ^ 0x34d)) {
            Game.display.currentMenu.actionMode = System.currentTimeMillis();
            Game.display.currentMenu.actions = (byte) this.slotIndex;
        }
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise, e.g. 298 - 5 ^ 0x127 is 293 ^ 295 = 2.
     */
    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 0xf6 ^ 0xf7;
            case 2:
                return 298 - 5 ^ 0x127;
            case 3:
                return 876 - 480 ^ 0x18f;
            case 4:
                return 717 - 249 ^ 0x1d0;
            case 5:
                return 865 - 860;
            default:
                return 701 - 701;
        }
    }

    /**
     * XORs each char with key and with a mask chosen by position modulo 7, then splits the chars
     * into length-prefixed entries, interned and written from out[offset] on; a length running
     * past the data throws an exception.
     */
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 975 - 975; pos < chars.length; pos++) {
            int mask;
            switch (pos % (455 - 453 ^ 5)) {
                case 0:
                    mask = 27951 - 891;
                    break;
                case 1:
                    mask = 14904 - 923;
                    break;
                case 2:
                    mask = 0x3a4 ^ 0xf8a8;
                    break;
                case 3:
                    mask = 17339 - 429 ^ 0x84;
                    break;
                case 4:
                    mask = 18761 - 367 ^ 0x120;
                    break;
                case 5:
                    mask = 0x171 ^ 0x812c;
                    break;
                default:
                    mask = 16137 - 838;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0x3bd ^ 0x3bd;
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
        // The size folds to 1 (0x38a ^ 0x38b), the single message slot that execute reads.
        strings = new String[1177 - 466 ^ 0x14d ^ (0x33b ^ 0xb0)];
        decode("",
                1913 - 926 ^ (28979 - 480 ^ 3), strings, 1573 - 854 - (73 - 40 ^ 0x105) ^ (542 - 343 ^ 0x16c));
        "".toCharArray()[436 - 323 ^ 0x7e] ^= 0x32e ^ 0x3717;
        int i1 = (17126 - 255 ^ 0x10c) << (0x3a2 ^ 0x3b2) | 0xb9 ^ 0x58af;
    }

    public static void clears() {
    }
}
