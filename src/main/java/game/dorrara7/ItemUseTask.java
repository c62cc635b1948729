/*
 * Asks for confirmation before acting on the UnitStats entry picked by the Board cursor. run3
 * first resets the board state. It returns early when the cursor is past the whole list, and shows
 * a message when the player is busy. It then walks GameAssets.spriteEntriesB, counting only
 * entries whose kind equals Board.worldIndex and that are enabled. The entry whose position among
 * those matches equals the cursor gets a confirm dialog carrying an ExitAction3 built from this
 * task and that entry. Message strings come from a table filled in the static initializer.
 */
package game.dorrara7;

import h.Static;

public final class ItemUseTask implements Command2 {
    private Board owner;
    private static String[] strings;


    public ItemUseTask(Board owner) {
        this.owner = owner;
    }

    public final void run3() {
        // The reset runs before every early return, so it happens even when nothing gets selected.
        owner.resetState();
        // The bound is the full list size, not the filtered count, so a cursor inside the list but
        // past the last match ends the loop with no dialog.
        if (owner.cursor >= GameAssets.spriteEntriesB.size()) {
            return;
        }
        if (GameState.display.player.isBusy()) {
            GameState.showMessage(strings[1557 - 831 - (1072 - 299 ^ 0x1d3)]);
            return;
        }
        // Number of filtered entries seen so far; it advances only on a match.
        int matchCount = 495 - 495;
        int size = GameAssets.spriteEntriesB.size();
        for (int index = 216 - 65 ^ 0x97; index < size; index++) {
            UnitStats target2;
            if ((target2 = (UnitStats) GameAssets.spriteEntriesB.elementAt(index)).kind == Board.worldIndex && target2.enabled) {
                // The cursor counts filtered entries only; for example, if the entries at indices
                // 0 and 2 match and the cursor is 1, the entry at index 2 is the one offered.
                if (matchCount == owner.cursor) {
                    UnitStats target = (UnitStats) GameAssets.spriteEntriesB.elementAt(index);
                    GameState.showConfirm(strings[(768 - 66 ^ 0x6b) - (531 - 339 ^ 0x197) ^ 956 - 573], new ExitAction3(this, target));
                    break;
                }
                matchCount++;
            }
        }
    }

    private static int constantFor(int n) {
        switch (n) {
            case 1:
                return 715 - 329 ^ 0x183;
            case 2:
                return 0x2e8 ^ 0x2ea;
            case 3:
                return 26 - 23;
            case 4:
                return 91 - 87;
            case 5:
                return 353 - 348;
            default:
                return 323 - 33 ^ 0x122;
        }
    }

    /**
     * Same scheme as in the other task classes, but with its own mask cycle: position-keyed XOR,
     * then length-prefixed interned strings written from idx onward.
     */
    private static void decodeStrings(String src, int key, String[] dest, int idx) {
        char[] buf = src.toCharArray();
        for (int i = 841 - 841; i < buf.length; i++) {
            int mask;
            switch (i % (525 - 155 ^ 0x175)) {
                case 0:
                    mask = 1607 - 399;
                    break;
                case 1:
                    mask = 0x389 ^ 0xcf5d;
                    break;
                case 2:
                    mask = 12260 - 690;
                    break;
                case 3:
                    mask = 28305 - 76 ^ 0xcb;
                    break;
                case 4:
                    mask = 0x197 ^ 0x38a4;
                    break;
                case 5:
                    mask = 45737 - 713;
                    break;
                default:
                    mask = 35927 - 452 ^ 0x1b1;
                    break;
            }
            buf[i] ^= key ^ mask;
        }
        int i = 699 - 699;
        while (i < buf.length) {
            int len = buf[i++];
            dest[idx++] = new String(buf, i, len).intern();
            i += len;
        }
    }

    /**
     * Sizes the table and fills it from decodeStrings with a derived key and start index.
     */
    public static void cinitclone() {
        strings = new String[(0x1dc ^ 0x13b) - (444 - 119 ^ 0x1a0)];
        decodeStrings("", (0x13b ^ 0xad86) - (1052 - 718), strings, 0x190 ^ 0x15c ^ 1125 - 921);

        "".toCharArray()[504
                - 309 ^ 0xce] ^= 24706 - 153 ^ 0x1b5;
        int k = (11485 - 153 ^ 0xdd) << (0x2fd ^ 0x2ed) | 14153 - 282;
    }

    public static void clears() {
    }

    static {
        // Registers this class's id with Static before the strings are built.
        Static.regClass(99);
        cinitclone();
    }

}
