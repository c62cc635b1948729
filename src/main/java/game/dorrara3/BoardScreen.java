package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Grid of item cells with a movable cursor. Items with layer 1 are drawn
// row by row into the cells, the arrow keys move the cursor and
// showItemInfo() shows the labels of the item under it.
public final class BoardScreen extends BaseScreen {
    private static BoardScreen instance;
    public BaseScreen overlay;
    private ListScroller board = new ListScroller();
    public static Vector items;
    private static int offsetX;
    private static int offsetY;
    private static int areaWidth;
    private static int areaHeight;
    public static int cursor;
    private static int columns;
    private static int rows;
    public static short cellCount;
    private int cellSize = 20;
    private static String[] strings;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[3];
        initStrings("", 42555, strings, 0);
        "".toCharArray()[20] ^= 0x4BB6;
        int scratch = 0x087435BD;
        items = new Vector();
        columns = 8;
        cellCount = 32;
    }

    // Returns the single BoardScreen instance, creating it on first use.
    public static BoardScreen getInstance() {
        if (instance == null) {
            instance = new BoardScreen();
        }
        return instance;
    }

    // Resets the scroller, clears the items and puts the cursor back on the
    // first of 32 cells.
    public final void reset() {
        board.resetState();
        items = new Vector();
        cellCount = (short)32;
        cursor = 0;
    }

    // Draws the overlay, the background and the panel, highlights the cursor
    // cell, draws the leading layer-1 items one per cell (row by row) and
    // outlines every cell of the grid.
    public final void paint(Graphics g) {
        if (overlay != null) {
            overlay.paint(g);
        }
        Game3.drawBackground(g);
        Resources.drawTiledPanel(g, offsetX, offsetY, areaWidth, areaHeight);
        int totalCells = cellCount;
        this.board.configure(totalCells / columns, cellSize,
                offsetX + 5,
                offsetY + 5,
                areaWidth, areaHeight - 5,
                true,
                8);
        this.board.beginClip(g, offsetX + 5, offsetY + 5, areaWidth, areaHeight - 3);
        int row = cursor / columns;
        int cursorCol = cursor - (row * columns);
        g.setColor(0xA1ADCE);
        g.fillRect(offsetX + (cursorCol * cellSize) + 5, offsetY + (row * cellSize) + 5, cellSize, cellSize);
        int curX = 0;
        int curY = 0;
        int i = 0;
        while (i < items.size()) {
            DrawableItem item = (DrawableItem)items.elementAt(i);
            if (item.layer != 1) {
                break;
            }
            int drawX = (offsetX + (curX * cellSize)) + (cellSize / 2) + 5;
            int drawY = (offsetY + (curY * cellSize)) + (cellSize / 2) + 5;
            item.drawItem(g, drawX, drawY);
            curX = (byte)(curX + 1);
            if (curX >= columns) {
                curX = 0;
                curY = (byte)(curY + 1);
            }
            i++;
        }
        int j = 0;
        while (j < rows) {
            int k = 0;
            while (k < columns) {
                g.setColor(0x848282);
                g.drawRect(offsetX + (k * cellSize) + 5, offsetY + (j * cellSize) + 5, cellSize, cellSize);
                k++;
            }
            j++;
        }
        super.paint(g);
    }

    // Sets up the three soft-key commands and resets the scroller.
    public final void show() {
        super.show();
        leftCommand = new GameTaskCommand(strings[0], new GridCommand(this));
        centerCommand = new GameTaskCommand(strings[1], new LoadoutCommand(this));
        rightCommand = new GameTaskCommand(strings[2], new PuzzleImageCommand2(this));
        this.board.resetState();
    }

    // Shows the labels of the layer-1 item under the cursor, or its single
    // label when it has no label list.
    public static void showItemInfo() {
        DrawableItem item;
        if (cursor < items.size() && cursor >= 0) {
            item = (DrawableItem)items.elementAt(cursor);
            if (item.layer == 1) {
                String[] sp;
                if (item.labels == null) {
                    sp = new String[1];
                    sp[0] = item.label;
                } else {
                    sp = item.labels;
                }
                Game3.showMessage(sp);
            }
        }
    }

    // Fixed 170x90 panel placed relative to the screen size.
    public BoardScreen() {
        offsetX = Game3.screenWidth / 2 - 80 - 10;
        offsetY = Game3.screenHeight - 40 - 10;
        areaWidth = 170;
        areaHeight = 90;
    }

    // Updates the overlay; when no dialog is open, takes the scroller's
    // selection as the cursor, recomputes the row count and advances the
    // scroller.
    public final void hide() {
        if (overlay != null) {
            overlay.hide();
        }
        if (Game3.dialog == null) {
            ScrollResult result = this.board.step();
            if (result.flag) {
                cursor = result.count;
            } else if (result.active) {
                cursor = result.count;
            }
            rows = cellCount / columns;
            this.board.applyFling();
        }
        super.hide();
    }

    // Arrow keys: up/down move the cursor by a row, left/right by one cell
    // with wrap-around; the scroller follows the cursor's row.
    public final void update() {
        if (Game3.keys[2]) {
            Game3.keys[2] = false;
            if (cursor >= 0 && cursor < columns) {
                cursor = 0;
            } else if (cursor - columns >= 0) {
                cursor = cursor - columns;
            }
            this.board.scrollTo((cursor / columns) * cellSize);
        } else {
            if (Game3.keys[8]) {
                Game3.keys[8] = false;
                if ((cursor + columns) <= cellCount - 1) {
                    cursor += columns;
                }
                this.board.scrollTo((cursor / columns) * cellSize);
            } else {
                if (Game3.keys[4]) {
                    Game3.keys[4] = false;
                    cursor -= 1;
                    if (cursor < 0) {
                        cursor = cellCount - 1;
                    }
                    this.board.scrollTo((cursor / columns) * cellSize);
                } else {
                    if (Game3.keys[6]) {
                        Game3.keys[6] = false;
                        cursor += 1;
                        if (cursor >= cellCount) {
                            cursor = 0;
                        }
                        this.board.scrollTo((cursor / columns) * cellSize);
                    }
                }
            }
        }
        super.update();
    }

    private static int valueForIndex(int index) {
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

    // Decodes the packed string table: every char is XOR-ed with the key and
    // a constant chosen by its position modulo 7; the result is a sequence of
    // length-prefixed strings stored from startIndex on.
    private static void initStrings(String data, int xorKey, String[] table, int startIndex) {
        char[] chars = data.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int keyConst;
            switch (index % 7) {
                case 0:
                    keyConst = 0x3317;
                    break;
                case 1:
                    keyConst = 0xc6aa;
                    break;
                case 2:
                    keyConst = 0x5a01;
                    break;
                case 3:
                    keyConst = 0x2077;
                    break;
                case 4:
                    keyConst = 0xa2ad;
                    break;
                case 5:
                    keyConst = 0xadee;
                    break;
                default:
                    keyConst = 0x9caf;
                    break;
            }
            chars[index] ^= xorKey ^ keyConst;
            index++;
        }
        int srcIndex = 0;
        int dstIndex = startIndex;
        while (srcIndex < chars.length) {
            int length = chars[srcIndex];
            srcIndex++;
            table[dstIndex] = new String(chars, srcIndex, length).intern();
            srcIndex += length;
            dstIndex++;
        }
    }

    public static void clears() {}
}
