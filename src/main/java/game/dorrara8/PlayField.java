/*
 * Draws a scrollable grid of square cells inside a fixed panel and moves a cursor over it. Items
 * are laid out in row-major order from a shared vector. The cell under the cursor is highlighted,
 * and a kinetic scroller follows the cursor's row. State is mostly static and shared: onHide
 * recomputes rows and advances the scroller, paintSoftKeys reads rows to draw the grid lines, and
 * updateInput moves cursor with wraparound. The class also decodes its own string table at class
 * load time for the soft-key labels.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PlayField extends BaseScreen {

    /**
     * The single screen returned by getInstance. It is created lazily without any synchronization.
     */
    private static PlayField instance;

    /**
     * When set, the overlay is painted first in paintSoftKeys and also receives the onHide calls.
     */
    public BaseScreen overlay;
    /**
     * The scroller is reconfigured on every paint with the current row count and cell size, then
     * stepped in onHide.
     */
    private KineticScroller board = new KineticScroller();

    /**
     * Holds RenderEntry objects. Painting walks them in order, and the cursor indexes into them
     * for showSelectedItem.
     */
    public static Vector items;
    /**
     * The panel origin and size are static but are assigned in the constructor, so each
     * construction overwrites them for every instance.
     */
    private static int originX;
    private static int originY;
    private static int areaWidth;
    private static int areaHeight;

    /**
     * Row-major index of the selected cell: row is cursor / columns and column is cursor %
     * columns.
     */
    public static int cursor;
    private static int columns;
    /**
     * Recomputed from cellCount / columns in onHide. Until onHide runs, the grid lines use the
     * previous value.
     */
    private static int rows;
    public static short cellCount;

    private int cellSize = 123 - 103; // 20

    private static String[] strings;

    static {
        Static.regClass(131);
        // Fills the string table that onEnter indexes and sets the starting items, columns and
        // cellCount before any instance exists.
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[582 - 424 - (0x112 ^ 0x138) ^ (324 - 90 ^ 0x9d)];
        fillStrings("",
                (42855 - 39 ^ 0xe2) - (0x1f0 ^ 0x97), strings,
                (1095 - 456 ^ 0x11) - (489 - 81 ^ 0x35) ^ (237 - 93 ^ 0x51));
        ""
                .toCharArray()[579 - 366 ^ 0xc1] ^= 0x2dd ^ 0x496b;
        int packed = (2528 - 469 ^ 0x7f) << (537 - 404 ^ 0x95) | 13774 - 322 ^ 0x131;
        items = new Vector();
        columns = 626 - 413 ^ 0xdd;
        cellCount = (short) (682 - 478 ^ 0xec);
    }

    public static PlayField getInstance() {
        if (instance == null)
            return instance = new PlayField();
        return instance;
    }

    /**
     * Clears scroll state and items and reassigns cellCount and cursor. rows keeps its old value
     * until the next onHide.
     */
    public final void reset() {
        board.reset();
        items = new Vector();
        cellCount = (short) (0x2c1 ^ 0x2e1);
        cursor = 795 - 443 ^ 0x160;
    }

    public final void paintSoftKeys(Graphics g) {
        if (overlay != null) {
            overlay.paintSoftKeys(g);
        }

        GameCanvas.drawBackground(g);
        GameAssets.drawPanel(g, originX, originY,
                areaWidth, areaHeight);

        short cct = cellCount;
        // The row count uses integer division, so a partial last row is dropped. For example, 25
        // cells in 4 columns gives 6 rows. A columns value of zero would throw ArithmeticException
        // here.
        board.configure(cct / columns,
                cellSize, originX + 5, originY + 5,
                areaWidth, areaHeight - 5,
                true, 8);
        board.setClipArea(g, originX + 5, originY + 5,
                areaWidth, areaHeight - 3);

        // For example, cursor 7 with 3 columns gives row 2, column 1. The highlight is then drawn
        // at originX + 25 and originY + 45 for 20-pixel cells.
        int selRow = cursor / columns;
        int selCol = cursor - selRow * columns;
        g.setColor(10595499 - 81 ^ 0x194);
        g.fillRect(originX + selCol * cellSize + 5,
                originY + selRow * cellSize + 5, cellSize, cellSize);

        // Tracks the grid slot for each drawn entry. Each entry is centred at its slot plus half a
        // cell, which is 10 pixels at the default size.
        int curCol = 0;
        int curRow = 0;

        for (int ni = 0; ni < items.size(); ni++) {
            RenderEntry en = (RenderEntry) items.elementAt(ni);
            // This is a break, not a skip: drawing stops at the first entry whose layer is not 1,
            // and no later entries are drawn.
            if (en.layer != 1) {
                break;
            }
            en.paint(g, originX + curCol * cellSize + cellSize / 2 + 5,
                    originY + curRow * cellSize + cellSize / 2 + 5);
            // The byte casts wrap past 127, so slot positions are only correct for grids smaller
            // than that.
            curCol = (byte) (curCol + 1);
            if (curCol >= columns) {
                curCol = (byte) 0;
                curRow = (byte) (curRow + 1);
            }
        }
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                g.setColor(8684412 - 250);
                g.drawRect(originX + c * cellSize + 5,
                        originY + r * cellSize + 5, cellSize, cellSize);
            }
        }
        // The base class paints its soft keys last, on top of the grid.
        super.paintSoftKeys(g);
    }

    public final void onEnter() {
        super.onEnter();
        // Each of the three soft-key labels gets a command object bound to this screen. The board
        // is then reset so scrolling starts from the top.
        middleItem = new LabeledItem(
                strings[(0x3b7 ^ 0x176) - (577 - 393 ^ 0x1e2) ^ (0x189 ^ 0xee)],
                new FlushCommand(this));

        leftItem = new LabeledItem(
                strings[(0x302 ^ 0x19e) - (1051 - 230 ^ 0x1ae)],
                new SelectionTask(this));

        rightItem = new LabeledItem(
                strings[985 - 906 - (331 - 195 ^ 0xc5)],
                new FrameUpdater(
                        this));
        board.reset();
    }

    public static void showSelectedItem() {
        // Out-of-range cursors, including the negative starting or reset values, show nothing.
        if (cursor < items.size() && cursor >= 0) {
            RenderEntry e = (RenderEntry) items.elementAt(cursor);
            if (e.layer != (0x188 ^ 0x189)) {
                return;
            }
            final RenderEntry s = e;
            // An entry without options is shown as a single line holding its label.
            GameCanvas.showLines(s.options == null
                    ? new String[] { s.label }
                    : s.options);
        }
    }

    public PlayField() {
        // The layout is derived from the current screen size once per construction. getInstance
        // normally keeps this to a single construction.
        originX = GameCanvas.screenWidth / (412 - 179 ^ 0xeb) - (0x2fd ^ 0x2ad) - (135 - 125);
        originY = GameCanvas.screenHeight - (0x392 ^ 0x3ba) - (0x39b ^ 0x391);
        areaWidth = 230 - 60;
        areaHeight = 0x1f9 ^ 0x1a3;
    }

    public final void onHide() {
        if (overlay != null) {
            overlay.onHide();
        }
        // Scrolling and row updates pause while a dialog is open.
        if (GameCanvas.activeDialog == null) {
            FlagState f = board.update();
            // When the scroller reports its flag as visible or active, its level becomes the new
            // cursor.
            if (f.visible || f.active) {
                cursor = f.level;
            }
            rows = cellCount / columns;
            board.stepPhysics();
        }
        super.onHide();
    }

    public final void updateInput() {
        // Each branch clears its own key flag, so a held key moves the cursor once per press, not
        // once per frame.
        if (GameCanvas.keyPressed[618 - 616]) {
            GameCanvas.keyPressed[654 - 652] = (993 - 993 != 0);
            // Any cursor in the top row jumps to cell 0 instead of wrapping.
            if (cursor >= 0 && cursor < columns) {
                cursor = 314 - 314;
            } else if (cursor - columns >= 0) {
                cursor -= columns;
            }
            // Scrolls to the pixel top of the cursor's row. For example, cursor 9 with 4 columns
            // is row 2, which is 40 pixels.
            board.setPosition(cursor / columns * cellSize);
        } else if (GameCanvas.keyPressed[627 - 493 ^ 0x8e]) {
            GameCanvas.keyPressed[457 - 171 ^ 0x116] = (584 - 94 ^ 0x1ea) != 0;
            // The move down happens only if the target stays within the last cell. With 10 cells
            // and 4 columns, cursor 6 would reach 10, so it stays put.
            if (cursor + columns <= cellCount - (0xb2 ^ 0xb3)) {
                cursor += columns;
            }
            board.setPosition(cursor / columns * cellSize);
        } else if (GameCanvas.keyPressed[0xa7 ^ 0xa3]) {
            GameCanvas.keyPressed[427 - 366 ^ 0x39] = 190 - 190 != 0;
            // Stepping left past zero wraps the cursor to the far end.
            if (--cursor < 0) {
                cursor = cellCount - (910 - 478 ^ 0x1b1);
            }
            board.setPosition(cursor / columns * cellSize);
        } else if (GameCanvas.keyPressed[0x1e1 ^ 0x1e7]) {
            GameCanvas.keyPressed[639 - 302 ^ 0x157] = 316 - 316 != 0;
            // Stepping right past the last cell wraps the cursor back to the start.
            if (++cursor >= cellCount) {
                cursor = 689 - 418 ^ 0x10f;
            }
            board.setPosition(cursor / columns * cellSize);
        }

        super.updateInput();
    }

    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 422 - 63 ^ 0x166;
            case 2:
                return 563 - 237 ^ 0x144;
            case 3:
                return 0x126 ^ 0x125;
            case 4:
                return 55 - 51;
            case 5:
                return 0x334 ^ 0x331;
            default:
                return 0x68 ^ 0x68;
        }
    }

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void fillStrings(String blob, int key, String[] cache, int offset) {
        char[] raw = blob.toCharArray();
        // Each char is XORed with the key combined with a mask that repeats every 7 positions,
        // chosen by index modulo 7.
        for (int i = (675 - 450 ^ 0xe1); i < raw.length; i++) {
            int mod = i % (422 - 415);
            char ch = (char) (mod == 0 ? (13609 - 530) : mod == 1 ? (0x200 ^ 0xc4aa) : mod == 2 ? (23377 - 25 ^ 0x139)
                    : mod == 3 ? (0x29e ^ 0x22e9) : mod == 4 ? (41819 - 219 ^ 0x2d) : mod == 5 ? (44820 - 420 ^ 0x9e)
                            : (40119 - 8));
            raw[i] = (char) (raw[i] ^ (key ^ ch));
        }
        // Entries are written from offset onward. A length that runs past the end of the buffer
        // makes new String throw.
        for (int idx = (341 - 341), write = offset; idx < raw.length; write++) {
            int len = raw[idx++];
            cache[write] = new String(raw, idx, len).intern();
            idx += len;
        }
    }

    public static void clears() {
    }

}
