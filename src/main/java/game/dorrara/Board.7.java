/*
 * Board is a screen that holds item lists and a slot cursor, and its static helpers act on a Board
 * passed in. transferOne moves units from availableItems into selectedItems. selectEntry,
 * openItemMenu and findAndSelect turn the cursor position into a column or slot index. They use
 * that index with the static tables slotTypes, enemySlotTypes and slotOffsets to pick an item for
 * setupIcons or to build a popup menu through Game3.hud. decodeStringTable fills a caller-given
 * string array from encoded, length-prefixed character data.
 */
package game.dorrara;

import java.util.Vector;

public final class Board extends BaseScreen {
    public int originX;
    public int originY;
    public int cursor;
    public int rowCount = 7;
    public int scrollTop;
    public int scrollLimit;
    public Vector pendingItems;
    public Vector storedItems;
    public boolean active;
    public static int sharedIndex;
    public static int sharedCount;
    public static int sharedOffset;
    public static int sharedLimit;
    public static byte[] variants;
    public Vector extraItems;
    public Vector selectedItems;
    public Vector availableItems;
    private Item4[] slotItems;
    private short[][] layout;
    public static Actor2 currentScreen;
    private int storedIndex;
    private int savedCursor;
    /**
     * Template type wanted in each column; -1 accepts any type from 3 to 7 inclusive.
     */
    private static byte[] slotTypes;
    /**
     * Indexed by cursor directly, not by the derived column.
     */
    private static byte[] enemySlotTypes;
    /**
     * Per-column screen position, with [0] as x and [1] as y; callers pass x+5 and y-2 to
     * setupIcons.
     */
    private static byte[][] slotOffsets;
    private static String[] texts;

    /** Moves one unit of the given entry from the available list to the selected list. */
    public static void transferOne(Board board, ItemEntry entry) {
        // Once the count reaches zero or below, the entry leaves availableItems, but it is still
        // read below as the source for a new copy.
        entry.count -= 1;
        if (entry.count <= 0) {
            board.availableItems.removeElement(entry);
        }
        int found = 0;
        int size = board.selectedItems.size();
        // Selected entries are merged by id, so each id appears at most once in selectedItems.
        for (int i = 0; i < size; i++) {
            ItemEntry existing = (ItemEntry) board.selectedItems.elementAt(i);
            if (existing.id == entry.id) {
                existing.count += 1;
                found = 1;
                break;
            }
        }
        if (found == 0) {
            // The copy takes every field from entry and then has its count reset to 1, so it does
            // not inherit the remaining count. For example, an entry with count 3 leaves 2
            // available and adds a selected copy with count 1.
            ItemEntry copy = new ItemEntry(entry.id);
            ItemEntry.copy(entry, copy);
            copy.count = 1;
            board.selectedItems.addElement(copy);
        }
    }

    public static void processPending(Board board) {
        board.moveSelection();
    }

    public static void callShowLabel(Board board, String text, int x, int y) {
        board.showLabel(text, x, y);
    }

    public static void callSetupIcons(Board board, Item4 item, boolean flag, int x, int y) {
        board.setupIcons(item, flag, x, y);
    }

    public static void setStoredIndex(Board board, int storedIndex) {
        board.storedIndex = storedIndex;
    }

    public static int getStoredIndex(Board board) {
        return board.storedIndex;
    }

    public static void selectEntry(Board self) {
        ItemTemplate template;
        Item4 item;
        int countMatches = 0;

        // Cursors 1, 4 and 7 form the middle column; cursor 4 is handled apart from the others in
        // every branch.
        if (self.cursor % 3 == 1) {
            // The loop below has no return after a match, so setupIcons runs once for every type
            // 13 item, all at the same offset.
            if (currentScreen.compactLayout && self.cursor != 4) {
                int column = (self.cursor / 3 << 1) + (self.cursor % 3 - (self.cursor % 3 > 0 ? 1 : 0));
                for (int i = 0, count = currentScreen.itemList.size(); i < count; i++) {
                    item = (Item4) currentScreen.itemList.elementAt(i);
                    template = Resources.findMapLayer(item.templateId);
                    if (template.type == 13) {
                        self.setupIcons(item, false, slotOffsets[column][0] + 5, slotOffsets[column][1] - 2);
                    }
                }
                return;
            }
            // With a single variant, a non-centre middle cursor opens a two-entry menu; the centre
            // uses the first type 19 item at slotOffsets[9].
            if (variants.length == 1) {
                if (self.cursor != 4) {
                    Vector subItems = new Vector();
                    subItems.addElement(new MenuItem(texts[4], new ShowDialogAction2(self)));
                    subItems.addElement(new MenuItem(texts[87], new UseItemTask(self)));
                    Game3.hud.showMenu(subItems, 3);
                    return;
                }
                for (int i = 0, count = currentScreen.itemList.size(); i < count; i++) {
                    item = (Item4) currentScreen.itemList.elementAt(i);
                    template = Resources.findMapLayer(item.templateId);
                    if (template.type == 19) {
                        self.setupIcons(item, false, slotOffsets[9][0] + 5, slotOffsets[9][1] - 2);
                        return;
                    }
                }
                return;
            }
            // With more than one variant, the menu uses a different pair of texts and actions,
            // while the centre behaves as in the single-variant case.
            if (self.cursor != 4) {
                Vector subItems = new Vector();
                subItems.addElement(new MenuItem(texts[88], new NoticeCommand(self)));
                subItems.addElement(new MenuItem(texts[89], new TimerNotifier(self)));
                Game3.hud.showMenu(subItems, 3);
                return;
            }
            for (int i = 0, count = currentScreen.itemList.size(); i < count; i++) {
                item = (Item4) currentScreen.itemList.elementAt(i);
                template = Resources.findMapLayer(item.templateId);
                if (template.type == 19) {
                    self.setupIcons(item, false, slotOffsets[9][0] + 5, slotOffsets[9][1] - 2);
                    return;
                }
            }
            return;
        }

        // Maps the cursor to a column: cursor 7 gives 2<<1 plus (1-1), so column 4, and cursor 5
        // gives 1<<1 plus (2-1), so column 3. Cursors 0 and 1 both give column 0.
        int column = (self.cursor / 3 << 1) + (self.cursor % 3 - (self.cursor % 3 > 0 ? 1 : 0));
        for (int i = 0, count = currentScreen.itemList.size(); i < count; i++) {
            item = (Item4) currentScreen.itemList.elementAt(i);
            template = Resources.findMapLayer(item.templateId);

            if (template.type == slotTypes[column]
                    || slotTypes[column] == -1 && template.type > 2 && template.type < 8) {
                // Only one item is shown per call, since the method returns right after the first
                // accepted match.
                countMatches++;
                // Column 7 skips its first matching item.
                if (column != 7 || countMatches != 1) {
                    // For column 7 this is reached on the second match, so if column 7 has a
                    // single match, nothing is shown.
                    self.setupIcons(item, false, slotOffsets[column][0] + 5, slotOffsets[column][1] - 2);
                    return;
                }
            }
        }
    }

    public static void openMainMenu(Board board) {
        Board board1 = board;
        // When zoneType is 0, a message is shown and the amount dialog never opens.
        if (Game3.display.currentMenu.zoneType == 0) {
            Game3.showMessage(texts[90]);
            return;
        }
        Game3.debugMode.show(texts[91], new SetAmountAction(board1), 1, 10, true);
        // Marks the dialog just shown as the loaded screen.
        Game3.loaded = Game3.debugMode;
    }

    public static void openItemMenu(Board board) {
        Board board1 = board;
        // A -1 entry for the cursor means the slot has nothing to act on, so only a message is
        // shown.
        if (Actor2.fontData[board1.cursor] == -1) {
            Game3.showMessage(texts[92]);
            return;
        }
        Vector menu = new Vector();
        int count = 0;
        boolean desire = board1.isEquipSlot();
        if (desire) {
            // The class table is indexed from cursor 4, so this relies on isEquipSlot being true
            // only for cursors of 4 or more. A -1 entry sets count to 1, which drops both optional
            // entries and leaves only the texts[95] action.
            count = ConstantTables.byteTableD[Game3.display.currentMenu.classIndex][board1.cursor - 4] == -1 ? 1 : 0;
        }
        if (desire && count == 0) {
            menu.addElement(new MenuItem(texts[93], new ActionCommand2(board1, desire)));
        }
        // Non-equip slots keep count 0, so their menu has the texts[94] and texts[95] entries.
        if (count == 0) {
            menu.addElement(new MenuItem(texts[94], new ConditionalSelectAction(board1, desire)));
        }
        menu.addElement(new MenuItem(texts[95], new UpgradeAction(board1)));
        Game3.hud.showMenu(menu, 2);
    }

    public static void findAndSelect(Board board) {
        Board board1 = board;
        // A null or empty enemy list leaves the screen unchanged.
        if (currentScreen.enemyList != null && currentScreen.enemyList.size() > 0) {
            Item4 item;
            ItemTemplate template;
            for (int i = 0, count = currentScreen.enemyList.size(); i < count; i++) {
                item = (Item4) currentScreen.enemyList.elementAt(i);
                template = Resources.findMapLayer(item.templateId);
                // The first enemy whose type matches the cursor's entry is shown, always at column
                // 0's offset.
                if (template.type == enemySlotTypes[board1.cursor]) {
                    board1.setupIcons(item, false, slotOffsets[0][0] + 5, slotOffsets[0][1] - 2);
                    return;
                }
            }
        }
    }

    public static String emptyText(Board board, int index) {
        return "";
    }

    public static Item4[] getSlotItems(Board board) {
        return board.slotItems;
    }

    public static boolean isStoredListFull(Board board) {
        // The capacity is 100. At or above it, the message is shown and true is returned.
        if (board.storedItems.size() >= 100) {
            Game3.showMessage(texts[96]);
            return true;
        }
        return false;
    }

    private static int normalizeLevel(int level) {
        // Values 1 to 5 pass through unchanged; any other value, such as 0, -1 or 7, becomes 0.
        switch (level) {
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

    private static void decodeStringTable(String input, int key, String[] out, int outIdx) {
        // First stage: decrypt the table string with a cycling mask.
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 46250;
                    break;
                case 1:
                    mask = 22051;
                    break;
                case 2:
                    mask = 12793;
                    break;
                case 3:
                    mask = 62556;
                    break;
                case 4:
                    mask = 50886;
                    break;
                case 5:
                    mask = 17998;
                    break;
                default:
                    mask = 16502;
                    break;
            }
            // Each char is XORed with the key combined with one of seven masks chosen by position,
            // so the pattern repeats every seven chars.
            chars[i] ^= key ^ mask;
        }
        // Second stage: parse length-prefixed strings into the output table.
        int readIdx = 0;
        int writeIdx = outIdx;
        while (readIdx < chars.length) {
            // After decoding, each string is stored as one length char followed by that many
            // chars. Malformed lengths or a too-small out array raise index exceptions.
            char len = chars[readIdx];
            readIdx++;
            // Strings fill out from outIdx onward in order; interning makes equal strings share
            // one instance.
            out[writeIdx] = new String(chars, readIdx, len).intern();
            readIdx += len;
            writeIdx++;
        }
    }

    /**
     * The body is empty, so calling this changes no state.
     */
    public static void clears() {
    }
}
