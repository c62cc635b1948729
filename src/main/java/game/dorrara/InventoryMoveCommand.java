/*
 * Action that tries to move one item from the owner's items list into its slot array, checking the
 * item against static cursor values held by GameState. An item that fails the bonus, range or kind
 * test is rejected with a message from stringTable. Otherwise a filled slot 2 sends the item to
 * the first empty slot, and an empty slot 2 takes it only when the grades match. The static
 * initializer registers the class and runs cinitclone before any execute call.
 */
package game.dorrara;

import b.Static;

/**
 * Places an item into the owner's slots when it fits the cursor position and kind.
 */
public final class InventoryMoveCommand implements Action {
    private GameState owner;
    private final GameItem slot;
    private static String[] stringTable;

    static {
        Static.regClass(144);
        cinitclone();
    }

    public InventoryMoveCommand(GameState owner, GameItem slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public void execute() {
        // Example: with cursorY 40, a bonus from 35 to 45 passes the range test, while a bonus of
        // 29 fails however close cursorY is, because of the floor of 30.
        if (this.slot.bonus < 30 || this.slot.bonus > GameState.cursorY + 5
                || this.slot.bonus < GameState.cursorY - 5
                || this.slot.kind != GameState.cursorKind) {
            Game.showMessage(stringTable[0]);
        } else if (GameState.getSlots(this.owner)[2] != null) {
            // If no slot is null, the loop ends without placing the item, and it stays in items.
            for (int index = 0; index < GameState.getSlots(this.owner).length; index++) {
                if (GameState.getSlots(this.owner)[index] == null) {
                    GameState.getSlots(this.owner)[index] = this.slot;
                    this.owner.items.removeElement(this.slot);
                    break;
                }
            }
        } else if (GameState.cursorGrade == this.slot.gradeIndex) {
            GameState.getSlots(this.owner)[2] = this.slot;
            this.owner.items.removeElement(this.slot);
        }
        // Runs on every path, including rejection.
        this.owner.refreshView(1);
    }

    private static int constant(int i) {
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

    /**
     * Decodes the packed strings into out, beginning at index start.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        // Each char is XORed with the key combined with one of seven masks picked by position
        // modulo 7. The result is then read as records, each a length char followed by that many
        // chars, and each record is interned into out starting at start.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
            case 0:
                mask = 0x998E;
                break;
            case 1:
                mask = 0xB7AE;
                break;
            case 2:
                mask = 0xBDCE;
                break;
            case 3:
                mask = 0x454D;
                break;
            case 4:
                mask = 0x2F92;
                break;
            case 5:
                mask = 0x02C2;
                break;
            default:
                mask = 0x9BD8;
                break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        int i = 0;
        int ix = start;
        while (i < chars.length) {
            char len = chars[i++];
            out[ix++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 0xFFCB, stringTable, 0);
        // writes into a throwaway copy of the string's characters
        ("").toCharArray()[14] ^= 0x3805;
        // value is not used
        int i = 0x53015CE7;
    }

    public static void clears() {
    }

}
