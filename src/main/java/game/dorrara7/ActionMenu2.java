/*
 * Drives a grid menu of items and actions in which one linear cursor is split into a row and a
 * column by the columns field. The row decides whether the cursor indexes activeItems, cells,
 * baseItems or Walker.itemRecords. setupMenuForAction reads actionCodes[stateIndex] to pick the
 * center command or to build text pages whose scroll limit goes into static scrollY. The menu
 * builders fill Vectors of Element entries and hand them to Game3.hud.showMenu, and each entry's
 * action gets this instance plus the chosen slot, target or screen coordinates. Static state such
 * as scrollOffset, scrollHeight and labels is shared by every instance.
 */
package game.dorrara7;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class ActionMenu2 extends BaseScreen {
    private static ActionMenu2 instance;
    private int baseX;
    private static int scrollY;
    /**
     * Grid width used to split cursor into row (cursor / columns) and column (cursor % columns);
     * moveSelection resizes it to the list in the cursor's row, never below 6.
     */
    public int columns = 7;
    private int rowOffset;
    /**
     * Linear index, row * columns + column; with columns 7, cursor 10 is row 1, column 3.
     */
    public int cursor;
    public int cellHeight;
    public int cellWidth;
    public Vector items;
    private Vector pendingItems;
    private int pageCount;
    public int width;
    public Image backgroundImage;
    public boolean visible;
    private int colorIndex;
    public static int scrollOffset;
    private String[] infoLines;
    public boolean enabled;
    /**
     * Indexed by stateIndex; the code found there picks the branch in setupMenuForAction and the
     * left label in setMenuCommand.
     */
    public static byte[] actionCodes;
    public static int stateIndex;
    public static int scrollHeight;
    public static int pendingCount;
    public static int tickCount;
    public static String defaultLabel;
    public static CharacterSprite actors;
    public Vector items2;
    public Vector cells;
    public Vector activeItems;
    public Vector extraItems;
    public Vector baseItems;
    public int direction;
    private int historySize;
    public boolean showDetails;
    public boolean busy;
    public int height;
    public Vector pendingItems2;
    public short flags;
    private static String[] labels;
    private int frameIndex2;

    /**
     * Rebuilds extraItems from scratch, keeping baseItems whose catalog category is 14 to 18 and
     * whose kindId is 0, in their original order.
     */
    private void filterItems() {
        this.extraItems = new Vector();
        int index = 0;
        int count = this.baseItems.size();
        while(index < count) {
            ItemInfo5 item = (ItemInfo5)this.baseItems.elementAt(index);
            ItemCatalog catalog = ItemAssets.findMapLayer(item.templateId);
            if((catalog.category == 14 || catalog.category == 15 || catalog.category == 16 || catalog.category == 17 || catalog.category == 18) && item.kindId == 0) {
                this.extraItems.addElement(item);
            }

            ++index;
        }
    }

    /**
     * slot is the index inside its own array, while position counts only kept entries across both
     * arrays, so extra entries continue the numbering. Amounts entries [3,0,1] and extras [0,2]
     * give ListItemView slots 0 and 2 at positions 0 and 1, then ScrollItem slot 1 at position 2.
     */
    private Vector buildEntryList() {
        Vector list = new Vector();
        int index = 0;
        int position = 0;
        int count = Game3.display.entries.length;
        while(index < count) {
            int slot = index;
            if(Game3.display.entries[index].amount > 0) {
                list.addElement(new ListItemView(this, "", new NoOpAction2(this), slot, position));
                position++;
            }

            ++index;
        }

        index = 0;
        count = Game3.display.extraEntries.length;
        while(index < count) {
            int slot = index;
            if(Game3.display.extraEntries[index].amount > 0) {
                list.addElement(new ScrollItem(this, "", new NoopTask(this), slot, position));
                position++;
            }

            ++index;
        }

        return list;
    }

    public final void commitTiles() {
        // An empty activeItems list returns before any confirmation is shown.
        if(this.activeItems.size() == 0) {
            return;
        }

        byte[][] tiles = new byte[((Vector)null).size()][6];
        int count = this.activeItems.size();
        for(int index = 0; index < count; ++index) {
            ItemSlot slot = (ItemSlot)this.activeItems.elementAt(index);
            int rowCount = ((Vector)null).size();
            for(int row = 0; row < rowCount; ++row) {
                ItemInfo3 info = (ItemInfo3)((Vector)null).elementAt(row);
                int column = slot.itemId - info.startId;
                if(column <= 5) {
                    tiles[row][column] = (byte)slot.quantity;
                    break;
                }
            }
        }

        // The confirm dialog takes ownership of the tiles array through SaveGameAction.
        Game3.showConfirm(labels[42], new SaveGameAction(this, tiles));
    }

    /**
     * Rows 0 and 1 take the slot from activeItems by the full cursor index; lower rows take it
     * from cells by column alone. An index past the end of either list leaves slot null and shows
     * no menu.
     */
    public final void openTileMenu() {
        ItemSlot slot = null;
        int topRows = this.cursor / this.columns < 2 ? 1 : 0;
        if(topRows != 0) {
            if(this.cursor < this.activeItems.size()) {
                slot = (ItemSlot)this.activeItems.elementAt(this.cursor);
            }
        }
        else {
            if(this.cursor % this.columns < this.cells.size()) {
                slot = (ItemSlot)this.cells.elementAt(this.cursor % this.columns);
            }

        }

        if(slot != null) {
            // Screen position of the cell: the column is shifted by the shared horizontal scroll,
            // and cellWidth also serves as the row height.
            int x = this.cursor % this.columns * this.cellWidth - ActionMenu2.scrollOffset;
            int y = this.cursor / this.columns * this.cellWidth;
            short itemId = slot.itemId;
            Vector menu = new Vector();
            // The label and the boolean passed to ItemOptionAction both depend on whether the slot
            // came from the top rows.
            menu.addElement(new Element(topRows == 0 ? labels[43] : labels[44], new ItemOptionAction(this, topRows != 0, slot)));
            menu.addElement(new Element(labels[4], new DelayedCall(this, itemId, x, y)));
            Game3.hud.showMenu(menu, 2);
        }
    }

    /**
     * Looks up the catalog entry of every item the actors carry; each result is discarded.
     */
    public final void refreshItems() {
        int count = actors.itemList.size();
        int index = 0;
        while(index < count) {
            ItemInfo5 item = (ItemInfo5)actors.itemList.elementAt(index);
            ItemAssets.findMapLayer(item.templateId);
            ++index;
        }

    }

    /**
     * Wraps a slot and its screen coordinates in a PairAction under the labels[4] text.
     */
    private Element makeMenuItem(ItemSlot slot, int x, int y) {
        return new Element(labels[4], new PairAction(this, slot, x, y));
    }

    /**
     * One entry per items2 element, with the same index given to the entry and to its
     * SelectItemAction.
     */
    private Vector buildSlotList() {
        Vector list = new Vector();
        int count = this.items2.size();
        int index = 0;
        while(index < count) {
            int slot = index;
            list.addElement(new ItemMenuEntry(this, "", new SelectItemAction(this, slot), slot));
            ++index;
        }

        return list;
    }

    /**
     * Clears cells, then refills it from cache5 when source is 0 and from cache6 otherwise.
     * bySubGroup decides whether group is compared with groupId or with subGroupId.
     */
    private void loadVisible(boolean bySubGroup, int group, int source) {
        this.cells.removeAllElements();
        Vector list = source == 0 ? Walker.cache5 : Walker.cache6;
        int count = list.size();
        int index = 0;
        while(index < count) {
            ItemSlot slot = (ItemSlot)list.elementAt(index);
            UnitStats stats = ItemAssets.findSpriteEntry(slot.itemId);
            if(!bySubGroup) {
                if(stats.groupId == group) {
                    this.cells.addElement(slot);
                }
            }
            else if(stats.subGroupId == group) {
                this.cells.addElement(slot);
            }

            ++index;
        }

        // No match leaves cells empty and shows labels[45], whose follow-up is RefreshAction2.
        if(this.cells.size() == 0) {
            Game3.showMessage(labels[45], new RefreshAction2(this));
        }
    }

    private void setMenuCommand() {
        // labels[46] is kept only when the current action code is 21; any other code gets
        // labels[36].
        String label = labels[46];
        if(actionCodes[stateIndex] != 21) {
            label = labels[36];
        }

        this.leftCommand = new Element(label, new GameScreen2(this));
    }

    /**
     * Row 4 lists baseItems first and then cells, so a column past the baseItems count maps to
     * cells[column - baseItems.size()]; with 2 base items, column 3 shows cells[1].
     */
    public final void drawGrid() {
        int row = this.cursor / this.columns;
        int column = this.cursor % this.columns;
        if(row == 4) {
            if(column < this.baseItems.size()) {
                this.describe((ItemInfo5)this.baseItems.elementAt(column), this.showDetails, column * this.cellWidth, 4 * this.cellWidth);
            }
            else {
                int count = this.cells.size();
                int index = 0;
                while(index < count) {
                    if(index == column - this.baseItems.size()) {
                        ItemSlot slot = (ItemSlot)this.cells.elementAt(index);
                        UnitStats stats = ItemAssets.findSpriteEntry(slot.itemId);
                        this.makeNotice(ItemInfo5.joinLines(stats.title, labels[47]) + ItemInfo5.joinLines(stats.description, labels[47]), column * this.cellWidth - ActionMenu2.scrollOffset, 4 * this.cellWidth);
                    }

                    ++index;
                }
            }
        }
        else {
            // Outside row 4, column 1 always describes the base item at colorIndex, whatever the
            // row.
            if(column == 1) {
                this.makeNotice(((ItemInfo5)this.baseItems.elementAt(this.colorIndex)).describe(this.showDetails), 50, 2 * this.cellWidth);
                return;
            }

            // Two columns share one record per row. Row 1, column 4 gives record (1 << 1) + 4 / 2
            // = 4.
            int recordIndex = (row << 1) + (column / 2);
            ItemRecord record = (ItemRecord)Walker.itemRecords.elementAt(recordIndex);
            UnitStats stats = ItemAssets.findSpriteEntry(record.itemId);
            this.makeNotice(ItemInfo5.joinLines(stats.title, labels[47]) + ItemInfo5.joinLines(stats.description, labels[47]), column * 50, row * this.cellWidth);
            return;
        }

    }

    // Whether the cursor is on one of the cells accepted for the current menu's aimX.
    private boolean matchesKeyTable() {
        // Rows 0, 1, 3 and 4 accept cursor 4 or 5, while row 2 also accepts 6 and 7. aimX must lie
        // in 0 to 4 to index the table.
        byte[][] table = new byte[5][];
        byte[] keys = new byte[2];
        keys[0] = 4;
        keys[1] = 5;
        table[0] = keys;
        keys = new byte[2];
        keys[0] = 4;
        keys[1] = 5;
        table[1] = keys;
        keys = new byte[4];
        keys[0] = 4;
        keys[1] = 5;
        keys[2] = 6;
        keys[3] = 7;
        table[2] = keys;
        keys = new byte[2];
        keys[0] = 4;
        keys[1] = 5;
        table[3] = keys;
        keys = new byte[2];
        keys[0] = 4;
        keys[1] = 5;
        table[4] = keys;
        int count = table[Game3.display.currentMenu.aimX].length;
        for(int index = 0; index < count; ++index) {
            if(this.cursor == table[Game3.display.currentMenu.aimX][index]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds three entries labelled labels[48] followed by 1, 3 and 5 (1 + 2 * index), and passes
     * the index 0 to 2 to SlotCommand.
     */
    public final void showNumberedMenu(int target, boolean confirmed) {
        Vector menu = new Vector();
        int index = 0;
        while(index < 3) {
            menu.addElement(new Element(labels[48] + (1 + (index << 1)), new SlotCommand(this, index, target, confirmed)));
            ++index;
        }

        Game3.hud.showMenu(menu, 2);
    }

    /**
     * With withMenu the player gets a send entry and an effect entry. Without it, the quad goes
     * out at once and the menu shown is empty.
     */
    public final void showOptions(Walker walker, Sprite2 sprite, int slot, boolean withMenu) {
        Vector menu = new Vector();
        if(withMenu) {
            menu.addElement(new Element(labels[49], new SendPacketAction(this, walker, slot)));
            menu.addElement(new Element(labels[50], new EffectTrigger(this, sprite, slot)));
        }
        else {
            ServerSender.getInstance().sendQuad(walker.playerId, (byte)0, (byte)slot, (short)0);
        }

        Game3.hud.showMenu(menu, 2);
    }

    private void setupMenuForAction() {
        // Cleared first so that only the stats branch (code 4) leaves text lines behind.
        this.infoLines = null;
        switch(ActionMenu2.actionCodes[ActionMenu2.stateIndex]) {
            case 1: {
                this.centerCommand = new Element("", new DelegatingSendListener(this));
                return;
            }
            case 2: {
                this.centerCommand = new Element("", new GameStateAction(this));
                return;
            }
            case 3: {
                // Scroll limit from the attribute count: 8 attributes give (8 + 1) * 12 - 72 = 36.
                // Results below zero are clamped to 0.
                ActionMenu2.scrollY = (Game3.display.currentMenu.getAttribute(this.cursor).length + 1) * 12 - 72;
                if(ActionMenu2.scrollY < 0) {
                    ActionMenu2.scrollY = 0;
                }

                this.centerCommand = new Element("", new HandlerAction(this));
                return;
            }
            case 4: {
                // Builds 17 fixed stat lines for the current walker; this branch leaves
                // centerCommand as it was.
                this.infoLines = new String[17];
                Walker walker = Game3.display.currentMenu;
                this.infoLines[0] = labels[51] + walker.displayName;
                this.infoLines[1] = labels[52] + walker.hp + labels[53] + walker.getMaxHp();
                this.infoLines[2] = labels[54] + walker.mp + labels[55] + walker.maxMp;
                this.infoLines[3] = labels[56] + walker.level + labels[55] + walker.roomX;
                this.infoLines[4] = labels[57] + walker.getHealthBonus();
                this.infoLines[5] = labels[58] + walker.attack;
                this.infoLines[6] = labels[59] + walker.defense;
                this.infoLines[7] = labels[60] + walker.accuracy;
                this.infoLines[8] = labels[61] + walker.evasion;
                // pathLength is shown as tenths: 25 gives "2" + labels[63] + "5", while zero or
                // less shows labels[47] instead.
                this.infoLines[9] = labels[62] + (walker.pathLength > 0 ? String.valueOf(walker.pathLength / 10) + labels[63] + walker.pathLength % 10 : labels[47]) + labels[64];
                this.infoLines[10] = labels[65] + walker.critical;
                this.infoLines[11] = labels[66] + walker.critRate + labels[67];
                this.infoLines[12] = labels[68] + walker.dodgeRate + labels[67];
                this.infoLines[13] = labels[69] + walker.blockRate + labels[67];
                this.infoLines[14] = labels[70] + walker.counterRate + labels[67];
                this.infoLines[15] = labels[71] + walker.expRate + labels[67];
                // An empty status string is replaced by labels[72].
                this.infoLines[16] = walker.statusText.equals("") ? labels[72] : walker.statusText;
                // One more page than lines, so 17 lines give pageCount 18 before the scroll is
                // clamped.
                this.pageCount = this.infoLines.length + 1;
                this.clampScroll();
                return;
            }
            case 5: {
                this.centerCommand = new Element("", new RefreshAction12(this));
                return;
            }
            case 6: {
                this.centerCommand = new Element("", new ScreenRefreshAction2(this));
                return;
            }
            case 7: {
                this.pendingItems = new Vector();
                // Reads the item group chosen by the current menu's aimX, and the item under the
                // cursor inside it. A fontData value of -1 for its kind adds the value line.
                Vector group = (Vector)ItemDataRegistry.groups.elementAt(Game3.display.currentMenu.aimX);
                byte kind = CharacterSprite.fontData[((ItemData)group.elementAt(this.cursor)).kind];
                this.pendingItems.addElement(labels[73] + ((ItemData)group.elementAt(this.cursor)).title);
                if(kind == -1) {
                    this.pendingItems.addElement(labels[74] + ((ItemData)group.elementAt(this.cursor)).value + labels[75]);
                }

                // Wraps the description to width 130; each wrapped line becomes one pendingItems
                // entry after the header lines.
                String[] lines = BitmapFont.fontSymbols.wrapText(((ItemData)group.elementAt(this.cursor)).description, 130);
                int index = 0;
                while(index < lines.length) {
                    this.pendingItems.addElement(lines[index]);
                    ++index;
                }

                this.setLayout(114, 30, group.size(), 1, 23, 20);
                // Same 12-per-line rule as case 3, applied to every pending line.
                ActionMenu2.scrollY = this.pendingItems.size() * 12 - 72;
                if(ActionMenu2.scrollY < 0) {
                    ActionMenu2.scrollY = 0;
                }

                this.centerCommand = new Element("", new ItemSlotAction(this, group));
                return;
            }
            // Codes 8, 26, 27, 29, 30 and 32 return without changing centerCommand.
            case 8: {
                return;
            }
            case 21: 
            case 25: {
                this.centerCommand = new Element("", new ItemListAction(this));
                return;
            }
            case 22: 
            case 23: {
                this.centerCommand = new Element("", new SelectItemAction2(this));
                return;
            }
            case 26: {
                return;
            }
            case 27: {
                return;
            }
            case 28: {
                // Code 28 only repositions the cursor and the scroll.
                this.moveSelection();
                return;
            }
            case 29: {
                return;
            }
            case 30: {
                return;
            }
            case 31: {
                this.centerCommand = new Element("", new DetailAction(this));
                return;
            }
            case 32: {
                return;
            }
        }

        // Any code not handled above lands here. The offset term is always zero, so selected
        // equals cursor.
        int selected = this.cursor + (ActionMenu2.actionCodes[ActionMenu2.stateIndex] == 0 ? 0 * this.historySize : 0);
        this.centerCommand = null;
        // While busy, or when the cursor is past the end of items, no center command is set.
        if(!this.busy && selected < this.items.size()) {
            this.centerCommand = ((Element)this.items.elementAt(selected));
        }

    }

    private void moveSelection() {
        int column = this.cursor % this.columns;
        // In row 1, columns becomes half the activeItems count, at least 6, and the column is
        // clamped into range. With columns 7 and cursor 10 (row 1, column 3), 16 items give
        // columns 8 and cursor 8 + 3 = 11.
        if(this.cursor / this.columns == 1) {
            this.columns = this.activeItems.size() / 2;
            if(this.columns < 6) {
                this.columns = 6;
            }

            if(this.columns < 6) {
                this.columns = 6;
            }

            if(column >= this.columns) {
                column = this.columns - 1;
            }

            this.cursor = this.columns + column;
        }
        else if(this.cursor / this.columns == 2) {
            // Row 2 sizes the grid to cells, at least 6. With 3 cells, column 4 stays 4 and cursor
            // becomes 4 + 6 * 2 = 16.
            this.columns = this.cells.size();
            if(this.columns < 6) {
                this.columns = 6;
            }

            if(column >= this.columns) {
                column = this.columns - 1;
            }

            this.cursor = column + this.columns * 2;
        }

        this.clampScroll();
        // A horizontal scroll past scrollHeight is pulled back, and pendingCount gets the same
        // value.
        if(ActionMenu2.scrollOffset > ActionMenu2.scrollHeight) {
            ActionMenu2.pendingCount = ActionMenu2.scrollOffset = ActionMenu2.scrollHeight;
        }

    }
}
