/*
 * An Action that sends the text typed into a GameScreen2's view to PacketSender2 when that text is
 * 4 to 15 characters long, and otherwise shows a message. The send also carries the screen's row,
 * the shared static column and stage, and the tile id found at that row and column. Its two
 * messages come from a static table that is filled when the class loads, right after it registers
 * with Static.regClass.
 */
package game.dorrara3;

import d.Static;

public final class NameSubmitAction2 implements Action {
    private GameScreen2 state;
    /**
     * Entry 0 is shown when the length check fails, and entry 1 after a successful send.
     */
    private static String[] strings;

    // Decodes length-prefixed strings into the table, starting at the given index.
    private static void fillStringTable(String encoded, final int n, final String[] array, int n2) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 47790;
                    break;
                }
                case 1: {
                    n3 = 62546;
                    break;
                }
                case 2: {
                    n3 = 28567;
                    break;
                }
                case 3: {
                    n3 = 33850;
                    break;
                }
                case 4: {
                    n3 = 47235;
                    break;
                }
                case 5: {
                    n3 = 52068;
                    break;
                }
                default: {
                    n3 = 22860;
                    break;
                }
            }
            // Each char is XORed with one of seven keys, chosen by its position modulo 7 and
            // combined with n. Applying the same XOR twice gives back the original char.
            charArray[i] ^= (char)(n3 ^ n);
        }
        // The decoded chars are read as runs, each a length char followed by that many chars, and
        // each run is stored at the next index from n2. For example, {2,'a','b',1,'c'} with n2 = 0
        // gives array[0] = "ab" and array[1] = "c".
        int n4 = 0;
        int n5 = n2;
        while (n4 < charArray.length) {
            final char length = charArray[n4];
            n4++;
            array[n5] = new String(charArray, n4, length).intern();
            n4 += length;
            n5++;
        }
    }

    public static void clears() {
    }

    static {
        // Registration runs before the table is filled, so it is done even if filling throws.
        Static.regClass(166);
        cinitclone();
    }

    public static void cinitclone() {
        NameSubmitAction2.strings = new String[2];
        fillStringTable("", 37298, NameSubmitAction2.strings, 0);
        "".toCharArray()[11] ^= 8515;
        int i = 0x3f817b93;
    }

    public NameSubmitAction2(final GameScreen2 state) {
        this.state = state;
    }

    public final void perform() {
        // Both bounds are inclusive: 3 chars is rejected, 4 and 15 are accepted, and 16 is
        // rejected.
        if (this.state.view.getText().length() >= 4 && this.state.view.getText().length() <= 15) {
            // The tile id comes from the static tiles grid at this screen's row and the shared
            // column, so both must be within the grid.
            PacketSender2.getInstance().sendStringWithBytes(this.state.view.getText(), this.state.row, GameScreen2.tiles[this.state.row][GameScreen2.column].id, GameScreen2.column, GameScreen2.stage);
            Game3.showNotice(NameSubmitAction2.strings[1], true);
        }
        else {
            Game3.showMessage(NameSubmitAction2.strings[0]);
        }
    }

    // Unused lookup: returns 1..5 unchanged, 0 otherwise.
    private static int indexConstant(final int n) {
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
}
