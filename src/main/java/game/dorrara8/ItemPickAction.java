/*
 * Handles picking the owner screen's target item. After owner.advance(), it shows a message and
 * stops when the player reports full. Otherwise it finds the target in GameAssets.itemList and
 * asks for confirmation through Game3.showChoice, with an ActionTask4 carrying this action and the
 * chosen ObjectData.
 */
package game.dorrara8;

import j.Static;

public final class ItemPickAction implements Action {
    private GameScreen3 owner;

    public ItemPickAction(GameScreen3 owner) {
        this.owner = owner;
    }

    public final void run4() {
        owner.advance();
        // targetIndex is compared with the full list size here, while the loop below counts only
        // matching items.
        if (owner.targetIndex >= GameAssets.itemList.size()) {
            return;
        }
        if (Game3.display.player.isFull()) {
            Game3.showMessage(stringTable[0]);
            return;
        }
        int index = 0;
        // Only active items whose kindA equals the current worldIndex are counted. With matches at
        // list positions 2 and 5, a targetIndex of 1 selects position 5; if too few items match,
        // no choice is shown.
        for (int i = 0, size = GameAssets.itemList.size(); i < size; ++i) {
            ObjectData item = (ObjectData) GameAssets.itemList.elementAt(i);
            if (item.kindA == GameScreen3.worldIndex && item.active) {
                if (index == owner.targetIndex) {
                    ObjectData target = (ObjectData) GameAssets.itemList
                            .elementAt(i);
                    Game3.showChoice(stringTable[1], new ActionTask4(this,
                            target));
                    return;
                }
                ++index;
            }
        }
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int decodeCode(int code) {
        switch (code) {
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

    private static String[] stringTable;

    static {
        Static.regClass(99);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[2];
        decodeStrings("", 43887, stringTable, 0);
        "".toCharArray()[13] ^= 24156;
        int packed = 0x2C99362F;
    }

    /**
     * Each character is XORed with seed ^ key, where key cycles through seven constants by
     * position i % 7. The result is then split into length-prefixed strings, which are interned
     * into result starting at start.
     */
    private static void decodeStrings(String encrypted, int seed, String[] result, int start) {
        char[] buffer = encrypted.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            int key;
            switch (i % 7) {
            case 0:
                key = 1208;
                break;
            case 1:
                key = 52436;
                break;
            case 2:
                key = 11570;
                break;
            case 3:
                key = 28302;
                break;
            case 4:
                key = 14643;
                break;
            case 5:
                key = 45024;
                break;
            default:
                key = 35618;
                break;
            }
            buffer[i] ^= seed ^ key;
        }
        // each entry is stored as its length followed by its characters
        int index = 0;
        // Entries are read until the buffer is used up, so result must have room for every entry
        // from start onward.
        for (int entry = start; index < buffer.length; entry++) {
            int length = buffer[index++];
            result[entry] = (new String(buffer, index, length)).intern();
            index += length;
        }
    }

}
