/*
 * Command that toggles the global battle pause. It invalidates the display, sends through the
 * shared PacketSender without flushing, and shows one of two lookup messages chosen by the pause
 * state before the toggle. It then flips BattleUnit.isPaused and has the owning scroll menu update
 * its labels. The static initializer registers the class and fills lookupStrings through
 * cinitclone, which must run before execute reads them.
 */
package game.dorrara2;

import c.Static;

public final class LeaveMenuAction implements Command2 {

    private ScrollMenu2 owner;
    private static String[] lookupStrings;

    static {
        Static.regClass(158);
        cinitclone();
    }

    public LeaveMenuAction(ScrollMenu2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        Game.display.invalidate();
        PacketSender.getInstance().sendNoFlushB();
        // The message is picked from the old state: index 0 when isPaused was true, index 1 when
        // it was false.
        Game.showMessage(BattleUnit.isPaused ? LeaveMenuAction.lookupStrings[0] : LeaveMenuAction.lookupStrings[1]);
        BattleUnit.isPaused = BattleUnit.isPaused ? false : true;
        // Labels are updated after the flag flips, so the menu shows the new pause state.
        this.owner.updateLabels();
    }

    private static int valueFor(int n) {
        switch (n) {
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
     * Decodes packed text into out, starting at index start. Each char is XORed with key and with
     * a mask that cycles every 7 positions. The decoded chars are then split into length-prefixed
     * strings.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 13829;
                    break;
                case 1:
                    mask = 41641;
                    break;
                case 2:
                    mask = 57298;
                    break;
                case 3:
                    mask = 7539;
                    break;
                case 4:
                    mask = 43196;
                    break;
                case 5:
                    mask = 5533;
                    break;
                default:
                    mask = 26017;
                    break;
            }

            // Because the mask cycle has period 7, position 8 uses the same mask as position 1,
            // and position 13 the same as position 6.
            chars[pos] ^= key ^ mask;
        }

        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = start;

        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            // out needs a slot for every entry from start on. intern() makes equal decoded strings
            // share one instance.
            out[index] = (new String(chars, pos, length)).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // Two slots, matching indexes 0 and 1 that execute reads.
        LeaveMenuAction.lookupStrings = new String[2];
        decodeStrings("", 62517, LeaveMenuAction.lookupStrings, 0);
        "".toCharArray()[11] ^= 31200;
        int seed = 0x2449 << 16 | 0x6adf;
    }

    public static void clears() {
    }
}
