/*
 * Shows a board of tiles the user picks from. readItems builds the tiles and strings from a
 * message, and onShow slides the tiles out from the screen centre into a pattern chosen by their
 * count. paint draws them with a blinking cursor outline and a rising caption set by selectItem.
 * Each onHide call steps the tile positions and the caption. It also ends select mode once an
 * armed switch's deadline passes, which swaps the soft keys and enables tapping. Keys 4 and 6 or a
 * tap move the cursor, and once tapping is enabled a tap also fires the left soft key's action.
 * getInstance keeps one shared board.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TileBoard extends GameScreen {
    /**
     * ListItem tiles in display order. readItems gives each tile an index equal to its position,
     * and a tap copies that index into cursor.
     */
    public Vector items = new Vector();
    /**
     * Index of the highlighted tile; key handling clamps it at both ends of the list.
     */
    private int cursor;
    /**
     * True while tiles are gathered at the centre; while it is set, the cursor neither moves nor
     * blinks.
     */
    private boolean selectMode;
    /**
     * Set through setPendingSwitch. Once armed, onHide ends select mode and switches the soft keys
     * after deadline passes.
     */
    private boolean pendingSwitch;
    /**
     * Pointer taps act on a tile only once this is set, which onHide does after the timed switch.
     */
    private boolean clickEnabled;
    public MenuItem firstButton;
    private MenuItem secondButton;
    private MenuItem thirdButton;
    public MenuItem actionButton;
    /**
     * Compared against the current time in whole seconds (currentTimeMillis / 1000).
     */
    public long deadline;
    /**
     * Strings read by readItems or passed to selectItem. reset blanks the entries in place rather
     * than dropping the array.
     */
    public String[] texts;
    /**
     * Caption text wrapped to width 100. It is drawn only while offsetY differs from baseY.
     */
    public String[] lines;
    public int originX;
    /**
     * Caption's current top y. onHide lowers it by one per call until it reaches baseY, 20 above
     * the tile, so the caption rises 20 pixels and then clears.
     */
    public int offsetY;
    public int baseY;
    private static String[] strings62;
    /**
     * Single shared board, created lazily by getInstance.
     */
    private static TileBoard instance;

    public TileBoard() {
        this.actionButton = new MenuItem("", new NoOpAction(this));
        this.firstButton = new MenuItem(strings62[0], new ResetTimer(this));
        this.secondButton = new MenuItem(strings62[1], new OptionsAction(this));
        // softRight is not set here; reset sets it to the empty-labelled actionButton.
        this.softLeft = this.firstButton;
        this.thirdButton = new MenuItem(strings62[2], new MenuOpener(this));
    }

    @Override
    public final void paint(Graphics g) {
        Game3.display.paint(g);
        GameResources.drawTiledHeader(g, 10, 20, Game3.viewWidth - 20, Game3.viewHeight - 60);
        BitmapFont.secondaryFont.drawString(g, strings62[3], Game3.textX, 25, 2);
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem) this.items.elementAt(i);
            if (listItem != null) {
                // Each tile is a 32x32 border square with a 28x28 inner fill centred on the item's
                // x,y. Its flag image for the current frame goes on top, with anchor 3 meaning
                // HCENTER | VCENTER.
                g.setColor(15852810);
                g.fillRect(listItem.x - 16, listItem.y - 16, 32, 32);
                g.setColor(34949);
                g.fillRect(listItem.x - 14, listItem.y - 14, 28, 28);
                g.drawImage(GameResources.flagImages[listItem.frame], listItem.x, listItem.y, 3);
                // The cursor outline blinks, showing only on every fourth frame tick, and is
                // hidden in select mode.
                if (Game3.frameTick % 4 == 0 && this.cursor == i && !this.selectMode) {
                    g.setColor(16777215);
                    g.drawRect(listItem.x - 17, listItem.y - 17, 34, 34);
                }
            }
        }
        // Caption lines, 14 pixels apart, show only while the rise is still running.
        if (this.offsetY != this.baseY) {
            for (int j = 0; j < this.lines.length; ++j) {
                BitmapFont.fonts[0].drawString(g, this.lines[j], this.originX, this.offsetY + j * 14, 2);
            }
        }
        super.paint(g);
    }

    /**
     * Only the first tile whose index equals b changes: its frame becomes 1, and the caption
     * starts at its position with baseY 20 pixels above. If no tile matches, texts is still
     * replaced but the caption is not.
     */
    public final void selectItem(final byte b, final String s, final String[] texts) {
        this.texts = texts;
        final String[] wrapText = BitmapFont.symbolFont.wrapText(s, 100);
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem) this.items.elementAt(i);
            if (listItem.index == b) {
                listItem.frame = 1;
                final int x = listItem.x;
                final int y = listItem.y;
                final int originX = x;
                final String[] lines = wrapText;
                this.lines = lines;
                this.originX = originX;
                this.offsetY = y;
                this.baseY = this.offsetY - 20;
                return;
            }
        }
    }

    public static TileBoard getInstance() {
        if (TileBoard.instance == null) {
            TileBoard.instance = new TileBoard();
        }
        return TileBoard.instance;
    }

    @Override
    public final void activate() {
        // Layout is redone after the base activation, so the tiles slide out from the centre each
        // time the screen opens.
        super.activate();
        this.onShow();
    }

    /**
     * Returns the board to idle: soft keys go back to the first and action buttons, and the tiles
     * are removed. offsetY is made equal to baseY so that paint skips the caption.
     */
    public final void reset() {
        this.cursor = 0;
        this.selectMode = false;
        this.clickEnabled = false;
        this.pendingSwitch = false;
        this.softLeft = this.firstButton;
        this.softRight = this.actionButton;
        this.originX = 0;
        this.offsetY = this.baseY = 0;
        if (this.lines != null) {
            for (int i = 0; i < this.lines.length; ++i) {
                this.lines[i] = "";
            }
        }
        this.items.removeAllElements();
        if (this.texts != null) {
            for (int i = 0; i < this.texts.length; ++i) {
                this.texts[i] = "";
            }
        }
    }

    public final void readItems(final Message message) {
        try {
            // Both counts are signed bytes. A negative tile count creates no tiles. A negative
            // text count makes the array allocation throw, which leaves the tiles untouched.
            final byte count = message.reader().readByte();
            this.texts = new String[message.reader().readByte()];
            for (int i = 0; i < this.texts.length; ++i) {
                this.texts[i] = message.reader().readUTF();
            }
            // Tiles are replaced only after every string has been read. A read failure keeps the
            // old tiles, but texts may already hold the new, partly filled array.
            this.items.removeAllElements();
            for (int i = 0; i < count; ++i) {
                final ListItem listItem = new ListItem();
                listItem.index = i;
                this.items.addElement(listItem);
            }
            // Lays out the new tiles at once.
            this.onShow();
        } catch (Exception e) {
            // malformed data is ignored
        }
    }

    @Override
    public final void onShow() {
        if (this.items != null && this.items.size() > 0) {
            // Every tile restarts at the screen centre and slides to its slot. The slot is also
            // stored as baseX/baseY for returning from select mode.
            final int n = Game3.viewWidth / 2;
            final int n2 = Game3.viewHeight / 2;
            int n3 = 0;
            // target positions for boards of 5, 7 and 9 items
            final int[][] array = {{Game3.viewWidth / 2 - Game3.viewWidth / 5, Game3.viewWidth / 2 + Game3.viewWidth / 5, Game3.viewWidth / 2, Game3.viewWidth / 2 - Game3.viewWidth / 5, Game3.viewWidth / 2 + Game3.viewWidth / 5}, {Game3.viewWidth / 2 - Game3.viewWidth / 5, Game3.viewWidth / 2, Game3.viewWidth / 2 + Game3.viewWidth / 5, Game3.viewWidth / 2, Game3.viewWidth / 2 - Game3.viewWidth / 5, Game3.viewWidth / 2, Game3.viewWidth / 2 + Game3.viewWidth / 5}, {Game3.viewWidth / 2 - Game3.viewWidth / 5, Game3.viewWidth / 2, Game3.viewWidth / 2 + Game3.viewWidth / 5, Game3.viewWidth / 2 - Game3.viewWidth / 5, Game3.viewWidth / 2, Game3.viewWidth / 2 + Game3.viewWidth / 5, Game3.viewWidth / 2 - Game3.viewWidth / 5, Game3.viewWidth / 2, Game3.viewWidth / 2 + Game3.viewWidth / 5}};
            final int[][] array2 = {{Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2, Game3.viewHeight / 2 + Game3.viewHeight / 5, Game3.viewHeight / 2 + Game3.viewHeight / 5}, {Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2, Game3.viewHeight / 2 + Game3.viewHeight / 5, Game3.viewHeight / 2 + Game3.viewHeight / 5, Game3.viewHeight / 2 + Game3.viewHeight / 5}, {Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2 - Game3.viewHeight / 5, Game3.viewHeight / 2, Game3.viewHeight / 2, Game3.viewHeight / 2, Game3.viewHeight / 2 + Game3.viewHeight / 5, Game3.viewHeight / 2 + Game3.viewHeight / 5, Game3.viewHeight / 2 + Game3.viewHeight / 5}};
            // Any count other than 7 or 9 uses the first row, which has five positions.
            if (this.items.size() == 7) {
                n3 = 1;
            }
            if (this.items.size() == 9) {
                n3 = 2;
            }
            for (int i = 0; i < this.items.size(); ++i) {
                final ListItem listItem = (ListItem) this.items.elementAt(i);
                listItem.x = n;
                listItem.y = n2;
                listItem.targetX = array[n3][i];
                listItem.targetY = array2[n3][i];
                listItem.baseX = listItem.targetX;
                listItem.baseY = listItem.targetY;
            }
        }
        super.onShow();
    }

    @Override
    public final void update() {
        // Key slots 4 and 6 are cleared when read, so one press moves the cursor exactly one step.
        if (Game3.keys[4]) {
            Game3.keys[4] = false;
            if (!this.selectMode) {
                --this.cursor;
                if (this.cursor < 0) {
                    this.cursor = 0;
                }
            }
        }
        else if (Game3.keys[6]) {
            Game3.keys[6] = false;
            if (!this.selectMode) {
                ++this.cursor;
                if (this.cursor > this.items.size() - 1) {
                    this.cursor = this.items.size() - 1;
                }
            }
        }
        // The hit box is the tile's 32x32 square, edges inclusive. A hit consumes the press even
        // when clicks are disabled. When clicks are enabled, the hit selects that tile and runs
        // the left soft key's action, which is secondButton after the timed switch; only the first
        // matching tile counts.
        if (Game3.pointerPressed && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); ++i) {
                final ListItem listItem = (ListItem) this.items.elementAt(i);
                if (listItem != null && Game3.pointerX >= listItem.x - 16 && Game3.pointerX <= listItem.x + 16 && Game3.pointerY >= listItem.y - 16 && Game3.pointerY <= listItem.y + 16) {
                    Game3.pointerPressed = false;
                    if (this.clickEnabled) {
                        this.cursor = listItem.index;
                        this.softLeft.listener.onAction();
                        break;
                    }
                }
            }
        }
        super.update();
    }

    @Override
    public final void onHide() {
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem) this.items.elementAt(i);
            if (listItem == null) {
                continue;
            }
            // Each call moves halfway toward the target with an arithmetic shift and snaps when
            // the half step is zero. From x=120 to 72 the values are 96, 84, 78, 75, 73, then 72,
            // because -1 >> 1 is still -1, while 1 >> 1 is 0 and snaps.
            if (listItem.x != listItem.targetX) {
                if (listItem.targetX - listItem.x >> 1 == 0) {
                    listItem.x = listItem.targetX;
                }
                else {
                    listItem.x += listItem.targetX - listItem.x >> 1;
                }
            }
            if (listItem.y != listItem.targetY) {
                if (listItem.targetY - listItem.y >> 1 == 0) {
                    listItem.y = listItem.targetY;
                }
                else {
                    listItem.y += listItem.targetY - listItem.y >> 1;
                }
            }
        }
        // Fires once, because it needs select mode on, the deadline reached in seconds, and
        // pendingSwitch armed, and it clears pendingSwitch. Toggling ends select mode, so the
        // tiles head back to their slots, and tapping is switched on with the new soft keys.
        if (this.selectMode && this.deadline - System.currentTimeMillis() / 1000L <= 0L && this.pendingSwitch) {
            this.pendingSwitch = false;
            this.toggleSelectMode();
            this.softLeft = this.secondButton;
            this.softRight = this.thirdButton;
            this.clickEnabled = true;
        }
        // The caption rises one pixel per call. When it reaches baseY, its lines are blanked.
        if (this.offsetY != this.baseY) {
            --this.offsetY;
        }
        else {
            this.offsetY = this.baseY;
            if (this.lines != null) {
                for (int j = 0; j < this.lines.length; ++j) {
                    this.lines[j] = "";
                }
            }
        }
        super.onHide();
    }

    /**
     * Entering select mode pulls every tile's target to the screen centre, and leaving it restores
     * the slot saved by onShow. The tiles then move there gradually through onHide.
     */
    public final void toggleSelectMode() {
        int n = 0;
        this.selectMode = !this.selectMode;
        while (n < this.items.size()) {
            final ListItem listItem = (ListItem) this.items.elementAt(n);
            if (this.selectMode) {
                listItem.targetX = Game3.viewWidth / 2;
                listItem.targetY = Game3.viewHeight / 2;
            }
            else {
                listItem.targetX = listItem.baseX;
                listItem.targetY = listItem.baseY;
            }
            ++n;
        }
    }

    /**
     * Static accessors let other classes in the package read or reset the board's private state.
     */
    public static void setPendingSwitch(final TileBoard tileBoard, final boolean pendingSwitch) {
        tileBoard.pendingSwitch = pendingSwitch;
    }

    public static int getCursor(final TileBoard tileBoard) {
        return tileBoard.cursor;
    }

    public static void clearCursor(final TileBoard tileBoard, final int cursor) {
        tileBoard.cursor = 0;
    }

    public static void clearSelectMode(final TileBoard tileBoard, final boolean selectMode) {
        tileBoard.selectMode = false;
    }

    public static void disableClick(final TileBoard tileBoard, final boolean clickEnabled) {
        tileBoard.clickEnabled = false;
    }

    /**
     * Maps 1 to 5 onto themselves and all other values to 0.
     */
    private static int indexToValue(final int i) {
        switch (i) {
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

    // decodes length-prefixed strings, XOR-ed with a position-dependent key, into array from offset n2
    private static void decodeStrings62(final String s, final int n, final String[] array, final int n2) {
        // Each char is XORed with n combined with one of seven keys, chosen by position mod 7. The
        // result is then walked as runs: a char giving a length, then that many chars forming one
        // interned string. The strings go to array[n2], array[n2 + 1] and onward, so a run of
        // length 3 consumes four chars.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 26082;
                    break;
                }
                case 1: {
                    n3 = 12519;
                    break;
                }
                case 2: {
                    n3 = 45143;
                    break;
                }
                case 3: {
                    n3 = 5279;
                    break;
                }
                case 4: {
                    n3 = 2214;
                    break;
                }
                case 5: {
                    n3 = 62055;
                    break;
                }
                default: {
                    n3 = 12974;
                    break;
                }
            }
            final int n4 = i;
            charArray[n4] ^= (char)(n ^ n3);
        }
        int n5 = 0;
        int n6 = 0;
        while (n5 < charArray.length) {
            final int length = charArray[n5++];
            array[n6++ + n2] = new String(charArray, n5, length).intern();
            n5 += length;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // Four slots: indices 0 to 2 label the buttons built in the constructor, and index 3 is
        // the header drawn by paint.
        TileBoard.strings62 = new String[4];
        decodeStrings62("", 24566, TileBoard.strings62, 0);
        "".toCharArray()[3] ^= 11030;
        int n2 = 21748 << 16 | 6545;
    }

    static {
        // Runs once at class load, so strings62 is filled before the constructor reads it.
        Static.regClass(20);
        TileBoard.cinitclone();
    }
}
