/*
 * Carries out the key press on the item grid of a GameState3 screen, turning the cursor position
 * into a list index and acting on the item or entry there. Columns below 3 address the bag list
 * with the queued records after it; the other columns address the projectile list and the screen's
 * entries, both offset by 3. Key state 22 sends a network item action and key state 23 hands the
 * choice to the screen. The static block registers the class and fills the string table before any
 * message can be shown.
 */
package game.dorrara6;

import g.Static;

public final class ItemSelectAction2 implements Action {
    static {
        Static.regClass(100);
        cinitclone();
    }

    public ItemSelectAction2(GameState3 screen) {
        this.screen = screen;
    }

    public final void run2() {
        // Three columns per row; the first three columns hold the bag, the rest the lists below it.
        int index = screen.mapWidth / screen.engine * 3 + screen.mapWidth % screen.engine;
        if (screen.mapWidth % screen.engine < 3) {
            Item item;
            // Indices past the bag fall through to the queued records, which are counted from the
            // bag's size onward.
            if (index < BattleUnit.animations.size()) {
                item = (Item)BattleUnit.animations.elementAt(index);
                if (GameState3.keyStates[GameState3.keyIndex] == 22) {
                    Game.display.network.sendItemAction(item.amount);
                }
                else if (GameState3.keyStates[GameState3.keyIndex] == 23) {
                    // Equipped items are not selected; a message from the string table is shown
                    // instead.
                    if (!item.isEquipped) {
                        screen.selectItem(item, (short) -1);
                    }
                    else {
                        Game.showMessage(stringTable[0]);
                    }
                }
            }
            else if (index < BattleUnit.animations.size() + Mobile.queued.size() && GameState3.keyStates[GameState3.keyIndex] == 23) {
                // A queued record has no Item, so null is passed with the record's level.
                screen.selectItem(null, ((ItemRecord)Mobile.queued.elementAt(index - BattleUnit.animations.size())).level);
            }
        }
        else {
            // Runs before either key is checked, so it happens even when the index is out of range
            // or another key is held.
            screen.refreshSelection();
            if (GameState3.keyStates[GameState3.keyIndex] == 22 && index - 3 < BattleUnit.projectiles.size()) {
                Game.display.network.sendListedItemAction(((Item)BattleUnit.projectiles.elementAt(index - 3)).amount);
            }
            else if (GameState3.keyStates[GameState3.keyIndex] == 23 && index - 3 < screen.entries.size()) {
                Item entryItem = null;
                Slot slot = null;
                // Entries mix Item and Slot objects; anything that is not an Item is cast to Slot.
                if (screen.entries.elementAt(index - 3) instanceof Item) {
                    entryItem = (Item)screen.entries.elementAt(index - 3);
                }
                else {
                    slot = (Slot)screen.entries.elementAt(index - 3);
                }
                GameState3 target = screen;
                Item chosenItem = entryItem;
                // An Item entry passes column -1; a Slot entry passes a null item and its own col.
                short column = slot != null ? slot.col : (short) -1;
                target.selectEntry(chosenItem, column, 0, false);
            }
        }
    }

    private GameState3 screen;

    private static int indexOrZero(int index) {
        switch (index) {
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

    /**
     * Each character is XORed with the given key combined with a subkey that repeats every 7
     * positions; the result is then split into strings placed in outStrings from startIndex, each
     * one interned.
     */
    private static void decodeStrings(String encoded, int key, String[] outStrings, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int subkey;
            switch (i % 7) {
                case 0:
                    subkey = 65367;
                    break;
                case 1:
                    subkey = 6793;
                    break;
                case 2:
                    subkey = 21032;
                    break;
                case 3:
                    subkey = 15590;
                    break;
                case 4:
                    subkey = 2134;
                    break;
                case 5:
                    subkey = 64176;
                    break;
                default:
                    subkey = 2538;
                    break;
            }
            chars[i] ^= (char) (subkey ^ key);
        }
        // Each string is stored as its length followed by its characters.
        int strPos = 0;
        int stringIndex = startIndex;
        while (strPos < chars.length) {
            // The length character tells how many of the following characters belong to the
            // string; the position then skips past them to the next length.
            int strLength = chars[strPos++];
            outStrings[stringIndex++] = new String(chars, strPos, strLength).intern();
            strPos += strLength;
        }
    }

    /**
     * Sizes the string table to one entry and fills it from index 0.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        int index = 0;

        decodeStrings("", 57556, stringTable, index);

        String encoded = "";
        encoded.toCharArray()[4] ^= 32546;
        int complexKey = 24529 << 16 | 23030;
    }

    public static void clears() {}

    private static String[] stringTable;
}
