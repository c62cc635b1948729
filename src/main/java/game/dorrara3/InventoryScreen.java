/*
 * Shows a tabbed modal panel over a parent screen: most tabs list item entries from shared static
 * vectors, and tab 1 holds a search form whose values are sent through PacketSender2, after which
 * the tab shows the results. Input arrives in two steps: hide() moves animation counters and polls
 * touch scrolling, and update() handles keys and taps. Both change tab, selected, loading and
 * hasDetail, and then updateCommands() rebuilds the primary command for the current tab. While
 * loading is true, focus sits on the tab title: left and right keys cycle the tabs, and moving
 * down or tapping leaves the title. openMenu() either opens a chooser for the focused form row or
 * calls loadDetail(), which wraps the selected entry's description into lines that paint() shows
 * in a scrolling overlay. The static initializer must create tabItems before the constructor
 * appends its six tab vectors.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Cursor, layout and animation state belong to each instance, but tab contents, titles and the
 * search-form tables are static, so every instance shares them.
 */
public final class InventoryScreen extends BaseScreen {
    /**
     * Scrolls either the item list or the search form. Only onEnter() creates it, so reset()
     * throws if it is called before onEnter() has run once.
     */
    private ScrollController listScroll;
    /**
     * Scrolls the wrapped detail lines with one step per line, and subCursor follows it.
     */
    private ScrollController detailScroll;
    /**
     * Holds a Vector of Vectors indexed by tab number; refillTab() replaces element 3 outright.
     */
    public static Vector tabItems;
    private static String[] tabTitles;
    public static short[] indexes;
    public static short[] limits;
    /**
     * Holds one row of labels per form mode: row 0 has the five search labels, row 1 has the
     * single name label, and row 2 is empty; paint() and update() index it by mode.
     */
    private static String[][] menuItems;
    /**
     * Parallel to levelCodes, with 19 entries each; execute() sends levelCodes[nameIndex], so both
     * arrays must keep the same length and order.
     */
    private static String settingNames[];
    private static byte levelCodes[];
    /**
     * Holds five entries; execute() sends optionIndex + 1, so the values sent run from 1 to 5.
     */
    private static String optionNames[];
    /**
     * Holds four entries; extraIndex also chooses the font of the fourth value row in paint(),
     * with fonts 1 and 3 swapped.
     */
    private static String extraNames[];
    /**
     * Despite its name, holds the widest mode-0 label width plus 5, computed in onEnter(); paint()
     * and the tab-0 tap test use it to place the value column.
     */
    private static short scrollOffset = 0;
    /**
     * Uses -1 for no row; otherwise it indexes the current tab's item vector or the rows of the
     * search form.
     */
    public int selected;
    /**
     * Holds the highlighted line inside the detail overlay and wraps at both ends of lines.
     */
    private int subCursor;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int detailX;
    private int detailY;
    private int detailWidth;
    private int detailHeight;
    /**
     * Cycles 5, 4, 3, 2, 1 and back to 5, one step per hide() call, and pushes the selected row's
     * arrows outward by that many pixels.
     */
    private int blink;
    /**
     * Ranges from 0 to tabTitles.length - 1, which is 0 to 5, and wraps both ways when the tab
     * changes.
     */
    private int tab;
    private int nameIndex;
    private int value = 1;
    private int optionIndex;
    private int extraIndex;
    private int extra = 0;
    private UiElement blankCommand;
    private UiElement thirdTabCommand;
    private UiElement limitedModeCommand;
    public BaseScreen parentScreen;
    /**
     * Stays true while tab 1 shows the search form; it turns false once execute() sends a query,
     * and tab 1 then lists results instead.
     */
    private boolean inList = true;
    /**
     * When true, focus is on the tab title: arrows switch tabs, the title box is drawn in the
     * highlight colour, and list navigation is disabled.
     */
    private boolean loading;
    /**
     * Selects the form: 0 is the five-field search and 1 is the single name field; it indexes
     * menuItems and the values table in paint().
     */
    private byte mode = 0;
    /**
     * Holds the wrapped detail text; a leading digit on a line picks that line's font and is not
     * drawn.
     */
    private String[] lines;
    /**
     * Holds the name typed for mode 1; when it is empty, paint() shows a placeholder instead.
     */
    public String text;
    public boolean hasDetail;
    /**
     * slideX is set to -5 on a move to the previous tab and slideY to +5 on a move to the next
     * tab; hide() moves each back toward 0 by one per call, nudging the two title arrows.
     */
    private int slideX;
    private int slideY;
    private Image iconImage;
    /**
     * Holds one byte per slot of the shown entry, with -1 for an empty slot; drawDetail() draws it
     * as a row of slot frames.
     */
    private byte[] barLevels;
    /**
     * Drawn at the panel's bottom-right corner; on tab 4, a positive value keeps the action
     * command even when the list is empty.
     */
    public static long gold;
    private static String[] strings;

    /**
     * Appends six empty vectors to the shared tabItems, so static initialization must already have
     * created it. Each further construction appends six more, while tab indexes only ever reach
     * the first six.
     */
    public InventoryScreen() {
        lines = new String[1];
        lines[0] = "";
        text = "";
        iconImage = null;
        blankCommand = new UiElement("", new DebugAction(this));
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
    }

    /**
     * Returns the cursor to the search form on tab 1 with default field values and an empty
     * detail. loading becomes true unless Game2.limitedMode is set.
     */
    public final void reset() {
        selected = -1;
        subCursor = 0;
        tab = 1;
        inList = true;
        loading = Game2.limitedMode ? false : true;
        nameIndex = 0;
        optionIndex = 0;
        extraIndex = 0;
        value = 1;
        hasDetail = false;
        String[] blank = new String[1];
        blank[0] = "";
        lines = blank;
        listScroll.reset();
        detailScroll.reset();
        updateCommands();
    }

    /**
     * Runs onEnter() before the base show, so layout, soft keys and scrollers exist before the
     * screen appears.
     */
    public final void show() {
        onEnter();
        super.show();
    }

    /**
     * Keeps the caller as parentScreen, so paint() draws it underneath this panel and hide()
     * passes each call on to it.
     */
    public final void showScreen(BaseScreen screen) {
        parentScreen = screen;
        onEnter();
        super.showScreen(screen);
    }

    /**
     * Recomputes the layout from the view size. For example, a 240x320 view gives a panel width of
     * 234 and a height of 290, which is capped to 240, so panelX = 120 - 117 = 3 and panelY = 160
     * - 120 - 10 = 30. The detail box gets width 200 and a height of 240 capped to 180, so detailX
     * = 20 and detailY = 160 - 90 = 70.
     */
    public final void onEnter() {
        if (Game2.limitedMode) {
            menuItems[1][0] = strings[40];
        }
        // Loads the icon only once; a failed load is ignored and leaves iconImage null.
        if (iconImage == null) {
            try {
                iconImage = Image.createImage(strings[41]);
            } catch (Exception ex) {
            }
        }
        int width = Game2.viewWidth - 6;
        int height = Game2.viewHeight - 30;
        if (width > 320) {
            width = 320;
        }
        if (height > 240) {
            height = 240;
        }
        panelWidth = width;
        panelHeight = height;
        panelX = Game2.viewWidth / 2 - panelWidth / 2;
        panelY = Game2.viewHeight / 2 - panelHeight / 2 - 10;
        if (panelY < 8) {
            panelY = 8;
        }
        detailWidth = Game2.viewWidth - 40;
        if (detailWidth > 200) {
            detailWidth = 200;
        }
        detailHeight = Game2.viewHeight - 80;
        if (detailHeight > 180) {
            detailHeight = 180;
        }
        detailX = Game2.viewWidth / 2 - detailWidth / 2;
        detailY = Game2.viewHeight / 2 - detailHeight / 2;
        if (detailY < 5) {
            detailY = 5;
        }
        // Widest label of the settings list, used to place the value column.
        scrollOffset = 0;
        for (int i = 0; i < menuItems[0].length; i++) {
            if (scrollOffset < BitmapFont.fonts[0].stringWidth(menuItems[0][i])) {
                scrollOffset = ((short) BitmapFont.fonts[0].stringWidth(menuItems[0][i]));
            }
        }
        // Adds a 5-pixel gap between the widest label and the value column.
        scrollOffset += 5;
        selected = -1;
        loading = Game2.limitedMode ? false : true;
        hasDetail = false;
        nameIndex = 0;
        optionIndex = 0;
        extraIndex = 0;
        value = 1;
        // In limited mode the left soft key gets an empty label but keeps its action.
        leftSoftKey = new UiElement(Game2.limitedMode ? "" : strings[42],
                new RefreshTask4(this));
        rightSoftKey = new UiElement(strings[43], new PauseToggleCommand(this));
        thirdTabCommand = new UiElement(strings[44], new ListUpdateTask(this));
        limitedModeCommand = new UiElement(strings[45], new FlushCommand(this));
        // Fresh scroll controllers are created on each entry, so any earlier scroll position is
        // dropped.
        listScroll = new ScrollController();
        listScroll.reset();
        this.detailScroll = new ScrollController();
        this.detailScroll.reset();
        updateCommands();
        super.onEnter();
        // Limited mode rebuilds the commands again after the base onEnter and shortens the panel
        // by 10 pixels.
        if (Game2.limitedMode) {
            updateCommands();
            panelHeight -= 10;
        }
    }

    /**
     * Adds two menu entries only when focus has left the title bar; it also closes the detail
     * overlay.
     */
    public final void addMenuItems(Vector items) {
        UiElement element;
        if (loading) {
            return;
        }
        hasDetail = false;
        items.addElement(new UiElement(strings[46], new ScreenInitializer(this)));
        element = new UiElement(strings[47], new MenuItemAction(this));
        items.addElement(element);
    }

    /**
     * Refuses with a message when the entry's owner name equals the player character's name;
     * otherwise it asks for confirmation, and StateAction receives the row index.
     */
    public final void onItemAction(int index, ItemEntry item) {
        if (item.ownerName.equals(Game2.player.character.name)) {
            Game2.showMessage(strings[48]);
            return;
        }
        Game2.showConfirm(strings[49], new StateAction(this, index));
    }

    /**
     * Builds the detail overlay for the selected entry of the current tab and sets hasDetail,
     * which makes paint() draw it and routes keys and touch to subCursor.
     */
    public final void loadDetail() {
        Vector items = (Vector) tabItems.elementAt(tab);
        // Does nothing while focus is on the title bar, except in limited mode, where loading is
        // never set by onEnter() or reset().
        if ((loading) && (!Game2.limitedMode)) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        subCursor = 0;
        ItemEntry entry = null;
        // With no valid selection, entry stays null and the overlay still opens, showing one empty
        // line.
        if ((selected >= 0) && (selected < items.size())) {
            entry = (ItemEntry) items.elementAt(selected);
            // The first viewing of an entry marks it viewed and sends one packet; later views send
            // nothing.
            if (!entry.viewed) {
                entry.viewed = true;
                PacketSender2.getInstance().sendBytePair(entry.level,
                        Game2.player.character.id);
            }
        }
        String[] wrapped = { "" };
        if (entry != null) {
            if (entry.slotCount > 0) {
                barLevels = new byte[entry.slotCount];
                // -1 marks an empty slot
                for (int i = 0; i < entry.slotCount; i++) {
                    barLevels[i] = -1;
                }
                int slot = 0;
                for (int k = 0; k < entry.options.size(); k++) {
                    ItemInfo3 option = (ItemInfo3) entry.options.elementAt(k);
                    // Only the first option of type 3 counts: its value minus 10 indexes
                    // levelTable, and the result fills the first filledSlots slots. For example, a
                    // value of 12 reads levelTable[2]; the remaining slots stay at -1.
                    if (option.getType(false) == 3) {
                        for (int m = 0; m < entry.filledSlots; m++) {
                            barLevels[slot] = GameAssets.levelTable[option.getValue() - 10];
                            slot = (byte) (slot + 1);
                        }
                        break;
                    }
                }
            }
            // Wraps the text 10 pixels narrower than the box, which is 190 pixels for a 200-pixel
            // detail box, leaving room for the 4-pixel left margin.
            wrapped = BitmapFont.fonts[0].wrapText(entry.describe(false),
                    detailWidth - 10);
        }
        lines = wrapped;
        hasDetail = true;
    }

    /**
     * Does nothing without a valid selection, and refuses with a message when the template's flag
     * 9 is restricted or the entry has a positive lockCount.
     */
    public final void openItemDialog() {
        Vector items = (Vector) tabItems.elementAt(tab);
        if ((selected >= 0) && (selected < items.size())) {
            ItemEntry entry = (ItemEntry) items.elementAt(selected);
            if ((ItemEntry.isRestricted((entry.getTemplate()).flags[9]))
                    || (entry.lockCount > 0)) {
                Game2.showMessage(strings[50]);
                return;
            }
            ItemEntry target = entry;
            // Builds two input fields with input mode 3 at y 40 and y 75; only the first starts
            // focused and is bound as the app's active editor.
            TextInputField firstField = new TextInputField(10, 40, 120,
                    BaseScreen.softKeyHeight);
            firstField.setInputMode(3);
            firstField.focused = true;
            firstField.setLabel(strings[51]);
            App.getInstance().activeEditor = firstField.editor;
            TextInputField secondField = new TextInputField(10, 75, 120,
                    BaseScreen.softKeyHeight);
            secondField.setInputMode(3);
            secondField.setLabel(strings[52]);
            // Opens a 140x100 dialog centred on centerX, 120 pixels above the soft-key bar; its
            // confirm command passes both fields and the entry to RangeInputHandler.
            App.getInstance().open(
                    Game2.centerX - 70,
                    Game2.viewHeight - BaseScreen.softKeyHeight - 120,
                    140, 100,
                    strings[53],
                    new UiElement(strings[46],
                            new RangeInputHandler(firstField, secondField, target)));
            App.getInstance().body = new PairPanel(firstField, secondField);
            App.getInstance().show(Game2.rootScreen);
        }
    }

    /**
     * Draws a one-pixel grey separator two pixels wider than the panel.
     */
    private void drawCursorBar(Graphics g, int x, int y) {
        g.setColor(0x929292);
        g.fillRect(x, y, panelWidth + 2, 1);
    }

    /**
     * Draws in layers: the parent screen, a dim layer, the panel, the title box, the tab arrows
     * and gold, then the tab content, then the detail overlay. super.paint() comes last, so its
     * output sits on top.
     */
    public final void paint(Graphics g) {
        if (parentScreen != null) {
            parentScreen.paint(g);
        }
        Game2.dimBackground(g);
        GameAssets.drawPanel(g, panelX, panelY, panelWidth, panelHeight);
        g.setColor(0x797B79);
        // A 102x22 border rectangle lies one pixel around the 100x20 title fill, whose colour
        // changes while the title has focus.
        g.fillRect(Game2.centerX - 51, panelY + 7, 102, 22);
        g.setColor(!loading ? 0x242424 : 0x7793);
        g.fillRect(Game2.centerX - 50, panelY + 8, 100, 20);
        BitmapFont.fonts[0].drawString(g, tabTitles[tab], Game2.viewWidth / 2,
                panelY + 10, 2);
        g.drawImage(GameAssets.arrowImage, Game2.centerX - 40 + slideX,
                panelY + 17, 3);
        // Draws the second arrow from an 11x7 region with transform 2, the MIDP mirror transform,
        // so it points the other way.
        g.drawRegion(GameAssets.arrowImage, 0, 0, 11, 7, 2,
                Game2.centerX + 40 + slideY, panelY + 17, 3);
        BitmapFont.numberFonts[0]
                .drawString(g,
                        new StringBuffer(String.valueOf(gold)).append(strings[54])
                                .toString(),
                        panelX + panelWidth - 4,
                        panelY + panelHeight - 12, 1);
        if (tab == 1) {
            // Form rows are one text line plus 10 pixels tall, against three lines plus 10 for
            // item rows.
            int rowHeight = BaseScreen.lineHeight + 10;
            int top = panelY + 40;
            if (inList) {
                listScroll.configure(menuItems[0].length, rowHeight, panelX + 6,
                        panelY + 40, panelWidth, panelHeight - 40, true, 0);
                listScroll.paint(g, panelX + 6, panelY + 40,
                        panelWidth - 12, panelHeight - 55);
                for (int n = 0; n < menuItems[mode].length; n++) {
                    BitmapFont.fonts[0].drawString(g, menuItems[mode][n],
                            panelX + 6, top + n * rowHeight, 0);
                }
                // Holds the current value strings for each mode, in the same row order as
                // menuItems, so row i of the labels pairs with values[mode][i].
                String[][] values = new String[2][];
                values[0] = new String[] {
                        settingNames[nameIndex], new StringBuffer(String.valueOf(value)).toString(),
                        optionNames[optionIndex], extraNames[extraIndex],
                        new StringBuffer(String.valueOf(extra)).toString() };
                values[1] = new String[] {
                        (text.equals("")) ? strings[55] : text };
                // Swaps fonts 1 and 3 for the fourth row's value; indexes 0 and 2 pass through
                // unchanged.
                int extraFont = extraIndex;
                if (extraIndex == 1) {
                    extraFont = 3;
                } else if (extraIndex == 3) {
                    extraFont = 1;
                }
                for (int i2 = 0; i2 < values[mode].length; i2++) {
                    // Takes the larger of the screen centre minus 40 and the end of the label
                    // column. For example, with viewWidth 240, panelX 3 and scrollOffset 60, the
                    // choice is between 80 and 69, so the value column starts at 80.
                    int valueX = Game2.viewWidth / 2 - 40 <= panelX + 6 + scrollOffset
                            ? panelX + 6 + scrollOffset
                            : Game2.viewWidth / 2 - 40;
                    String label = values[mode][i2];
                    BitmapFont font = BitmapFont.fonts[(i2 == 3) ? extraFont : 0];
                    int rowY = top + i2 * rowHeight;
                    // Each value row gets a right arrow at valueX + 100 and a mirrored left arrow
                    // at valueX, with the label centred between them at valueX + 50.
                    g.drawImage(GameAssets.arrowImage,
                            valueX + 100 + ((selected == i2) ? blink : 0),
                            rowY + 7, 3);
                    g.drawRegion(GameAssets.arrowImage, 0, 0, 11, 7, 2,
                            valueX - ((selected == i2) ? blink : 0),
                            rowY + 7, 3);
                    font.drawString(g, label, valueX + 50, rowY, 2);
                }
            } else {
                // Once a search has been sent, tab 1 shows the result list from tabItems element
                // 1.
                drawItemList(g, (Vector) tabItems.elementAt(1), true);
            }
        } else {
            drawItemList(g, (Vector) tabItems.elementAt(tab), false);
        }
        if (hasDetail) {
            drawDetail(g);
        }
        super.paint(g);
    }

    /**
     * Draws each entry as a three-line row with a slot frame, an icon and text lines, and ends the
     * list with a closing separator.
     */
    private void drawItemList(Graphics g, Vector items, boolean listTab) {
        int rowHeight = BaseScreen.lineHeight * 3 + 10;
        listScroll.configure(items.size(), rowHeight, panelX + 6, panelY + 40,
                panelWidth, panelHeight - 40, true, 0);
        listScroll.paint(g, panelX + 6, panelY + 40, panelWidth - 12,
                panelHeight - 55);
        boolean highlighted = false;
        for (int m = 0; m < items.size(); m++) {
            ItemEntry entry = (ItemEntry) items.elementAt(m);
            int rowY = panelY + 40 + m * rowHeight;
            ItemDef def = GameAssets.getItemDef(entry.templateId);
            // Draws only rows that overlap the area from 30 pixels below the panel top to the
            // panel bottom, after subtracting the scroll offset.
            if (rowY + rowHeight - listScroll.offset >= panelY + 30
                    && rowY - listScroll.offset <= panelY + panelHeight) {
                if (selected == m) {
                    g.setColor(0x8885);
                    g.fillRect(panelX - 1, rowY - 5, panelWidth - 2, rowHeight);
                    highlighted = true;
                }
                // Entries with a positive markCount also get the icon image.
                if (entry.markCount > 0) {
                    g.drawImage(iconImage, panelX + 12, rowY + 20, 0);
                }
                drawCursorBar(g, panelX, rowY - 5);
                g.drawImage(GameAssets.slotImage, panelX + 6, rowY, 0);
                String[] itemLines = entry.getDisplayLines();
                for (int i4 = 0; i4 < itemLines.length; i4++) {
                    // A leading digit selects the font for the rest of the line.
                    int fontIndex = (byte) (itemLines[i4].charAt(0) - 48);
                    int start = 1;
                    if (!Board2.isDigit(itemLines[i4].charAt(0))) {
                        fontIndex = 0;
                        start = 0;
                    }
                    // Fonts 0 to 4 exist here; a digit of 5 or more falls back to font 0, but that
                    // digit is still skipped when drawing. For example, when Board2.isDigit
                    // accepts '3', "3Sword" draws "Sword" in font 3.
                    BitmapFont.fonts[(fontIndex >= 5 ? 0 : fontIndex)]
                            .drawString(g, itemLines[i4].substring(start), 30 + panelX,
                                    rowY + i4 * BaseScreen.lineHeight + 2, 0);
                }
                SpriteCache.drawIcon(g, def.iconId, 16 + panelX, rowY + 8);
            }
        }
        // Puts the last separator under the final row, 5 pixels above where the next row would
        // start.
        drawCursorBar(g, panelX, panelY + 40 + items.size() * rowHeight - 5);
        if (highlighted && ((selected == 0) || (selected == 1))) {
            Game2.dimBackground(g);
            items.elementAt(selected);
        }
    }

    /**
     * Draws a box with a one-pixel yellow border over a dimmed screen, then the text lines with
     * their fonts and the slot bar.
     */
    private void drawDetail(Graphics g) {
        Game2.dimBackground(g);
        g.setColor(0xFFF640);
        g.fillRect(detailX - 1, detailY - 1, detailWidth + 2, detailHeight + 2);
        g.setColor(0x645F);
        g.fillRect(detailX, detailY, detailWidth, detailHeight);
        // Gives each text line a scroll step of lineHeight + 2, which matches the line spacing
        // used below.
        detailScroll.configure(lines.length, BaseScreen.lineHeight + 2, detailX,
                detailY, detailWidth, detailHeight, true, 0);
        detailScroll.paint(g, detailX, detailY, detailWidth, detailHeight);
        int extraY = 0;
        for (int k = 0; k < lines.length; k++) {
            if ((k == 1) && (barLevels != null) && (barLevels.length > 0)) {
                for (int m = 0; m < barLevels.length; m++) {
                    g.drawImage(GameAssets.slotFrameImage,
                            detailX + 12 + m * 20, detailY + 12 + extraY, 3);
                    if (barLevels[m] != -1) {
                        GameAssets.drawLevel(g, barLevels[m],
                                detailX + 12 + m * 20, detailY + 12 + extraY);
                    }
                }
                extraY += 18;
            }
            // Empty lines draw nothing but still use their row, because y comes from k.
            if (!lines[k].equals("")) {
                int fontIndex = (byte) (lines[k].charAt(0) - 48);
                int start = 1;
                if (!Board2.isDigit(lines[k].charAt(0))) {
                    fontIndex = 0;
                    start = 0;
                }
                BitmapFont.fonts[(fontIndex >= 5 ? 0 : fontIndex)]
                        .drawString(g, lines[k].substring(start), detailX + 4,
                                detailY + 4 + k * (BaseScreen.lineHeight + 2) + extraY, 0);
            }
        }
    }

    /**
     * Despite its name, this method moves blink and slide animations on, then routes touch to the
     * detail scroller or the list scroller. It also passes the call on to the parent screen.
     */
    public final void hide() {
        if (parentScreen != null) {
            parentScreen.hide();
        }
        if (blink > 0) {
            blink -= 1;
        }
        if (blink <= 0) {
            blink = 5;
        }
        if (this.slideX < 0) {
            slideX += 1;
        }
        if (slideY > 0) {
            slideY -= 1;
        }
        // While a popup or the option menu is open, touch is left to them and the list state is
        // not polled.
        if ((Game2.activePopup != null) || (Game2.optionMenu.visible)) {
            super.hide();
            return;
        }
        if (hasDetail) {
            FlagState state = detailScroll.pollTouch();
            if ((state.tapped) || (state.dragged)) {
                subCursor = state.index;
            }
            detailScroll.update();
        } else {
            FlagState state = listScroll.pollTouch();
            if ((state.tapped) || (state.dragged)) {
                selected = state.index;
            }
            // A tap inside the list area below the title runs the left soft key's action when the
            // scroller reported a row. The press is cleared so update() does not also treat it as
            // a title tap.
            if (Game2.isPointerIn(panelX, panelY + 30, panelWidth, panelHeight - 30)) {
                if (Game2.pointerPressed) {
                    Game2.pointerPressed = false;
                    if ((state.index != -1) && (leftSoftKey != null)) {
                        leftSoftKey.action.perform();
                    }
                }
            }
            listScroll.update();
        }
        super.hide();
    }

    /**
     * Handles key flags 4 and 6 (tab change), 2 and 8 (up and down), then taps; each key that is
     * handled is cleared so it acts only once.
     */
    public final void update() {
        if (loading) {
            if (Game2.keys[4]) {
                Game2.keys[4] = false;
                tab -= 1;
                // With six titles, moving left from tab 0 wraps to tab 5, and moving right from
                // tab 5 wraps to tab 0.
                if (tab < 0) {
                    tab = tabTitles.length - 1;
                }
                slideX = -5;
                listScroll.reset();
                selected = -1;
                updateCommands();
            } else if (Game2.keys[6]) {
                Game2.keys[6] = false;
                tab += 1;
                if (tab > tabTitles.length - 1) {
                    tab = 0;
                }
                slideY = 5;
                listScroll.reset();
                selected = -1;
                updateCommands();
            }
            // Checked apart from the tab keys, so it is handled even in a call where a tab key
            // also fired. It puts the cursor on row 0 and gives focus to the list.
            if (Game2.keys[8]) {
                Game2.keys[8] = false;
                selected = 0;
                loading = false;
                updateCommands();
            }
        } else {
            Vector items = (Vector) tabItems.elementAt(tab);
            int count = items.size();
            // On the search form, moving up from row 0 returns focus to the title. Moving down
            // wraps at the row count of the current mode, so in mode 0 row 4 goes back to row 0.
            if ((inList) && (tab == 1)) {
                if (Game2.keys[2]) {
                    Game2.keys[2] = false;
                    selected -= 1;
                    if (selected <= -1) {
                        selected = -1;
                        loading = true;
                        updateCommands();
                    }
                    listScroll.scrollTo(selected * listScroll.step);
                } else if (Game2.keys[8]) {
                    Game2.keys[8] = false;
                    selected += 1;
                    if (selected > menuItems[mode].length - 1) {
                        selected = 0;
                    }
                    listScroll.scrollTo(selected * listScroll.step);
                }
            } else if (!loading) {
                if (Game2.keys[2]) {
                    Game2.keys[2] = false;
                    // While the detail overlay is open, up and down move the line cursor and wrap,
                    // and the list selection stays as it was.
                    if (hasDetail) {
                        subCursor -= 1;
                        if (subCursor < 0) {
                            subCursor = lines.length - 1;
                        }
                        detailScroll.scrollTo(subCursor * detailScroll.step);
                    } else {
                        selected -= 1;
                        if (selected <= -1) {
                            selected = -1;
                            loading = true;
                        }
                        updateCommands();
                        listScroll.scrollTo(selected * listScroll.step);
                    }
                } else if (Game2.keys[8]) {
                    Game2.keys[8] = false;
                    if (hasDetail) {
                        subCursor += 1;
                        if (subCursor > lines.length - 1) {
                            subCursor = 0;
                        }
                        detailScroll.scrollTo(subCursor * detailScroll.step);
                    } else {
                        selected += 1;
                        if (selected > count - 1) {
                            selected = 0;
                        }
                        updateCommands();
                        listScroll.scrollTo(selected * listScroll.step);
                    }
                }
            }
        }
        super.update();
        // Open popups, the option menu and the detail overlay block tap handling on the panel.
        if ((Game2.activePopup != null) || (Game2.optionMenu.visible) || (hasDetail)) {
            return;
        }
        switch (tab) {
        case 0:
            if (Game2.pointerPressed && Game2.isPointerIn(
                    Game2.viewWidth / 2 - 40 <= panelX + 6 + scrollOffset
                            ? panelX + 6 + scrollOffset
                            : Game2.viewWidth / 2 - 40,
                    panelY + 30, 100, 4 * (BaseScreen.lineHeight + 10))) {
                // Finds the tapped row from its distance below panelY + 30. With a lineHeight of
                // 12, rows are 22 pixels tall, so a tap at panelY + 80 gives 50 / 22 = row 2.
                int row = (Game2.pointerY - (panelY + 30)) / (BaseScreen.lineHeight + 10);
                Game2.pointerPressed = false;
                updateCommands();
                if ((row >= 0) && (row <= 3)) {
                    selected = row;
                    if (leftSoftKey != null) {
                        leftSoftKey.action.perform();
                    }
                }
            }
            break;
        }
        // Any other tap takes focus off the title. A tap in the 25-pixel title band goes to the
        // previous tab on the left half and to the next tab between the centre and the panel's
        // right half-width.
        if (Game2.pointerPressed) {
            loading = false;
            Game2.pointerPressed = false;
            // A tap on the title bar switches tabs.
            if ((Game2.pointerY >= panelY)
                    && (Game2.pointerY <= panelY + 25)) {
                if ((Game2.pointerX > panelX)
                        && (Game2.pointerX < Game2.viewWidth / 2)) {
                    tab -= 1;
                    if (tab < 0) {
                        tab = tabTitles.length - 1;
                    }
                    slideX = -5;
                    listScroll.reset();
                    selected = -1;
                    updateCommands();
                } else if ((Game2.pointerX < Game2.viewWidth / 2 + panelWidth / 2)
                        && (Game2.pointerX > Game2.viewWidth / 2)) {
                    tab += 1;
                    if (tab > tabTitles.length - 1) {
                        tab = 0;
                    }
                    slideY = 5;
                    listScroll.reset();
                    selected = -1;
                    updateCommands();
                }
            }
            // After a tap, a non-empty tab with no selection selects its first row.
            if (((Vector) tabItems.elementAt(tab)).size() > 0) {
                if (selected == -1) {
                    selected = 0;
                }
            }
            updateCommands();
        }
    }

    /**
     * Leaves the form for the result list and sends the query. Mode 0 sends the five field values,
     * with optionIndex shifted up by one, and mode 1 sends the typed name.
     */
    public final void execute() {
        inList = false;
        selected = -1;
        if (mode == 0) {
            PacketSender2.getInstance().sendSearch(value,
                    levelCodes[nameIndex], extraIndex,
                    optionIndex + 1, extra);
        } else if (mode == 1) {
            PacketSender2.getInstance().sendName(text);
        }
    }

    /**
     * Does nothing while the app dialog is the current overlay. On tab 1's result list and on
     * other tabs, it shows the single limited-mode command or opens the detail overlay.
     */
    public final void openMenu() {
        if (Game2.currentOverlay == App.getInstance()) {
            return;
        }
        if (tab == 1) {
            if (!inList) {
                if (Game2.limitedMode) {
                    Vector commands = new Vector();
                    commands.addElement(limitedModeCommand);
                    Game2.optionMenu.show(commands, 2);
                } else {
                    loadDetail();
                }
                return;
            }
            Vector entries = new Vector();
            if (mode == 0) {
                // Each form row opens its own chooser: lists for rows 0, 2 and 3, a numeric input
                // popup for row 1, and sixteen numbered entries, 0 to 15, for row 4.
                switch (selected) {
                case 0:
                    for (int i = 0; i < settingNames.length; i++) {
                        entries.addElement(new UiElement(
                                settingNames[i], new SettingChoiceAction(this)));
                    }
                    Game2.optionMenu.show(entries, 2);

                    break;

                case 1:
                    Game2.inputPopup
                            .open(strings[56],
                                    new ValueInputAction(this), 3, 3,
                                    true);
                    Game2.activePopup = Game2.inputPopup;

                    break;

                case 2:
                    for (int k = 0; k < optionNames.length; k++) {
                        entries.addElement(new UiElement(
                                optionNames[k], new OptionChoiceAction(this)));
                    }
                    Game2.optionMenu.show(entries, 2);

                    break;

                case 3:
                    for (int m = 0; m < extraNames.length; m++) {
                        entries.addElement(new UiElement(
                                extraNames[m], new ExtraChoiceAction(this)));
                    }
                    Game2.optionMenu.show(entries, 2);

                    break;

                case 4:
                    for (int m = 0; m < 16; m++) {
                        entries.addElement(new UiElement(
                                new StringBuffer(strings[57]).append(m)
                                        .toString(), new ScreenActionListener(
                                        this)));
                    }
                    Game2.optionMenu.show(entries, 2);

                    break;
                }
            } else if ((mode == 1)
                    && (selected > -1)) {
                Game2.inputPopup.open(
                        strings[55],
                        new StartupTask(this),
                        0, 25,
                        true);
                Game2.activePopup = Game2.inputPopup;
            }
        } else if (Game2.limitedMode) {
            Vector commands = new Vector();
            commands.addElement(limitedModeCommand);
            Game2.optionMenu.show(commands, 2);
        } else {
            loadDetail();
        }
    }

    /**
     * Replaces tab 3's vector with a freshly built list, so tabItems must already hold at least
     * four elements.
     */
    public static void refillTab() {
        tabItems.setElementAt(ItemEntry.buildList(), 3);
    }

    /**
     * Returns true only when a valid row is selected on tab 0, or on tab 1's result list, with
     * focus off the title and a positive markCount. The upper bound is checked before the negative
     * test.
     */
    public final boolean canSelect() {
        if (tab == 0) {
            if ((((Vector) tabItems.elementAt(tab)).size() > 0)
                    && (!loading)
                    && (selected < ((Vector) tabItems.elementAt(tab))
                    .size())) {
                if (selected < 0) {
                    return false;
                }
                ItemEntry entry = (ItemEntry) ((Vector) tabItems
                        .elementAt(tab)).elementAt(selected);
                if (entry.markCount > 0) {
                    return true;
                }
            }
        } else if (tab == 1) {
            if ((!inList)
                    && (((Vector) tabItems.elementAt(tab)).size() > 0)
                    && (!loading)
                    && (selected < ((Vector) tabItems.elementAt(tab))
                    .size())) {
                if (selected < 0) {
                    return false;
                }
                ItemEntry entry = (ItemEntry) ((Vector) tabItems
                        .elementAt(tab)).elementAt(selected);
                if (entry.markCount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called after nearly every cursor change; on tab 3 it also rebuilds that tab's list each
     * time. On tab 0, if no branch applies (for example an empty list with focus off the title),
     * primaryItem keeps its previous value.
     */
    public final void updateCommands() {
        if (tab == 3) {
            refillTab();
        }
        if (tab == 0) {
            if (canSelect()) {
                primaryItem = new UiElement(strings[44],
                        new MenuBuilder(this));
            } else if (this.loading) {
                primaryItem = new UiElement("", new IdleCommand(this));
            } else if (((Vector) tabItems.elementAt(tab)).size() > 0) {
                primaryItem = new UiElement(strings[58],
                        new SelectAction(this));
            }
        } else if (tab == 1) {
            primaryItem = new UiElement(strings[44],
                    new Game(this));
        } else if (tab == 2) {
            primaryItem = blankCommand;
        } else if (tab == 3) {
            primaryItem = thirdTabCommand;
        } else if (tab == 4) {
            Vector items = (Vector) tabItems.elementAt(tab);
            // On tab 4, the action command is offered when the list has entries or gold is
            // positive; otherwise an empty-label command is used.
            if ((items.size() > 0) || (gold > 0L)) {
                primaryItem = new UiElement(strings[44],
                        new ShopMenuTask(this, items));
            } else {
                primaryItem = new UiElement("", new ListCancelAction(
                        this));
            }
        } else if (tab == 5) {
            if ((((Vector) tabItems.elementAt(tab)).size() != 0) && (!loading)) {
                primaryItem = new UiElement(strings[44],
                        new MenuCommand3(this));
            } else {
                primaryItem = new UiElement("", new NoOpCommand(this));
            }
        }
    }

    /**
     * Rebuilds the detail lines only when the overlay is already open, for example after the
     * selected entry's data has changed.
     */
    public final void refreshDetail() {
        if (hasDetail) {
            loadDetail();
        }
    }

    public static void clears() {
    }

    /**
     * The static accessors below let the separate action classes read and write this screen's
     * private state.
     */
    public static int getTab(InventoryScreen screen) {
        return screen.tab;
    }

    /**
     * Must stay below 19, because paint() indexes settingNames and execute() indexes levelCodes
     * with it.
     */
    public static void setNameIndex(InventoryScreen screen, int value) {
        screen.nameIndex = value;
    }

    public static void setValue(InventoryScreen screen, int value) {
        screen.value = value;
    }

    public static int getValue(InventoryScreen screen) {
        return screen.value;
    }

    /**
     * Must stay below 5, the length of optionNames, which paint() indexes with it.
     */
    public static void setOptionIndex(InventoryScreen screen, int value) {
        screen.optionIndex = value;
    }

    /**
     * Must stay below 4, the length of extraNames, which paint() indexes with it.
     */
    public static void setExtraIndex(InventoryScreen screen, int value) {
        screen.extraIndex = value;
    }

    public static void setExtra(InventoryScreen screen, int value) {
        screen.extra = value;
    }

    public static boolean isLoading(InventoryScreen screen) {
        return screen.loading;
    }

    public static boolean isInList(InventoryScreen screen) {
        return screen.inList;
    }

    public static byte getMode(InventoryScreen screen) {
        return screen.mode;
    }

    public static void setMode(InventoryScreen screen, byte mode) {
        screen.mode = mode;
    }

    // The flag is always cleared; the argument is not used.
    public static void setInList(InventoryScreen screen, boolean inList) {
        screen.inList = false;
    }

    private static int clampIndex(int index) {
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

    // Each entry is a length char followed by that many chars, XOR-masked by position.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 characters and is combined with the key before the XOR, so
            // every character position depends on both.
            switch (i % 7) {
                case 0:
                    mask = 11216;
                    break;
                case 1:
                    mask = 53891;
                    break;
                case 2:
                    mask = 54521;
                    break;
                case 3:
                    mask = 56448;
                    break;
                case 4:
                    mask = 32738;
                    break;
                case 5:
                    mask = 12333;
                    break;
                default:
                    mask = 33602;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // out must have room from offset onward for every entry. For example, decoded chars 2,
        // 'a', 'b', 1, 'c' produce "ab" and then "c".
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interning lets equal decoded strings share one instance.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    static {
        // Registers the class with the numeric id 129 and then fills the static tables.
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {
        // Sizes the table for indexes 0 to 58; every strings[n] used in this class falls inside
        // that range.
        strings = new String[59];
        decodeStrings("", 29471, strings, 0);
        "".toCharArray()[9] ^= 2234;
        // Must be created before any constructor runs, since each constructor appends to it.
        tabItems = new Vector();
        tabTitles = (new String[]{ strings[0],
            strings[1], strings[2], strings[3],
            strings[4], strings[5] });
        indexes = new short[6];
        limits = new short[6];
        menuItems = (new String[][]{
            {
                strings[6], strings[7], strings[8],
                strings[9], strings[10] }, {
                strings[11] }, new String[0] });
        settingNames = (new String[]{
            strings[12], strings[13], strings[14],
            strings[15], strings[16], strings[17],
            strings[18], strings[19], strings[20],
            strings[21], strings[22], strings[23],
            strings[24], strings[25], strings[26],
            strings[27], strings[28], strings[29],
            strings[30] });
        // Its 19 entries line up one-to-one with settingNames.
        levelCodes = (new byte[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 14, 15, 16, 17, 18, 19 });
        optionNames = (new String[]{
            strings[31], strings[32], strings[33],
            strings[34], strings[35] });
        extraNames = (new String[]{
            strings[36], strings[37], strings[38],
            strings[39] });
        // Gold starts at zero, so tab 4 gets the empty-label command until items arrive or gold
        // rises.
        gold = 0L;
    }
}
