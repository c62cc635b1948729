/*
 * Implements a six-tab menu panel drawn over another screen, where each tab lists the ItemInfo2
 * entries held in the matching Vector of the static itemLists. Tab 1 can also show a two-page
 * form; submitSearch sends the form's values through MessageSender and then switches the tab to
 * its result list. Focus is either on the tab header (inDialog true), where keys 4 and 6 and
 * header taps change tabs, or inside a list or form, where keys 2 and 8 move selectedIndex. update
 * handles keys and taps, onExit advances animation counters and pointer scrolling, and paint draws
 * the panel, the active tab and an optional details popup built by showItemDetails. onEnter must
 * run before paint, update or resetState, because it computes the layout and creates both
 * scrollers.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The soft-key slots leftItem, centerItem and rightItem are inherited fields, reassigned here as
 * the tab and focus change.
 */
public final class MenuScreen2 extends BaseScreen {

    /**
     * Shared by every tab and reconfigured on each paint with the current row count and row
     * height; it is created in onEnter, so resetState and update need onEnter to have run first.
     */
    private ListScroller itemScroller;
    /**
     * Scrolls the lines of the details popup; it is configured on each drawDetails call with
     * detailLines.length rows.
     */
    private ListScroller detailScroller;
    /**
     * Static list of six Vectors, one per tab index 0 to 5, whose elements are cast to ItemInfo2;
     * the constructor empties it and refreshPageThree replaces entry 3.
     */
    public static Vector itemLists;
    /**
     * Its length (six) sets the wraparound bounds for tabIndex in update.
     */
    private static String[] tabTitles;
    public static short[] tabWidths;
    public static short[] tabSpacing;
    /**
     * Form labels for tab 1, indexed by subPage: page 0 has five labels, page 1 has one, page 2
     * has none.
     */
    private static String[][] pageItems;
    /**
     * Nineteen choices kept parallel with codeBytes; subMenuIndex indexes both arrays.
     */
    private static String[] subMenuNames;
    /**
     * Value sent for each subMenuNames entry; entry 0 keeps the default 0 and entries 13 to 18
     * send 14 to 19, so for example subMenuIndex 13 sends 14.
     */
    private static byte[] codeBytes;
    private static String[] sortNames;
    private static String[] filterNames;
    /**
     * Width of the widest page-0 label plus 5 pixels, set in onEnter; it keeps the form's value
     * column clear of the labels.
     */
    private static short maxTextWidth;
    /**
     * -1 means no row is selected; in form mode this is a form row, otherwise an index into the
     * current tab's Vector.
     */
    public int selectedIndex;
    /**
     * Line cursor inside the details popup; it wraps within detailLines.
     */
    private int scrollOffset;
    private int originX;
    private int originY;
    private int panelWidth;
    private int panelHeight;
    private int detailX;
    private int detailY;
    private int detailWidth;
    private int detailHeight;
    /**
     * Counts 5, 4, 3, 2, 1 and repeats, one step per onExit; the selected form row's arrows are
     * offset by this value.
     */
    private int blinkTimer;
    private int tabIndex;
    private int subMenuIndex;
    /**
     * Shown as the second value of form page 0 and sent first by submitSearch.
     */
    private int levelValue = 1;
    private int sortIndex;
    private int filterIndex;
    /**
     * Shown as the fifth value of form page 0 and sent last by submitSearch.
     */
    private int totalValue = 0;
    private MenuItem defaultMenu;
    private MenuItem secondaryMenu;
    private MenuItem backMenu;
    public BaseScreen subScreen;
    /**
     * True while tab 1 shows its form; submitSearch and clearEditing set it false so tab 1 draws
     * its result list instead.
     */
    private boolean editing = true;
    /**
     * True while focus is on the tab header; paint also uses it to pick the header fill colour.
     */
    private boolean inDialog;
    /**
     * Chooses the form page on tab 1: 0 is the multi-field page and 1 is the text-input page.
     */
    private byte subPage = 0;
    private String[] detailLines;
    public String inputText;
    public boolean showDetails;
    /**
     * Set to -5 when the tab steps back and relaxed by 1 per onExit back to 0, which nudges the
     * left header arrow; slideY does the same from +5 for the right arrow.
     */
    private int slideX;
    private int slideY;
    private Image badgeImage;
    /**
     * Icon code per slot of the details popup; -1 marks an empty slot that shows only the slot
     * frame.
     */
    private byte[] iconCodes;
    /**
     * Static count drawn at the bottom-right of the panel; on tab 4 a positive value keeps the
     * left soft key active even when the list is empty.
     */
    public static long coinCount;
    /**
     * The string table (59 entries) filled by initStatics; every text table below reads from it.
     */
    private static String[] strings;

    static {
        // Registers the class with Static before the tables are built.
        Static.regClass(129);
        initStatics();
    }

    /**
     * Rebuilds all static tables; it runs from the static initializer.
     */
    public static void initStatics() {
        strings = new String[59];
        // Must run first, because every array built below copies entries out of strings by index.
        decodeStrings("", 29471, strings, 0);
        int mask = 2207 << 16 | 14931;
        itemLists = new Vector();
        String[] tabNames = new String[6];
        tabNames[0] = strings[0];
        tabNames[1] = strings[1];
        tabNames[2] = strings[2];
        tabNames[3] = strings[3];
        tabNames[4] = strings[4];
        tabNames[5] = strings[5];
        tabTitles = tabNames;
        tabWidths = new short[6];
        tabSpacing = new short[6];
        String[][] pageGrid = new String[3][];
        String[] firstPage = new String[5];
        firstPage[0] = strings[6];
        firstPage[1] = strings[7];
        firstPage[2] = strings[8];
        firstPage[3] = strings[9];
        firstPage[4] = strings[10];
        pageGrid[0] = firstPage;
        String[] secondPage = new String[1];
        secondPage[0] = strings[11];
        pageGrid[1] = secondPage;
        pageGrid[2] = new String[0];
        pageItems = pageGrid;
        String[] subMenus = new String[19];
        subMenus[0] = strings[12];
        subMenus[1] = strings[13];
        subMenus[2] = strings[14];
        subMenus[3] = strings[15];
        subMenus[4] = strings[16];
        subMenus[5] = strings[17];
        subMenus[6] = strings[18];
        subMenus[7] = strings[19];
        subMenus[8] = strings[20];
        subMenus[9] = strings[21];
        subMenus[10] = strings[22];
        subMenus[11] = strings[23];
        subMenus[12] = strings[24];
        subMenus[13] = strings[25];
        subMenus[14] = strings[26];
        subMenus[15] = strings[27];
        subMenus[16] = strings[28];
        subMenus[17] = strings[29];
        subMenus[18] = strings[30];
        subMenuNames = subMenus;
        // Index 0 is left at the byte default of 0.
        byte[] codeArr = new byte[19];
        codeArr[1] = (byte) 1;
        codeArr[2] = (byte) 2;
        codeArr[3] = (byte) 3;
        codeArr[4] = (byte) 4;
        codeArr[5] = (byte) 5;
        codeArr[6] = (byte) 6;
        codeArr[7] = (byte) 7;
        codeArr[8] = (byte) 8;
        codeArr[9] = (byte) 9;
        codeArr[10] = (byte) 10;
        codeArr[11] = (byte) 11;
        codeArr[12] = (byte) 12;
        codeArr[13] = (byte) 14;
        codeArr[14] = (byte) 15;
        codeArr[15] = (byte) 16;
        codeArr[16] = (byte) 17;
        codeArr[17] = (byte) 18;
        codeArr[18] = (byte) 19;
        codeBytes = codeArr;
        String[] sortOptions = new String[5];
        sortOptions[0] = strings[31];
        sortOptions[1] = strings[32];
        sortOptions[2] = strings[33];
        sortOptions[3] = strings[34];
        sortOptions[4] = strings[35];
        sortNames = sortOptions;
        String[] filterOptions = new String[4];
        filterOptions[0] = strings[36];
        filterOptions[1] = strings[37];
        filterOptions[2] = strings[38];
        filterOptions[3] = strings[39];
        filterNames = filterOptions;
        coinCount = 0L;
    }
    /**
     * Returns the screen to tab 1 with nothing selected and the form showing; focus goes to the
     * header unless Game.combo is set, and the soft key is refreshed at the end.
     */
    public final void resetState() {
        selectedIndex = -1;
        scrollOffset = 0;
        tabIndex = 1;
        editing = true;
        // Header focus is on exactly when Game.combo is false.
        inDialog = Game.combo ? false : true;
        int zero = 0;
        subMenuIndex = zero;
        sortIndex = zero;
        filterIndex = zero;
        levelValue = 1;
        showDetails = false;
        // A one-element blank array, so drawDetails loops once and skips the empty line instead of
        // reading charAt(0).
        String[] blank = new String[1];
        blank[0] = "";
        detailLines = blank;
        itemScroller.reset();
        detailScroller.reset();
        updateSoftKey();
    }
    /**
     * Clears the shared itemLists and refills it with six empty Vectors, so elementAt(tabIndex)
     * succeeds for tab indices 0 to 5.
     */
    public MenuScreen2() {
        String[] blank = new String[1];
        blank[0] = "";
        detailLines = blank;
        inputText = "";
        badgeImage = null;
        // Used unchanged as the left soft key on tab 2.
        defaultMenu = new MenuItem("", new NoOpAction6(this));
        itemLists.removeAllElements();
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
    }
    /**
     * onEnter runs before super.show so the layout and scrollers exist before the base screen
     * takes over.
     */
    public final void show() {
        onEnter();
        super.show();
    }
    /**
     * The engine becomes subScreen, which paint draws underneath the panel and onExit ticks each
     * frame.
     */
    public final void switchTo(BaseScreen engine) {
        subScreen = engine;
        onEnter();
        super.switchTo(engine);
    }
    /**
     * Computes the panel and popup geometry from the screen size, resets selection and focus, and
     * rebuilds the soft keys and scrollers.
     */
    public final void onEnter() {
        if (Game.combo) {
            // In combo mode the single label of form page 1 is replaced; pageItems is static, so
            // the change persists for later instances.
            pageItems[1][0] = strings[40];
        }
        // Loaded once; if loading throws, the image stays null and the next onEnter tries again.
        if (badgeImage == null) {
            try {
                badgeImage = ImageLoader.createImage(strings[41]);
            } catch (Exception e) {
            }
        }
        // Panel size is the screen minus margins, capped at 320x240; for example a 240x320 screen
        // gives 234x240, originX 120-117=3 and originY 160-120-10=30.
        int viewW = Game.screenWidth - 6;
        int viewH = Game.screenHeight - 30;
        if (viewW > 320) {
            viewW = 320;
        }
        if (viewH > 240) {
            viewH = 240;
        }
        panelWidth = viewW;
        panelHeight = viewH;
        originX = Game.screenWidth / 2 - panelWidth / 2;
        originY = Game.screenHeight / 2 - panelHeight / 2 - 10;
        // Keeps the panel at least 8 pixels below the top of the screen.
        if (originY < 8) {
            originY = 8;
        }
        // Popup is at most 200x180 and centred; on a 240x320 screen it is 200x180 at (20, 70).
        detailWidth = Game.screenWidth - 40;
        if (detailWidth > 200) {
            detailWidth = 200;
        }
        detailHeight = Game.screenHeight - 80;
        if (detailHeight > 180) {
            detailHeight = 180;
        }
        detailX = Game.screenWidth / 2 - detailWidth / 2;
        detailY = Game.screenHeight / 2 - detailHeight / 2;
        // Keeps the popup at least 5 pixels below the top.
        if (detailY < 5) {
            detailY = 5;
        }
        maxTextWidth = 0;
        // Only page-0 labels are measured, because page 1 has a single short row.
        for (int idx = 0; idx < pageItems[0].length; idx++) {
            if (maxTextWidth < BitmapFont.fontVariants[0].measureWidth(pageItems[0][idx])) {
                maxTextWidth = (short) BitmapFont.fontVariants[0].measureWidth(pageItems[0][idx]);
            }
        }
        maxTextWidth += 5;
        selectedIndex = -1;
        inDialog = Game.combo ? false : true;
        showDetails = false;
        int startPage = 0;
        subMenuIndex = startPage;
        sortIndex = startPage;
        filterIndex = startPage;
        levelValue = 1;
        // The centre soft key has a blank label in combo mode but keeps the same handler.
        centerItem = new MenuItem(Game.combo ? "" : strings[42], new RefreshTask6(this));
        rightItem = new MenuItem(strings[43], new StateUpdater(this));
        secondaryMenu = new MenuItem(strings[44], new VectorFlushTask(this));
        backMenu = new MenuItem(strings[45], new RefreshAction6(this));
        // Fresh scrollers are created on each entry, so the previous scroll position is dropped.
        itemScroller = new ListScroller();
        itemScroller.reset();
        detailScroller = new ListScroller();
        detailScroller.reset();
        updateSoftKey();
        super.onEnter();
        if (Game.combo) {
            updateSoftKey();
            // In combo mode the panel is 10 pixels shorter.
            panelHeight -= 10;
        }
    }
    /**
     * Adds two extra options only when focus is inside the list, and closes the details popup
     * first.
     */
    public final void addMenuOptions(Vector vector) {
        if (inDialog) {
            return;
        }
        showDetails = false;
        vector.addElement(new MenuItem(strings[46], new MapSwitchAction(this)));
        vector.addElement(new MenuItem(strings[47], new LogicUpdater(this)));
    }
    public final void confirmItemAction(int index, ItemInfo2 item) {
        // Entries whose displayName matches the current player's name get a message instead of a
        // confirmation.
        if (item.displayName.equals(Game.display.player.name)) {
            Game.showMessage(strings[48]);
            return;
        }
        // The confirmation's PageAction receives the list index, so it acts on that position.
        Game.showConfirm(strings[49], new PageAction(this, index));
    }
    /**
     * Builds the details popup for the selected entry of the current tab. It returns early when
     * the header has focus outside combo mode, or when the list is empty. With no valid selection,
     * the popup opens with one blank line.
     */
    public final void showItemDetails() {
        Vector vector = (Vector) itemLists.elementAt(tabIndex);
        if (inDialog && !Game.combo || vector.size() == 0) {
            return;
        }
        scrollOffset = 0;
        ItemInfo2 item = null;
        if (selectedIndex >= 0 && selectedIndex < vector.size()) {
            item = (ItemInfo2) vector.elementAt(selectedIndex);
            // The request is sent only the first time an entry is opened, because hasExtra is set
            // before sending.
            if (!item.hasExtra) {
                item.hasExtra = true;
                MessageSender.getInstance().sendBytePair(item.level, Game.display.player.cursorRow2);
            }
        }
        String[] empty = new String[1];
        empty[0] = "";
        String[] lines = empty;
        if (item != null) {
            if (item.modB > 0) {
                // modB slots start empty at -1; the first sub-item with getLevel(false)==3 fills
                // the next modA slots with byteData[id-10]. For example, modB 4, modA 2 and id 12
                // give byteData[2] in slots 0 and 1, while slots 2 and 3 stay -1.
                iconCodes = new byte[item.modB];
                for (int i = 0; i < item.modB; i++) {
                    iconCodes[i] = (byte) -1;
                }
                byte i = 0;
                for (int i1 = 0; i1 < item.subItems.size(); i1++) {
                    ItemEffect2 entry = (ItemEffect2) item.subItems.elementAt(i1);
                    if (entry.getLevel(false) == 3) {
                        for (int i3 = 0; i3 < item.modA; i3++) {
                            iconCodes[i++] = Resources.byteData[entry.getId() - 10];
                        }
                        break;
                    }
                }
            }
            // Wraps to 10 pixels less than the popup width, leaving padding on both sides.
            lines = BitmapFont.fontVariants[0].wrapText(item.getDescription(false), detailWidth - 10);
        }
        String[] lines2 = lines;
        MenuScreen2 menu = this;
        String[] blank = new String[1];
        blank[0] = "";
        detailLines = blank;
        menu.detailLines = lines2;
        // Once showDetails is set, paint draws the popup and update routes keys 2 and 8 to
        // scrollOffset instead of selectedIndex.
        menu.showDetails = true;
    }
    /**
     * For the selected entry, this either refuses with a message or opens a MessageScreen holding
     * two input fields. Refusal happens when slot 9 of its template is a special kind or when
     * expireMinutes is positive. ConfirmHandler receives both fields and the entry.
     */
    public final void openTradeDialog() {
        Vector vector = (Vector) itemLists.elementAt(tabIndex);
        if (selectedIndex >= 0 && selectedIndex < vector.size()) {
            ItemInfo2 item = (ItemInfo2) vector.elementAt(selectedIndex);
            if (ItemInfo2.isSpecialKind(item.getTemplate().slots[9]) || item.expireMinutes > 0) {
                Game.showMessage(strings[50]);
                return;
            }
            ItemInfo2 item1 = item;
            TextInputField field = new TextInputField(10, 40, 120, BaseScreen.fontSize);
            field.setInputMode(3);
            // Only the first field starts active, and its label becomes the dialog's right soft
            // key.
            field.active = true;
            field.setText(strings[51]);
            MessageScreen.getInstance().rightItem = field.label;
            TextInputField field1 = new TextInputField(10, 75, 120, BaseScreen.fontSize);
            field1.setInputMode(3);
            field1.setText(strings[52]);
            // The dialog is 140x100, horizontally centred at centerX-70, and sits fontSize+120
            // pixels above the bottom edge.
            MessageScreen.getInstance().setup(Game.centerX - 70, Game.screenHeight - BaseScreen.fontSize - 120, 140, 100, strings[53], new MenuItem(strings[46], new ConfirmHandler(field, field1, item1)));
            MessageScreen.getInstance().overlay = new PairPanel(field, field1);
            // Shown over the current screen, which it is given to switch back to.
            MessageScreen.getInstance().switchTo(Game.currentScreen);
        }
    }
    /**
     * Draws a one-pixel rule two pixels wider than the panel.
     */
    private void drawDivider(Graphics graphics, int posX, int posY) {
        graphics.setColor(9605778);
        graphics.fillRect(posX, posY, panelWidth + 2, 1);
    }
    /**
     * Draws back to front: the underlying subScreen, a dimming layer, the panel, the header with
     * tab title and arrows, the coin count, the active tab's body, and the popup last so it covers
     * the list.
     */
    public final void paint(Graphics graphics) {
        if (subScreen != null) {
            subScreen.paint(graphics);
        }
        Game.dimScreen(graphics);
        Resources.drawTiledBackground(graphics, originX, originY, panelWidth, panelHeight);
        graphics.setColor(0x797B79);
        graphics.fillRect(Game.centerX - 51, originY + 7, 102, 22);
        // The header fill colour differs while it holds focus.
        graphics.setColor(!inDialog ? 0x242424 : 0x7793);
        graphics.fillRect(Game.centerX - 50, originY + 8, 100, 20);
        BitmapFont.fontVariants[0].drawString(graphics, tabTitles[tabIndex], Game.screenWidth / 2, originY + 10, 2);
        // The left arrow shifts by slideX and the right arrow (a mirrored region) by slideY, which
        // gives a brief nudge after a tab change.
        graphics.drawImage(Resources.grayImage, Game.centerX - 40 + slideX, originY + 17, 3);
        graphics.drawRegion(Resources.grayImage, 0, 0, 11, 7, 2, Game.centerX + 40 + slideY, originY + 17, 3);
        BitmapFont.fontFrames[0].drawString(graphics, new StringBuffer(String.valueOf(coinCount)).append(strings[54]).toString(), originX + panelWidth - 4, originY + panelHeight - 12, 1);
        int offsetA = 0;
        int offsetB = 0;
        // Tab 1 draws its form while editing is true, and the same result-list layout as other
        // tabs after submitSearch.
        if (tabIndex == 1) {
            int rowHeight = BaseScreen.frameCount + 10;
            int baseY = originY + 40;
            if (editing) {
                // Form rows are frameCount+10 high, in the same area the item list uses.
                itemScroller.configure(pageItems[0].length, rowHeight, originX + 6, originY + 40, panelWidth, panelHeight - 40, true, 0);
                itemScroller.applyClip(graphics, originX + 6, originY + 40, panelWidth - 12, panelHeight - 55);
                for (int row = 0; row < pageItems[subPage].length; row++) {
                    BitmapFont.fontVariants[0].drawString(graphics, pageItems[subPage][row], originX + 6, baseY + row * rowHeight, 0);
                }
                // Builds the value column per page: page 0 shows the five current choices in label
                // order, and page 1 shows inputText or a placeholder when it is empty.
                String[][] pageGrid = new String[2][];
                String[] rowValues = new String[5];
                rowValues[0] = subMenuNames[subMenuIndex];
                rowValues[1] = new StringBuffer(String.valueOf(levelValue)).toString();
                rowValues[2] = sortNames[sortIndex];
                rowValues[3] = filterNames[filterIndex];
                rowValues[4] = new StringBuffer(String.valueOf(totalValue)).toString();
                pageGrid[0] = rowValues;
                String[] firstRow = new String[1];
                firstRow[0] = inputText.equals("") ? strings[55] : inputText;
                pageGrid[1] = firstRow;
                String[][] grid = pageGrid;
                int fontIndex = filterIndex;
                // The filter row swaps font variants 1 and 3, so filterIndex 1 draws in variant 3
                // and 3 in variant 1, while 0 and 2 keep their own.
                if (filterIndex == 1) {
                    fontIndex = 3;
                } else if (filterIndex == 3) {
                    fontIndex = 1;
                }
                for (int rowIdx = 0; rowIdx < grid[subPage].length; rowIdx++) {
                    // The value column starts at the larger of screenWidth/2-40 and the label
                    // edge; for screen width 240, originX 3 and maxTextWidth 60, that is max(80,
                    // 69)=80.
                    int textX = Game.screenWidth / 2 - 40 <= originX + 6 + maxTextWidth ? originX + 6 + maxTextWidth : Game.screenWidth / 2 - 40;
                    String text = grid[subPage][rowIdx];
                    BitmapFont font = BitmapFont.fontVariants[rowIdx == 3 ? fontIndex : 0];
                    int rowNo = rowIdx;
                    BitmapFont font1 = font;
                    String text1 = text;
                    int rowY = baseY + rowIdx * rowHeight;
                    int rowX = textX;
                    Graphics graphics1 = graphics;
                    MenuScreen2 menu = this;
                    // Arrows at rowX and rowX+100 bracket the value centred at rowX+50; for the
                    // selected row they spread outward by blinkTimer pixels.
                    graphics1.drawImage(Resources.grayImage, rowX + 100 + (menu.selectedIndex == rowNo ? menu.blinkTimer : 0), rowY + 7, 3);
                    graphics1.drawRegion(Resources.grayImage, 0, 0, 11, 7, 2, rowX - (menu.selectedIndex == rowNo ? menu.blinkTimer : 0), rowY + 7, 3);
                    font1.drawString(graphics1, text1, rowX + 50, rowY, 2);
                }
            } else {
                // Tab 1 results are always read from list 1.
                drawItemList(graphics, (Vector) itemLists.elementAt(1), true);
            }
        } else {
            drawItemList(graphics, (Vector) itemLists.elementAt(tabIndex), false);
        }
        if (showDetails) {
            drawDetails(graphics);
        }
        super.paint(graphics);
    }
    /**
     * Draws each entry as a row 3*frameCount+10 high with a highlight when selected, a badge when
     * stackCount>0, a divider, a banner, its stat lines and its sprite. Rows outside the visible
     * window are skipped.
     */
    private void drawItemList(Graphics graphics, Vector vector, boolean selected) {
        int rowH = BaseScreen.frameCount * 3 + 10;
        itemScroller.configure(vector.size(), rowH, originX + 6, originY + 40, panelWidth, panelHeight - 40, true, 0);
        itemScroller.applyClip(graphics, originX + 6, originY + 40, panelWidth - 12, panelHeight - 55);
        Object objA = null;
        Object objB = null;
        int cursorFlag = 0;
        for (int idx = 0; idx < vector.size(); idx++) {
            ItemInfo2 item = (ItemInfo2) vector.elementAt(idx);
            int rowY = originY + 40 + idx * rowH;
            SpriteData spriteData = Resources.findSpriteByMark(item.templateId);
            // A row is drawn only if, after subtracting scrollX, its bottom is at or below
            // originY+30 and its top at or above the panel's bottom edge.
            if (rowY + rowH - itemScroller.scrollX >= originY + 30 && rowY - itemScroller.scrollX <= originY + panelHeight) {
                if (selectedIndex == idx) {
                    graphics.setColor(0x8885);
                    graphics.fillRect(originX - 1, rowY - 5, panelWidth - 2, rowH);
                    cursorFlag = 1;
                }
                if (item.stackCount > 0) {
                    graphics.drawImage(badgeImage, originX + 12, rowY + 20, 0);
                }
                drawDivider(graphics, originX, rowY - 5);
                graphics.drawImage(Resources.bannerImage, originX + 6, rowY, 0);
                String[] lines = item.getStatLines();
                for (int i4 = 0; i4 < lines.length; i4++) {
                    // a leading digit selects the font variant for the line
                    int i5 = (byte) (lines[i4].charAt(0) - 48);
                    int i6 = 1;
                    // A line without a leading digit is drawn whole in variant 0; digits 5 to 9
                    // also fall back to variant 0, but their digit is still stripped.
                    if (!Board2.isDigit(lines[i4].charAt(0))) {
                        i5 = 0;
                        i6 = 0;
                    }
                    BitmapFont.fontVariants[i5 >= 5 ? 0 : i5].drawString(graphics, lines[i4].substring(i6), 30 + originX, rowY + i4 * BaseScreen.frameCount + 2, 0);
                }
                SpriteManager.drawSprite(graphics, spriteData.depth, 16 + originX, rowY + 8);
            }
        }
        // A closing rule under the last row, placed whether or not that row is visible.
        drawDivider(graphics, originX, originY + 40 + vector.size() * rowH - 5);
        if (cursorFlag != 0 && (selectedIndex == 0 || selectedIndex == 1)) {
            Game.dimScreen(graphics);
            vector.elementAt(selectedIndex);
        }
    }
    private void drawDetails(Graphics graphics) {
        Game.dimScreen(graphics);
        graphics.setColor(0xFFF640);
        graphics.fillRect(detailX - 1, detailY - 1, detailWidth + 2, detailHeight + 2);
        graphics.setColor(25695);
        graphics.fillRect(detailX, detailY, detailWidth, detailHeight);
        detailScroller.configure(detailLines.length, BaseScreen.frameCount + 2, detailX, detailY, detailWidth, detailHeight, true, 0);
        detailScroller.applyClip(graphics, detailX, detailY, detailWidth, detailHeight);
        int offsetC = 0;
        for (int idx = 0; idx < detailLines.length; idx++) {
            if (idx == 1 && iconCodes != null && iconCodes.length > 0) {
                for (int iconIdx = 0; iconIdx < iconCodes.length; iconIdx++) {
                    graphics.drawImage(Resources.menuImage, detailX + 12 + iconIdx * 20, detailY + 12 + offsetC, 3);
                    if (iconCodes[iconIdx] != -1) {
                        Resources.drawSpriteMedium(graphics, iconCodes[iconIdx], detailX + 12 + iconIdx * 20, detailY + 12 + offsetC);
                    }
                }
                offsetC += 18;
            }
            // Blank lines are skipped, which also keeps charAt(0) from failing on an empty string;
            // the leading-digit font rule matches drawItemList.
            if (!detailLines[idx].equals("")) {
                int charCode = (byte) (detailLines[idx].charAt(0) - 48);
                int charIndex = 1;
                if (!Board2.isDigit(detailLines[idx].charAt(0))) {
                    charCode = 0;
                    charIndex = 0;
                }
                BitmapFont.fontVariants[charCode >= 5 ? 0 : charCode].drawString(graphics, detailLines[idx].substring(charIndex), detailX + 4, detailY + 4 + idx * (BaseScreen.frameCount + 2) + offsetC, 0);
            }
        }
    }
    /**
     * Runs once per frame: it ticks subScreen, advances the blink and slide counters, and handles
     * pointer scrolling unless a dialog is loaded or the hud is enabled.
     */
    public final void onExit() {
        if (subScreen != null) {
            subScreen.onExit();
        }
        // Decrement then refill: starting from 0 it becomes 5, and afterwards it cycles 4, 3, 2,
        // 1, 5.
        if (blinkTimer > 0) {
            blinkTimer -= 1;
        }
        if (blinkTimer <= 0) {
            blinkTimer = 5;
        }
        // Both slide offsets return by one pixel per frame to 0, from -5 and +5 respectively.
        if (slideX < 0) {
            slideX += 1;
        }
        if (slideY > 0) {
            slideY -= 1;
        }
        if (Game.loaded == null && !Game.hud.enabled) {
            if (showDetails) {
                // The scroller's reported row is copied to the cursor only when it marks the
                // result visible or active.
                FlagState il = detailScroller.step();
                if (il.visible || il.active) {
                    scrollOffset = il.count;
                }
                detailScroller.tick();
            } else {
                FlagState il = itemScroller.step();
                if (il.visible || il.active) {
                    selectedIndex = il.count;
                }
                // A press inside the list area is consumed, and when the scroller reported a row
                // it runs the centre soft key's handler.
                if (Game.isPointerIn(originX, originY + 30, panelWidth, panelHeight - 30) && Game.pointerPressed) {
                    Game.pointerPressed = false;
                    if (il.count != -1 && centerItem != null) {
                        centerItem.handler.execute();
                    }
                }
                itemScroller.tick();
            }
        }
        super.onExit();
    }
    /**
     * Handles key input first, then pointer input. Each key flag is cleared when handled, so a
     * held flag acts once.
     */
    public final void update() {
        if (inDialog) {
            if (Game.keys[4]) {
                Game.keys[4] = false;
                // Stepping back from tab 0 wraps to the last tab; each tab change clears the
                // selection and the scroll position.
                tabIndex -= 1;
                if (tabIndex < 0) {
                    tabIndex = tabTitles.length - 1;
                }
                slideX = -5;
                itemScroller.reset();
                selectedIndex = -1;
                updateSoftKey();
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                tabIndex += 1;
                if (tabIndex > tabTitles.length - 1) {
                    tabIndex = 0;
                }
                slideY = 5;
                itemScroller.reset();
                selectedIndex = -1;
                updateSoftKey();
            }
            // Key 8 moves focus from the header into row 0 of the current tab.
            if (Game.keys[8]) {
                Game.keys[8] = false;
                selectedIndex = 0;
                inDialog = false;
                updateSoftKey();
            }
        } else {
            Vector vector = (Vector) itemLists.elementAt(tabIndex);
            int size = vector.size();
            // In form mode, moving back from row 0 returns focus to the header, and moving forward
            // past the last row wraps to 0; for example page 0 goes from row 4 to row 0.
            if (editing && tabIndex == 1) {
                if (Game.keys[2]) {
                    Game.keys[2] = false;
                    selectedIndex -= 1;
                    if (selectedIndex <= -1) {
                        selectedIndex = -1;
                        inDialog = true;
                        updateSoftKey();
                    }
                    itemScroller.scrollTo(selectedIndex * itemScroller.itemSize);
                } else if (Game.keys[8]) {
                    Game.keys[8] = false;
                    selectedIndex += 1;
                    if (selectedIndex > pageItems[subPage].length - 1) {
                        selectedIndex = 0;
                    }
                    itemScroller.scrollTo(selectedIndex * itemScroller.itemSize);
                }
            } else if (!inDialog) {
                if (Game.keys[2]) {
                    Game.keys[2] = false;
                    // With the popup open, the keys move through its lines with wraparound; for
                    // example, in 3 lines, back from 0 gives 2.
                    if (showDetails) {
                        scrollOffset -= 1;
                        if (scrollOffset < 0) {
                            scrollOffset = detailLines.length - 1;
                        }
                        detailScroller.scrollTo(scrollOffset * detailScroller.itemSize);
                    } else {
                        // In a list, moving back past row 0 returns focus to the header, and
                        // moving forward past the last entry wraps to 0.
                        selectedIndex -= 1;
                        if (selectedIndex <= -1) {
                            selectedIndex = -1;
                            inDialog = true;
                        }
                        updateSoftKey();
                        itemScroller.scrollTo(selectedIndex * itemScroller.itemSize);
                    }
                } else if (Game.keys[8]) {
                    Game.keys[8] = false;
                    if (showDetails) {
                        scrollOffset += 1;
                        if (scrollOffset > detailLines.length - 1) {
                            scrollOffset = 0;
                        }
                        detailScroller.scrollTo(scrollOffset * detailScroller.itemSize);
                    } else {
                        selectedIndex += 1;
                        if (selectedIndex > size - 1) {
                            selectedIndex = 0;
                        }
                        updateSoftKey();
                        itemScroller.scrollTo(selectedIndex * itemScroller.itemSize);
                    }
                }
            }
        }
        super.update();
        // Pointer input is handled only when no dialog is loaded, the hud is off and the popup is
        // closed.
        if (Game.loaded == null && !Game.hud.enabled && !showDetails) {
            MenuScreen2 menu = this;
            switch (tabIndex) {
                case 0:
                    // Hit area is 100 pixels wide from the form's value column and four rows tall
                    // from originY+30; with frameCount 12, a tap 50 pixels below that top gives
                    // row 50/22=2.
                    if (Game.pointerPressed && Game.isPointerIn(Game.screenWidth / 2 - 40 <= menu.originX + 6 + maxTextWidth ? menu.originX + 6 + maxTextWidth : Game.screenWidth / 2 - 40, menu.originY + 30, 100, 4 * (BaseScreen.frameCount + 10))) {
                        int hit = 0;
                        int row = (Game.pointerY - (menu.originY + 30)) / (BaseScreen.frameCount + 10);
                        Game.pointerPressed = false;
                        menu.updateSoftKey();
                        // Only rows 0 to 3 select and run the centre action; the press is consumed
                        // either way.
                        if (row >= 0 && row <= 3) {
                            menu.selectedIndex = row;
                            if (menu.centerItem != null) {
                                menu.centerItem.handler.execute();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Any remaining press moves focus out of the header; taps in the top 25 pixels step
            // the tab back on the left half and forward on the right half up to panelWidth/2 past
            // the centre.
            if (Game.pointerPressed) {
                menu.inDialog = false;
                Game.pointerPressed = false;
                if (Game.pointerY >= menu.originY && Game.pointerY <= menu.originY + 25) {
                    if (Game.pointerX > menu.originX && Game.pointerX < Game.screenWidth / 2) {
                        menu.tabIndex -= 1;
                        if (menu.tabIndex < 0) {
                            menu.tabIndex = tabTitles.length - 1;
                        }
                        menu.slideX = -5;
                        menu.itemScroller.reset();
                        menu.selectedIndex = -1;
                        menu.updateSoftKey();
                    } else if (Game.pointerX < Game.screenWidth / 2 + menu.panelWidth / 2 && Game.pointerX > Game.screenWidth / 2) {
                        menu.tabIndex += 1;
                        if (menu.tabIndex > tabTitles.length - 1) {
                            menu.tabIndex = 0;
                        }
                        menu.slideY = 5;
                        menu.itemScroller.reset();
                        menu.selectedIndex = -1;
                        menu.updateSoftKey();
                    }
                }
                // After a tap, a non-empty list with nothing selected selects its first entry.
                if (((Vector) itemLists.elementAt(menu.tabIndex)).size() > 0 && menu.selectedIndex == -1) {
                    menu.selectedIndex = 0;
                }
                menu.updateSoftKey();
            }
        }
    }
    /**
     * Leaves form mode so tab 1 shows results. Page 0 sends levelValue, the subMenuIndex code,
     * filterIndex, sortIndex+1 and totalValue, in that order. Page 1 sends inputText, and any
     * other page sends nothing.
     */
    public final void submitSearch() {
        editing = false;
        selectedIndex = -1;
        if (subPage == 0) {
            MessageSender.getInstance().sendFiveBytes(levelValue, codeBytes[subMenuIndex], filterIndex, sortIndex + 1, totalValue);
            return;
        }
        if (subPage == 1) {
            MessageSender.getInstance().sendUTFAfterByte(inputText);
        }
    }
    /**
     * Centre action; does nothing while MessageScreen is the current screen.
     */
    public final void onSelect() {
        if (Game.currentScreen == MessageScreen.getInstance()) {
            return;
        }
        if (tabIndex == 1) {
            if (!editing) {
                if (Game.combo) {
                    Vector vector = new Vector();
                    vector.addElement(backMenu);
                    Game.hud.setItems(vector, 2);
                    return;
                }
                showItemDetails();
                return;
            }
            Vector vector = new Vector();
            Object objA = null;
            if (subPage == 0) {
                // On form page 0 the selected row picks the chooser: 0 lists sub-menus, 1 opens a
                // number box, 2 lists sort options, 3 lists filter options and 4 lists sixteen
                // entries numbered 0 to 15.
                switch (selectedIndex) {
                    case 0:
                        for (int i = 0; i < subMenuNames.length; i++) {
                            vector.addElement(new MenuItem(subMenuNames[i], new ManagerCommand(this)));
                        }
                        Game.hud.setItems(vector, 2);
                        return;
                    case 1: {
                        Game.context.open(strings[56], new NumberInputAction(this), 3, 3, true);
                        MessageBox2 box;
                        // Setting Game.loaded makes update and onExit skip pointer handling while
                        // the box is open.
                        Game.loaded = box = Game.context;
                        return;
                    }
                    case 2:
                        for (int i = 0; i < sortNames.length; i++) {
                            vector.addElement(new MenuItem(sortNames[i], new RefreshAction14(this)));
                        }
                        Game.hud.setItems(vector, 2);
                        return;
                    case 3:
                        for (int i = 0; i < filterNames.length; i++) {
                            vector.addElement(new MenuItem(filterNames[i], new ShowMenuAction(this)));
                        }
                        Game.hud.setItems(vector, 2);
                        return;
                    case 4:
                        for (int i = 0; i < 16; i++) {
                            vector.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[57])).append(i).toString(), new ClickHandler(this)));
                        }
                        Game.hud.setItems(vector, 2);
                        break;
                    default:
                        break;
                }
                return;
            }
            // On form page 1, any selected row opens a text box.
            if (subPage == 1 && selectedIndex > -1) {
                Game.context.open(strings[55], new SessionValidator(this), 0, 25, true);
                MessageBox2 box;
                Game.loaded = box = Game.context;
                return;
            }
        } else {
            // Outside the form, combo mode offers only the back item; otherwise it opens the
            // details popup.
            if (Game.combo) {
                Vector vector = new Vector();
                vector.addElement(backMenu);
                Game.hud.setItems(vector, 2);
                return;
            }
            showItemDetails();
        }
    }
    /**
     * Replaces tab 3's Vector with a freshly built list; updateSoftKey calls it whenever tab 3 is
     * current.
     */
    public static void refreshPageThree() {
        itemLists.setElementAt(ItemInfo2.listUnboundFree(), 3);
    }
    /**
     * True only on tab 0, or on tab 1 after a search, when focus is in the list, the selection is
     * within range and the entry's stackCount is above 0.
     */
    public final boolean canOpenItem() {
        if (tabIndex == 0) {
            if (((Vector) itemLists.elementAt(tabIndex)).size() > 0 && !inDialog && selectedIndex < ((Vector) itemLists.elementAt(tabIndex)).size()) {
                if (selectedIndex < 0) {
                    return false;
                }
                ItemInfo2 item = (ItemInfo2) ((Vector) itemLists.elementAt(tabIndex)).elementAt(selectedIndex);
                if (item.stackCount > 0) {
                    return true;
                }
            }
        } else if (tabIndex == 1 && !editing && ((Vector) itemLists.elementAt(tabIndex)).size() > 0 && !inDialog && selectedIndex < ((Vector) itemLists.elementAt(tabIndex)).size()) {
            if (selectedIndex < 0) {
                return false;
            }
            ItemInfo2 item = (ItemInfo2) ((Vector) itemLists.elementAt(tabIndex)).elementAt(selectedIndex);
            if (item.stackCount > 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Picks the left soft key for the current tab. On tab 0 it chooses, in order: the open action
     * if canOpenItem, a blank no-op when the header is focused, the list-select action when
     * entries exist. Otherwise leftItem is left unchanged.
     */
    public final void updateSoftKey() {
        if (tabIndex == 3) {
            refreshPageThree();
        }
        if (tabIndex == 0) {
            if (canOpenItem()) {
                leftItem = new MenuItem(strings[44], new MenuCommandSetup(this));
                return;
            } else if (inDialog) {
                leftItem = new MenuItem("", new NoopTask2(this));
                return;
            } else if (((Vector) itemLists.elementAt(tabIndex)).size() > 0) {
                leftItem = new MenuItem(strings[58], new ListSelectAction(this));
                return;
            }
        } else if (tabIndex == 1) {
            leftItem = new MenuItem(strings[44], new ShopMenuAction(this));
            return;
        } else if (tabIndex == 2) {
            leftItem = defaultMenu;
            return;
        } else if (tabIndex == 3) {
            leftItem = secondaryMenu;
            return;
        } else if (tabIndex == 4) {
            Vector vector = (Vector) itemLists.elementAt(tabIndex);
            // Tab 4 shows a blank key only when both the list is empty and coinCount is 0 or less.
            if (vector.size() <= 0 && coinCount <= 0L) {
                leftItem = new MenuItem("", new NoopTask3(this));
                return;
            }
            leftItem = new MenuItem(strings[44], new HistoryAction(this, vector));
            return;
        } else if (tabIndex == 5) {
            // Tab 5 shows a blank key when its list is empty or the header has focus.
            if (((Vector) itemLists.elementAt(tabIndex)).size() == 0 || inDialog) {
                leftItem = new MenuItem("", new NoopTask3(this));
                return;
            }
            leftItem = new MenuItem(strings[44], new MainMenuAction3(this));
        }
    }
    /**
     * Rebuilds the popup from the current selection when it is open; otherwise does nothing.
     */
    public final void refreshDetails() {
        if (showDetails) {
            showItemDetails();
        }
    }
    /**
     * These static accessors let other classes read and change the screen's private state.
     */
    public static int getTabIndex(MenuScreen2 m) {
        return m.tabIndex;
    }
    public static void setSubMenuIndex(MenuScreen2 m, int val) {
        m.subMenuIndex = val;
    }
    public static void setLevelValue(MenuScreen2 m, int val) {
        m.levelValue = val;
    }
    public static int getLevelValue(MenuScreen2 m) {
        return m.levelValue;
    }
    public static void setSortIndex(MenuScreen2 m, int val) {
        m.sortIndex = val;
    }
    public static void setFilterIndex(MenuScreen2 m, int val) {
        m.filterIndex = val;
    }
    public static void setTotalValue(MenuScreen2 m, int val) {
        m.totalValue = val;
    }
    public static boolean isInDialog(MenuScreen2 m) {
        return m.inDialog;
    }
    public static boolean isEditing(MenuScreen2 m) {
        return m.editing;
    }
    public static byte getSubPage(MenuScreen2 m) {
        return m.subPage;
    }
    public static void setSubPage(MenuScreen2 m, byte val) {
        m.subPage = val;
    }
    /**
     * Sets editing to false whatever val is passed.
     */
    public static void clearEditing(MenuScreen2 m, boolean val) {
        m.editing = false;
    }
    /**
     * Returns 1 to 5 unchanged and 0 for any other input, for example 7 gives 0 and -1 gives 0.
     */
    private static int mapIndex(int i) {
        switch (i) {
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
    // Unpacks length-prefixed strings from the encoded text into out[], starting at outOff
    private static void decodeStrings(String s, int mask, String[] out, int outOff) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int m;
            // The per-position key repeats every seven characters, so positions 1 and 8 use the
            // same key.
            switch (i % 7) {
                case 0:
                    m = 11216;
                    break;
                case 1:
                    m = 0xD183;
                    break;
                case 2:
                    m = 54521;
                    break;
                case 3:
                    m = 56448;
                    break;
                case 4:
                    m = 32738;
                    break;
                case 5:
                    m = 0x302D;
                    break;
                default:
                    m = 33602;
                    break;
            }
            // Each char is XORed with mask combined with its position key; applying the same XOR
            // again restores it.
            chars[i] ^= mask ^ m;
        }
        int pos = 0;
        int outIdx = outOff;
        while (pos < chars.length) {
            // Each record is one length char followed by that many chars; out must have room from
            // outOff for every record, or the store throws ArrayIndexOutOfBoundsException.
            char len = chars[pos];
            pos++;
            out[outIdx] = new String(chars, pos, len).intern();
            pos += len;
            outIdx++;
        }
    }
    /**
     * Empty body; the static tables are rebuilt only by initStatics.
     */
    public static void reset() {
    }
}
