/*
 * Drives a two-level in-game menu: nine categories, each opening onto its own entries, drawn in a
 * scrolling panel over the game display. The constructor fills the category table from the decoded
 * string table, onShow sizes the panel for touch or key input, and onEnter resets to the category
 * list. update turns key presses, drags and taps into cursor moves and activations, onHide (the
 * per-frame tick) eases the scroll position, and render draws the rows of the open level.
 * activateItem dispatches on page (the open category, or -1) and cursor, either drilling into a
 * category or calling other screens, PacketSender and GameState3 through openScreen. Category 7 is
 * rebuilt by buildMenu from the player's state.
 */
package game.dorrara6;

import g.Static;
import g.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Main menu screen showing a scrollable two-level list.
 *
 * <p>The root level lists the categories. Selecting a category opens its
 * entries; a category with a single entry may run its action directly.
 */
public final class MainMenuScreen extends BaseScreen {
    /**
     * Lazily filled by getInstance; it is public, so other code can also read or replace it
     * directly.
     */
    public static MainMenuScreen instance;

    /** Two-level menu: root[category][title, sub-items...]. */
    private String[][] itemTable;
    /** Currently selected row. */
    public int cursor;
    /** Active category index, -1 on the root level. */
    public int page;
    /** Number of rows shown. */
    public int itemCount;
    /** Target scroll pixel offset. */
    public int scrollTarget;
    /** Current scroll pixel offset. */
    private int scrollPos;
    /** Spring velocity for smooth scrolling. */
    private int scrollVelocity;
    /** Last scroll delta (used with velocity for spring smoothing). */
    private int scrollDelta;
    /** Maximum scroll pixel offset. */
    public int maxScroll;
    /** Panel x-offset. */
    private int cellX;
    /** Panel y-offset. */
    private int cellY;
    /** Panel width. */
    private int cellWidth;
    /** Panel height (visible area). */
    public int cellHeight;
    /** Pixel height of each item row. */
    public int rowHeight;
    /** Whether the user is currently dragging the list (touch/drag scrolling). */
    private boolean dragging;
    /** Scroll position when the current drag started. */
    private int dragStartScroll;

    /** Singleton access. */
    public static MainMenuScreen getInstance() {
        // The first call builds the screen, which also runs onShow; later calls return the same
        // object.
        if (instance == null) {
            instance = new MainMenuScreen();
            return instance;
        }
        return instance;
    }

    /**
     * Build the entries of category 7, which depend on the player's state.
     */
    public final void buildMenu() {
        // stateCode -1 gets a three-entry list (title plus two rows); any other value gets ten
        // entries, so the page 7 branches for rows 2 to 8 in activateItem only have rows to match
        // then.
        if (Game.display.player.stateCode == -1) {
            this.itemTable[7] = new String[]{strings[0], strings[1], strings[2]};
            return;
        }
        // Both ten-entry variants share the first nine strings and differ only in the last entry
        // (row 8): strings[10], or strings[11] while BattleUnit.isPaused, when accountFlag is 0,
        // and strings[12] otherwise. activateItem's row 8 makes the same accountFlag and isPaused
        // split when choosing its prompt.
        if (Game.display.player.accountFlag == 0) {
            this.itemTable[7] = new String[]{
                strings[0], strings[1], strings[3],
                strings[4], strings[5], strings[6],
                strings[7], strings[8], strings[9],
                strings[10]
            };
            // Index 9 is replaced after the array is built, so the paused label depends on
            // isPaused at the moment buildMenu runs.
            if (BattleUnit.isPaused) {
                this.itemTable[7][9] = strings[11];
                return;
            }
        } else {
            this.itemTable[7] = new String[]{
                strings[0], strings[1], strings[3],
                strings[4], strings[5], strings[6],
                strings[7], strings[8], strings[9],
                strings[12]
            };
        }
    }

    /**
     * Calculates the panel geometry for touch vs key input modes and
     * resets the scroll position.
     */
    public final void onShow() {
        // Key-input geometry: with nine categories maxScroll comes out 9 * 18 - 83 = 79.
        this.cellWidth = 128;
        this.cellHeight = 83;
        this.rowHeight = 18;
        if (Game.canvas.hasPointerEvents()) {
            // Touch device: use wider panels with bigger rows
            this.cellWidth = 170;
            this.cellHeight = 130;
            // Touch geometry: 9 * 24 - 130 = 86.
            this.rowHeight = 24;
        }
        // Centres the panel in a span of Game.pointerX by Game.pointerY pixels; for example a
        // pointerX of 240 gives cellX (240 - 128) / 2 = 56.
        this.cellX = (Game.pointerX - this.cellWidth) / 2;
        this.cellY = (Game.pointerY - this.cellHeight) / 2;
        this.scrollPos = 0;
        // Uses itemTable.length, the category count, whatever page is open, and is not clamped, so
        // it goes negative when all rows fit. onEnter calls this method after its own assignment,
        // so this is the value kept on the category list; activateItem replaces it when drilling
        // in.
        this.maxScroll = this.itemTable.length * this.rowHeight - this.cellHeight;
    }

    /**
     * Private constructor that initializes the menu content table.
     */
    private MainMenuScreen() {
        // Build the two-level menu table
        String[][] _items = new String[9][];

        // Each inner array holds the category title at index 0 and its entries after it; render
        // and activateItem read row i of an open category at index i + 1. Categories 0, 3, 4, 5, 7
        // and 8 have only a title, which activateItem treats as a direct action or an empty
        // category.
        String[] _items_0 = new String[1];
        _items_0[0] = strings[13];
        _items[0] = _items_0;

        // Category 1: title plus eight entries, handled by the page 1 branches of activateItem for
        // rows 0 to 7.
        String[] _items_1 = new String[9];
        _items_1[0] = strings[14];
        _items_1[1] = strings[15];
        _items_1[2] = strings[16];
        _items_1[3] = strings[17];
        _items_1[4] = strings[18];
        _items_1[5] = strings[19];
        _items_1[6] = strings[20];
        _items_1[7] = strings[21];
        _items_1[8] = strings[22];
        _items[1] = _items_1;

        // Category 2: title plus nine entries, rows 0 to 8 of page 2.
        String[] _items_2 = new String[10];
        _items_2[0] = strings[23];
        _items_2[1] = strings[24];
        _items_2[2] = strings[7];
        _items_2[3] = strings[25];
        _items_2[4] = strings[26];
        _items_2[5] = strings[27];
        _items_2[6] = strings[28];
        _items_2[7] = strings[29];
        _items_2[8] = strings[30];
        _items_2[9] = strings[31];
        _items[2] = _items_2;

        String[] _items_3 = new String[1];
        _items_3[0] = strings[32];
        _items[3] = _items_3;

        String[] _items_4 = new String[1];
        _items_4[0] = strings[3];
        _items[4] = _items_4;

        String[] _items_5 = new String[1];
        _items_5[0] = strings[33];
        _items[5] = _items_5;

        // Category 6: title plus nine entries.
        String[] _items_6 = new String[10];
        _items_6[0] = strings[31];
        _items_6[1] = strings[34];
        _items_6[2] = strings[35];
        _items_6[3] = strings[36];
        _items_6[4] = strings[37];
        _items_6[5] = strings[38];
        _items_6[6] = strings[39];
        _items_6[7] = strings[40];
        _items_6[8] = strings[41];
        _items_6[9] = strings[12];
        _items[6] = _items_6;

        // Filled in by buildMenu()
        String[] _items_7 = new String[1];
        // Placeholder, so index 7 is a one-element array until buildMenu replaces it; selecting it
        // before then drills into a category with no rows.
        _items_7[0] = "";
        _items[7] = _items_7;

        String[] _items_8 = new String[1];
        _items_8[0] = strings[42];
        _items[8] = _items_8;

        this.itemTable = _items;
        this.cursor = 0;
        // Starts on the category list; itemCount stays 0 until onEnter sets it, so render draws no
        // rows before that.
        this.page = -1;
        this.dragging = false;
        this.dragStartScroll = 0;
        // onShow reads itemTable.length, so it must run after the table is assigned.
        this.onShow();

        // Both commands are BaseItems whose actions are bound to this screen; activateItem's
        // category 3 branch later calls selectCommand.target.perform().
        BaseItem _back = new BaseItem(strings[43], new TargetAction(this));
        this.leftCommand = _back;
        BaseItem _scroll = new BaseItem(strings[44], new ListScrollAction(this));
        this.selectCommand = _scroll;
    }

    /**
     * Render the menu list. On the root level each row shows a category title,
     * inside a category its entries. The selected row is highlighted with a box.
     */
    public final void render(Graphics graphics) {
        // The game display and banner are drawn first so the menu panel sits on top of them.
        Game.display.render(graphics);
        Game.display.drawBanner(graphics);
        // The panel frame extends 5 px past the list area on each side and 10 px above and below
        // it.
        GameAssets.drawTiledPanel(graphics, this.cellX - 5, this.cellY - 10, this.cellWidth + 10, this.cellHeight + 20);
        // The clip limits row drawing to the list area plus a 2 px margin, hiding rows scrolled
        // outside it.
        graphics.setClip(this.cellX, this.cellY - 2, this.cellWidth + 2, this.cellHeight + 4);

        int _yPos = this.cellY;
        // Shifting the origin up by scrollPos scrolls all rows together while they are still laid
        // out from cellY; with rowHeight 18 and scrollPos 36, row 2 lands at cellY on screen.
        graphics.translate(0, -this.scrollPos);

        int i = 0;
        // Loops over itemCount rather than the table length, so only the open level's rows are
        // drawn.
        while (i < this.itemCount) {
            if (i == this.cursor) {
                GameAssets.drawBox(graphics, this.cellX, _yPos, this.cellWidth, this.rowHeight);
                // Root rows show category titles (index 0); inside a category, row i shows entry i
                // + 1, skipping the title.
                String _label = this.page == -1 ? this.itemTable[i][0] : this.itemTable[this.page][i + 1];
                // The y position centres text in the row by the glyph font's cell height: with
                // rowHeight 18 and a 10 px cell it is yPos + 9 - 5 = yPos + 4. Both branches use
                // glyphFonts[0]'s height for this, although unselected rows draw with labelFont.
                BitmapFont.glyphFonts[0].drawString(graphics, _label, Game.menuX, _yPos + this.rowHeight / 2 - BitmapFont.glyphFonts[0].getCellHeight() / 2, 2);
            } else {
                String _label = this.page == -1 ? this.itemTable[i][0] : this.itemTable[this.page][i + 1];
                BitmapFont.labelFont.drawString(graphics, _label, Game.menuX, _yPos + this.rowHeight / 2 - BitmapFont.glyphFonts[0].getCellHeight() / 2, 2);
            }
            _yPos += this.rowHeight;
            i++;
        }
        super.render(graphics);
    }

    /**
     * Per-frame tick: updates the game display and eases the scroll
     * position towards its target.
     */
    public final void onHide() {
        // The game display's own tick runs before the list is eased.
        Game.display.onHide();

        // Spring-smooth scrolling
        if (this.scrollPos != this.scrollTarget) {
            // The shift binds looser than the minus, so this is (target - pos) * 4. Velocity
            // accumulates it, the position moves by velocity / 16, and masking with 0xf keeps only
            // the unapplied sixteenths. Example: target 50, pos 0, velocity 0 gives delta 200, pos
            // 12, velocity 8; the next frame gives delta 152, velocity 160, pos 22, velocity 0.
            this.scrollDelta = this.scrollTarget - this.scrollPos << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollPos += this.scrollVelocity >> 4;
            this.scrollVelocity &= 0xf;
        }

        // Pull the target back once an overscroll has settled
        if (Math.abs(this.scrollTarget - this.scrollPos) < 15 && this.scrollPos < 0) {
            this.scrollTarget = 0;
        }
        if (Math.abs(this.scrollTarget - this.scrollPos) < 10 && this.scrollPos > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
        }
    }

    /**
     * Update input handling. Handles touch dragging and tapping,
     * and key-based cursor navigation.
     */
    public final void update() {
        // ---- Touch/drag scrolling ----
        if (Game.inRegion(this.cellX, this.cellY, this.cellWidth, this.cellHeight)) {
            // Pointer movement since the press, positive when the pointer moves up; it is read
            // before the press and release branches use it.
            int dragDelta = Game.pointerStartY - Game.pointerCurY;

            if (Game.pointerDown) {
                // Only the first frame of a press records the drag origin and picks a row; later
                // frames while the pointer is held skip this block.
                if (!this.dragging) {
                    // Pointer down: start tracking drag
                    this.dragStartScroll = this.scrollPos;
                    this.dragging = true;

                    // If the tapped row is already the cursor, activate it
                    int _tappedRow = (this.scrollTarget + Game.pointerCurY - this.cellY) / this.rowHeight;
                    if (_tappedRow == this.cursor) {
                        this.activateItem();
                    }

                    // The pressed row becomes the cursor, clamped to the range 0 to
                    // itemTable.length - 1.
                    this.cursor = _tappedRow;
                    if (this.cursor < 0) {
                        this.cursor = 0;
                    }
                    if (this.cursor >= this.itemTable.length) {
                        this.cursor = this.itemTable.length - 1;
                    }

                    // Scroll to center the cursor if possible
                    this.scrollTarget = this.cursor * this.rowHeight - this.cellHeight / 2;
                    if (this.scrollTarget < 0) {
                        this.scrollTarget = 0;
                    }
                }
                // Continue drag scrolling
                this.scrollTarget = this.dragStartScroll + (Game.pointerStartY - Game.pointerCurY);
                if (this.scrollTarget < -10) {
                    this.scrollTarget = -10;
                }
                if (this.scrollTarget > this.maxScroll + 10) {
                    this.scrollTarget = this.maxScroll + 10;
                }
            }

            // Release: handle tap if movement was small
            if (Game.pointerReleased) {
                // Clears the shared flag so each release is handled only once.
                Game.pointerReleased = false;
                this.dragging = false;
                // Movement under 5 px counts as a tap; longer moves only end the drag.
                if (Math.abs(dragDelta) < 5) {
                    // Small movement = tap, not scroll
                    int _tappedRow;
                    _tappedRow = (this.scrollTarget + this.cellY) / this.rowHeight;
                    if (_tappedRow == this.cursor) {
                        this.activateItem();
                    }
                }
            }
        }

        // ---- Key-based cursor navigation (wrapping) ----
        if (Game.isKeyHeld(8)) {
            // Next row
            this.cursor++;
            // Moving past the last row wraps to row 0.
            if (this.cursor >= this.itemCount) {
                this.cursor = 0;
            }
            // Centres the cursor row, cursor * rowHeight - cellHeight / 2, clamped to
            // 0..maxScroll. In key mode cursor 5 gives 90 - 41 = 49, and cursor 8 gives 144 - 41 =
            // 103, which is clamped to maxScroll.
            this.scrollTarget = this.cursor * this.rowHeight - this.cellHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
        if (Game.isKeyHeld(2)) {
            // Previous row
            this.cursor--;
            if (this.cursor < 0) {
                // Moving above row 0 wraps to the last row; with itemCount 0 the cursor becomes
                // -1.
                this.cursor = this.itemCount - 1;
            }
            this.scrollTarget = this.cursor * this.rowHeight - this.cellHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
        // Base-class input handling runs after the list's own.
        super.update();
    }

    /**
     * Activate the currently selected menu item.
     *
     * <p>On the root level, categories 0, 4, 5 and 8 with a single entry run
     * their action directly; category 3 with a single entry runs its action and
     * is then opened like any other category. Opening a category sets page to
     * the cursor and updates itemCount and maxScroll from its entries.
     *
     * <p>Inside a category the action depends on the category and the row.
     */
    private void activateItem() {
        // page -1 means the category list is shown and cursor is a category index.
        if (this.page == -1) {
            // Currently in root list: selecting a category
            if (this.itemTable[this.cursor].length == 1) {
                switch (this.cursor) {
                    case 0:
                        // Returns without opening the category.
                        new MenuActionTask().run2();
                        return;
                    case 3: {
                        // Runs the select command's action and then, through break, still drills
                        // into category 3, which has no rows (itemCount 0).
                        Game.display.resetView();
                        this.selectCommand.target.perform();
                        break;
                    }
                    case 4:
                        // Category 4 goes through openScreen with id 6 instead of opening.
                        openScreen(6);
                        return;
                    case 5: {
                        Game.display.onEnter();
                        Game.display.network.reset();
                        return;
                    }
                    case 8: {
                        // Buffer sized by the highest tier, filled with 20
                        int _maxLen = 0;
                        int i = 0;
                        while (i < GameAssets.npcs.size()) {
                            StatBlock _npc = (StatBlock) GameAssets.npcs.elementAt(i);
                            if (_npc.tierA + 1 > _maxLen) {
                                _maxLen = _npc.tierA + 1;
                            }
                            i++;
                        }

                        byte[] _buf = new byte[_maxLen];
                        i = 0;
                        while (i < _buf.length) {
                            _buf[i] = (byte) 20;
                            i++;
                        }
                        // Sends the buffer as command 0 with the flag true, then resets
                        // GameState3.
                        GameState3.getInstance().sendCommand(0, true, _buf);
                        GameState3.getInstance().reset();
                        return;
                    }
                    default:
                        break;
                }
            }

            // Drill into sub-items
            this.page = this.cursor;
            // itemCount leaves out the title at index 0, but maxScroll is computed from the full
            // length: category 2 (ten entries) in key mode gives 10 * 18 - 83 = 97. Negative
            // results clamp to 0.
            this.itemCount = this.itemTable[this.cursor].length - 1;
            this.maxScroll = this.itemTable[this.cursor].length * this.rowHeight - this.cellHeight;
            if (this.maxScroll < 0) {
                this.maxScroll = 0;
            }
            // Cursor and both scroll values reset together, so the new list shows from its top
            // with no easing.
            this.cursor = 0;
            this.scrollTarget = 0;
            this.scrollPos = 0;
            return;
        }

        // Currently inside a sub-list: run the selected entry
        switch (this.cursor) {
            case 0:
                if (this.page == 1) {
                    Game.display.refreshView();
                    Game.display.onEnter();
                    return;
                } else if (this.page == 2) {
                    openScreen(0);
                    return;
                } else if (this.page == 6) {
                    Game.display.onEnter();
                    MessageScreen.getInstance().onEnter();
                    return;
                } else if (this.page != 7) {
                    return;
                }
                Game.display.onEnter();
                PacketSender.getInstance().sendMenuAction(5, 0);
                return;

            case 1:
                if (this.page == 1) {
                    Game.display.onEnter();

                    // Value pairs handed to the popup's content layer
                    short[][] _grid = new short[17][];
                    _grid[0] = new short[]{28, 105};
                    _grid[1] = new short[]{55, 100};
                    _grid[2] = new short[]{24, 138};
                    _grid[3] = new short[]{61, 148};
                    _grid[4] = new short[]{105, 76};
                    _grid[5] = new short[]{80, 128};
                    _grid[6] = new short[]{112, 132};
                    _grid[7] = new short[]{136, 111};
                    _grid[8] = new short[]{76, 60};
                    _grid[9] = new short[]{129, 158};
                    _grid[10] = new short[]{173, 155};
                    _grid[11] = new short[]{153, 160};
                    _grid[12] = new short[]{145, 60};
                    _grid[13] = new short[]{127, 87};
                    _grid[14] = new short[]{126, 62};
                    _grid[15] = new short[]{35, 60};
                    _grid[16] = new short[]{35, 60};

                    short[] _typeIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104};

                    // Find the position of the display's type id
                    int _selectedIdx = 0;
                    int i = 0;
                    while (i < _typeIds.length) {
                        if (Game.display.typeId == _typeIds[i]) {
                            _selectedIdx = i;
                            break;
                        }
                        i++;
                    }

                    int _typeIndex = _selectedIdx;
                    // A 197 by 168 box starting 94 px left of menuX and 84 px plus the font size
                    // above menuY. The mode, close item and child are set before onEnter shows the
                    // screen.
                    GameScreen.getInstance().init(
                        Game.menuX - 94,
                        Game.menuY - 84 - BaseScreen.fontSize,
                        197,
                        168,
                        GameAssets.menuLabels[_typeIndex],
                        null
                    );
                    GameScreen.getInstance().mode = 1;
                    GameScreen.getInstance().closeItem = new BaseItem(strings[45], new SimpleScreen(this));
                    GameScreen.getInstance().child = new SpriteLayer(this, _grid, _typeIndex);
                    GameScreen.getInstance().onEnter();
                    return;
                } else if (this.page == 2) {
                    openScreen(3);
                    return;
                } else if (this.page == 6) {
                    openScreen(5);
                    return;
                } else if (this.page != 7) {
                    return;
                }
                Game.display.onEnter();
                Game.refreshState();
                // With no character (stateCode -1), a character is requested instead of sending
                // the value and command.
                if (Game.display.player.stateCode == -1) {
                    PacketSender.getInstance().requestCharacter();
                    return;
                }
                // Otherwise sends value 0, then command 0 with a one-byte payload, refreshing
                // state before and after.
                PacketSender.getInstance().sendValue(0);
                byte[] _cmd = new byte[1];
                _cmd[0] = (byte) 27;
                MapScreen.sendCommand(0, false, _cmd);
                Game.refreshState();
                return;

            case 2:
                if (this.page == 1) {
                    // Cycle the view mode 0..2
                    Game.display.onEnter();
                    // Cycles 0, 1, 2, 0: a value above 2 wraps back to 0.
                    Game.display.viewMode++;
                    if (Game.display.viewMode <= 2) {
                        return;
                    }
                    Game.display.viewMode = 0;
                    return;
                } else if (this.page == 2) {
                    openScreen(2);
                    return;
                } else if (this.page == 6) {
                    Game.display.onEnter();
                    // Acts only when ItemListScreen2 has a non-empty unit list; otherwise a notice
                    // is shown. The units are copied into a new Vector before setItems receives
                    // it.
                    if (ItemListScreen2.getInstance().units != null && ItemListScreen2.getInstance().units.size() != 0) {
                        // Copy the units and open ItemListScreen2
                        Vector _selectedItems = new Vector();
                        int i = 0;
                        while (i < ItemListScreen2.getInstance().units.size()) {
                            _selectedItems.addElement((BattleUnit) ItemListScreen2.getInstance().units.elementAt(i));
                            i++;
                        }
                        ItemListScreen2.getInstance().setItems(_selectedItems, 0, strings[47]);
                        ItemListScreen2.getInstance().onEnter();
                        return;
                    }
                    Game.showNotice(strings[46]);
                    return;
                } else if (this.page != 7) {
                    return;
                }
                Game.refreshState();
                PacketSender.getInstance().sendPlayerAction((int) Game.display.player.stateCode, (byte) 0);
                return;

            case 3:
                if (this.page == 1) {
                    Game.display.onEnter();
                    TextScreen.getInstance().onEnter();
                    return;
                } else if (this.page == 2) {
                    openScreen(1);
                    return;
                } else if (this.page == 6) {
                    PacketSender.getInstance().sendMenuAction(4, 0);
                    return;
                } else if (this.page != 7) {
                    return;
                }
                Game.refreshState();
                PacketSender.getInstance().sendPlayerQuery(Game.display.player.stateCode);
                return;

            case 4:
                if (this.page == 1) {
                    // Toggle settings
                    if (SettingsHolder.instance == null) {
                        return;
                    }
                    if (SettingsHolder.instance.noValue != 0) {
                        SettingsHolder.instance.noValue = 0;
                        Game.display.onEnter();
                        return;
                    }
                    SettingsHolder.instance.noValue = 1;
                    Game.display.onEnter();
                    return;
                } else if (this.page == 2) {
                    openScreen(4);
                    return;
                } else if (this.page == 6) {
                    Game.display.onEnter();
                    PacketSender.getInstance().sendMenuAction(3, 0);
                    return;
                } else if (this.page != 7) {
                    return;
                }
                Game.display.onEnter();
                PacketSender.getInstance().sendSelection(null, (byte) 1, 0);
                return;

            case 5:
                if (this.page == 7) {
                    byte[] _buyBuf = new byte[2];
                    _buyBuf[0] = (byte) 29;
                    _buyBuf[1] = (byte) 30;
                    MapScreen.sendCommand(0, true, _buyBuf);
                    return;
                } else if (this.page == 2) {
                    openScreen(7);
                    return;
                } else if (this.page == 6) {
                    PacketSender.getInstance().sendMenuAction(7, 0);
                    return;
                } else if (this.page != 1) {
                    return;
                }
                // Toggle the display option and report it
                Game.display.featureEnabled = !Game.display.featureEnabled;
                PacketSender.getInstance().sendToggle(!Game.display.featureEnabled ? 4 : 5);
                Game.display.onEnter();
                Game.showNotice(!Game.display.featureEnabled ? strings[48] : strings[49]);
                return;

            case 6:
                if (this.page == 7) {
                    Game.display.onEnter();
                    MessageScreen.getInstance().addText("", strings[0]);
                    MessageScreen.getInstance().selectItem(strings[0]);
                    MessageScreen.getInstance().onEnter();
                    return;
                } else if (this.page == 1) {
                    Game.infoPanel.open();
                    return;
                } else if (this.page == 6) {
                    // Creates the ScrollList singleton on first use; both paths end by opening it.
                    if (ScrollList.instance == null) {
                        ScrollList.instance = new ScrollList();
                        ScrollList.instance.open();
                        return;
                    }
                    ScrollList.instance.open();
                    return;
                } else if (this.page != 2) {
                    return;
                }
                MenuScreen5.getInstance().onSwitchTo(Game.display);
                return;

            case 7:
                if (this.page == 7) {
                    // Numeric input dialog
                    Game.dialogs.show(
                        strings[50],
                        new NumberInputAction(this),
                        1,
                        100,
                        false
                    );
                    // Game.currentDialog is pointed at the dialog set after show() has configured
                    // it.
                    Game.currentDialog = Game.dialogs;
                    return;
                } else if (this.page == 6) {
                    // Open the external link
                    try {
                        if (GameMidlet.linkUrl == "") {
                            return;
                        } else {
                            // platformRequest may throw; the exception is printed, and the menu
                            // stays as it is.
                            GameMidlet.instance.platformRequest(GameMidlet.linkUrl);
                        }
                        return;
                    } catch (Exception _e) {
                        _e.printStackTrace();
                        return;
                    }
                } else if (this.page == 2) {
                    ListMenu.getInstance().onSwitchTo(Game.display);
                    return;
                } else if (this.page != 1) {
                    return;
                }
                // Info panel
                Game.infoPanel.open();
                Game.infoPanel.visible = true;
                Game.infoPanel.infoMode = MapScreen.autoMode;
                Game.infoPanel.show();
                return;

            case 8:
                // Row 8 is handled for every page except 2, so row 8 of category 6 reaches the
                // same player checks as category 7's last row. stateCode -1 shows a notice,
                // accountFlag 0 prompts with ExitGameAction using wording chosen by
                // BattleUnit.isPaused, and any other flag prompts with ResetGameAction2.
                if (this.page == 2) {
                    PacketSender.getInstance().sendStatusRequest();
                    return;
                } else if (Game.display.player.stateCode == -1) {
                    Game.showNotice(strings[51]);
                    return;
                } else if (Game.display.player.accountFlag == 0) {
                    Game.showPrompt(
                        BattleUnit.isPaused ? strings[52] : strings[53],
                        new ExitGameAction(this)
                    );
                    return;
                } else {
                    Game.showPrompt(
                        strings[54],
                        new ResetGameAction2(this)
                    );
                    break;
                }

            default:
                break;
        }
    }

    /**
     * Open the GameState3 screen with the given screen ID.
     *
     * <p>Uses the payload stored in {@link GameState3} when its flag is set,
     * otherwise a default payload.</p>
     *
     * @param screenId the screen identifier
     */
    public static void openScreen(int screenId) {
        // reset() runs before flag and payload are read, so both reflect the state reset() leaves.
        GameState3.getInstance().reset();

        // Without the flag, an eight-byte default payload is sent in place of the stored one.
        byte[] _payload = GameState3.getInstance().flag
            ? GameState3.getInstance().payload
            : new byte[]{0, 1, 2, 3, 4, 5, 6, 31};

        GameState3.getInstance().sendCommand(
            screenId,
            GameState3.getInstance().flag,
            _payload
        );
        // pending is set to the player after the command is sent and before apply().
        GameState3.pending = Game.display.player;
        GameState3.getInstance().apply();
    }

    /**
     * Called when the screen becomes active. Resets the menu to the
     * category-list view and clears cursor/scroll state.
     */
    public final void onEnter() {
        // On the category list, itemCount is the number of categories, nine.
        this.itemCount = this.itemTable.length;
        this.cursor = 0;
        this.page = -1;
        // This assumes 18 px rows; onShow at the end of this method recomputes maxScroll from the
        // real rowHeight, and its value is the one kept.
        this.maxScroll = this.itemCount * 18 - this.cellHeight;
        this.scrollPos = 0;
        this.scrollTarget = 0;
        if (SettingsHolder.instance != null) {
            // Refreshes the label of category 1 row 4, the settings toggle in activateItem, from
            // noValue: 1 picks strings[55], anything else strings[56].
            this.itemTable[1][5] = SettingsHolder.instance.noValue == 1 ? strings[55] : strings[56];
        }
        // Base-class entry runs first, then the geometry and maxScroll are set by onShow.
        super.onEnter();
        this.onShow();
    }

    public static void activateSelected(MainMenuScreen screen) {
        // Lets code outside the class run the private activation logic on a given screen.
        screen.activateItem();
    }

    public static String[][] getItemTable(MainMenuScreen screen) {
        // Returns the live table rather than a copy, so changes by the caller show up in the menu.
        return screen.itemTable;
    }

    public static void appendItems(Vector target, Vector source) {
        // A null or empty source adds nothing. Elements are appended in order, each cast to
        // BaseItem, so any other element type throws ClassCastException.
        if (source != null && source.size() > 0) {
            for (int i = 0; i < source.size(); i++) {
                target.addElement((BaseItem) source.elementAt(i));
            }
        }
    }

    /** Returns the value for 1..5, otherwise 0. */
    private static int levelOrZero(int value) {
        switch (value) {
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
     * Decode a packed string blob and populate the string table.
     *
     * <p>The encoded string is XOR-decoded against the seed and a rotating
     * 7-key pattern, then split by length-prefix:
     * [len1, chars1...chars1+len1, len2, chars2...chars2+len2, ...]
     *
     * @param encoded Encoded string blob
     * @param seed    Seed value for XOR decoding
     * @param arr     Output string array to populate
     * @param base    Starting index in the output array
     */
    private static void decodeStrings112(String encoded, int seed, String[] arr, int base) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with seed ^ key, where key is one of seven constants chosen by i % 7,
        // so the pattern repeats every seven chars.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 57420;
                    break;
                case 1:
                    key = 40382;
                    break;
                case 2:
                    key = 23063;
                    break;
                case 3:
                    key = 43118;
                    break;
                case 4:
                    key = 575;
                    break;
                case 5:
                    key = 11264;
                    break;
                default:
                    key = 9939;
                    break;
            }
            // XOR is its own inverse, so applying the same seed and keys again restores the input.
            chars[i] ^= seed ^ key;
        }
        int pos = 0;
        int index = base;
        // Each decoded string is preceded by one char holding its length. Example: decoded chars
        // 2, 'a', 'b', 1, 'c' with base 0 fill arr[0] = "ab" and arr[1] = "c". arr needs room from
        // base for every string, and intern() makes equal strings share one instance.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            arr[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    static {
        // Runs once when the class is initialised, before any instance exists, so strings is
        // filled before the constructor reads it.
        Static.regClass(92);
        cinitclone();
    }

    public static void cinitclone() {
        // Sized for indexes 0 to 56, the range this class reads. strings is declared further down
        // without an initializer, so this assignment survives; an initializer there would run
        // after this block and replace the array.
        strings = new String[57];
        decodeStrings112("", 62227, strings, 0);
        "".toCharArray()[0] ^= 2774;
        int i = 13991 << 16 | 12088;
    }

    public static void clears() {}

    /** Decoded string array. */
    private static String[] strings;

}
