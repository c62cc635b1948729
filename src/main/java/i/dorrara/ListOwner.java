/*
 * Shows a scrolling list screen whose rows and actions depend on a mode number: mode 2 rows are
 * KeywordEntry, mode 5 rows are PlayerRecord, and every other mode uses CharacterSprite rows.
 * Callers first pass a Vector, mode and title to setItems, then activate the singleton; onShow
 * works out the view size and scroll limit. Each frame, updateInput turns drags, taps and up/down
 * keys into a selected index and a scroll target, then eases the shown offset toward it. paint
 * draws a background screen, a border, the title and the visible rows, sliding overlong text back
 * and forth. Scroll and selection fields are static, so every instance shares them.
 */
package i.dorrara;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Used as a singleton through getInstance; activate resets the shared scroll and selection fields.
 */
public final class ListOwner extends BaseScreen {
    public static ListOwner instance;
    public Vector menuEntries;
    public Vector items;
    private int viewWidth;
    private int viewHeight;
    /**
     * Row height in pixels: 30 in mode 2 and 40 otherwise, set by setItems. paint divides by it,
     * so setItems must run before the first paint.
     */
    private int itemHeight2;
    /**
     * Picks the row type, the commands and the painter. Mode 6 adds a label from labels to each
     * row, and mode 7 adds target coordinates.
     */
    private int mode;
    /**
     * Offset in pixels that the list is easing toward; drags may push it 30 past either end.
     */
    private static int scrollTarget;
    /**
     * Offset in pixels now applied when painting rows; it moves toward scrollTarget in
     * updateInput.
     */
    private static int scrollOffset;
    /**
     * Carries the sub-pixel part of the scroll step, in sixteenths of a pixel, from one frame to
     * the next.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest resting offset: total row height minus (viewHeight - 32), never below 0.
     */
    public static int maxScroll;
    public static int selectedIndex;
    private String title;
    public byte state;
    /**
     * Screen painted beneath the list; it also gets an onLeave call every frame from updateInput.
     */
    private BaseScreen overlay;
    /**
     * Offset at the moment a drag began; drag motion is added to it.
     */
    private int scrollStart;
    private boolean scrolling;
    /**
     * Horizontal shift of the selected row's second line in paintDetailed; it is reset to 0 when
     * the selection moves.
     */
    private int titleOffset;
    /**
     * Bounce direction (1 left, -1 right), shared by the title slide in paint and the second-line
     * slide in paintDetailed.
     */
    private int titleDirection;
    /**
     * Left x of the title; it starts at 25, the left edge of the title clip.
     */
    private int titleX;
    private int selectedTextX;
    private int selectedTextDirection;
    private int itemTextX;
    private int itemTextDirection;
    private static String[] strings;
    private String[] labels;

    static {
        Static.regClass(251);
        cinitclone();
    }

    /**
     * Fills the 26-slot string table used for command names and text pieces, and resets the shared
     * selection.
     */
    public static void cinitclone() {
        ListOwner.strings = new String[26];
        decodeStrings("", 53504, ListOwner.strings, 0);
        "".toCharArray()[5] ^= 12480;
        ListOwner.selectedIndex = 0;
    }
    
    /**
     * Creates the instance on first call and returns the same one after that.
     */
    public static ListOwner getInstance() {
        if (ListOwner.instance == null) {
            return ListOwner.instance = new ListOwner();
        }
        return ListOwner.instance;
    }
    
    @Override
    public final void activate() {
        // Re-activating the screen that is already shown returns here, so selection and scroll are
        // kept.
        if (Game.currentScreen == this) {
            return;
        }
        ListOwner.selectedIndex = 0;
        this.state = (byte) 0;
        scrollOffset = (ListOwner.scrollTarget = 0);
        // The background is only set when none is present; clearOverlay sets it back to null so
        // the next activation uses Game.display again.
        if (this.overlay == null) {
            this.overlay = Game.display;
        }
        super.activate();
        // Called after super.activate so view size and maxScroll match the current screen size.
        this.onShow();
    }
    
    @Override
    public final void onShow() {
        // The view is the screen less fixed margins. Example: 240x320 gives a 199x264 view; with
        // 10 rows of 40, maxScroll = 400 - 232 = 168.
        this.viewWidth = Game.screenWidth - 41;
        this.viewHeight = Game.screenHeight - 56;
        // Reads items.size(), so setItems must already have given a non-null list.
        ListOwner.maxScroll = this.items.size() * this.itemHeight2 - (this.viewHeight - 32);
        if (ListOwner.maxScroll < 0) {
            ListOwner.maxScroll = 0;
        }
    }
    
    /**
     * Each marquee starts at its resting position. Each command's listener object receives this
     * screen.
     */
    public ListOwner() {
        this.state = (byte) 0;
        this.scrollStart = 0;
        this.scrolling = false;
        this.titleOffset = 0;
        this.titleDirection = 1;
        this.titleX = 25;
        this.selectedTextX = 0;
        this.selectedTextDirection = 1;
        this.itemTextX = 0;
        this.itemTextDirection = 1;
        this.okCommand = new SceneElement(ListOwner.strings[0], new ClearListTask2(this));
        this.backCommand = new SceneElement(ListOwner.strings[1], new ElementDispatcher(this));
        this.optionCommand = new SceneElement(ListOwner.strings[2], new FlushAction2(this));
    }
    
    /**
     * Gathers mode-dependent commands and shows them on the HUD only when at least one applies.
     */
    @Override
    public final void buildCommands() {
        final Vector<SceneElement> vector = new Vector<SceneElement>();
        // Modes 1, 3, 4 and 5 share the strings[4] command. In mode 5 the strings[3] command is
        // added first, so it is listed ahead of it.
        if (this.mode == 4 || this.mode == 3 || this.mode == 5 || this.mode == 1) {
            if (this.mode == 5) {
                vector.addElement(new SceneElement(ListOwner.strings[3], new WriteShortCommand(this)));
            }
            vector.addElement(new SceneElement(ListOwner.strings[4], new SelectItemAction2(this)));
        }
        if (this.mode == 0) {
            vector.addElement(new SceneElement(ListOwner.strings[5], new EmptyListCommand(this)));
        }
        if (this.mode == 1) {
            // Reads row 0, so mode 1 needs a non-empty list. The command appears when the first
            // row's cursorCol2 equals the player's.
            if (((CharacterSprite) this.items.elementAt(0)).cursorCol2 == Game.display.player.cursorCol2) {
                vector.addElement(new SceneElement(ListOwner.strings[6], new OpenMenuTask(this)));
            }
            // Needs all three: the selected row's cursorCol2 equals the player's, the player's
            // direction13 is 0 or 1, and the row's name is not the player's own.
            if (((CharacterSprite) this.items.elementAt(ListOwner.selectedIndex)).cursorCol2 == Game.display.player.cursorCol2) {
                if (Game.display.player.direction13 == 0 || Game.display.player.direction13 == 1) {
                    if (!((CharacterSprite) this.items.elementAt(ListOwner.selectedIndex)).name.equals(Game.display.player.name)) {
                        vector.addElement(new SceneElement(ListOwner.strings[7], new InfoAction2(this)));
                    }
                }
            }
        }
        else if (this.mode == 2 && Game.display.player.direction13 == 0) {
            // Mode 2 offers this command only while the player's direction13 is 0.
            vector.addElement(new SceneElement(ListOwner.strings[8], new RemoveEntryCommand(this)));
        }
        if (vector.size() > 0) {
            Game.hud.showCommands(vector, 0);
        }
    }
    
    @Override
    public final void onAction(final Object o) {
        // The object is cast to the mode's row type: KeywordEntry in mode 2, PlayerRecord in mode
        // 5. A row of another type throws ClassCastException.
        if (this.mode == 2) {
            ScrollTextScreen.getInstance().setText(((KeywordEntry) o).lowerName, ListOwner.strings[9]);
            return;
        }
        if (this.mode == 5) {
            PacketSender.getInstance().sendShortAfterReset(((PlayerRecord) o).level);
            return;
        }
        // Every other mode opens Game.debugMode with a BuyItemAction2 that wraps the object, then
        // makes it the active dialog.
        Game.debugMode.open(ListOwner.strings[10], new BuyItemAction2(this, o), 0, 100, false);
        Game.activeDialog = Game.debugMode;
    }
    
    /**
     * Replaces the list, mode and title, recomputes row positions and the scroll limit, and resets
     * the selection.
     */
    public final void setItems(final Vector items, final int mode, final String title) {
        ListOwner.selectedIndex = 0;
        // An empty list that arrives while this screen is shown leaves the old rows in place and
        // sets state to -1.
        if (items.size() == 0 && Game.currentScreen == this) {
            this.state = (byte) -1;
        }
        else {
            this.items = items;
        }
        this.mode = mode;
        if (mode == 2) {
            this.itemHeight2 = 30;
        }
        else {
            this.itemHeight2 = 40;
        }
        this.title = title;
        // Must follow the mode and itemHeight2 assignments, because both feed the row positions.
        this.recalcItemPositions();
        if (this.items != null) {
            // Uses viewHeight from the last onShow; activate runs onShow again, which recomputes
            // this limit.
            ListOwner.maxScroll = this.items.size() * this.itemHeight2 - (this.viewHeight - 32);
        }
        if (ListOwner.maxScroll < 0) {
            ListOwner.maxScroll = 0;
        }
        // The three labels are built once, on the first mode-6 call, and reused after that.
        if (mode == 6 && this.labels == null) {
            final String[] labels = new String[3];
            labels[0] = ListOwner.strings[11];
            labels[1] = ListOwner.strings[12];
            labels[2] = ListOwner.strings[13];
            this.labels = labels;
        }
    }
    
    /**
     * Only CharacterSprite modes are positioned. Each sprite sits at x 25, centred in its row.
     * Example: row 2, height 40, cellSize 20 gives idY = 80 + 20 + 10 - 5 = 105.
     */
    private void recalcItemPositions() {
        if (this.mode == 2 || this.mode == 5) {
            return;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            final CharacterSprite characterSprite = (CharacterSprite) this.items.elementAt(i);
            characterSprite.idX = (short) 25;
            characterSprite.idY = (short) (i * this.itemHeight2 + this.itemHeight2 / 2 + characterSprite.cellSize / 2 - 5);
        }
    }
    
    @Override
    public final void onLeave() {
        // Gives a bounce-back after overscroll. Once the offset is above the top and within 15 of
        // its target, the target becomes 0.
        if (Math.abs(ListOwner.scrollTarget - ListOwner.scrollOffset) < 15 && ListOwner.scrollOffset < 0) {
            ListOwner.scrollTarget = 0;
        }
        // Past the bottom, within 10 pixels of the target, the target snaps back to maxScroll.
        if (Math.abs(ListOwner.scrollTarget - ListOwner.scrollOffset) < 10 && ListOwner.scrollOffset > ListOwner.maxScroll) {
            ListOwner.scrollTarget = ListOwner.maxScroll;
        }
    }
    
    @Override
    public final void updateInput() {
        boolean moved = false;
        // Touch is only handled inside the list body, which starts at (20,46) and is viewWidth by
        // viewHeight - 24.
        if (Game.hitRegion(20, 46, this.viewWidth, this.viewHeight - 24)) {
            if (Game.pointerHeld) {
                // The start offset is captured once per drag, so later frames measure from the
                // same base.
                if (!this.scrolling) {
                    this.scrollStart = ListOwner.scrollOffset;
                    this.scrolling = true;
                }
                // Dragging upward raises the target. Example: start 40, press at y 200, now at 150
                // gives 90.
                ListOwner.scrollTarget = this.scrollStart + (Game.pointerDownY - Game.pointerY);
                // A drag may overshoot each end by 30 pixels; onLeave and the easing pull it back.
                if (ListOwner.scrollTarget < -30) {
                    ListOwner.scrollTarget = -30;
                }
                if (ListOwner.scrollTarget > ListOwner.maxScroll + 30) {
                    ListOwner.scrollTarget = ListOwner.maxScroll + 30;
                }
            }
            if (Game.pointerReleased) {
                // The release flag is cleared here so the same release is not handled twice.
                Game.pointerReleased = false;
                this.scrolling = false;
                int dragDistance;
                // A short drag counts as a tap on a row
                if (Math.abs(dragDistance = Game.pointerY - Game.pointerDownY) < 10) {
                    // Maps the press point to a row in content coordinates. Example: target 80,
                    // press y 150, height 40 gives (80 + 104) / 40 = 4.
                    final int row = (ListOwner.scrollTarget + Game.pointerDownY - 46) / this.itemHeight2;
                    // A tap on the row that is already selected runs backCommand's listener, or
                    // optionCommand's listener when there is no backCommand.
                    if (row == ListOwner.selectedIndex) {
                        if (this.backCommand != null) {
                            this.backCommand.listener.perform();
                        }
                        else if (this.optionCommand != null) {
                            this.optionCommand.listener.perform();
                        }
                    }
                    // Taps above the first row or below the last row are clamped to the nearest
                    // valid row.
                    ListOwner.selectedIndex = row;
                    if (row < 0) {
                        ListOwner.selectedIndex = 0;
                    }
                    if (ListOwner.selectedIndex >= this.items.size()) {
                        ListOwner.selectedIndex = this.items.size() - 1;
                    }
                    this.titleOffset = 0;
                    moved = true;
                }
            }
        }
        // Key 2 moves up and key 8 moves down. Both wrap around at the ends of the list.
        if (Game.isKeyDown(2)) {
            if ((ListOwner.selectedIndex -= 1) < 0) {
                ListOwner.selectedIndex = this.items.size() - 1;
            }
            this.titleOffset = 0;
            moved = true;
        }
        else if (Game.isKeyDown(8)) {
            if ((ListOwner.selectedIndex += 1) >= this.items.size()) {
                ListOwner.selectedIndex = 0;
            }
            moved = true;
            this.titleOffset = 0;
        }
        if (moved) {
            // Centres the selected row. Example: index 5, height 40, viewHeight 264 gives 200 -
            // 116 = 84, then clamped to 0..maxScroll.
            ListOwner.scrollTarget = ListOwner.selectedIndex * this.itemHeight2 - (this.viewHeight - 31) / 2;
            if (ListOwner.scrollTarget < 0) {
                ListOwner.scrollTarget = 0;
            }
            if (ListOwner.scrollTarget > ListOwner.maxScroll) {
                ListOwner.scrollTarget = ListOwner.maxScroll;
            }
        }
        // Eases the scroll offset toward the target, keeping the fractional remainder
        if (ListOwner.scrollOffset != ListOwner.scrollTarget) {
            // Fixed point with 4 fraction bits. Four times the gap goes into velocity, and the
            // whole pixels are applied, so each frame covers about a quarter of the gap. Example:
            // gap 100 gives 400, so the offset moves 25 and velocity becomes 0; a gap of 2 needs
            // two frames to move 1 pixel.
            ListOwner.scrollDelta = ListOwner.scrollTarget - ListOwner.scrollOffset << 2;
            ListOwner.scrollVelocity += ListOwner.scrollDelta;
            ListOwner.scrollOffset += ListOwner.scrollVelocity >> 4;
            // Keeps only the leftover fraction. An arithmetic shift followed by this mask still
            // holds for negative steps.
            ListOwner.scrollVelocity &= 15;
        }
        super.updateInput();
        if (this.overlay != null) {
            this.overlay.onLeave();
        }
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        Game.render(graphics);
        GameResources.drawBorder(graphics, 20, 20, this.viewWidth, this.viewHeight);
        // Limits the title to a one-line strip so a sliding title stays inside the border.
        graphics.setClip(25, 20, this.viewWidth - 10, 20);
        final int titleWidth;
        // The title slides only when it is wider than viewWidth - 25. It moves 1 pixel per frame
        // between x 25 and viewWidth - 35 - width, then reverses.
        if ((titleWidth = BitmapFont.fontHud.measureWidth(this.title)) > this.viewWidth - 25) {
            if (this.titleDirection == 1) {
                this.titleX -= 1;
                if (this.titleX < this.viewWidth - 35 - titleWidth) {
                    this.titleDirection = -1;
                }
            }
            else {
                ++this.titleX;
                if (this.titleX > 25) {
                    this.titleDirection = 1;
                }
            }
        }
        BitmapFont.fontBold.drawString(graphics, this.title, this.titleX, 24, 0);
        Game.render(graphics);
        // After both translations, row i is drawn at y = i * itemHeight2, and the clip follows the
        // visible window.
        graphics.translate(20, 47);
        graphics.setClip(4, 0, this.viewWidth - 8, this.viewHeight - 31);
        graphics.translate(0, -ListOwner.scrollOffset);
        // The selection box is drawn before the rows, so it sits behind them.
        GameResources.drawBox(graphics, 4, ListOwner.selectedIndex * this.itemHeight2, this.viewWidth - 9, this.itemHeight2);
        if (this.mode == 5) {
            // Only visible rows are drawn. Example: offset 84, height 40, view 264 gives rows 2
            // through 8; the upper bound is capped at the list size.
            final int first = ListOwner.scrollOffset / this.itemHeight2;
            int last = first + this.viewHeight / this.itemHeight2 + 1;
            if (last >= this.items.size()) {
                last = this.items.size();
            }
            for (int row = first; row < last; ++row) {
                final PlayerRecord playerRecord = (PlayerRecord) this.items.elementAt(row);
                int iconOffset = 0;
                // An icon is drawn only when level is not -1 and SpriteCache has an entry for it;
                // the sprite id is level + 1000, and the text moves right by 12.
                if (playerRecord.level != -1 && SpriteCache.lookupEntry(playerRecord.level) != null) {
                    iconOffset = 12;
                    SpriteCache.drawSprite(graphics, (short) (playerRecord.level + 1000), 16, row * this.itemHeight2 + 12);
                }
                // A negative flags value shows strings[15] in place of the number.
                final String header = new StringBuffer(String.valueOf(playerRecord.name)).append(ListOwner.strings[14]).append(playerRecord.flags > -1 ? new StringBuffer(String.valueOf(playerRecord.flags)).toString() : ListOwner.strings[15]).toString();
                BitmapFont.extraFonts[0].drawString(graphics, header, iconOffset + 11, row * this.itemHeight2 + 4, 0);
                final int headerWidth = BitmapFont.extraFonts[0].measureWidth(header);
                if (playerRecord.mode > -1) {
                    // Draws an 11x11 cell from mapImage, picked by row mode, just right of the
                    // header text.
                    graphics.drawRegion(GameResources.mapImage, 0, playerRecord.mode * 11, 11, 11, 0, iconOffset + 11 + 17 + headerWidth, row * this.itemHeight2 + 4, 0);
                }
                final String details = new StringBuffer(ListOwner.strings[16]).append(playerRecord.title).append(ListOwner.strings[17]).append(playerRecord.timeStamp).append(ListOwner.strings[18]).append(playerRecord.count).toString();
                int detailsWidth;
                // Only the selected row's detail line slides, and only when it is wider than
                // viewWidth - 10. It bounces between x 5 and viewWidth - 20 - width.
                if (row == ListOwner.selectedIndex && (detailsWidth = BitmapFont.fontHud.measureWidth(details)) > this.viewWidth - 10 && ListOwner.selectedIndex == row) {
                    if (this.selectedTextDirection == 1) {
                        this.selectedTextX -= 1;
                        if (this.selectedTextX < this.viewWidth - 20 - detailsWidth) {
                            this.selectedTextDirection = -1;
                        }
                    }
                    else {
                        this.selectedTextX += 1;
                        if (this.selectedTextX > 5) {
                            this.selectedTextDirection = 1;
                        }
                    }
                }
                BitmapFont.fontHud.drawString(graphics, details, 11 + ((row == ListOwner.selectedIndex) ? this.selectedTextX : 0), row * this.itemHeight2 + 20, 0);
            }
        }
        else if (this.mode == 2) {
            this.paintCompact(graphics);
        }
        else {
            this.paintDetailed(graphics);
        }
        super.paint(graphics);
    }
    
    /**
     * Draws the visible KeywordEntry rows from last to first: the name on top, then lowerName 15
     * pixels below.
     */
    private void paintCompact(final Graphics graphics) {
        final int first = ListOwner.scrollOffset / this.itemHeight2;
        int last = first + this.viewHeight / this.itemHeight2 + 1;
        if (last >= this.items.size()) {
            last = this.items.size();
        }
        for (int i = last - 1; i >= first; --i) {
            final KeywordEntry keywordEntry = (KeywordEntry) this.items.elementAt(i);
            BitmapFont.fontMedium.drawString(graphics, keywordEntry.name, 7, i * this.itemHeight2, 0);
            String s;
            // Text too wide for the row is cut to the first line of its wrapped form, with
            // strings[19] added after it.
            if (BitmapFont.fontHud.measureWidth(keywordEntry.lowerName) > this.viewWidth - 10) {
                s = new StringBuffer(String.valueOf(BitmapFont.fontTitle.wrapText(keywordEntry.lowerName, this.viewWidth - 10)[0])).append(ListOwner.strings[19]).toString();
            }
            else {
                s = keywordEntry.lowerName;
            }
            BitmapFont.fontHud.drawString(graphics, s, 7, i * this.itemHeight2 + 15, 0);
        }
    }
    
    /**
     * Draws each visible CharacterSprite: its sprite, a first line of name, time and mode extras,
     * and a second line of rank plus one part per inventory item.
     */
    private void paintDetailed(final Graphics graphics) {
        final int first = ListOwner.scrollOffset / this.itemHeight2;
        int last = first + this.viewHeight / this.itemHeight2 + 1;
        if (last >= this.items.size()) {
            last = this.items.size();
        }
        for (int i = first; i < last; ++i) {
            final CharacterSprite characterSprite = (CharacterSprite) this.items.elementAt(i);
            characterSprite.drawSprite(graphics);
            // A negative rankValue shows strings[15] in place of the number.
            String string = new StringBuffer(ListOwner.strings[20]).append((characterSprite.rankValue > -1) ? new StringBuffer(String.valueOf(characterSprite.rankValue)).toString() : ListOwner.strings[15]).toString();
            for (int j = 0; j < characterSprite.itemList.size(); ++j) {
                final InventoryItem inventoryItem = (InventoryItem) characterSprite.itemList.elementAt(j);
                final SkillDef template = GameResources.findTemplate(inventoryItem.templateId);
                // Each item adds the label that its template's sizeX picks from SkillDef.labels,
                // then its level. The amount is added only when it is positive.
                string = new StringBuffer(String.valueOf(string)).append(ListOwner.strings[21]).append(SkillDef.labels[template.sizeX]).append(ListOwner.strings[22]).append(inventoryItem.level).toString();
                if (inventoryItem.amount > 0) {
                    string = new StringBuffer(String.valueOf(string)).append(ListOwner.strings[23]).append(inventoryItem.amount).toString();
                }
            }
            int iconOffset = 0;
            // A known cursorCol2 draws sprite cursorCol2 + 1000 at x 45 and moves the first line
            // right by 8.
            if (characterSprite.cursorCol2 != -1 && SpriteCache.lookupEntry(characterSprite.cursorCol2) != null) {
                iconOffset = 8;
                SpriteCache.drawSprite(graphics, (short) (characterSprite.cursorCol2 + 1000), 45, i * this.itemHeight2 + 12);
            }
            final String formatTime = Game.formatTime(characterSprite.lastTick, characterSprite.spawnDelay);
            final int nameWidth;
            // The first line slides only on the selected row, when its measured width plus 30
            // exceeds viewWidth - 55. itemTextX bounces between 5 and viewWidth - 65 - width.
            if ((nameWidth = BitmapFont.extraFonts[0].measureWidth(new StringBuffer(String.valueOf(characterSprite.name)).append(formatTime).append((this.mode == 6 && characterSprite.direction13 < 3) ? new StringBuffer(ListOwner.strings[21]).append(this.labels[characterSprite.direction13]).toString() : "").append((this.mode == 7) ? new StringBuffer(ListOwner.strings[24]).append(characterSprite.targetX2).append(ListOwner.strings[25]).append(characterSprite.targetY2).toString() : "").toString()) + 30) > this.viewWidth - 55 && ListOwner.selectedIndex == i) {
                if (this.itemTextDirection == 1) {
                    this.itemTextX -= 1;
                    if (this.itemTextX < this.viewWidth - 65 - nameWidth) {
                        this.itemTextDirection = -1;
                    }
                }
                else {
                    this.itemTextX += 1;
                    if (this.itemTextX > 5) {
                        this.itemTextDirection = 1;
                    }
                }
            }
            // Clips to the text column right of x 45 so sliding text does not cover the sprite.
            // The y origin is scrollOffset because of the translation.
            graphics.setClip(45, ListOwner.scrollOffset, this.viewWidth - 49, this.viewHeight - 31);
            BitmapFont.extraFonts[0].drawString(graphics, new StringBuffer(String.valueOf(characterSprite.name)).append(ListOwner.strings[21]).append(formatTime).append((this.mode == 6 && characterSprite.direction13 < 3) ? new StringBuffer(ListOwner.strings[21]).append(this.labels[characterSprite.direction13]).toString() : "").append((this.mode == 7) ? new StringBuffer(ListOwner.strings[24]).append(characterSprite.targetX2).append(ListOwner.strings[25]).append(characterSprite.targetY2).toString() : "").toString(), iconOffset + 45 + ((i == ListOwner.selectedIndex) ? this.itemTextX : 0), i * this.itemHeight2 + 5, 0);
            final int labelWidth = BitmapFont.extraFonts[0].measureWidth(new StringBuffer(String.valueOf(characterSprite.name)).append(ListOwner.strings[21]).append(formatTime).append((this.mode == 6 && characterSprite.direction13 < 3) ? new StringBuffer(ListOwner.strings[21]).append(this.labels[characterSprite.direction13]).toString() : "").append((this.mode == 7) ? new StringBuffer(ListOwner.strings[24]).append(characterSprite.targetX2).append(ListOwner.strings[25]).append(characterSprite.targetY2).toString() : "").toString());
            // The status cell from mapImage goes 5 pixels after the drawn first line, so it
            // follows the slide.
            if (characterSprite.iconFrame > -1) {
                graphics.drawRegion(GameResources.mapImage, 0, characterSprite.iconFrame * 11, 11, 11, 0, iconOffset + 45 + ((i == ListOwner.selectedIndex) ? this.itemTextX : 0) + labelWidth + 5, i * this.itemHeight2 + 5, 0);
            }
            final int statsWidth;
            // The second line slides with titleOffset only on the selected row, when wider than
            // viewWidth - 45.
            if ((statsWidth = BitmapFont.fontHud.measureWidth(string)) > this.viewWidth - 45 && ListOwner.selectedIndex == i) {
                if (this.titleDirection == 1) {
                    this.titleOffset -= 1;
                    if (this.titleOffset < this.viewWidth - 55 - statsWidth) {
                        this.titleDirection = -1;
                    }
                }
                else {
                    this.titleOffset += 1;
                    if (this.titleOffset > 5) {
                        this.titleDirection = 1;
                    }
                }
            }
            BitmapFont.fontHud.drawString(graphics, string, 45 + ((i == ListOwner.selectedIndex) ? this.titleOffset : 0), i * this.itemHeight2 + 20, 0);
            // Restores the full-width body clip before the next row draws its sprite.
            graphics.setClip(0, ListOwner.scrollOffset, this.viewWidth - 4, this.viewHeight - 31);
        }
    }

    /**
     * Static accessors give code outside this class access to private fields of a given list.
     */
    public static BaseScreen getOverlay(final ListOwner list) {
        return list.overlay;
    }

    /**
     * Sets the background screen to null, so the next activate falls back to Game.display.
     */
    public static void clearOverlay(final ListOwner list, final BaseScreen screen) {
        list.overlay = null;
    }

    public static int getMode(final ListOwner list) {
        return list.mode;
    }

    /**
     * Re-places the sprites using the list's current mode and row height.
     */
    public static void refreshPositions(final ListOwner list) {
        list.recalcItemPositions();
    }

    public static int getItemHeight(final ListOwner list) {
        return list.itemHeight2;
    }

    public static int getViewHeight(final ListOwner list) {
        return list.viewHeight;
    }
    
    /**
     * Passes codes 1 to 5 through unchanged and maps every other value to 0; for example, 7 gives
     * 0.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    // Unmasks the packed string table; each entry is prefixed by its length
    private static void decodeStrings(final String s, final int key, final String[] array, final int startIndex) {
        // Each char is XORed with the key and with one of seven masks chosen by position mod 7.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 19069;
                    break;
                }
                case 1: {
                    mask = 49400;
                    break;
                }
                case 2: {
                    mask = 10730;
                    break;
                }
                case 3: {
                    mask = 5203;
                    break;
                }
                case 4: {
                    mask = 2085;
                    break;
                }
                case 5: {
                    mask = 63619;
                    break;
                }
                default: {
                    mask = 61102;
                    break;
                }
            }
            charArray[i] ^= key ^ mask;
        }
        int position = 0;
        int index = startIndex;
        // Entries are stored in consecutive slots from startIndex, so the array must have room for
        // every entry in the data.
        while (position < charArray.length) {
            final char length = charArray[position];
            position++;
            // Each string is interned, so equal entries share one instance.
            array[index] = new String(charArray, position, length).intern();
            position += length;
            index++;
        }
    }
    
    public static void clears() {
    }
}
