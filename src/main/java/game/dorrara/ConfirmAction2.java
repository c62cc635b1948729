/*
 * Runs when the player confirms something on a Board. If the display's player has no active2, it
 * does nothing. Otherwise, when CharacterSprite reports a special effect, it opens a confirmation
 * whose callbacks are ReturnAction and CancelCallback, both wrapping this action. Without that
 * effect, it shows one of two messages, chosen by the current world's save data. Class
 * initialization registers the class with Static and then fills a six-entry text table that holds
 * every message text shown here.
 */
package game.dorrara;

import b.Static;

public final class ConfirmAction2 implements Action {

    private Board game;
    private static String[] textTable;

    static {
        // This runs once, when the class is first initialized, and before cinitclone fills the
        // text table.
        Static.regClass(216);
        cinitclone();
    }

    public ConfirmAction2(Board board) {
        this.game = board;
    }

    public final void execute() {
        // With no active2 on the player, nothing is shown at all.
        if (Game3.display.player.active2 != null) {
            if (CharacterSprite.hasSpecialEffect()) {
                // The prompt joins entry 0, a literal 0, and then entries 1 to 3. Both callback
                // objects get this action, so the yes and no paths can reach it.
                Game3.showConfirm(new StringBuffer(ConfirmAction2.textTable[0]).append(0).append(ConfirmAction2.textTable[1]).append(ConfirmAction2.textTable[2]).append(ConfirmAction2.textTable[3]).toString(), new ReturnAction(this), new CancelCallback(this));
                return;
            }
            // Entry 5 is shown only when the current world's save slot holds exactly 21. Any other
            // value shows entry 4.
            Game3.showMessage(Board.saveData[Board.worldIndex] != 21 ? ConfirmAction2.textTable[4] : ConfirmAction2.textTable[5]);
        }
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int n) {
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

    // XOR-decodes a sequence of length-prefixed strings into targetArray, starting at startIndex.
    private static void decodeStrings(String string, int obfKey, String[] targetArray, int startIndex) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every seven characters, so chars 0, 7 and 14 share one mask. Each
            // mask is also combined with obfKey.
            switch (i % 7) {
                case 0:
                    mask = 51542 - 145 ^ 0x117;
                    break;
                case 1:
                    mask = 6637 - 87 ^ 0x69;
                    break;
                case 2:
                    mask = 14515 - 882;
                    break;
                case 3:
                    mask = 14437 - 921;
                    break;
                case 4:
                    mask = 0x389 ^ 0x622;
                    break;
                case 5:
                    mask = 40616 - 169 ^ 0x18;
                    break;
                default:
                    mask = 0x1F5 ^ 0xA718;
                    break;
            }
            // XOR is its own inverse, so applying the same masks and key again would restore the
            // input.
            chars[i] ^= mask ^ obfKey;
        }
        int pos = 0;
        int entryIndex = startIndex;
        while (pos < chars.length) {
            // The length is the raw char value. For a decoded sequence such as [2,'a','b',1,'c'],
            // the loop stores "ab" and then "c". A length that runs past the end makes the String
            // constructor throw IndexOutOfBoundsException.
            int length = chars[pos++];
            // Interning makes equal decoded texts share one String instance.
            String result = new String(chars, pos, length).intern();
            targetArray[entryIndex++] = result;
            pos += length;
        }
    }

    public static void cinitclone() {
        // Six slots match the indices 0 to 5 that execute reads.
        textTable = new String[6];
        ConfirmAction2.decodeStrings("", 60010 - 612 - (272 - 257 ^ 0x98), ConfirmAction2.textTable, 0);
        "".toCharArray()[6] ^= 0x21f ^ 0x329b;
        int combinedKey = (0x214 ^ 0x798a) << (0x256 ^ 0x246) | 30094 - 135;
    }

    public static void clears() {
    }

}
