/*
 * Singleton screen that shows a scrollable grid of ItemCell entries with a movable cursor. The
 * constructor fixes the panel position from the screen size, and static setup builds the label
 * table and the default grid size. update moves the cursor from four key flags and scrolls the
 * board to the cursor's row. onHide advances the ScrollPhysics, may take the cursor from it and
 * recomputes rows, and render then draws panel, highlight, items and grid lines. Most state sits
 * in static fields that showItemText also reads.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BoardScreen extends BaseScreen {
    private static BoardScreen instance;
    public BaseScreen overlay;
    private ScrollPhysics board = new ScrollPhysics();
    /**
     * ItemCell entries laid out row-major, one per cell; render stops at the first entry whose
     * layer is not 1.
     */
    public static Vector items;
    private static int originX;
    private static int originY;
    private static int width;
    private static int height;
    /**
     * Linear cell index: row = cursor / columns, column = cursor - row * columns, so cursor 13
     * with 8 columns is row 1, column 5.
     */
    public static int cursor;
    private static int columns;
    /**
     * Set only in onHide, so render draws grid lines for the row count from the most recent
     * onHide.
     */
    private static int rows;
    /**
     * Total cells, 32 at start and after reset, which gives 4 rows of 8 columns.
     */
    public static short cellCount;
    /**
     * Works out to 20 pixels per square cell.
     */
    private int cellSize = 123 - 103;
    private static String[] labels;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {
        // The table length works out to 3, matching the indices 0, 1 and 2 that onEnter reads.
        labels = new String[582 - 424 - (0x112 ^ 0x138) ^ (324 - 90 ^ 0x9d)];
        fillStringTable("",
                (42855 - 39 ^ 0xe2) - (0x1f0 ^ 0x97), labels,
                (1095 - 456 ^ 0x11) - (489 - 81 ^ 0x35) ^ (237 - 93 ^ 0x51));
        ""
                .toCharArray()[579 - 366 ^ 0xc1] ^= 0x2dd ^ 0x496b;
        int filler = (2528 - 469 ^ 0x7f) << (537 - 404 ^ 0x95) | 13774 - 322 ^ 0x131;
        items = new Vector();
        columns = 626 - 413 ^ 0xdd;
        cellCount = (short) (682 - 478 ^ 0xec);
    }

    /**
     * Creates the screen on first call; the constructor then sets the static panel geometry from
     * the screen size of that moment.
     */
    public static BoardScreen getInstance() {
        if (instance == null)
            return instance = new BoardScreen();
        return instance;
    }

    /**
     * Replaces the item list and puts cellCount back to 32 and the cursor on cell 0, along with
     * the scroll state.
     */
    public final void reset() {
        board.reset();
        items = new Vector();
        cellCount = (short) (0x2c1 ^ 0x2e1);
        cursor = 795 - 443 ^ 0x160;
    }

    public final void render(Graphics graphics) {
        if (overlay != null)
            overlay.render(graphics);
        Game.drawBackground(graphics);
        GameAssets.drawTiledPanel(graphics, originX, originY, width, height);
        short cellCount = BoardScreen.cellCount;
        // Gives the scroller the row count (32 / 8 = 4 by default) and the cell size, with the
        // origin moved in by 5 and the height cut by 5.
        board.setBounds(cellCount / columns, cellSize, originX + (860 - 855), originY + (313 - 308), width, height - (312 - 169 ^ 0x8a), (0x40 ^ 0x41) != 0,
                766 - 496 ^ 0x106);
        board.applyClip(graphics, originX + (70 - 65), originY + (0x280 ^ 0x285), width, height - (0x3a9 ^ 0x3aa));
        // The highlight is drawn before items and grid lines so both stay visible on top of it.
        int row = cursor / columns;
        int column = cursor - row * columns;
        graphics.setColor(10595499 - 81 ^ 0x194);
        graphics.fillRect(originX + column * cellSize + (542 - 378 ^ 0xa1), originY + row * cellSize + (401 - 185 ^ 0xdd), cellSize, cellSize);
        int col = 330 - 330;
        int rowIdx = 214 - 214;
        ItemCell item;
        // Items are placed by their position in the list, not by cursor, wrapping to a new row
        // after each 8.
        for (int idx = 243 - 178 ^ 0x41; idx < items.size()
                && (item = (ItemCell) items.elementAt(idx)).layer == (826 - 456 ^ 0x173); idx++) {
            // Centres the item in its cell: with cellSize 20 the point is origin + col * 20 + 10 +
            // 5.
            item.draw(graphics, originX + col * cellSize + cellSize / (322 - 27 ^ 0x125) + (0x1be ^ 0x1bb),
                    originY + rowIdx * cellSize + cellSize / (359 - 264 ^ 0x5d) + (620 - 349 ^ 0x10a));
            col = (byte) (col + (0x30a ^ 0x30b));
            if (col >= columns) {
                col = 639 - 382 ^ 0x101;
                rowIdx = (byte) (rowIdx + (0x133 ^ 0x132));
            }
        }
        for (int idx = 152 - 152; idx < rows; idx++)
            for (int x = 0x36 ^ 0x36; x < columns; x++) {
                graphics.setColor(8684412 - 250);
                graphics.drawRect(originX + x * cellSize + (0x3b ^ 0x3e), originY + idx * cellSize + (0x2d9 ^ 0x2dc), cellSize, cellSize);
            }
        super.render(graphics);
    }

    public final void onEnter() {
        super.onEnter();
        // The three menu entries take labels 0, 1 and 2 and hold this screen in their commands.
        flushItem = new BaseItem(labels[(0x3b7 ^ 0x176) - (577 - 393 ^ 0x1e2) ^ (0x189 ^ 0xee)],
                new FlushCommand(this));
        selectItem = new BaseItem(labels[(0x302 ^ 0x19e) - (1051 - 230 ^ 0x1ae)], new SelectionActivateTask(this));
        stageItem = new BaseItem(labels[985 - 906 - (331 - 195 ^ 0xc5)], new StageUpdateCommand(this));
        board.reset();
    }

    public static void showItemText() {
        ItemCell item;
        // Acts only when the cursor names an existing list entry of layer 1; empty cells past the
        // list end do nothing.
        if (cursor < items.size() & cursor >= 0)
            if ((item = (ItemCell) items.elementAt(cursor)).layer == (0x188 ^ 0x189)) {
                String[] context;
                if (item.labels == null)
                    (context = new String[543 - 491 ^ 0x35])[786 - 434 ^ 0x160] = item.text;
                else
                    context = item.labels;
                Game.showMessage(context);
            }
    }

    public BoardScreen() {
        // Works out to screenWidth / 2 - 90 and screenHeight - 50, for a 170 by 90 panel.
        originX = Game.screenWidth / (412 - 179 ^ 0xeb) - (0x2fd ^ 0x2ad) - (135 - 125);
        originY = Game.screenHeight - (0x392 ^ 0x3ba) - (0x39b ^ 0x391);
        width = 230 - 60;
        height = 0x1f9 ^ 0x1a3;
    }

    public final void onHide() {
        if (overlay != null)
            overlay.onHide();
        if (Game.dialog == null) {
            StateFlags flags;
            // The scroller can move the cursor itself when its step reports enabled or dirty.
            if ((flags = board.step()).enabled | flags.dirty)
                cursor = flags.index;
            // E.g. 32 cells / 8 columns = 4 rows; any remainder cells get no grid line.
            rows = cellCount / columns;
            board.integrate();
        }
        super.onHide();
    }

    public final void update() {
        if (Game.keys[220 - 218]) {
            // Each handled key flag is cleared so one press moves the cursor one step.
            Game.keys[0x28c ^ 0x28e] = 993 - 993 != 0;
            // From the top row the cursor snaps to cell 0 rather than wrapping.
            if (cursor >= 0 && cursor < columns)
                cursor = 314 - 314;
            else if (cursor - columns >= 0)
                cursor -= columns;
            // Scrolls to the top of the cursor's row, e.g. cursor 13 gives 1 * 20 = 20.
            board.setPosition(cursor / columns * cellSize);
        } else if (Game.keys[627 - 493 ^ 0x8e]) {
            Game.keys[457 - 171 ^ 0x116] = (584 - 94 ^ 0x1ea) != 0;
            // Moves down only if the target stays within cellCount - 1; from cell 27 of 32, 35 is
            // refused.
            if (cursor + columns <= cellCount - (0xb2 ^ 0xb3))
                cursor += columns;
            board.setPosition(cursor / columns * cellSize);
        } else if (Game.keys[0xa7 ^ 0xa3]) {
            Game.keys[427 - 366 ^ 0x39] = 190 - 190 != 0;
            // Stepping left from cell 0 wraps to the last cell.
            if ((cursor -= 233 - 232) < 0)
                cursor = cellCount - (910 - 478 ^ 0x1b1);
            board.setPosition(cursor / columns * cellSize);
        } else if (Game.keys[0x1e1 ^ 0x1e7]) {
            Game.keys[639 - 302 ^ 0x157] = 316 - 316 != 0;
            // Stepping right past the last cell wraps to cell 0.
            if ((cursor += 340 - 76 ^ 0x109) >= cellCount)
                cursor = 689 - 418 ^ 0x10f;
            board.setPosition(cursor / columns * cellSize);
        }
        super.update();
    }

    private static int indexValue(int code) {
        switch (code) {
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

    // Unmasks the text and splits it into length-prefixed strings stored from outStart on
    private static void fillStringTable(String text, int key, String[] out, int outStart) {
        char[] chars = text.toCharArray();
        for (int pos = 675 - 450 ^ 0xe1; pos < chars.length; pos++) {
            int mask;
            // Each char is XORed with the key combined with one of seven masks picked by position
            // modulo 7.
            switch (pos % (422 - 415)) {
                case 0:
                    mask = 13609 - 530;
                    break;
                case 1:
                    mask = 0x200 ^ 0xc4aa;
                    break;
                case 2:
                    mask = 23377 - 25 ^ 0x139;
                    break;
                case 3:
                    mask = 0x29e ^ 0x22e9;
                    break;
                case 4:
                    mask = 41819 - 219 ^ 0x2d;
                    break;
                case 5:
                    mask = 44820 - 420 ^ 0x9e;
                    break;
                default:
                    mask = 40119 - 8;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 341 - 341;
        int slot = outStart;
        // Each record is a length char followed by that many chars, and records fill out from
        // outStart on; a length past the end of the text throws.
        while (pos < chars.length) {
            char len = chars[pos];
            out[slot] = new String(chars, ++pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void clears() {
    }
}
