/*
 * Moves an inventory Unit into one of the Board's slots. An eligible entry takes the first free
 * slot, or takes slot 2 itself when slot 2 is empty, and is then removed from game.inventory. An
 * entry that fails the checks produces a message instead. Every path then changes the board to
 * state 1.
 */
package game.dorrara2;

import c.Static;

public final class MoveItemAction implements Action
{
    private Board game;
    private final Unit entry;
    /**
     * Holds one message string, written to slot 0 by cinitclone when the class loads.
     */
    private static String[] strings;

    static {

        {
            Static.regClass(292);
            cinitclone();
        }
    }
    
    public MoveItemAction(final Board game, final Unit entry) {
        super();
        this.game = game;
        this.entry = entry;
    }
    
    public final void execute() {
        // The entry must meet all three coinValue bounds and have owner 0. Failing any of them
        // skips the move and shows the message.
        if (this.entry.coinValue >= (467 - 379 ^ 0x46) && this.entry.coinValue <= (0x1AE ^ 0x1AB) && this.entry.coinValue >= (678 - 683) && this.entry.owner == 0) {
            // When slot 2 is taken, the entry goes to the lowest-index null slot. If every slot is
            // full, the entry stays in inventory and no message is shown.
            if (Board.slots(this.game)[325 - 323] != null) {
                for (int i = 439 - 26 ^ 0x19D; i < Board.slots(this.game).length; ++i) {
                    if (Board.slots(this.game)[i] == null) {
                        Board.slots(this.game)[i] = this.entry;
                        // The break keeps one entry from filling several empty slots. Removal from
                        // inventory follows the slot write.
                        this.game.inventory.removeElement(this.entry);
                        break;
                    }
                }
            }
            else if ((0x21F ^ 0x21F) == this.entry.dataIndex) {
                Board.slots(this.game)[290 - 13 ^ 0x117] = this.entry;
                this.game.inventory.removeElement(this.entry);
            }
        }
        else {
            Game.showMessage(MoveItemAction.strings[1319 - 467 - (0x235 ^ 0x341) ^ (0x30A ^ 0x2EA)]);
        }
        // Runs after every branch, so the state change happens whether or not anything moved.
        this.game.changeState(702 - 701);
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return 50 - 40 ^ 0xB;
            case 2:
                return (217 - 215);
            case 3:
                return (889 - 886);
            case 4:
                return 291 - 158 ^ 0x81;
            case 5:
                return 138 - 133;
            default:
                return 833 - 833;
        }
    }

    // Unmasks the char table, then reads it as length-prefixed strings into out, starting at offset.
    private static void decodeStrings(String s, final int key, final String[] out, int offset) {
        // Each char is XORed with the key mixed with one of seven masks, chosen by position modulo
        // 7.
        final char[] charArray = s.toCharArray();
        for (int i = 244 - 244; i < charArray.length; ++i) {
            int mask = 0;
            switch (i % (683 - 676)) {
                case 0: {
                    mask = (10216 - 7 ^ 0x4A);
                    break;
                }
                case 1: {
                    mask = (19647 - 183 ^ 0xD0);
                    break;
                }
                case 2: {
                    mask = (0x161 ^ 0xB7F3);
                    break;
                }
                case 3: {
                    mask = (0x2E ^ 0x6B7F);
                    break;
                }
                case 4: {
                    mask = (33175 - 66);
                    break;
                }
                case 5: {
                    mask = (9534 - 54);
                    break;
                }
                default: {
                    mask = (0x206 ^ 0x5530);
                    break;
                }
            }
            final int stepMask = mask;
            final int baseKey = key;
            final char[] chars = charArray;
            final int index = i;
            chars[index] ^= (char)(stepMask ^ baseKey);
        }
        int i = 0x228 ^ 0x228;
        int slot = offset;
        while (i < charArray.length) {
            // A length prefix longer than the remaining chars makes the String constructor throw.
            final char length = charArray[i++];
            out[slot] = new String(charArray, i, (int)length).intern();
            i += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // Sized for the single message string, filled from slot 0.
        MoveItemAction.strings = new String[0x10E ^ 0x17F ^ (451 - 173 ^ 0x166)];
        decodeStrings("", 66164 - 390 - (0x239 ^ 0xDE), MoveItemAction.strings, 879 - 24 ^ (1170 - 241 ^ 0xF6));
        final char[] charArray = "".toCharArray();
        final int index = 599 - 583;
        charArray[index] ^= (char)(10208 - 276);
        final int marker = 16587 - 769 << 787 - 771 | 0xF3 ^ 0x2BA;
    }

    public static void clears() {
    }
}
