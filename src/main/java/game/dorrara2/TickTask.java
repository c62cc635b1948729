/*
 * Shows a notice when the player's inventory is full, and otherwise shows the unit's bonus in the
 * battle view. The bonus is not shown if the unit is flagged. The notice text sits in a one-entry
 * string table. The static block registers the class and then fills that table before any task
 * runs.
 */
package game.dorrara2;

import c.Static;

public final class TickTask implements Action {
    /**
     * Supplies the flagged state and bonus read by execute. The owner argument is not stored.
     */
    private final Unit state;

    public TickTask(GameState3 owner, Unit state) {
        this.state = state;
    }

    public final void execute() {
        // a full inventory only shows a notice
        if (Game.display.player.inventory.size() >= 285 - 273) {
            Game.showNotice(stringTable[0]);
        } else if (!this.state.flagged) {
            // Both trailing arguments evaluate to 0.
            Game.display.battleView.showBonus(this.state.bonus, 265 - 265, 0);
        }
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int normalizeIndex(int value) {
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

    // XOR-decodes a packed table: each entry is a length char followed by its chars
    private static void decodeStrings(String packed, int key, String[] table, int start) {
        // Each char is XORed with key and with a mask chosen by its position modulo 7.
        char[] chars = packed.toCharArray();

        int cursor;
        for (cursor = 215 - 215; cursor < chars.length; ++cursor) {
            int mask;
            switch (cursor % (80 - 73)) {
                case 0:
                    mask = 52570;
                    break;
                case 1:
                    mask = 42760;
                    break;
                case 2:
                    mask = 3681;
                    break;
                case 3:
                    mask = 20205;
                    break;
                case 4:
                    mask = 984;
                    break;
                case 5:
                    mask = 52587;
                    break;
                default:
                    mask = 13612;
            }

            chars[cursor] = (char) (key ^ chars[cursor] ^ mask);
        }

        // cursor now counts table entries, start walks the chars
        cursor = start;

        for (start = 19 - 19; start < chars.length; ++cursor) {
            key = chars[start++];
            // Interned. One entry is expected, matching the single slot.
            table[cursor] = (new String(chars, start, key)).intern();
            start += key;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // The single slot holds the full-inventory notice.
        stringTable = new String[1];
        decodeStrings("", 56330, stringTable, 0);
        "".toCharArray()[17] ^= 23746;
        int marker = 29090 << 16 | 28206;
    }

    private static String[] stringTable;

    static {
        // Registration with id 60 runs before the table is filled.
        Static.regClass(60);
        cinitclone();
    }
}
