/*
 * Asks the player to confirm an action through a dialog built from two decoded table strings
 * placed around Board.fontName. Accepting runs a PurchaseAction and declining runs a
 * WorldResetter, and each gets this command so it can reach the owning Board. The table is filled
 * once when the class is loaded.
 */
package game.dorrara2;

import c.Static;

public final class ConfirmCommand
implements Command2 {
    public final Board owner;
    private static String[] stringTable;

    public ConfirmCommand(Board owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameCanvas.showConfirmDialog(ConfirmCommand.stringTable[0] + Board.fontName + ConfirmCommand.stringTable[1], new PurchaseAction(this), new WorldResetter(this));
    }

    /**
     * Returns the argument unchanged for 1 through 5 and 0 for any other value.
     */
    private static int lookupCode(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Each char is XORed with key and with one of seven constants chosen by its position mod 7.
     * The result is read as entries, each a length char followed by that many chars, stored
     * interned into consecutive slots from offset.
     */
    private static void decodeStringTable(String encoded, int key, String[] table, int offset) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            chars[pos] = (char)(chars[pos] ^ (key ^ (pos % 7 == 0 ? 32068 : (pos % 7 == 1 ? 26057 : (pos % 7 == 2 ? 57309 : (pos % 7 == 3 ? 21640 : (pos % 7 == 4 ? 2846 : (pos % 7 == 5 ? 26985 : 60272))))))));
            ++pos;
        }
        pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // The length is a single char, so the table must have one free slot per entry or the
            // store throws.
            int length = chars[pos++];
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    static {
        Static.regClass(70);
        ConfirmCommand.cinitclone();
    }

    public static void cinitclone() {
        // Two slots, matching indexes 0 and 1 read in execute.
        ConfirmCommand.stringTable = new String[2];
        ConfirmCommand.decodeStringTable("", 6097, ConfirmCommand.stringTable, 0);
        "".toCharArray()[11] ^= 15581;
        int seed = 15804 << 16 | 14313;
    }

    public static void clears() {
    }
}
