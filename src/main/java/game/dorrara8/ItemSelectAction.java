/*
 * Action run from a GameScreen3 that turns the screen's selected row into a GameItem and asks for
 * confirmation before acting on it. run4 refreshes the selection first and stops if the screen
 * reports none. It then finds the item either among the display items whose template x equals the
 * filter index, or directly in the full list when the index is -1. The chosen item and its
 * template info are handed to a QueueTask carried by the confirm dialog, whose prompt comes from
 * the string table the static initializer fills.
 */
package game.dorrara8;

import j.Static;

public final class ItemSelectAction implements Action {
    public final GameScreen3 source;
    /**
     * Template x value to filter by, or -1 to treat selectedIndex as a position in the full item
     * list.
     */
    private final int index;
    /**
     * Decoded strings filled by cinitclone; run4 uses entry 0 as the confirm prompt.
     */
    private static String[] strings;

    static {
        Static.regClass(132);
        cinitclone();
    }

    public ItemSelectAction(GameScreen3 source, int index) {
        this.source = source;
        this.index = index;
    }

    public final void run4() {
        this.source.refreshSelection();
        if (!GameScreen3.hasNoSelection(this.source)) {
            GameItem selected = null;
            int matchCount = 0;
            // In the filtered case selectedIndex counts only matching items: with matches at list
            // positions 2, 5 and 9 and selectedIndex 1, the loop stops at the item in position 5.
            if (this.index != -1) {
                int size = GameCanvas.display.items.size();
                for(int i = 0; i < size; ++i) {
                    GameItem item = (GameItem)GameCanvas.display.items.elementAt(i);
                    ItemInfo4 itemInfo = Resources.findSpriteByMark(item.templateId);
                    if (itemInfo.x == this.index) {
                        if (matchCount == this.source.selectedIndex) {
                            selected = item;
                            break;
                        }

                        ++matchCount;
                    }
                }
            } else {
                selected = (GameItem)GameCanvas.display.items.elementAt(this.source.selectedIndex);
            }

            GameItem chosen = selected;
            ItemInfo4 info = Resources.findSpriteByMark(selected.templateId);
            Object extra = null;
            String message = strings[0];
            GameCanvas.showConfirm(message, new QueueTask(this, info, chosen));
        }

    }

    private static int pickCode(int value) {
        switch(value) {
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

    // Unmasks the length-prefixed string table and stores its entries from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars;
        int pos;
        // Each char is XORed with the key XORed with a mask chosen by its position mod 7, so the
        // mask sequence repeats every seven chars.
        for(chars = encoded.toCharArray(), pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
                case 0:
                    mask = 18283;
                    break;
                case 1:
                    mask = 8915;
                    break;
                case 2:
                    mask = 57230;
                    break;
                case 3:
                    mask = 19048;
                    break;
                case 4:
                    mask = 34460;
                    break;
                case 5:
                    mask = 5441;
                    break;
                default:
                    mask = 17993;
            }

            chars[pos] ^= (char)(key ^ mask);
        }

        pos = 0;

        // Each entry is one length char followed by that many chars; entries are interned and
        // stored in consecutive slots starting at offset.
        for(int slot = offset; pos < chars.length; ++slot) {
            char length = chars[pos++];
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 5894, strings, 0);
        "".toCharArray()[11] ^= 5910;
        int check = 24056 << 16 | 25656;
    }

    public static void clears() {
    }
}
