/*
 * Handles a tap on a Board cell: it refreshes the cell, ignores blocked cells, then looks up the
 * CharacterData at the cell's selected index and any ItemRecord for its exp value. With no record
 * while the current menu is active, it shows hint string 0 over the cell. Otherwise it opens
 * Game.debugMode with string 1 and a PurchasePrompt carrying this action, the resource entry, the
 * data and the owned count, and makes that dialog the active popup. Both strings come from the
 * class initializer.
 */
package game.dorrara4;

import e.Static;

public final class TileTapAction
implements Action {
    /**
     * Two entries decoded from index 0 at class initialization.
     */
    private static String[] strings;
    public final Board cell;

    @Override
    public final void run() {
        // update runs before both the blocked check and the read of selectedIndex.
        this.cell.update();
        if (Board.isBlocked(this.cell)) {
            return;
        }
        CharacterData characterData = (CharacterData) Game.display.items.elementAt(this.cell.selectedIndex);
        // Both owned and count start at 0 and change only when an ItemRecord exists, so
        // PurchasePrompt otherwise receives count 0.
        int owned = 523 - 140 ^ 0x17f;
        int count = 0x31 ^ 0x31;
        ItemRecord itemRecord;
        if ((itemRecord = ItemRecord.findByTypeId(characterData.exp)) != null) {
            count = itemRecord.count;
            owned = 64 - 63;
        }
        if (owned == 0 && Game.display.currentMenu.isActive()) {
            // The hint sits at column * 18 and row * 18 of the cell grid; with 4 columns, index 9
            // is column 1, row 2, giving (18, 36).
            Board.showHint(this.cell, TileTapAction.strings[808 - 502 - (436 - 265 ^ 0x1b) ^ 395 - 265],
                    this.cell.selectedIndex % this.cell.columns * (0x151 ^ 0x143),
                    this.cell.selectedIndex / this.cell.columns * (323 - 229 ^ 0x4c));
            return;
        }
        // Reached when a record exists or the current menu is inactive.
        CharacterData entry = GameResources.findEntryById(characterData.exp);
        Game.debugMode.open(TileTapAction.strings[(0x271 ^ 0x94) - (690 - 497 ^ 0x164) ^ (589 - 275 ^ 0x7b)],
                new PurchasePrompt(this, entry, characterData, count), 314 - 230 ^ 0x55, 429 - 233 ^ 0xc0, 295 - 294 != 0);
        // The dialog becomes the active popup only after open has been handed the prompt.
        Game.activePopup = Game.debugMode;
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1:
                return 0xe6 ^ 0xe7;
            case 2:
                return 0x213 ^ 0x211;
            case 3:
                return 3 ^ 0;
            case 4:
                return 0x2dd ^ 0x2d9;
            case 5:
                return 0x353 ^ 0x356;
            default:
                return 555 - 555;
        }
    }

    // XOR-decodes length-prefixed strings into the array, starting at the given index.
    private static void decodeStrings(String string2, int n, String[] stringArray, int n2) {
        // Each char is XORed with n and with a key chosen by its position modulo 7.
        char[] cArray = string2.toCharArray();
        for (int n3 = 258 - 168 ^ 0x5a; n3 < cArray.length; n3++) {
            int key;
            switch (n3 % (0x236 ^ 0x231)) {
                case 0:
                    key = 0x278 ^ 0x1697;
                    break;
                case 1:
                    key = 0x11 ^ 0x727a;
                    break;
                case 2:
                    key = 0x1c6 ^ 0xeff0;
                    break;
                case 3:
                    key = 42807 - 468;
                    break;
                case 4:
                    key = 51546 - 112 ^ 0x194;
                    break;
                case 5:
                    key = 59399 - 490 ^ 0x30;
                    break;
                default:
                    key = 9761 - 206;
                    break;
            }
            cArray[n3] ^= n ^ key;
        }
        int n4 = 395 - 395;
        int n5 = n2;
        while (n4 < cArray.length) {
            char length = cArray[n4];
            n4++;
            stringArray[n5] = new String(cArray, n4, length).intern();
            n4 += length;
            n5++;
        }
    }

    public TileTapAction(Board board) {
        this.cell = board;
    }

    public static void cinitclone() {
        // The size evaluates to 333 - 331 = 2, filled from index 0.
        strings = new String[(0x16e ^ 0x23) - (601 - 270)];
        TileTapAction.decodeStrings("", 810 - 249 ^ (11862 - 233 ^ 0x20), strings, 950 - 449 ^ 0x1f4 ^ (0x159 ^ 0x158));
        "".toCharArray()[531 - 524] ^= 2922 - 315 ^ 0x180;
        int n = 10145 - 124 << (503 - 460 ^ 0x3b) | 3411 - 139 ^ 0x98;
    }

    public static void clears() {
    }

    static {
        Static.regClass(140);
        cinitclone();
    }
}
