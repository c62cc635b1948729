/*
 * Carries out a queued purchase when executed: it charges the player, places the unit on the board
 * and shows a message. The world, cost and unit are fixed at construction. The deduction runs
 * before the unit is appended to the board's unit list. Message text comes from a static string
 * table, which the static initializer fills by decoding packed text after registering the class.
 */
package game.dorrara2;

import c.Static;

public final class PendingAction implements Command2 {

    private CursorMoveCommand world;
    private final FrameData2 cost;
    private final Unit unit;

    public PendingAction(CursorMoveCommand world, FrameData2 cost, Unit unit) {
        this.world = world;
        this.cost = cost;
        this.unit = unit;
    }

    public final void execute() {
        // The cost's count is widened to long before being subtracted from the player's money.
        Game.display.player.money -= (long) this.cost.count;
        this.world.board.units.addElement(this.unit);
        // Reads the message at a fixed index, so the table must already be filled, which the
        // static block does first; the second argument is x^x compared with zero, which is false.
        Game.showMessage(strings[671 - 495 ^ 495 - 319], (0x396 ^ 0x396) != 0);
    }
    public static void clears() {
    }
    static {
        Static.regClass(223);
        cinitclone();
    }
    /**
     * The field has no initializer of its own, so the array assigned in cinitclone during the
     * earlier static block is not overwritten when this declaration is reached.
     */
    private static String[] strings;
    private static int constantByIndex(final int index) {
        switch (index) {
            case 1:
                return 22 - 21;
            case 2:
                return 0xa1 ^ 0xa3;
            case 3:
                return 0x3db ^ 0x3d8;
            case 4:
                return 319 - 70 ^ 0xfd;
            case 5:
                return 635 - 630;
            default:
                return 606 - 158 ^ 0x1c0;
        }
    }
    // Decodes length-prefixed strings from the packed text into out, starting at start.
    private static void unpackStrings(final String packed, final int key, final String[] out, final int start) {
        // Works in two passes. First, each char is XORed with the key and with a mask picked by
        // its position modulo a fixed cycle. Then the chars are read as records, each a length
        // char followed by that many chars.
        final char[] charArray = packed.toCharArray();
        for (int i = 834 - 834; i < charArray.length; ++i) {
            int mask;
            switch (i % (227 - 75 ^ 0x9f)) {
                case 0:
                    mask = 41306 - 107 ^ 0xe;
                    break;
                case 1:
                    mask = 23164 - 178;
                    break;
                case 2:
                    mask = 58319 - 457;
                    break;
                case 3:
                    mask = 0x294 ^ 0x60a2;
                    break;
                case 4:
                    mask = 0xca ^ 0xaf22;
                    break;
                case 5:
                    mask = 0x269 ^ 0xbd99;
                    break;
                default:
                    mask = 0x4b ^ 0xc03;
                    break;
            }
            charArray[i] ^= key ^ mask;
        }
        int pos = 0x53 ^ 0x53;
        int slot = start;
        // Each record consumes one plus its length in chars, and slots fill consecutively from
        // start, so out needs room for every record.
        while (pos < charArray.length) {
            final char length = charArray[pos++];
            // intern returns the pooled instance, so equal decoded strings share one object.
            out[slot] = new String(charArray, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    // Builds the string table used by this class.
    public static void cinitclone() {
        // Slots stay null until unpackStrings fills them.
        strings = new String[(791 - 402 ^ 0x28) - (606 - 178)];
        unpackStrings("",
                736 - 155 ^ 0x12e ^ (0xe ^ 0xa04f), strings, 0x31b ^ 0x329 ^ 609 - 559);
        "".toCharArray()[24 - 18] ^= 0x331
                ^ 0x7ba1;
        int mask = 30306 - 842 << (225 - 160 ^ 0x51) | 13319 - 253 ^ 0x15e;
    }
}
