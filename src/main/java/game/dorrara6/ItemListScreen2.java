/*
 * A scrollable list screen, used as a single shared instance, that shows one of several kinds of
 * rows: unit rows with icons and item details, two-line text records, or id-based records with
 * price and level. The kind is picked by the mode passed to setItems. setItems stores the entries,
 * sets the row height and computes maxScroll, and onShow recomputes the view size from the screen.
 * update turns drags, taps and up/down keys into selectedIndex and a scroll target, then eases the
 * static scrollOffset toward that target. render draws the overlay behind the list, a scrolling
 * title, the selection box and the rows for the current mode.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen2 extends BaseScreen {

    /**
     * Label table filled by cinitclone from the static initializer, so it is ready before the
     * constructor reads it.
     */
    private static String[] strings;

    /**
     * Set to -1 when setItems receives an empty list while this screen is current, and reset to 0
     * by onEnter.
     */
    public byte state = 0;
    /**
     * Screen drawn behind the list; onEnter defaults it to Game.display, update calls its onHide
     * every frame, and clearOverlay sets it to null.
     */
    private BaseScreen overlay;
    public Vector entries;
    public Vector items;
    private int viewWidth;
    private int savedOffset = 0;
    /**
     * True from the first pointer-down frame inside the list until release; savedOffset holds
     * scrollOffset from that first frame, so a drag moves the list relative to where it started.
     */
    private boolean dragging = false;
    private int viewHeight;
    private int rowHeight;
    private int mode;
    /**
     * Scroll state is static, so it is shared by every instance; scrollOffset is what gets drawn,
     * scrollTarget is where it is heading, and scrollVelocity keeps a leftover fraction in
     * sixteenths of a pixel.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    public static int selectedIndex;
    public static int maxScroll;
    private String title;

    private int labelScroll = 0;
    /**
     * A value of 1 moves the text left and -1 moves it right; this direction is shared by the
     * title marquee and the second-line marquee in paintEntryList.
     */
    private int labelDirection = 1;
    /**
     * Starts at 25, the left edge of the title clip.
     */
    private int titleX = 25;
    private int detailX = 0;
    private int detailDirection = 1;
    private int detailScroll = 0;
    private int detailDirection2 = 1;
    /**
     * Three labels for mode 6, built once and indexed by an entry's dirCode when it is below 3.
     */
    private String[] labels;
    public static ItemListScreen2 instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ItemListScreen2 getInstance() {
        if (instance == null) {
            instance = new ItemListScreen2();
        }
        return instance;
    }

    /**
     * Returns early when this screen is already current, so selection and scroll are kept;
     * otherwise it resets both to the top before showing the screen.
     */
    public final void onEnter() {
        if (Game.currentScreen == this) {
            return;
        }
        selectedIndex = 0;
        state = 0;
        scrollOffset = scrollTarget = 0;
        if (overlay == null) {
            overlay = Game.display;
        }
        super.onEnter();
        onShow();
    }

    /**
     * Requires entries to be set, because it reads entries.size(). Example: a 240x320 screen gives
     * viewHeight 264 and 232 pixels of rows; 10 entries of 40 give 400-232 = 168, and 5 entries
     * give a negative value that is clamped to 0.
     */
    public final void onShow() {
        viewWidth = Game.screenWidth - 41;
        viewHeight = Game.screenHeight - 56;
        maxScroll = entries.size() * rowHeight - (viewHeight - 32);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    /**
     * All three buttons get callbacks built with this screen.
     */
    public ItemListScreen2() {
        centerButton = new BaseItem(strings[0], new ClearListAction3(this));
        leftButton = new BaseItem(strings[1], new ElementDispatchTask(this));
        rightButton = new BaseItem(strings[2], new SceneRefreshCommand(this));
    }

    /**
     * Modes 1, 3 and 4 get one command and mode 5 gets two. Mode 0 and mode 2 (only when the
     * current menu's dirCode is 0) get their own command, and mode 1 may add two more. The HUD
     * commands are only replaced when at least one command was added.
     */
    public final void buildCommands() {
        Vector buttons = new Vector();
        if (mode == 4 || mode == 3 || mode == 5 || mode == 1) {
            if (mode == 5) {
                buttons.addElement(new BaseItem(strings[3], new HeroShortSender(this)));
            }
            BaseItem button = new BaseItem(strings[4], new ItemUseCommand(this));
            buttons.addElement(button);
        }
        if (mode == 0) {
            buttons.addElement(new BaseItem(strings[5], new ListEmptyAction(this)));
        }
        if (mode == 1) {
            // Reads entry 0, so mode 1 requires a non-empty list.
            if (((BattleUnit) this.entries.elementAt(0)).iconId == Game.display.currentMenu.iconId) {
                buttons.addElement(new BaseItem(strings[6], new RegisterHandlerAction(this)));
            }
            // Offered only when the selected unit shares the current menu's icon, the menu's
            // dirCode is 0 or 1, and the display names differ.
            if (((BattleUnit) this.entries.elementAt(selectedIndex)).iconId == Game.display.currentMenu.iconId
                    && (Game.display.currentMenu.dirCode == 0 || Game.display.currentMenu.dirCode == 1)
                    && !((BattleUnit) this.entries.elementAt(selectedIndex)).displayName.equals(Game.display.currentMenu.displayName)) {
                buttons.addElement(new BaseItem(strings[7], new OpenMenuAction(this)));
            }
        } else if (mode == 2 && Game.display.currentMenu.dirCode == 0) {
            buttons.addElement(new BaseItem(strings[8], new RemoveFirstEntryCommand(this)));
        }
        if (buttons.size() > 0) {
            Game.hud.setCommands(buttons, 0);
        }
    }

    /**
     * Mode 2 shows the record's key text, mode 5 sends the record id, and any other mode opens a
     * popup whose EquipItemCommand gets the chosen entry; that popup is then made the active one.
     */
    public final void onAction(final Object obj) {
        if (this.mode == 2) {
            ScrollableText.getInstance().setContent(((ItemRecord2) obj).key, strings[9]);
        } else if (this.mode == 5) {
            PacketSender.getInstance().sendFixedByteWrite(((RecordData) obj).id);
        } else {
            Game.popup.open(strings[10], new EquipItemCommand(this, obj), 0, 100, false);
            PopupMenu popup = Game.popup;
            Game.activePopup = popup;
        }
    }

    public final void setItems(Vector entries, int mode, String title) {
        selectedIndex = 0;
        // An empty list while this screen is showing keeps the old entries and only flags state
        // -1.
        if (entries.size() == 0 && Game.currentScreen == this) {
            this.state = -1;
        } else {
            this.entries = entries;
        }
        this.mode = mode;
        if (mode == 2) {
            this.rowHeight = 30;
        } else {
            this.rowHeight = 40;
        }
        this.title = title;
        assignIds();
        if (this.entries != null) {
            // Uses viewHeight from the last onShow, which is 0 before the first one. Example: mode
            // 2 with 8 rows of 30 and viewHeight 264 gives 240-232 = 8.
            maxScroll = this.entries.size() * this.rowHeight - (this.viewHeight - 32);
        }
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        if (mode == 6 && this.labels == null) {
            String[] labelsTxt = new String[3];
            labelsTxt[0] = strings[11];
            labelsTxt[1] = strings[12];
            labelsTxt[2] = strings[13];
            this.labels = labelsTxt;
        }
    }

    /**
     * Sets each unit's draw anchor to x 25 and y centred in its row. Example: rowHeight 40, row 2,
     * bodyHeight 30 gives 20+80+15-5 = 110. Modes 2 and 5 are skipped because their entries are
     * cast to other record types when drawn.
     */
    private void assignIds() {
        if (this.mode == 2 || this.mode == 5) {
            return;
        }
        for (int i = 0; i < this.entries.size(); i++) {
            BattleUnit item = (BattleUnit) this.entries.elementAt(i);
            item.idX = (short) 25;
            item.idY = (short) (this.rowHeight / 2 + i * this.rowHeight + item.bodyHeight / 2 - 5);
        }
    }

    /**
     * Snaps the target back into range once the offset is close to it but past an edge. Example:
     * offset -8 and target -20 differ by 12, which is under 15, so the target becomes 0.
     */
    public final void onHide() {
        if (Math.abs(scrollTarget - scrollOffset) < 15 && scrollOffset < 0) {
            scrollTarget = 0;
        }
        if (Math.abs(scrollTarget - scrollOffset) < 10 && scrollOffset > maxScroll) {
            scrollTarget = maxScroll;
        }
    }

    public final void update() {
        boolean recenter = false;
        // The list area starts at (20, 46) and is viewWidth wide and viewHeight-24 tall.
        if (Game.isPointerInRect(20, 46, this.viewWidth, this.viewHeight - 24)) {
            if (Game.pointerDown) {
                if (!this.dragging) {
                    this.savedOffset = scrollOffset;
                    this.dragging = true;
                }
                // Dragging up (smaller pointerY) raises the target and scrolls the list down;
                // overscroll is limited to 30 pixels past either end.
                scrollTarget = this.savedOffset + (Game.pressY - Game.pointerY);
                if (scrollTarget < -30) {
                    scrollTarget = -30;
                }
                if (scrollTarget > maxScroll + 30) {
                    scrollTarget = maxScroll + 30;
                }
            }
            if (Game.pointerReleased) {
                Game.pointerReleased = false;
                this.dragging = false;
                // A short movement counts as a tap on a row; tapping the selected row fires its command.
                if (Math.abs(Game.pointerY - Game.pressY) < 10) {
                    // Converts the press point to a row using the target offset. Example: target
                    // 80, pressY 150 and rowHeight 40 give (80+104)/40 = 4.
                    int newIndex = (scrollTarget + Game.pressY - 46) / this.rowHeight;
                    if (newIndex == selectedIndex) {
                        if (this.leftButton != null) {
                            this.leftButton.callback.run2();
                        } else if (this.rightButton != null) {
                            this.rightButton.callback.run2();
                        }
                    }
                    selectedIndex = newIndex;
                    if (selectedIndex < 0) {
                        selectedIndex = 0;
                    }
                    // With an empty list this leaves selectedIndex at -1.
                    if (selectedIndex >= this.entries.size()) {
                        selectedIndex = this.entries.size() - 1;
                    }
                    this.labelScroll = 0;
                    recenter = true;
                }
            }
        }
        // Key 2 moves the selection up and key 8 moves it down, wrapping at both ends; either
        // resets the label marquee and recentres the list.
        if (Game.isKeyPressed(2)) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = this.entries.size() - 1;
            }
            this.labelScroll = 0;
            recenter = true;
        } else if (Game.isKeyPressed(8)) {
            selectedIndex++;
            if (selectedIndex >= this.entries.size()) {
                selectedIndex = 0;
            }
            recenter = true;
            this.labelScroll = 0;
        }
        if (recenter) {
            // Puts the selected row near the middle of the view. Example: index 6, rowHeight 40
            // and viewHeight 264 give 240-116 = 124, within the 0..maxScroll range.
            scrollTarget = (selectedIndex * this.rowHeight) - ((this.viewHeight - 31) / 2);
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        // Eases the offset towards the target, keeping the fractional remainder.
        if (scrollOffset != scrollTarget) {
            // Velocity gains four times the distance in sixteenths, the offset moves by the whole
            // pixels, and the low 4 bits are kept. Example: distance 100 gives 400 and a 25-pixel
            // step with remainder 0, so each frame covers about a quarter of what is left.
            scrollDelta = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        super.update();
        if (this.overlay != null) {
            // Called each frame after this screen's own update.
            this.overlay.onHide();
        }
    }

    /**
     * Draws the overlay first so the list frame and rows are painted over it.
     */
    public final void render(Graphics g) {
        if (this.overlay != null) {
            this.overlay.render(g);
        }
        Game.drawHud(g);
        GameAssets.drawTitleBar(g, 20, 20, this.viewWidth, this.viewHeight);
        g.setClip(25, 20, this.viewWidth - 10, 20);
        int titleWidth = BitmapFont.labelFont.measureWidth(this.title);
        // Scrolls only titles wider than viewWidth-25; the title slides 1 pixel per frame until
        // its right end reaches viewWidth-35, then slides back until titleX passes 25.
        if (titleWidth > this.viewWidth - 25) {
            if (this.labelDirection == 1) {
                this.titleX -= 1;
                if (this.titleX < (this.viewWidth - 35) - titleWidth) {
                    this.labelDirection = 0xFFFFFFFF;
                }
            } else {
                this.titleX += 1;
                if (this.titleX > 25) {
                    this.labelDirection = 1;
                }
            }
        }
        BitmapFont.smallFont.drawString(g, this.title, this.titleX, 24, 0);
        Game.drawHud(g);
        // After these translations, row i is drawn at content y i*rowHeight, and the clip keeps
        // only the visible window.
        g.translate(20, 47);
        g.setClip(4, 0, this.viewWidth - 8, this.viewHeight - 31);
        g.translate(0, -scrollOffset);
        // Drawn before the rows so the row text appears over the box.
        GameAssets.drawBox(g, 4, selectedIndex * this.rowHeight, this.viewWidth - 9, this.rowHeight);
        if (this.mode == 5) {
            // Draws only the rows that can be seen. Example: offset 85, rowHeight 40 and
            // viewHeight 264 give rows 2 to 8; a negative overscroll offset still starts at row 0
            // because division truncates toward zero.
            int rowStart = scrollOffset / this.rowHeight;
            int rowEnd = rowStart + (this.viewHeight / this.rowHeight) + 1;
            if (rowEnd >= this.entries.size()) {
                rowEnd = this.entries.size();
            }
            for (int i = rowStart; i < rowEnd; i++) {
                RecordData record = (RecordData) this.entries.elementAt(i);
                int iconOff = 0;
                // The icon is drawn only for ids other than -1 that the sprite cache holds, under
                // key id+1000, and it pushes the text 12 pixels right.
                if (record.id != -1 && SpriteCache.getEntry(record.id) != null) {
                    iconOff = 12;
                    SpriteCache.drawSprite(g, (short) (record.id + 1000), 16, (i * this.rowHeight) + 12);
                }
                Object _item = null;
                String string = new StringBuffer(String.valueOf(record.name)).append(strings[14]).append(record.type > -1 ? new StringBuffer(String.valueOf(record.type)).toString() : strings[15]).toString();
                BitmapFont.glyphFonts[0].drawString(g, string, iconOff + 11, (i * this.rowHeight) + 4, 0);
                int labelWidth = BitmapFont.glyphFonts[0].measureWidth(string);
                // A flags value of 0 or more picks the 11x11 cell at row flags*11 of arrowImage,
                // placed 17 pixels after the label.
                if (record.flags > -1) {
                    g.drawRegion(GameAssets.arrowImage, 0, record.flags * 11, 11, 11, 0, iconOff + 11 + 17 + labelWidth, (i * this.rowHeight) + 4, 0);
                }
                String string2 = new StringBuffer(strings[16]).append(record.description).append(strings[17]).append(record.price).append(strings[18]).append(record.level).toString();
                int detailWidth;
                // Only the selected row's detail line scrolls, and only when wider than
                // viewWidth-10; detailX goes back and forth between 5 and viewWidth-20 minus its
                // width.
                if (i == selectedIndex && (detailWidth = BitmapFont.labelFont.measureWidth(string2)) > this.viewWidth - 10) {
                    if (selectedIndex == i) {
                        if (this.detailDirection == 1) {
                            this.detailX -= 1;
                            if (this.detailX < (this.viewWidth - 20) - detailWidth) {
                                this.detailDirection = 0xFFFFFFFF;
                            }
                        } else {
                            this.detailX += 1;
                            if (this.detailX > 5) {
                                this.detailDirection = 1;
                            }
                        }
                    }
                }
                BitmapFont.labelFont.drawString(g, string2, 11 + (i == selectedIndex ? this.detailX : 0), (i * this.rowHeight) + 20, 0);
            }
        } else if (this.mode == 2) {
            paintShopList(g);
        } else {
            paintEntryList(g);
        }
        super.render(g);
    }

    /**
     * Each row shows its name, with its key text 15 pixels lower; rows are drawn from the last
     * visible one up to rowStart.
     */
    private void paintShopList(Graphics g) {
        int rowStart = scrollOffset / this.rowHeight;
        int rowEnd = rowStart + (this.viewHeight / this.rowHeight) + 1;
        if (rowEnd >= this.entries.size()) {
            rowEnd = this.entries.size();
        }
        int i = rowEnd - 1;
        while (i >= rowStart) {
            ItemRecord2 record = (ItemRecord2) this.entries.elementAt(i);
            BitmapFont.menuFont.drawString(g, record.name, 7, i * this.rowHeight, 0);
            String string = record.key;
            // Too wide: show only the first wrapped line plus a suffix.
            if (BitmapFont.labelFont.measureWidth(record.key) > this.viewWidth - 10) {
                string = new StringBuffer(String.valueOf(BitmapFont.hudFont.wrapText(record.key, this.viewWidth - 10)[0])).append(strings[19]).toString();
            }
            BitmapFont.labelFont.drawString(g, string, 7, (i * this.rowHeight) + 15, 0);
            i--;
        }
    }

    /**
     * Each unit row shows the actor drawn at the anchor set by assignIds, an optional icon at x
     * 45, an info line, and an optional arrow after that line. A second line lists the quantity
     * and, for each item, a name from FrameData.names, its weight and its enhance level when above
     * 0.
     */
    private void paintEntryList(Graphics g) {
        int rowStart = scrollOffset / this.rowHeight;
        int rowEnd = rowStart + (this.viewHeight / this.rowHeight) + 1;
        if (rowEnd >= this.entries.size()) {
            rowEnd = this.entries.size();
        }
        for (int rowIdx = rowStart; rowIdx < rowEnd; rowIdx++) {
            BattleUnit listEntry = (BattleUnit) this.entries.elementAt(rowIdx);
            listEntry.drawActor(g);
            StringBuffer sb = new StringBuffer(strings[20]);
            // A quantity below 0 is shown as a fixed label instead of a number.
            sb.append(listEntry.quantity > -1 ? new StringBuffer(String.valueOf(listEntry.quantity)).toString() : strings[15]);
            for (int j = 0; j < listEntry.enemyList.size(); j++) {
                Item item = (Item) listEntry.enemyList.elementAt(j);
                FrameData frameInfo = GameAssets.findFrameByMark(item.templateId);
                sb.append(strings[21]).append(FrameData.names[frameInfo.width]).append(strings[22]).append(item.weight);
                if (item.enhanceLevel > 0) {
                    sb.append(strings[23]).append(item.enhanceLevel);
                }
            }
            int paddingLeft = 0;
            if (listEntry.iconId != -1 && SpriteCache.getEntry(listEntry.iconId) != null) {
                paddingLeft = 8;
                SpriteCache.drawSprite(g, (short) (listEntry.iconId + 1000), 45, (rowIdx * this.rowHeight) + 12);
            }
            String detailText = Game.formatTime(listEntry.lastUpdateTime, listEntry.screenW);
            // This width, plus a 30-pixel margin, decides whether the selected row's info line
            // scrolls.
            int labelWidth = BitmapFont.glyphFonts[0].measureWidth(new StringBuffer(String.valueOf(listEntry.displayName)).append(detailText).append(this.mode == 6 && listEntry.dirCode < 3 ? new StringBuffer(strings[21]).append(this.labels[listEntry.dirCode]).toString() : "").append(this.mode == 7 ? new StringBuffer(strings[24]).append(listEntry.lootChance).append(strings[25]).append(listEntry.lootTotal).toString() : "").toString()) + 30;
            if (labelWidth > this.viewWidth - 55 && selectedIndex == rowIdx) {
                if (this.detailDirection2 == 1) {
                    this.detailScroll -= 1;
                    if (this.detailScroll < (this.viewWidth - 65) - labelWidth) {
                        this.detailDirection2 = 0xFFFFFFFF;
                    }
                } else {
                    this.detailScroll += 1;
                    if (this.detailScroll > 5) {
                        this.detailDirection2 = 1;
                    }
                }
            }
            // The clip's y equals scrollOffset because of the earlier translate, so it covers the
            // visible window to the right of the actor column.
            g.setClip(45, scrollOffset, this.viewWidth - 49, this.viewHeight - 31);
            String infoText = new StringBuffer(String.valueOf(listEntry.displayName)).append(strings[21]).append(detailText).append(this.mode == 6 && listEntry.dirCode < 3 ? new StringBuffer(strings[21]).append(this.labels[listEntry.dirCode]).toString() : "").append(this.mode == 7 ? new StringBuffer(strings[24]).append(listEntry.lootChance).append(strings[25]).append(listEntry.lootTotal).toString() : "").toString();
            BitmapFont.glyphFonts[0].drawString(g, infoText, paddingLeft + (rowIdx == selectedIndex ? this.detailScroll : 0) + 45, (rowIdx * this.rowHeight) + 5, 0);
            // Measures the drawn info text so the arrow lands 5 pixels after its end.
            int metaWidth = BitmapFont.glyphFonts[0].measureWidth(new StringBuffer(String.valueOf(listEntry.displayName)).append(strings[21]).append(detailText).append(this.mode == 6 && listEntry.dirCode < 3 ? new StringBuffer(strings[21]).append(this.labels[listEntry.dirCode]).toString() : "").append(this.mode == 7 ? new StringBuffer(strings[24]).append(listEntry.lootChance).append(strings[25]).append(listEntry.lootTotal).toString() : "").toString());
            if (listEntry.frameIndex > -1) {
                g.drawRegion(GameAssets.arrowImage, 0, listEntry.frameIndex * 11, 11, 11, 0, paddingLeft + 45 + (rowIdx == selectedIndex ? this.detailScroll : 0) + metaWidth + 5, (rowIdx * this.rowHeight) + 5, 0);
            }
            String listText = sb.toString();
            int textWidth = BitmapFont.labelFont.measureWidth(listText);
            // The second line uses labelScroll together with labelDirection, the same direction
            // field the title marquee uses.
            if (textWidth > this.viewWidth - 45 && selectedIndex == rowIdx) {
                if (this.labelDirection == 1) {
                    this.labelScroll -= 1;
                    if (this.labelScroll < (this.viewWidth - 55) - textWidth) {
                        this.labelDirection = 0xFFFFFFFF;
                    }
                } else {
                    this.labelScroll += 1;
                    if (this.labelScroll > 5) {
                        this.labelDirection = 1;
                    }
                }
            }
            int textX = 45 + (rowIdx == selectedIndex ? this.labelScroll : 0);
            int textY = (this.rowHeight * rowIdx) + 20;
            BitmapFont.labelFont.drawString(g, listText, textX, textY, 0);
            // Widens the clip again so the next row's actor, drawn left of x 45, is not cut off.
            g.setClip(0, scrollOffset, this.viewWidth - 4, this.viewHeight - 31);
        }
    }

    /**
     * These static accessors let other classes read and change this screen's private state.
     */
    public static BaseScreen getOverlay(ItemListScreen2 screen) {
        return screen.overlay;
    }

    // Always clears the overlay; the second argument is not used.
    public static void clearOverlay(ItemListScreen2 screen, BaseScreen overlay) {
        screen.overlay = null;
    }

    public static int getMode(ItemListScreen2 screen) {
        return screen.mode;
    }

    public static void refreshIds(ItemListScreen2 screen) {
        screen.assignIds();
    }

    public static int getRowHeight(ItemListScreen2 screen) {
        return screen.rowHeight;
    }

    public static int getViewHeight(ItemListScreen2 screen) {
        return screen.viewHeight;
    }

    public static void clears() {
    }

    /**
     * Fills the 26-entry label table and resets selectedIndex to 0.
     */
    public static void cinitclone() {
        strings = new String[26];
        decodeStrings119("",
                53504, strings, 0);
        "".toCharArray()[5] ^= 12480;
        int marker = 0x6F667ACA;
        selectedIndex = 0;
    }

    static {
        // Runs once when the class loads, so strings exists before any instance is built.
        Static.regClass(251);
        cinitclone();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input, such as 7 or -1.
     */
    private static int indexToValue(int index) {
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

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings119(String blob, int mask, String[] dst, int base) {
        char[] chars = blob.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask1;
            switch (i % 7) {
                case 0:
                    mask1 = 19069;
                    break;
                case 1:
                    mask1 = 49400;
                    break;
                case 2:
                    mask1 = 10730;
                    break;
                case 3:
                    mask1 = 5203;
                    break;
                case 4:
                    mask1 = 2085;
                    break;
                case 5:
                    mask1 = 63619;
                    break;
                default:
                    mask1 = 61102;
                    break;
            }
            // Each char is XORed with the given mask combined with a value that cycles with the
            // char's position modulo 7.
            chars[i] = (char) (chars[i] ^ (mask ^ mask1));
            i++;
        }
        int p = 0;
        // Each entry reads its length char, copies that many chars into dst starting at base, and
        // moves on. Example: a length char of 3 makes the next three chars one string and advances
        // p by 4.
        while (p < chars.length) {
            int n = chars[p];
            p++;
            dst[base] = new String(chars, p, n).intern();
            base++;
            p += n;
        }
    }

}
