/*
 * Draws and drives a grid panel of items over a dimmed screen. One shared instance paints an
 * optional overlay, the panel background, a highlight on the cursor cell, the enabled items in
 * row-major order and the cell outlines. Most fields are static, so items, cursor and cellCount
 * are shared with other code. update moves the cursor from key flags and scrolls the ListScroller;
 * onExit takes the cursor from the scroller and sets the row count that paint uses for outlines.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BoardScreen extends BaseScreen {
    private static BoardScreen instance;
    public BaseScreen overlay;
    private ListScroller grid;
    /**
     * paint and showCurrentItem cast elements to RenderItem, so only RenderItem objects belong
     * here; an item's index is its cell number.
     */
    public static Vector items;
    private static int originX;
    private static int originY;
    private static int panelWidth;
    private static int panelHeight;
    /**
     * Cell index of the highlight, read as row cursor / columns and column cursor % columns.
     */
    public static int cursor;
    private static int columns;
    private static int rows;
    /**
     * Total number of cells; with 8 columns the default 32 gives 4 rows.
     */
    public static short cellCount;
    private int cellSize;
    private static String[] strings;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("",
                42555, strings,
                0);

        // writes into a throwaway copy of the string's characters
        int marker = 141833661;
        items = new Vector<Object>();
        columns = 8;
        cellCount = (short) 32;
    }

    public BoardScreen() {
        this.grid = new ListScroller();
        this.cellSize = 20;
        // Centres the 170-wide panel horizontally: for a 240-pixel-wide screen, 240 / 2 - 80 - 10
        // = 30, so the panel spans x 30 to 200.
        originX = Game.screenWidth / 2 - 80 - 10;
        originY = Game.screenHeight - 40 - 10;
        panelWidth = 170;
        panelHeight = 90;
    }

    public static BoardScreen getInstance() {
        if (instance == null) {
            instance = new BoardScreen();
        }
        return instance;
    }

    /**
     * Replaces the shared list with a new Vector rather than clearing it, so any holder of the old
     * reference keeps its contents.
     */
    public final void reset() {
        this.grid.reset();
        BoardScreen.items = new Vector<Object>();
        BoardScreen.cellCount = (short) 32;
        BoardScreen.cursor = 0;
    }

    @Override
    public final void paint(final Graphics g) {
        // The overlay is drawn first so the dimming and the panel cover it.
        if (this.overlay != null) {
            this.overlay.paint(g);
        }
        Game.dimScreen(g);
        Resources.drawTiledBackground(g, BoardScreen.originX, BoardScreen.originY, BoardScreen.panelWidth, BoardScreen.panelHeight);
        final short count = BoardScreen.cellCount;
        // The row count passed is cellCount / columns, e.g. 32 / 8 = 4; the second-to-last
        // argument evaluates to true.
        this.grid.configure(count / BoardScreen.columns, this.cellSize, BoardScreen.originX + 5, BoardScreen.originY + 5, BoardScreen.panelWidth, BoardScreen.panelHeight - 5, (65 ^ 64) != 0, 8);
        this.grid.applyClip(g, BoardScreen.originX + (85 ^ 80), BoardScreen.originY + (154 ^ 159), BoardScreen.panelWidth, BoardScreen.panelHeight - 3);
        // For cursor 13 with 8 columns, row = 1 and column = 13 - 8 = 5, so the highlight sits at
        // originX + 105, originY + 25.
        final int row = BoardScreen.cursor / BoardScreen.columns;
        final int column = BoardScreen.cursor - row * BoardScreen.columns;
        g.setColor(0xA1ADCE);
        g.fillRect(BoardScreen.originX + column * this.cellSize + 5, BoardScreen.originY + row * this.cellSize + 5, this.cellSize, this.cellSize);
        byte drawColumn = 0;
        byte drawRow = 0;
        RenderItem item = null;
        // The loop stops at the first item whose enabled flag isn't 1, so later items are not
        // drawn even if enabled.
        for (int index = 0; index < BoardScreen.items.size() && (item = (RenderItem) BoardScreen.items.elementAt(index)).enabled == 1; ++index) {
            // Each item is drawn at its cell's centre plus the 5-pixel inset, so cell 0 with
            // 20-pixel cells lands at originX + 15, originY + 15.
            item.paint(g, BoardScreen.originX + drawColumn * this.cellSize + this.cellSize / 2 + (3 ^ 6), BoardScreen.originY + drawRow * this.cellSize + this.cellSize / 2 + 5);
            if (++drawColumn >= BoardScreen.columns) {
                drawColumn = 0;
                ++drawRow;
            }
        }
        // rows is assigned only in onExit, so outlines appear only after onExit has run.
        for (int gridRow = 50 ^ 50; gridRow < BoardScreen.rows; ++gridRow) {
            for (int gridColumn = 111 ^ 111; gridColumn < BoardScreen.columns; ++gridColumn) {
                g.setColor(8684162);
                g.drawRect(BoardScreen.originX + gridColumn * this.cellSize + 5, BoardScreen.originY + gridRow * this.cellSize + 5, this.cellSize, this.cellSize);
            }
        }
        super.paint(g);
    }

    @Override
    public final void show() {
        super.show();
        this.leftItem = new MenuItem(BoardScreen.strings[0], new ReleaseAction(this));
        this.centerItem = new MenuItem(BoardScreen.strings[1], new SelectUnitTask(this));
        this.rightItem = new MenuItem(BoardScreen.strings[2], new ReturnAction(this));
        this.grid.reset();
    }

    public static void showCurrentItem() {
        // Does nothing when the cursor lies past the item list, e.g. on an empty cell, or when
        // that item's enabled flag isn't 1.
        if (BoardScreen.cursor >= BoardScreen.items.size() || BoardScreen.cursor < 0) {
            return;
        }
        final RenderItem item = (RenderItem) BoardScreen.items.elementAt(BoardScreen.cursor);
        if (item.enabled != 1) {
            return;
        }
        // A labels array takes precedence; a single label is wrapped in a one-element array.
        Game.showMessage(item.labels == null ? new String[] { item.label } : item.labels);
    }

    @Override
    public final void onExit() {
        if (this.overlay != null) {
            this.overlay.onExit();
        }
        // Syncing with the scroller runs only while Game.loaded is null.
        if (Game.loaded == null) {
            final FlagState state = this.grid.step();
            if (state.visible || state.active) {
                BoardScreen.cursor = state.count;
            }
            // Integer division: 32 cells over 8 columns gives 4 outline rows for paint.
            BoardScreen.rows = BoardScreen.cellCount / BoardScreen.columns;
            this.grid.tick();
        }
        super.onExit();
    }

    @Override
    public final void update() {
        // Key slots 2, 8, 4 and 6 move the cursor up, down, left and right; each flag is cleared
        // so one press moves one step, and only the first set slot in this order is handled per
        // call.
        if (Game.keys[2]) {
            Game.keys[2] = false;
            if (BoardScreen.cursor >= 0 && BoardScreen.cursor < BoardScreen.columns) {
                // Evaluates to 0, so pressing up in the top row jumps to the first cell.
                BoardScreen.cursor = (178 ^ 190) - (30 ^ 22) ^ (65 ^ 69);
            }
            else if (BoardScreen.cursor - BoardScreen.columns >= 0) {
                BoardScreen.cursor -= BoardScreen.columns;
            }
            // Scrolls to the cursor row's pixel offset: cursor 13 gives row 1 and offset 20.
            this.grid.scrollTo(BoardScreen.cursor / BoardScreen.columns * this.cellSize);
        }
        else if (Game.keys[8]) {
            Game.keys[8] = false;
            // The right side is cellCount - 1, so down moves only if the target cell exists: with
            // 32 cells, 23 moves to 31 but 24 stays.
            if (BoardScreen.cursor + BoardScreen.columns <= BoardScreen.cellCount - (152 ^ 153)) {
                BoardScreen.cursor += BoardScreen.columns;
            }
            this.grid.scrollTo(BoardScreen.cursor / BoardScreen.columns * this.cellSize);
        }
        else if (Game.keys[4]) {
            Game.keys[4] = false;
            // Left wraps from cell 0 to the last cell; right wraps from the last cell back to 0.
            if (--BoardScreen.cursor < 0) {
                BoardScreen.cursor = BoardScreen.cellCount - 1;
            }
            this.grid.scrollTo(BoardScreen.cursor / BoardScreen.columns * this.cellSize);
        }
        else if (Game.keys[6]) {
            Game.keys[6] = false;
            if (++BoardScreen.cursor >= BoardScreen.cellCount) {
                BoardScreen.cursor = 0;
            }
            this.grid.scrollTo(BoardScreen.cursor / BoardScreen.columns * this.cellSize);
        }
        super.update();
    }

    private static int constantForIndex(final int index) {
        switch (index) {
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

    /**
     * XORs each character with a mask chosen by its position modulo 7, XORed with key, then splits
     * the result into length-prefixed entries stored and interned from target[offset] on.
     */
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int mask = 0;
            switch (index % 7) {
                case 0: {
                    mask = 13079;
                    break;
                }
                case 1: {
                    mask = 50858;
                    break;
                }
                case 2: {
                    mask = 23041;
                    break;
                }
                case 3: {
                    mask = 8311;
                    break;
                }
                case 4: {
                    mask = 41645;
                    break;
                }
                case 5: {
                    mask = 44526;
                    break;
                }
                default: {
                    mask = 40111;
                    break;
                }
            }
            chars[index] ^= (char)(mask ^ key);
        }
        // each entry is a length character followed by that many characters
        int position = 0;
        int slot = offset;
        // target needs a slot for each entry, and a length running past the data throws
        // IndexOutOfBoundsException.
        while (position < chars.length) {
            final char length = chars[position];
            position++;
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    public static void clears() {
    }
}
