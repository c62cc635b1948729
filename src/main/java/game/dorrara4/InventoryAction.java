/*
 * Handles a key press on a grid split into two halves of three columns each. run() turns
 * panel.cursor into a half-local index l and reads the pressed code from
 * GameState.keyCodes[GameState.keyIndex]. On code 22 or 23 it hands the selected ShopItem,
 * ItemRecord or DropInfo to the map renderer or to the panel's choose methods. The left half
 * indexes Actor.items followed by WalkingCharacter.sendQueue. The right half indexes Actor.items2
 * for code 22, and for code 23 panel.entries, which refreshEntries rebuilds first.
 */
package game.dorrara4;

import e.Static;

public final class InventoryAction implements Action {

    public InventoryAction(GameState panel) {
        this.panel = panel;
    }

    public final void run() {
        // l = row * 3 + column; e.g. columns 6 and cursor 10 give row 1 and column 4, so l = 7,
        // and the right half then uses l - 3 = 4.
        int l = panel.cursor / panel.columns * (576 - 573) + panel.cursor
                % panel.columns;
        ShopItem shopitem = null;
        // Columns 0 to 2 form the left half; every other column falls to the right half.
        if (panel.cursor % panel.columns < 688 - 685) {
            if (l < Actor.items.size()) {
                ShopItem shopitem1 = (ShopItem) Actor.items
                        .elementAt(l);
                // Code 22 passes the item's count to selectItem. Code 23 shows stringTable[0] when
                // showTime is set, and otherwise chooses the item with -1 as the second argument.
                // Other codes do nothing.
                if (GameState.keyCodes[GameState.keyIndex] == (249 - 86 ^ 0xb5)) {
                    Game.display.mapRenderer.selectItem(shopitem1.count);
                    return;
                }
                if (GameState.keyCodes[GameState.keyIndex] == 34 - 11) {
                    if (shopitem1.showTime) {
                        Game.showMessage(stringTable[(1308 - 466 ^ 7) - (859 - 14)]);
                        return;
                    }
                    panel.chooseItem(shopitem1, (short) (344 - 345));
                    return;
                }
            } else if (l < Actor.items.size()
                    + WalkingCharacter.sendQueue.size()) {
                // Indices past Actor.items continue into sendQueue; only code 23 acts here,
                // choosing by the record's variant with a null item.
                if (GameState.keyCodes[GameState.keyIndex] == 40 - 17) {
                    ItemRecord itemrecord = (ItemRecord) WalkingCharacter.sendQueue
                            .elementAt(l - Actor.items.size());
                    panel.chooseItem((ShopItem) null, itemrecord.variant);
                    return;
                }
            }
        } else {
            // Entries are rebuilt before any index check, even when the key then does nothing.
            panel.refreshEntries();
            // Each bound is checked before elementAt, so a cursor past the end of a list is
            // ignored rather than throwing.
            if (GameState.keyCodes[GameState.keyIndex] == 27 - 5
                    && l - (52 - 49) < Actor.items2.size()) {
                ShopItem shopitem2 = (ShopItem) Actor.items2
                        .elementAt(l - (558 - 555));
                Game.display.mapRenderer.selectOtherItem(shopitem2.count);
                return;
            }
            if (GameState.keyCodes[GameState.keyIndex] == (0x7e ^ 0x69)
                    && l - (0x29d ^ 0x29e) < panel.entries.size()) {
                DropInfo dropinfo = null;
                // An entry is either a ShopItem, passed as the item with -1 as kinds, or a
                // DropInfo, passed as a null item with its kinds; both calls end with 0 and false.
                if (panel.entries.elementAt(l - (399 - 103 ^ 0x12b)) instanceof ShopItem) {
                    shopitem = (ShopItem) panel.entries
                            .elementAt(l - (0x273 ^ 0x270));
                } else {
                    dropinfo = (DropInfo) panel.entries
                            .elementAt(l - (572 - 466 ^ 0x69));
                }
                panel.chooseEntry(shopitem, dropinfo != null ? dropinfo.kinds
                        : (short) (54 - 165 ^ 0x6e), 871 - 871, 697 - 697 != 0);
                return;
            }
        }
    }

    /** Maps an index to a value. */
    private static int indexToValue(int i) {
        // Returns i for 1 through 5 and 0 otherwise.
        switch (i) {
            case 1:
                return 490 - 489;
            case 2:
                return 768 - 766;
            case 3:
                return 0x2a3 ^ 0x2a0;
            case 4:
                return 256 - 252;
            case 5:
                return 316 - 95 ^ 0xd8;
            default:
                return 614 - 614;
        }
    }

    /**
     * Decrypts a range of strings from data using key and stores into out starting
     * at offset.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] ch = data.toCharArray();
        for (int i = 0x141 ^ 0x141; i < ch.length; i++) {
            int k;
            // The key is XORed with one of seven values picked by i % 7, the same scheme the other
            // decoders use.
            switch (i % (141 - 119 ^ 0x11)) {
                case 0:
                    k = 0x2d1 ^ 0xfd86;
                    break;
                case 1:
                    k = 7593 - 800;
                    break;
                case 2:
                    k = 0x2b0 ^ 0x5098;
                    break;
                case 3:
                    k = 16126 - 386 ^ 0x19a;
                    break;
                case 4:
                    k = 0x32e ^ 0xb78;
                    break;
                case 5:
                    k = 0x240 ^ 0xf8f0;
                    break;
                default:
                    k = 2776 - 238;
                    break;
            }
            ch[i] ^= key ^ k;
        }
        // Records are a length char followed by that many chars, and each is interned into the
        // next slot of out.
        for (int i = 180 - 130 ^ 0x32, j = offset; i < ch.length; j++) {
            char length = ch[i++];
            out[j] = new String(ch, i, length).intern();
            i += length;
        }
    }

    /** Initializes the decrypted strings table for this class. */
    public static void cinitclone() {
        // One-entry table filled from offset 0; run() reads entry 0 for the showTime message.
        stringTable = new String[1327 - 906 - (883 - 467 ^ 0xb2) ^ (0xde ^ 0x4c)];
        decodeStrings("",
                (0x3a6 ^ 0xe226) - (368 - 336) ^ (0x98 ^ 0x12c), stringTable,
                (279 - 89 ^ 0x14c) - (668 - 186) ^ 637 - 621);
        "".toCharArray()[594 - 590] ^= 33006 - 464 ^ 0x3c;
        int kc = 24538 - 9 << 555 - 539 | 23935 - 905;
    }

    public static void clears() {
    }

    private static String[] stringTable;
    private GameState panel;

    static {
        // Runs once when the class loads, so stringTable is ready before run().
        Static.regClass(100);
        cinitclone();
    }
}
