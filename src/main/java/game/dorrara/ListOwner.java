/*
 * Shows a scrollable list screen in one of several modes, where the mode picks the element type
 * (save records, text messages or character sprites) and how rows are drawn and acted on. setItems
 * stores the list, row height and title and lays sprites out. onShow and onEnter reset state and
 * size the view. Each frame handleInput turns drag, tap and up/down keys into a selection and a
 * scroll target, and paint draws the rows that are visible. Scroll position and selection are
 * static, so every instance shares them, and getInstance hands out one shared screen.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Singleton list screen whose selection and scroll fields are static, so callers also reach them
 * through the class, such as ListOwner.selectedIndex.
 */
public final class ListOwner extends BaseScreen {
    public static ListOwner instance;
    /**
     * items holds the rows that are drawn; its element type must match mode: SaveRecord for mode
     * 5, TextMessage2 for mode 2, CharacterSprite otherwise.
     */
    public Vector rows;
    public Vector items;
    private int viewWidth;
    private int viewHeight;
    private int itemHeight;
    /**
     * Chooses the row height, the paint routine, the menu entries and what handleAction does with
     * the chosen element.
     */
    private int mode;
    /**
     * Pixel offset that scrollOffset eases toward; a drag may push it 30 px past either end, and
     * onExit pulls it back.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    /**
     * Holds only the sixteenths left over from the last easing step, so slow movement still adds
     * up over frames.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest resting scroll offset: the list height minus the usable view height (viewHeight -
     * 32), never below 0.
     */
    public static int maxScroll;
    public static int selectedIndex;
    private String title;
    /**
     * Set to -1 when setItems gets an empty list while this screen is already Game3.pickups; the
     * old items are kept in that case.
     */
    public byte emptyFlag;
    private BaseScreen overlay;
    private int dragStart;
    private boolean dragging;
    /**
     * Horizontal marquee offsets for the selected row's text; each works with a direction field of
     * 1 or -1 that flips at the bounds.
     */
    private int selectOffset;
    private int scrollDirection;
    private int titleOffset;
    private int subOffset;
    private int subDirection;
    private int itemOffset;
    private int itemDirection;
    private String[] labels;
    private static String[] strings;

    static {
        Static.regClass(251);
        cinitclone();
    }

    public static void cinitclone() {
        // Table of 26 display strings, read by index 0 to 25 in this class.
        strings = new String[26];
        decodeStrings("", 53504, strings, 0);
        "".toCharArray()[5] ^= 12480;
        int unusedMask = 0x6f667aca;
        selectedIndex = 0;
    }

    public static ListOwner getInstance() {
        if (instance == null) {
            instance = new ListOwner();
        }
        return instance;
    }
    public ListOwner() {
        // Offsets start at 0 and marquee directions at 1, so the first paint moves text left;
        // titleOffset starts at 25, the left edge of the title clip.
        this.emptyFlag = (byte) (397 ^ 397);
        this.dragStart = 144 ^ 144;
        this.dragging = false;
        this.selectOffset = 43 ^ 43;
        this.scrollDirection = 911 ^ 910;
        this.titleOffset = 25;
        this.subOffset = 124 ^ 124;
        this.subDirection = 453 ^ 452;
        this.itemOffset = 77 ^ 77;
        this.itemDirection = 445 ^ 444;
        // Each handler is given this screen; a tap on the row that is already selected runs
        // centerItem's handler, or rightItem's if centerItem is null.
        this.leftItem = new UiElement(strings[0], new ClearListAction(this));
        this.centerItem = new UiElement(strings[1], new ElementRefresher(this));
        this.rightItem = new UiElement(strings[2], new FlushAction5(this));
    }
    public final void onShow() {
        // Resets only when Game3.pickups does not already point at this screen, so showing it
        // again keeps the selection and scroll.
        if (Game3.pickups != this) {
            selectedIndex = 0;
            this.emptyFlag = (byte) (530 ^ 530);
            scrollTarget = 471 ^ 471;
            scrollOffset = 279 ^ 279;
            if (this.overlay == null) {
                // The overlay defaults to Game3.display; paint draws it first, and handleInput
                // calls its onExit on every frame.
                this.overlay = Game3.display;
            }
            super.onShow();
            this.onEnter();
        }
    }
    /**
     * Sizes the view from the canvas (width - 41, height - 56) and recomputes maxScroll, so items
     * must be set first; for example, 10 rows of 40 px in a 200 px view give 400 - 168 = 232.
     */
    public final void onEnter() {
        this.viewWidth = Game3.canvasWidth - 41;
        this.viewHeight = Game3.canvasHeight - (397 ^ 437);
        maxScroll = this.items.size() * this.itemHeight - (this.viewHeight - 32);
        if (maxScroll < 0) {
            maxScroll = 553 ^ 553;
        }
    }
    public final void buildMenuItems() {
        Vector menuItems = new Vector();
        // Modes 4, 3, 5 and 1 get the common entry strings[4], and mode 5 also gets strings[3]
        // ahead of it.
        if (mode == (117 ^ 113) || mode == 3 || mode == 5 || mode == 1) {
            if (mode == 5) {
                menuItems.addElement(new UiElement(strings[3], new SendItemCountAction(this)));
            }
            menuItems.addElement(new UiElement(strings[4], new MenuItemCommand(this)));
        }
        if (mode == (433 ^ 433)) {
            menuItems.addElement(new UiElement(strings[5], new ListAction2(this)));
        }
        if (mode == (665 ^ 664)) {
            // Mode 1 offers strings[6] only when the first sprite's cursorCol2 matches the current
            // menu's.
            if (((CharacterSprite) items.elementAt(747 ^ 747)).cursorCol2 == Game3.display.currentMenu.cursorCol2) {
                menuItems.addElement(new UiElement(strings[6], new ListenerSetupTask(this)));
            }
            // The DeleteAction entry needs the selected sprite to share cursorCol2 with the
            // current menu, a menu direction of 0 or 1, and an itemName other than the menu's own.
            if (((CharacterSprite) items.elementAt(selectedIndex)).cursorCol2 == Game3.display.currentMenu.cursorCol2
                    && (Game3.display.currentMenu.direction == 0 || Game3.display.currentMenu.direction == 1)
                    && !((CharacterSprite) items.elementAt(selectedIndex)).itemName.equals(Game3.display.currentMenu.itemName)) {
                menuItems.addElement(new UiElement(strings[7], new DeleteAction(this)));
            }
        } else if (mode == 2 && Game3.display.currentMenu.direction == 0) {
            menuItems.addElement(new UiElement(strings[8], new DismissMessageTask(this)));
        }
        // The menu opens only when at least one entry was added.
        if (menuItems.size() > 0) {
            Game3.hud.showItems(menuItems, 668 ^ 668);
        }
    }
    public final void handleAction(Object item) {
        // Mode 2 opens the message's lowerName in the scrolling text screen; mode 5 sends the
        // record's level; any other mode sets up Game3.debugMode with a BindAction for the element
        // and makes it the loaded screen.
        if (this.mode == (444 ^ 446)) {
            ScrollTextScreen.getInstance().setContent(((TextMessage2) item).lowerName, strings[9]);
        } else if (this.mode == (126 ^ 123)) {
            PacketSender.getInstance().sendShortN(((SaveRecord) item).level);
        } else {
            Game3.debugMode.setup(strings[10], new BindAction(this, item), 0, 100, false);
            Game3.loaded = Game3.debugMode;
        }
    }
    public final void setItems(Vector newItems, int newMode, String newTitle) {
        selectedIndex = 856 ^ 856;
        // An empty list that arrives while this screen is active is flagged and not stored, so
        // painting goes on with the previous rows.
        if (newItems.size() == 0 && Game3.pickups == this) {
            this.emptyFlag = (byte) -1;
        } else {
            this.items = newItems;
        }
        this.mode = newMode;
        // Mode 2 rows are 30 px high and all others 40 px; the tap test, the highlight and the
        // visible range all divide or multiply by this.
        if (newMode == 2) {
            this.itemHeight = 30;
        } else {
            this.itemHeight = 40;
        }
        this.title = newTitle;
        // Lays sprites out with the new itemHeight before maxScroll is computed from it.
        this.updateItemPositions();
        if (this.items != null) {
            maxScroll = this.items.size() * this.itemHeight - (this.viewHeight - 32);
        }
        if (maxScroll < 0) {
            maxScroll = 908 ^ 908;
        }
        // Mode 6 labels are built once and indexed by sprite.direction (0 to 2) in
        // paintPlayerList.
        if (newMode == 6 && this.labels == null) {
            String[] newLabels = new String[3];
            newLabels[0] = strings[11];
            newLabels[1] = strings[12];
            newLabels[2] = strings[13];
            this.labels = newLabels;
        }
    }
    public final void handleInput() {
        int scrollToSelection = 939 ^ 939;
        // Pointer input counts only inside the list area, starting at (20, 46) in screen
        // coordinates.
        if (Game3.isPointerIn(20, 46, this.viewWidth, this.viewHeight - 24)) {
            if (Game3.pointerDown) {
                if (!this.dragging) {
                    // Records the scroll offset when the drag starts, so the target follows the
                    // finger's total travel since pointerStartY.
                    this.dragStart = scrollOffset;
                    this.dragging = true;
                }
                scrollTarget = this.dragStart + (Game3.pointerStartY - Game3.pointerY);
                if (scrollTarget < -30) {
                    scrollTarget = -30;
                }
                if (scrollTarget > maxScroll + 30) {
                    scrollTarget = maxScroll + 30;
                }
            }
            if (Game3.pointerReleased) {
                Game3.pointerReleased = false;
                this.dragging = false;
                int dragDistance;
                // A release that moved less than 10 px counts as a tap; longer moves were drags
                // and leave the selection alone.
                if (Math.abs(dragDistance = Game3.pointerY - Game3.pointerStartY) < 10) {
                    int tappedIndex;
                    // Maps the touch's start point to a row; for example, scrollTarget 0,
                    // pointerStartY 126 and itemHeight 40 give (0 + 126 - 46) / 40 = row 2.
                    // Tapping the row already selected runs its action.
                    if ((tappedIndex = (scrollTarget + Game3.pointerStartY - 46) / this.itemHeight) == selectedIndex) {
                        if (this.centerItem != null) {
                            this.centerItem.handler.perform();
                        } else if (this.rightItem != null) {
                            this.rightItem.handler.perform();
                        }
                    }
                    selectedIndex = tappedIndex;
                    // Clamps the tapped row into 0 .. size - 1, so a tap below the last row
                    // selects the last one.
                    if (tappedIndex < 0) {
                        selectedIndex = 0;
                    }
                    if (selectedIndex >= this.items.size()) {
                        selectedIndex = this.items.size() - (705 ^ 704);
                    }
                    this.selectOffset = 385 ^ 385;
                    scrollToSelection = 1;
                }
            }
        }
        // Key 2 moves up and key 8 moves down; both wrap around the ends of the list.
        if (Game3.isKeyPressed(2)) {
            if ((selectedIndex -= 1) < 0) {
                selectedIndex = this.items.size() - (248 ^ 249);
            }
            this.selectOffset = 155 ^ 155;
            scrollToSelection = 105 ^ 104;
        } else if (Game3.isKeyPressed(942 ^ 934)) {
            if ((selectedIndex += 1) >= this.items.size()) {
                selectedIndex = 642 ^ 642;
            }
            scrollToSelection = 764 ^ 765;
            this.selectOffset = 0;
        }
        if (scrollToSelection != 0) {
            // Centres the selected row: index 5, itemHeight 40 and viewHeight 200 give 200 - 169 /
            // 2 = 200 - 84 = 116, clamped to 0 .. maxScroll.
            if ((scrollTarget = selectedIndex * this.itemHeight - (this.viewHeight - 31) / (142 ^ 140)) < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        // Ease the scroll offset toward its target.
        if (scrollOffset != scrollTarget) {
            // The gap times 4 is added to the velocity, and velocity / 16 is applied, so each
            // frame covers about a quarter of the gap. For target 100 from 0: 400 / 16 = 25 px,
            // then 300 / 16 = 18 px with 12 carried over.
            scrollDelta = scrollTarget - scrollOffset << (148 ^ 150);
            scrollVelocity = scrollVelocity + scrollDelta;
            scrollOffset += scrollVelocity >> (987 ^ 991);
            // Keeps only the low four bits (the sixteenths) as carry for the next frame; the
            // arithmetic shift makes this hold for negative gaps too.
            scrollVelocity &= 15;
        }
        super.handleInput();
        if (this.overlay != null) {
            this.overlay.onExit();
        }
    }
    public final void onExit() {
        // Once the eased offset is close to an overscrolled target, the target snaps back to 0 or
        // maxScroll so the list settles inside its range.
        if (Math.abs(scrollTarget - scrollOffset) < 15 && scrollOffset < 0) {
            scrollTarget = 919 ^ 919;
        }
        if (Math.abs(scrollTarget - scrollOffset) < 10 && scrollOffset > maxScroll) {
            scrollTarget = maxScroll;
        }
    }
    private void updateItemPositions() {
        int index;
        // Only sprite lists are placed here; mode 2 and mode 5 rows are drawn from row *
        // itemHeight at paint time.
        if (this.mode != 2 && this.mode != 5) {
            Sprite2 sprite;
            for (index = 250 ^ 250; index < this.items.size(); ++index) {
                (sprite = (CharacterSprite) this.items.elementAt(index)).idX = (short) 25;
                // Centres each sprite vertically in its row; for example, row 1, height 40 and
                // cellHeight 20 give 40 + 20 + 10 - 5 = 65.
                sprite.idY = (short) (index * this.itemHeight + this.itemHeight / 2 + sprite.cellHeight / (985 ^ 987) - 5);
            }
        }
    }
    public final void paint(Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        Game3.paintLayers(graphics);
        AssetCache.drawBar(graphics, 20, 20, this.viewWidth, this.viewHeight);
        // Clips the title to a 20 px strip so a long title can scroll inside it.
        graphics.setClip(25, 20, this.viewWidth - 10, 20);
        int titleWidth;
        // A title wider than viewWidth - 25 moves one pixel per paint, bouncing between x = 25 and
        // viewWidth - 35 - titleWidth. scrollDirection is shared with the stats marquee in
        // paintPlayerList.
        if ((titleWidth = BitmapFont.boldFont.measureWidth(this.title)) > this.viewWidth - 25) {
            if (this.scrollDirection == 1) {
                this.titleOffset -= 1;
                if (this.titleOffset < this.viewWidth - 35 - titleWidth) {
                    this.scrollDirection = -1;
                }
            } else {
                this.titleOffset += 934 ^ 935;
                if (this.titleOffset > 25) {
                    this.scrollDirection = 58 ^ 59;
                }
            }
        }
        BitmapFont.largeFont.drawString(graphics, this.title, this.titleOffset, 24, 143 ^ 143);
        Game3.paintLayers(graphics);
        // Moves the origin to the list's top-left at (20, 47), clips to the visible rows, then
        // shifts up by scrollOffset so each row is drawn at row * itemHeight.
        graphics.translate(20, 255 ^ 208);
        graphics.setClip(171 ^ 175, 605 ^ 605, this.viewWidth - 8, this.viewHeight - 31);
        graphics.translate(652 ^ 652, -scrollOffset);
        // The selection highlight is drawn before the rows so their text lies on top of it.
        AssetCache.fillBox(graphics, 621 ^ 617, selectedIndex * this.itemHeight, this.viewWidth - 9, this.itemHeight);
        if (this.mode == 5) {
            int first;
            int last;
            // Draws only the rows that can show: for example, scrollOffset 85, itemHeight 40 and
            // viewHeight 200 give rows 2 through 7, and the end is capped at the list size.
            if ((last = (first = scrollOffset / this.itemHeight) + this.viewHeight / this.itemHeight + 1) >= this.items.size()) {
                last = this.items.size();
            }
            for (int row = first; row < last; ++row) {
                SaveRecord record = (SaveRecord) this.items.elementAt(row);
                int textX = 0;
                // An icon is drawn only when the level has a SpriteManager entry; it is fetched as
                // level + 1000 and pushes the text 12 px right.
                if (record.level != -1 && SpriteManager.getEntry(record.level) != null) {
                    textX = 12;
                    SpriteManager.drawSprite(graphics, (short) (record.level + 1000), 16, row * this.itemHeight + 12);
                }
                Object unused = null;
                String line = new StringBuffer(String.valueOf(record.name)).append(strings[14]).append(record.slot > -1 ? new StringBuffer(String.valueOf(record.slot)).toString() : strings[15]).toString();
                BitmapFont.bitmapFonts[254 ^ 254].drawString(graphics, line, textX + 11, row * this.itemHeight + 4, 0);
                int lineWidth = BitmapFont.bitmapFonts[811 ^ 811].measureWidth(line);
                if (record.version > -1) {
                    // The tick image is a column of 11 x 11 frames, and version picks the frame;
                    // it sits 17 px after the name line.
                    graphics.drawRegion(AssetCache.tickImage, 0, record.version * 11, 11, 11, 91 ^ 91, textX + 11 + 17 + lineWidth, row * this.itemHeight + (263 ^ 259), 0);
                }
                String details = new StringBuffer(strings[16]).append(record.title).append(strings[17]).append(record.createdTime).append(strings[18]).append(record.width).toString();
                int detailsWidth;
                // Only the selected record's details scroll; the text bounces between x = 5 and
                // viewWidth - 20 - width.
                if (row == selectedIndex && (detailsWidth = BitmapFont.boldFont.measureWidth(details)) > this.viewWidth - 10 && selectedIndex == row) {
                    if (this.subDirection == 1) {
                        this.subOffset -= 1;
                        if (this.subOffset < this.viewWidth - 20 - detailsWidth) {
                            this.subDirection = -1;
                        }
                    } else {
                        this.subOffset += 1;
                        if (this.subOffset > 5) {
                            this.subDirection = 1;
                        }
                    }
                }
                BitmapFont.boldFont.drawString(graphics, details, 11 + (row == selectedIndex ? this.subOffset : 420 ^ 420), row * this.itemHeight + 20, 945 ^ 945);
            }
        } else if (this.mode == 2) {
            this.paintFlagList(graphics);
        } else {
            this.paintPlayerList(graphics);
        }
        super.paint(graphics);
    }
    private void paintFlagList(Graphics graphics) {
        Object unused = null;
        int first;
        int last;
        if ((last = (first = scrollOffset / this.itemHeight) + this.viewHeight / this.itemHeight + 1) >= this.items.size()) {
            last = this.items.size();
        }
        // Message rows are drawn from the last visible row up to the first.
        for (int row = last - (291 ^ 290); row >= first; --row) {
            TextMessage2 message = (TextMessage2) this.items.elementAt(row);
            BitmapFont.mediumFont.drawString(graphics, message.name, 7, row * this.itemHeight, 812 ^ 812);
            String text;
            // A message wider than the row is cut to the first line from menuFont.wrapText,
            // followed by strings[19].
            if (BitmapFont.boldFont.measureWidth(message.lowerName) > this.viewWidth - 10) {
                text = new StringBuffer(String.valueOf(BitmapFont.menuFont.wrapText(message.lowerName, this.viewWidth - 10)[0])).append(strings[19]).toString();
            } else {
                text = message.lowerName;
            }
            BitmapFont.boldFont.drawString(graphics, text, 7, row * this.itemHeight + 15, 824 ^ 824);
        }
    }
    private void paintPlayerList(Graphics graphics) {
        int first;
        int last;
        if ((last = (first = scrollOffset / this.itemHeight) + this.viewHeight / this.itemHeight + 1) >= this.items.size()) {
            last = this.items.size();
        }
        for (int row = first; row < last; row++) {
            CharacterSprite sprite;
            (sprite = (CharacterSprite) this.items.elementAt(row)).paintSprite(graphics);
            // Stats start with health, or strings[15] when health is below 0, and each item in
            // enemyList then adds its template name, bonus and any count above 0.
            String stats = new StringBuffer(strings[20]).append(sprite.health > -1 ? new StringBuffer(String.valueOf(sprite.health)).toString() : strings[15]).toString();

            for (int index = 309 ^ 309; index < sprite.enemyList.size(); index++) {
                GameItem item;
                ItemTemplate2 template = AssetCache.findFrameByMark((item = (GameItem) sprite.enemyList.elementAt(index)).itemId);
                stats = new StringBuffer(String.valueOf(stats)).append(strings[21]).append(ItemTemplate2.stringTable[template.width]).append(strings[22]).append(item.bonus).toString();
                if (item.count > 0) {
                    stats = new StringBuffer(String.valueOf(stats)).append(strings[23]).append(item.count).toString();
                }
            }

            int textX = 0;
            // A valid cursorCol2 draws an icon (id cursorCol2 + 1000) at x 45 and moves the name 8
            // px right.
            if (sprite.cursorCol2 != -1 && SpriteManager.getEntry(sprite.cursorCol2) != null) {
                textX = 8;
                SpriteManager.drawSprite(graphics, (short) (sprite.cursorCol2 + 1000), 45, row * this.itemHeight + 12);
            }

            String statText = Game3.formatStat(sprite.lastSave, sprite.score);
            int nameWidth;
            // The selected row's name line scrolls when its width plus 30 exceeds viewWidth - 55;
            // it bounces between 5 and viewWidth - 65 - nameWidth.
            if ((nameWidth = BitmapFont.bitmapFonts[0]
                    .measureWidth(new StringBuffer(String.valueOf(sprite.itemName))
                            .append(statText)
                            .append(mode == 6
                                    && sprite.direction < 3
                                    ? new StringBuffer(strings[21]).append(this.labels[sprite.direction]).toString()
                                    : "")
                            .append(mode == 7
                                    ? new StringBuffer(strings[24])
                                    .append(sprite.invulnTicks)
                                    .append(strings[25])
                                    .append(sprite.ammo)
                                    .toString()
                                    : "")
                            .toString()
                    )
                    + 30) > this.viewWidth - 55 && selectedIndex == row) {
                if (this.itemDirection == (778 ^ 779)) {
                    this.itemOffset -= 1;
                    if (this.itemOffset < this.viewWidth - 65 - nameWidth) {
                        this.itemDirection = -1;
                    }
                } else {
                    this.itemOffset += 1;
                    if (this.itemOffset > 5) {
                        this.itemDirection = 783 ^ 782;
                    }
                }
            }
            // Narrows the clip to the text column for this row's scrolling text; the clip's y
            // equals scrollOffset because the graphics origin was already shifted up by it.
            graphics.setClip(45, scrollOffset, this.viewWidth - 49, this.viewHeight - 31);
            BitmapFont.bitmapFonts[266 ^ 266].drawString(graphics,
                    new StringBuffer(String.valueOf(sprite.itemName)).append(strings[21]).append(statText)
                            .append(mode == 6
                                    && sprite.direction < 3
                                    ? new StringBuffer(strings[21]).append(this.labels[sprite.direction]).toString()
                                    : "")
                            .append(mode == 7
                                    ? new StringBuffer(strings[24])
                                    .append(sprite.invulnTicks)
                                    .append(strings[25])
                                    .append(sprite.ammo)
                                    .toString()
                                    : "").toString(),
                    textX + 45 + (row == selectedIndex ? this.itemOffset : 43 ^ 43), row * this.itemHeight + (8 ^ 13), 595 ^ 595);
            int unusedWidth = 0;
            int fullWidth = BitmapFont.bitmapFonts[0].measureWidth(new StringBuffer(String.valueOf(sprite.itemName)).append(strings[21]).append(statText)
                    .append(mode == 6
                            && sprite.direction < 3
                            ? new StringBuffer(strings[21]).append(this.labels[sprite.direction]).toString()
                            : "")
                    .append(mode == 7
                            ? new StringBuffer(strings[24])
                            .append(sprite.invulnTicks)
                            .append(strings[25])
                            .append(sprite.ammo)
                            .toString()
                            : "")
                    .toString());
            // The effect tick is placed 5 px after the full name line, so it moves along with the
            // marquee.
            if (sprite.effectFrame > -1) {
                graphics.drawRegion(AssetCache.tickImage, 0, sprite.effectFrame * 11, 11, 11, 0, textX + 45 + (row == selectedIndex ? this.itemOffset : 187 ^ 187) + fullWidth + 5, row * this.itemHeight + 5, 108 ^ 108);
            }
            int statsWidth;
            // Stats marquee for the selected row; it uses selectOffset with the same
            // scrollDirection as the title.
            if ((statsWidth = BitmapFont.boldFont.measureWidth(stats)) > this.viewWidth - 45 && selectedIndex == row) {
                if (this.scrollDirection == 1) {
                    this.selectOffset -= 1;
                    if (this.selectOffset < this.viewWidth - 55 - statsWidth) {
                        this.scrollDirection = -1;
                    }
                } else {
                    this.selectOffset += 1;
                    if (this.selectOffset > 5) {
                        this.scrollDirection = 606 ^ 607;
                    }
                }
            }
            BitmapFont.boldFont.drawString(graphics, stats, 45 + (row == selectedIndex ? this.selectOffset : 263 ^ 263), row * this.itemHeight + 20, 0);
            // Widens the clip again for the next row's icon and sprite.
            graphics.setClip(0, scrollOffset, this.viewWidth - 4, this.viewHeight - 31);
        }
    }

    /**
     * Static accessors give helper classes that hold this screen access to its private state.
     */
    public static BaseScreen getOverlay(ListOwner screen) {
        return screen.overlay;
    }

    /**
     * Clearing the overlay stops paint from drawing it and handleInput from calling its onExit.
     */
    public static void clearOverlay(ListOwner screen, BaseScreen overlay) {
        screen.overlay = null;
    }

    public static int getMode(ListOwner screen) {
        return screen.mode;
    }

    public static void relayoutItems(ListOwner screen) {
        screen.updateItemPositions();
    }

    public static int getItemHeight(ListOwner screen) {
        return screen.itemHeight;
    }

    public static int getViewHeight(ListOwner screen) {
        return screen.viewHeight;
    }

    /**
     * Modes 1 to 5 map to themselves, and every other mode maps to 0.
     */
    private static int modeToIndex(int mode) {
        switch (mode) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 930 ^ 931;
            default:
                return 0;
        }
    }

    // Unpacks length-prefixed strings from one XOR-masked string into the target array.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The mask for each char is the key XORed with one of seven fixed values, picked by
            // position mod 7.
            switch (index % 7) {
                case 0:
                    mask = 19069;
                    break;
                case 1:
                    mask = 49400;
                    break;
                case 2:
                    mask = 10730;
                    break;
                case 3:
                    mask = 5203;
                    break;
                case 4:
                    mask = 2085;
                    break;
                case 5:
                    mask = 63619;
                    break;
                default:
                    mask = 61102;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        int position = 0;
        int slot = offset;
        // Each record is a length char followed by that many chars; records fill consecutive
        // target slots from offset, so target needs one slot per record.
        while (position < chars.length) {
            char length = chars[position];
            position++;
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void clears() {}
}
