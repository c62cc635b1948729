/*
 * Shows a scrollable board of cells, eight per row, with a selection cursor, and lets the player
 * open the item under it. Key flags in update move the cursor, with wrap-around, and scroll the
 * ListScroller to the cursor's row, while onHide takes touch input from the scroller into the same
 * cursor. paint draws the backdrop, the highlight, the items of layer 1 in row-major order and
 * then the cell outlines. The static items, cursor and cellCount are shared with openItem, which
 * reads the slot at the cursor.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BoardScreen extends BaseScreen {

	private static BoardScreen instance;
    public BaseScreen overlay;
    private ListScroller grid;
    public static Vector items;
    private static int originX;
    private static int originY;
    private static int boardWidth;
    private static int boardHeight;
    /**
     * Row-major index of the selected cell; update keeps it between 0 and cellCount - 1.
     */
    public static int cursor;
    private static int columns;
    /**
     * Set only in onHide as cellCount / columns, e.g. 32 / 8 = 4; paint draws outlines for this
     * many rows, so none appear before onHide has run.
     */
    private static int rows;
    public static short cellCount;

    private int cellSize;
	private static String[] labels;

    static {
        Static.regClass(131);
        cinitclone();
    }

	public static void clears() {
	}

	/**
	 * Sets the defaults: no items, 8 columns and 32 cells.
	 */
	public static void cinitclone() {
		labels = new String[3];
		decodeLabels("", 42555, labels, 0);
		"".toCharArray()[20] ^= 0x4BB6;
		int marker = 2164 << 16 | 13757;
        items = new Vector();
        columns = 8;
        cellCount = 32;
    }

	public static BoardScreen getInstance() {
		if (instance == null) {
			BoardScreen instance = new BoardScreen();
			BoardScreen.instance = instance;
    	}
    	return instance;
	}


    public BoardScreen() {
        this.grid = new ListScroller();
        this.cellSize = 20;
        // Example: a 240 by 320 screen gives originX 30 and originY 270, so the 170 by 90 board
        // spans x 30 to 200.
        originX = GameState.screenWidth / 2 - 80 - 10;
        originY = GameState.screenHeight - 40 - 10;
        boardWidth = 170;
        boardHeight = 90;
    }
    public final void reset() {
        this.grid.reset();
        items = new Vector();
        cellCount = 32;
        cursor = 0;
    }

    public final void onHide() {
        if (this.overlay != null) {
            this.overlay.onHide();
        }
        if (GameState.dialog == null) {
            // Touch input counts only when no dialog is open; a click or release moves the cursor
            // to the index the scroller reports.
            ScrollResult result = this.grid.computeScroll();
            if (result.clicked || result.released) {
                cursor = result.index;
            }
            rows = cellCount / columns;
            this.grid.step();
        }
        super.onHide();
    }

    public final void paint(Graphics g) {
        if (this.overlay != null) {
            this.overlay.paint(g);
        }
        GameState.paint(g);
        Resources.drawTiledArea(g, originX, originY, boardWidth, boardHeight);
        short totalRows = cellCount;
        this.grid.setBounds(totalRows / columns,
                cellSize,
                originX + 5,
                originY + 5, boardWidth,
                boardHeight - 5, true, 8);
        this.grid.setClipArea(g, originX + 5,
                originY + 5, boardWidth,
                boardHeight - 3);
        // Example: cursor 13 gives row 1 and column 5, so the highlight starts at originX + 105,
        // originY + 25.
        int row = cursor / columns;
        int col = cursor - (row * columns);
        g.setColor(0xA1ADCE);
        g.fillRect(originX + col * cellSize + 5,
                originY + (row * cellSize) + 5,
                cellSize, cellSize);
        int x = 0;
        int y = 0;
        SlotView slot = null;

        // Items are laid out row by row until the first one outside layer 1.
        for (int i = 0; i < items.size()
                && (slot = (SlotView) items.elementAt(i)).layer == 1; i++) {
            // Each item is drawn at its cell centre, cellSize / 2 + 5 = 15 pixels in from the cell
            // corner, and x wraps to 0 after columns items.
            slot.paint(g,
                    originX + x * cellSize + (cellSize / 2 + 5),
                    originY + y * cellSize + (cellSize / 2 + 5));
            x = (byte) (x + 1);
            if (x >= columns) {
                x = 0;
                y = (byte) (y + 1);
            }
        }
        int i = 0;
        // Outlines are drawn after the items so the grid lines sit on top of them.
        while (i < rows) {

            for (int j = 0; j < columns; ++j) {
                g.setColor(0x848282);
                g.drawRect(
                        originX + j * cellSize + 5,
                        originY + i * cellSize + 5,
                        cellSize, cellSize);
            }
            ++i;
        }
        super.paint(g);
    }

    public final void init() {
        super.init();
        // The three labels filled in the static block caption the left, centre and right soft
        // commands, each bound to this screen.
        leftCommand = new SoftCommand(labels[0], new BoardLeftAction(this));
        centerCommand = new SoftCommand(labels[1], new BoardCenterAction(this));
        rightCommand = new SoftCommand(labels[2], new BoardRightAction(this));
        this.grid.reset();
    }

    public final void update() {
        if (GameState.keys[2]) {
            GameState.keys[2] = false;
            // Up from the first row jumps to cell 0, e.g. cursor 3 becomes 0, while cursor 11
            // becomes 3.
            if (cursor >= 0 && cursor < columns) {
                cursor = 0;
            } else if (cursor - columns >= 0) {
                cursor -= columns;
            }
            // Scrolls to the top pixel of the cursor's row: cursor 20 is row 2, offset 40.
            this.grid.dragTo(cursor / columns * cellSize);
        } else if (GameState.keys[8]) {
            GameState.keys[8] = false;
            // Down moves only if the target cell exists: with 32 cells, cursor 27 stays because 35
            // exceeds 31.
            if (cursor + columns <= cellCount - 1) {
                cursor += columns;
            }
            this.grid.dragTo(cursor / columns * cellSize);
        } else if (GameState.keys[4]) {
            GameState.keys[4] = false;
            // Left wraps from 0 to cellCount - 1, and right wraps from the last cell back to 0.
            cursor--;
            if (cursor < 0) {
                cursor = cellCount - 1;
            }
            this.grid.dragTo(cursor / columns * cellSize);
        } else if (GameState.keys[6]) {
            GameState.keys[6] = false;
            cursor++;
            if (cursor > cellCount - 1) {
                cursor = 0;
            }
            this.grid.dragTo(cursor / columns * cellSize);
        }
        super.update();
    }
public static void openItem() {
    // The check is against items.size(), not cellCount, so a cell with no item does nothing; a
    // slot's labels array is preferred over its single label.
    if (cursor < items.size() && cursor >= 0) {
        SlotView slot = (SlotView) items.elementAt(cursor);
        if (slot.layer == 1) {
            String[] lines;
            if (slot.labels == null) {
                lines = new String[1];
                lines[0] = slot.label;
            } else {
                lines = slot.labels;
            }
            GameState.showLines(lines);
            return;
        }
    }
}
	/**
	 * Returns its argument for 1 to 5 and 0 for any other value.
	 */
	private static int codeOf(int paramInt) {
		switch(paramInt) {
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
		}
		return 0;
	}
	/**
	 * Each char is XORed with the key combined with one of seven constants chosen by position
	 * modulo 7. The result is read as length-prefixed segments: one char gives the length, the
	 * next that many chars are interned and stored from paramInt2 onward. A length running past
	 * the end makes the String constructor throw.
	 */
	private static void decodeLabels(String paramString, int paramInt1, String[] paramArray, int paramInt2) {
		char[] arrayOfChar = paramString.toCharArray();

		// unmask every char with the key and a position-dependent value
		for (int i = 0; i < arrayOfChar.length; i++) {
			int i2 = i;
			int j;
			switch (i2 % 7) {
			case 0:
				j = 13079;
				break;
			case 1:
				j = 0xC6AA;
				break;
			case 2:
				j = 23041;
				break;
			case 3:
				j = 8311;
				break;
			case 4:
				j = 41645;
				break;
			case 5:
				j = 44526;
				break;
			default:
				j = 40111;
			}
			arrayOfChar[i] = (char)(arrayOfChar[i] ^ (paramInt1 ^ j));
		}

		// write back substrings (each prefixed by its length)
		int readPos = 0;
		int writeIdx = paramInt2;
		while (readPos < arrayOfChar.length) {
			int L = arrayOfChar[readPos++];
			String s = new String(arrayOfChar, readPos, L).intern();
			paramArray[writeIdx++] = s;
			readPos += L;
		}
	}

}
