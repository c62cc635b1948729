/*
 * Menu action for the selected cell of a GameState3 grid. perform refreshes the board, stops if
 * the board is busy, and takes the CharacterData at the board's selected index in
 * Game.display.chatLines2. It looks up a MapEntry by that entry's mapId. If none exists and the
 * player is restricted, it shows a tooltip at the cell and stops; otherwise it opens the confirm
 * dialog with a ShopSession built from this action, the entry found by GameResources, the
 * selection and the count. The dialog is then recorded as the open dialog.
 */
package dorrara.game;

import i.Static;

public final class TileAction implements MenuAction
{
    /**
     * Supplies selectedIndex and columns, which choose the entry and place the tooltip.
     */
    public final GameState3 board;
    private static String[] strings;

    static {
        // Runs when the class loads, so strings is ready before perform uses it.
        Static.regClass(271);
        initStrings();
    }

    public TileAction(final GameState3 board) {
        this.board = board;
    }

    public final void perform() {
        this.board.refresh();
        // refresh runs before the busy check, so even a busy board is refreshed.
        if (GameState3.isBusy(this.board)) {
            return;
        }
        // selectedIndex must be a valid index into chatLines2, and that element must be a
        // CharacterData, or the cast fails.
        final CharacterData selected = (CharacterData) Game.display.chatLines2.elementAt(this.board.selectedIndex);
        int flag = 0;
        int count = 0;
        final MapEntry mapInfo;
        // A matching MapEntry supplies count and sets flag; with no match, count stays 0.
        if ((mapInfo = MapEntry.findByCode(selected.mapId)) != null) {
            count = mapInfo.count;
            flag = 1;
        }
        // Only a selection with no MapEntry is blocked, and only for a restricted player.
        if (flag == 0 && Game.display.player.isRestricted()) {
            // Cells are 18 pixels square: the column is index mod columns and the row is index
            // divided by columns. Index 7 with 5 columns places the tooltip at 36, 18.
            GameState3.showTooltip(this.board, TileAction.strings[0], this.board.selectedIndex % this.board.columns * 18, this.board.selectedIndex / this.board.columns * 18);
            return;
        }
        final CharacterData entry = GameResources.findEntryByCode(selected.mapId);
        // The dialog is opened first and only then stored in Game.openDialog.
        Game.confirmDialog.open(TileAction.strings[1], new ShopSession(this, entry, selected, count), 1, 4, true);
        Game.openDialog = Game.confirmDialog;
    }
    
    /**
     * Returns 1 through 5 unchanged and maps every other input to 0; for example 5 gives 5 and 6
     * gives 0.
     */
    private static int flagValue(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
    
    // XORs every char with a position-dependent key, then splits the result into length-prefixed entries
    private static void decodeStrings(final String s, final int n, final String[] array, int intern) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2 = 0;
            // Each char's key is n XOR one of seven constants chosen by position mod 7, so the
            // pattern repeats every seven chars.
            switch (i % 7) {
                case 0: {
                    n2 = 0xB33;
                    break;
                }
                case 1: {
                    n2 = 0x5526;
                    break;
                }
                case 2: {
                    n2 = 0x334B;
                    break;
                }
                case 3: {
                    n2 = 0x5011;
                    break;
                }
                case 4: {
                    n2 = 0xE953;
                    break;
                }
                case 5: {
                    n2 = 0xD560;
                    break;
                }
                default: {
                    n2 = 0xED8A;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n2);
        }
        int i = 0;
        while (i < charArray.length) {
            // A leading char gives each entry's length; a value of 4 takes the next four chars,
            // and the char after them starts the next entry.
            final char c = charArray[i++];
            array[intern] = new String(charArray, i, c).intern();
            i += (char)c;
            ++intern;
        }
    }
    
    public static void initStrings() {
        // Two slots, filled by decodeStrings starting at index 0.
        strings = new String[2];
        decodeStrings("", 49738, TileAction.strings, 0);
        "".toCharArray()[22] ^= 30345;
        final int checkValue = 0x523E << 16 | 26539;
    }
    
    public static void clearCache() {
    }
}
