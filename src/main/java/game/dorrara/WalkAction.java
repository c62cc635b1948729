/*
 * Action that opens a buy prompt for the unit at its Screen's selected position, after refreshing
 * that screen. It looks up an ItemTemplate by the unit's spriteIndex to get a quantity. If there
 * is no template and the current menu is showing, it only writes a label in the selected grid
 * cell. Otherwise it sets up Game.debugMode with a ShopBuyPrompt and makes that the active popup.
 */
package game.dorrara;

import b.Static;

public final class WalkAction implements Action {
    public WalkAction(Screen character) {
        this.character = character;
    }

    public final void execute() {
        this.character.refreshView();
        // refreshView runs first, so the validity check sees the refreshed screen.
        if (Screen.isInvalid(this.character)) return;
        UnitData unit = (UnitData) Game.display.items.elementAt(this.character.posY);
        // count stays 0 when no template exists.
        int hasTemplate = 0;
        int count = 48 ^ 48;
        ItemTemplate template;
        if ((template = ItemTemplate.findByTypeId(unit.spriteIndex)) != null) {
            count = template.count;
            hasTemplate = 256 - 255;
        }
        if (hasTemplate == 0 && Game.display.currentMenu.isShowing()) {
            // The string index evaluates to 0 and the cell height to 18, giving 18-pixel cells:
            // with 5 columns, posY 7 places the label at (36, 18).
            Screen.label(this.character, strings[808 - 502 - (436 - 265 ^ 27) ^ 395 - 265], this.character.posY % this.character.columns * 18, this.character.posY / this.character.columns * (323 - 229 ^ 76));
            return;
        }
        UnitData entry = AssetCache.findEntry(unit.spriteIndex);
        // Without a template and with the menu hidden, the prompt still opens, with count 0.
        Game.debugMode.setup(strings[1], new ShopBuyPrompt(this, entry, unit, count), 1, 4, 264 - 263 != 0);
        // debugMode is set up first and only then becomes the active popup.
        Game.activePopup = Game.debugMode;
    }

    // Unused: returns 1..5 unchanged and 0 for any other value.
    private static int selectValue(int value) {
        switch (value) {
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
                return 779 - 779;
        }
    }

    // XOR-decodes a run of length-prefixed strings into out, starting at offset.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 5359;
                    break;
                case 1:
                    mask = 29291;
                    break;
                case 2:
                    mask = 60982;
                    break;
                case 3:
                    mask = 42339;
                    break;
                case 4:
                    mask = 51582;
                    break;
                case 5:
                    mask = 58925;
                    break;
                default:
                    mask = 9555;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 474 - 474;
        int slot = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Two slots hold the label text and the prompt title used in execute.
        strings = new String[2];
        decodeStrings("", 12156, strings, 0);
        "".toCharArray()[7] ^= 2991;
        int i = 10021 << 16 | 3152;
    }

    static {
        // Registers class id 140 before the string table is filled.
        Static.regClass(140);
        cinitclone();
    }

    public static void clears() {

    }

    public final Screen character;

    private static String[] strings;
}
