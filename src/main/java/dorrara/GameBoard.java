/*
 * Draws a scrolling grid of cells in a panel near the bottom of the screen, fills the cells in
 * order from the shared tiles vector and lets the direction keys move a highlighted cursor cell.
 * Nearly all state is static: the constructor places the panel, class initialization sets 8
 * columns and 32 cells, and onPause recomputes rows. handleInput scrolls the ScrollPhysics view to
 * the cursor's row, and onPause copies the view's level back into the cursor before stepping the
 * view.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class GameBoard extends BaseScreen {

    /**
     * Scroll view for the grid, configured on each render and stepped on each onPause.
     */
    private ScrollPhysics boardView = new ScrollPhysics();

    /// Global singleton instance for easy access.
    private static GameBoard instance;

    /// Screen that is drawn and updated before the board, if set.
    public BaseScreen overlay;


    /// Side length of one cell in pixels.
    private int cellSize;

    /// Items drawn into the cells, in cell order.
    public static Vector tiles;

    /**
     * Top-left corner of the panel, set from the screen size when an instance is built.
     */
    private static int originX;

    private static int originY;

    private static int panelWidth;

    private static int panelHeight;

    /// Index of the selected cell.
    public static int cursor;

    /**
     * Cells per row. Only cinitclone assigns it, so all row and column arithmetic here divides by
     * 8.
     */
    private static int columns;

    /**
     * Number of grid rows outlined. It stays zero until the first onPause sets it to cellCount /
     * columns.
     */
    private static int rows;

    /**
     * Number of cells the cursor can move over: 32 after cinitclone or reset.
     */
    public static short cellCount;

    {
        cellSize = 20;
    }

    private static String[] labels;

    public static GameBoard getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new GameBoard();
            return instance;
        }
    }

    /**
     * Clears the tiles and puts the cursor back on cell 0. The columns value is left unchanged.
     */
    public final void reset() {
        boardView.reset();
        tiles = new Vector();
        cellCount = 32;
        cursor = 0;
    }

    public final void render(Graphics graphics) {
        if (overlay != null) {
            overlay.render(graphics);
        }
        Game.drawBackground(graphics);
        GameResources.drawTiledPanel(graphics, originX, originY, panelWidth, panelHeight);
        // With 32 cells and 8 columns, this gives 4 rows for the scroll view.
        int rowCount = cellCount / columns;
        boardView.configure(rowCount, cellSize, originX + 5, 5 + originY, panelWidth, panelHeight - 5, true, 8);
        boardView.applyClip(graphics, 5 + originX, 5 + originY, panelWidth, panelHeight - 3);
        // Cursor 13 gives row 1 and column 5, so with 20-pixel cells the highlight starts at
        // originX + 105, originY + 25.
        int row = cursor / columns;
        int col = cursor - row * columns;
        graphics.setColor(10595790);
        graphics.fillRect(originX + col * cellSize + 5, row * cellSize + 5 + originY, cellSize, cellSize);

        RenderItem entry;
        // Draws tiles left to right and row by row, centred in their cells. It stops at the first
        // entry whose flag is not 1, so the items after it are not drawn.
        for (int drawColumn = 0, drawRow = 0, index = 0; index < tiles.size() && (entry = (RenderItem) tiles.elementAt(index)).flag == 1; ++index) {
            entry.draw(graphics, originX + drawColumn * cellSize + cellSize / 2 + 5, originY + drawRow * cellSize + cellSize / 2 + 5);
            if ((drawColumn = (byte) (drawColumn + 1)) >= columns) {
                drawColumn = 0;
                drawRow = (byte) (drawRow + 1);
            }
        }

        int gridRow = 0;
        // Outlines rows times columns cells over the tiles, then lets the base class draw on top
        // before returning.
        while (true) {
            if (gridRow >= rows) {
                super.render(graphics);
                return;
            }

            for (int gridColumn = 0; gridColumn < columns; ++gridColumn) {
                graphics.setColor(8684162);
                graphics.drawRect(originX + gridColumn * cellSize + 5, gridRow * cellSize + 5 + originY, cellSize, cellSize);
            }

            ++gridRow;
        }
    }

    /// Installs the soft-key commands and resets scrolling.
    public final void onEnter() {
        super.onEnter();
        // Each soft key is built from one of the three labels and a command object that holds this
        // board.
        leftCommand = new Widget(labels[0], new GlobalResetTask(this));
        softCommand = new Widget(labels[1], new SelectionCommand(this));
        rightCommand = new Widget(labels[2], new ViewRefreshCommand(this));
        boardView.reset();
    }

    /// Passes the text lines of the item under the cursor to
    /// {@link Game#showMessage}.
    public static void showTileInfo() {
        // Both bounds are checked because the cursor ranges over cellCount cells while tiles may
        // hold fewer items. With 5 tiles and cursor 10, nothing is shown.
        if (cursor < tiles.size() && cursor >= 0) {
            RenderItem item = ((RenderItem) tiles.elementAt(cursor));
            if (item.flag == 1) {
                Game.showMessage(item.labels == null ? new String[]{item.label} : item.labels);
            }
        }
    }

    public GameBoard() {
        // A screen 240 pixels wide gives originX 30, and originY sits 50 pixels above the bottom
        // edge.
        originX = Game.screenWidth / 2 - 80 - 10;
        originY = Game.screenHeight - 40 - 10;
        panelWidth = 170;
        panelHeight = 90;
    }

    /// Updates the overlay and, while no dialog is active, takes the cursor
    /// from the {@link ScrollPhysics} view and advances the view.
    public final void onPause() {
        if (overlay != null) {
            overlay.onPause();
        }

        if (Game.activeDialog == null) {
            StateFlags state = boardView.computeState();
            if (state.visible || state.enabled) {
                cursor = state.level;
            }

            rows = cellCount / columns;
            boardView.stepPhysics();
        }

        super.onPause();
    }

    /// Moves the cursor with the direction keys and scrolls the
    /// {@link ScrollPhysics} view to the cursor's row.
    public final void handleInput() {
        arrowKeys:
        {
            // Up moves one row up, or to cell 0 from the first row, so cursor 13 becomes 5 and
            // cursor 5 becomes 0. Each key flag is cleared so one press moves once, and only one
            // direction is handled per call.
            if (Game.keyPressed[2]) {
                Game.keyPressed[2] = false;
                if (cursor >= 0 && cursor < columns) {
                    cursor = 0;
                } else if (cursor - columns >= 0) {
                    cursor -= columns;
                }

                // The scroll target is the row times 20, the cell size, so row 3 scrolls to 60.
                boardView.scrollTo(cursor / columns * 20);
            } else if (Game.keyPressed[8]) {
                Game.keyPressed[8] = false;
                // Down moves only if the target cell exists. With 32 cells, cursor 27 would reach
                // 35, so it stays put.
                if (cursor + columns <= cellCount - 1) {
                    cursor += columns;
                }

                boardView.scrollTo(cursor / columns * 20);
            } else if (Game.keyPressed[4]) {
                Game.keyPressed[4] = false;
                // Left wraps from cell 0 to the last cell, which is 31 with 32 cells.
                --cursor;
                if (cursor < 0) {
                    cursor = cellCount - 1;
                }

                boardView.scrollTo(cursor / columns * 20);
            } else {
                if (!Game.keyPressed[6]) {
                    break arrowKeys;
                }

                Game.keyPressed[6] = false;
                ++cursor;
                // Right wraps from the last cell back to 0.
                if (cursor >= cellCount) {
                    cursor = 0;
                }

                boardView.scrollTo(cursor / columns * 20);
            }
        }

        super.handleInput();
    }


    /**
     * XORs every character with key and with one of seven constants chosen by its position modulo
     * 7. It then splits the result into length-prefixed strings stored in out from index start;
     * out must have room for every entry, or the store throws.
     */
    private static void decodeStrings(java.lang.String source, int key, java.lang.String[] out, int start) {
        char[] chars = source.toCharArray();
        int digit;
        int i;
        for (digit = 0; digit < chars.length; ++digit) {
            switch (digit % 7) {
                case 0:
                    i = 13079;
                    break;
                case 1:
                    i = 50858;
                    break;
                case 2:
                    i = 23041;
                    break;
                case 3:
                    i = 8311;
                    break;
                case 4:
                    i = 41645;
                    break;
                case 5:
                    i = 44526;
                    break;
                default:
                    i = 40111;
            }

            chars[digit] = (char) (chars[digit] ^ key ^ i);
        }

        digit = 0;
        i = start;

        // Each entry is a length character followed by that many characters.
        while (digit < chars.length) {
            int length = chars[digit];
            out[i] = new java.lang.String(chars, digit + 1, length).intern();
            digit += length + 1;
            ++i;
        }

    }

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {
        labels = new String[3];
        decodeStrings("",
                42555,
                labels,
                0);
        char[] chars = "".toCharArray();
        chars[20] = (char) (chars[20] ^ 0x4bb6);
        int mask = 0x087435bd;
        tiles = new Vector();
        columns = 8;
        cellCount = 32;
    }

    /**
     * Returns index unchanged for 1 to 5 and 0 for anything else.
     */
    private static int selectValue(int index) {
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

    public static void clears() {
    }
}
