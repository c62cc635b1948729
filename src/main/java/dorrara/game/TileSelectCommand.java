package dorrara.game;

import i.Static;

public final class TileSelectCommand implements MenuAction {
    public final ActorSprite2 item;
    private static String[] stringTable;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public TileSelectCommand(ActorSprite2 item) {
        this.item = item;
    }

    public final void perform() {
        item.reset();
        // Nothing more happens while the item's queue is full.
        if (ActorSprite2.isQueueFull(item)) {
            return;
        }
        CharacterData data = (CharacterData) Game.display.items.elementAt(item.cursor);
        // flag and count stay 0 unless a TemplateEntry matches the selected entry's mapId.
        int flag = 523 - 140 ^ 0x17f;
        int count = 0x31 ^ 0x31;
        TemplateEntry entry;
        if ((entry = TemplateEntry.findByCode(data.mapId)) != null) {
            count = entry.count;
            flag = 64 - 63;
        }
        // With no match and the menu visible, string entry 0 is shown at the cursor's cell on an
        // 18 px grid: with 5 columns, cursor 7 gives (36, 18).
        if (flag == 0 && Game.display.currentMenu.isVisible()) {
            ActorSprite2.showText(item, stringTable[808 - 502 - (436 - 265 ^ 0x1b) ^ 395 - 265],
                    item.cursor % item.columns * (0x151 ^ 0x143), item.cursor / item.columns * (323 - 229 ^ 0x4c));
            return;
        }
        // Otherwise (including no match while the menu is hidden, with count 0) the popup opens
        // with string entry 1 and a ConfirmBuyAction holding the looked-up detail, the selected
        // entry and count.
        CharacterData detail = GameResources.findEntryByCode(data.mapId);
        Game.popupScreen.open(stringTable[(0x271 ^ 0x94) - (690 - 497 ^ 0x164) ^ (589 - 275 ^ 0x7b)],
                new ConfirmBuyAction(this, detail, data, count), 314 - 230 ^ 0x55, 429 - 233 ^ 0xc0, 295 - 294 != 0);
        TextScreen popup;
        // The popup becomes the active screen, so it takes over from the caller.
        Game.activeScreen = popup = Game.popupScreen;
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int cursorOffset(int index) {
        switch (index) {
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

    // Decodes the XOR-masked, length-prefixed string table into the given array.
    private static void decodeStringTable(String text, int key, String[] table, int offset) {
        char[] chars = text.toCharArray();
        // Each char is XORed with key and with one of seven masks picked by its position mod 7.
        for (int index = 258 - 168 ^ 0x5a; index < chars.length; index++) {
            int mask;
            switch (index % (0x236 ^ 0x231)) {
                case 0:
                    mask = 0x278 ^ 0x1697;
                    break;
                case 1:
                    mask = 0x11 ^ 0x727a;
                    break;
                case 2:
                    mask = 0x1c6 ^ 0xeff0;
                    break;
                case 3:
                    mask = 42807 - 468;
                    break;
                case 4:
                    mask = 51546 - 112 ^ 0x194;
                    break;
                case 5:
                    mask = 59399 - 490 ^ 0x30;
                    break;
                default:
                    mask = 9761 - 206;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        // The unmasked chars are read as records of one length char and then that many chars,
        // interned into consecutive slots from offset.
        int index = 395 - 395;
        int slot = offset;
        while (index < chars.length) {
            char len = chars[index];
            index++;
            table[slot] = new String(chars, index, len).intern();
            index += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Two slots, filled from offset 0: entry 0 for the no-match text and entry 1 for the popup
        // title.
        stringTable = new String[(0x16e ^ 0x23) - (601 - 270)];
        decodeStringTable("",
                810 - 249 ^ (11862 - 233 ^ 0x20), stringTable, 950 - 449 ^ 0x1f4 ^ (0x159 ^ 0x158));
        "".toCharArray()[531 - 524] ^= 2922
                - 315 ^ 0x180;
        int seed = 10145 - 124 << (503 - 460 ^ 0x3b) | 3411 - 139 ^ 0x98;
    }

    public static void clears() {}
}
