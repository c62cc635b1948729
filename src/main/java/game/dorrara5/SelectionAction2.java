/*
 * A menu action that resolves the selected cell to an entry and acts on it according to the
 * current board mode. Columns 0 to 2 index Actor2.itemList and then GameCanvas.ownedItems. Later
 * columns refresh the board and index equipList or game.entries, offset by 3. Mode 22 sends the
 * chosen entry's level over the network, and mode 23 selects or submits it locally. Any other mode
 * does nothing in the left columns.
 */
package game.dorrara5;

import f.Static;

public final class SelectionAction2 implements Action {

    private Board2 game;
    private static String[] strings;

    static {
        Static.regClass(100);
        cinitclone();
    }

    public SelectionAction2(Board2 g) {
        this.game = g;
    }

    public final void execute() {
        // three cells per row: row * 3 + column
        int s = (game.mapWidth / game.columns) * 3 + (game.mapWidth % game.columns);
        ItemInfo2 tp = null;
        // For example, with columns 5, mapWidth 7 gives s = 1 * 3 + 2 = 5 in the left branch.
        // mapWidth 8 gives column 3, so s = 6 and the right branch uses index 3.
        if (game.mapWidth % game.columns < 3) {
            // Indices past itemList continue into ownedItems. With itemList size 4, s = 5 picks
            // ownedItems element 1.
            if (s < Actor2.itemList.size()) {
                ItemInfo2 p1 = (ItemInfo2) Actor2.itemList.elementAt(s);
                if (Board2.modes[Board2.modeIndex] == 22) {
                    Game.display.network.sendShortFlushD(p1.level);
                    return;
                }
                if (Board2.modes[Board2.modeIndex] == 23) {
                    // An entry with hasBonus shows a message and is not selected.
                    if (p1.hasBonus) {
                        Game.showMessage(strings[0]);
                        return;
                    }
                    // Passing kind -1 means the selection is an ItemInfo2. The owned-item path
                    // below passes a null item together with the record's kind instead.
                    game.selectItem(p1, (short) -1);
                    return;
                }
            } else if (s < Actor2.itemList.size() + GameCanvas.ownedItems.size()) {
                if (Board2.modes[Board2.modeIndex] == 23) {
                    ItemRecord t2 = (ItemRecord) GameCanvas.ownedItems.elementAt(s - Actor2.itemList.size());
                    game.selectItem((ItemInfo2) null, t2.kind);
                    return;
                }
            }
        } else {
            // The refresh runs before any mode check, so every selection in the right-hand columns
            // triggers it, even when no mode matches.
            game.refresh();
            if (Board2.modes[Board2.modeIndex] == 22) {
                // In mode 22 the right-hand columns index equipList, while mode 23 indexes
                // game.entries. Both subtract 3 from s.
                if (s - 3 < Actor2.equipList.size()) {
                    ItemInfo2 p1 = (ItemInfo2) Actor2.equipList.elementAt(s - 3);
                    Game.display.network.sendShortFlushE(p1.level);
                    return;
                }
            }
            if (Board2.modes[Board2.modeIndex] == 23) {
                if (s - 3 < game.entries.size()) {
                    ValueRecord spell = null;
                    // An entry is either an ItemInfo2 or a ValueRecord, so exactly one of tp and
                    // spell ends up set. The kind passed on is -1 when the entry is an item.
                    if (game.entries.elementAt(s - 3) instanceof ItemInfo2) {
                        tp = (ItemInfo2) game.entries.elementAt(s - 3);
                    } else {
                        spell = (ValueRecord) game.entries.elementAt(s - 3);
                    }
                    short t = spell != null ? spell.kind : (short) -1;
                    // The amount is always 0 and the flag is always false here.
                    boolean cons = (0 != 0);
                    game.submitAmount(tp, t, 0, cons);
                }
            }
        }
    }

    /**
     * Each XOR evaluates to its case number (246 ^ 247 is 1, up to 163 ^ 166 is 5), and any other
     * input returns 0.
     */
    private static int lookupValue(int index) {
        switch (index) {
            case 1:
                return (246 ^ 247);
            case 2:
                return (14 ^ 12);
            case 3:
                return (221 ^ 222);
            case 4:
                return (190 ^ 186);
            case 5:
                return (163 ^ 166);
            default:
                return (250 ^ 250);
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        strings = new String[1];
        // Fills strings[0] from the encoded data using key 57556.
        decodeStrings("", 57556, strings, 0);
        int mask = 24529 << 16 | 23030;
    }

    // XOR every char with a position-dependent key, then split into length-prefixed strings
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        int i = 0;
        int m;
        while (i < chars.length) {
            switch (i % 7) {
                case 0:
                    m = 65367;
                    break;
                case 1:
                    m = 6793;
                    break;
                case 2:
                    m = 21032;
                    break;
                case 3:
                    m = 15590;
                    break;
                case 4:
                    m = 2134;
                    break;
                case 5:
                    m = 64176;
                    break;
                default:
                    m = 2538;
                    break;
            }
            char c = (char) m;
            // The same scheme as in ParticleScene, but with its own seven masks. Each int mask
            // fits in a char, so narrowing it leaves the value unchanged.
            chars[i] = (char) (chars[i] ^ (key ^ c));
            i++;
        }
        int j = 0;
        int k = offset;
        while (j < chars.length) {
            // Each decoded string is stored as a length char followed by that many chars, and the
            // pieces are written into out starting at offset.
            char l = chars[j++];
            out[k++] = (new String(chars, j, l)).intern();
            j += l;
        }
    }
}
