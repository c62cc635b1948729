/*
 * Scrollable grid of items drawn as a panel over whichever screen was current when it was shown.
 * setLayout fixes the cell size and centering, setItems loads the Vector and computes maxScroll,
 * updateInput moves selectedIndex with the direction keys and sets targetScroll, onLeave eases
 * scrollPos toward that target, and paint draws only the rows near the visible window. The scroll
 * fields are static, so every instance shares them. setLayout must run before setItems, since
 * setItems divides by columns and uses cellSize and height.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGrid extends BaseScreen {

    /**
     * Created lazily by getInstance and returned on every later call.
     */
    private static ItemGrid instance;

    public static ItemGrid getInstance() {
        if (instance == null) {
            return instance = new ItemGrid();
        }
        return instance;
    }
    /**
     * targetScroll is the pixel offset the grid eases toward and scrollPos is the offset drawn
     * now; both are static and shared by all grids.
     */
    private static int targetScroll;
    private static int scrollPos;
    /**
     * Holds only the low 4 bits left over from each easing step, carried into the next frame.
     */
    private static int scrollVel;
    private static int scrollDelta;
    /**
     * Largest allowed targetScroll in pixels, recomputed by each setItems call.
     */
    private static int maxScroll;
    private int originX;
    private int originY;
    /**
     * offsetX and offsetY always hold the same value: half of the width left over after whole
     * cells, used to center the columns.
     */
    private int offsetX;
    private int offsetY;
    private int width;
    private int height;
    private int columns;
    private int cellSize;
    /**
     * Index into items of the highlighted cell; left and right moves clamp it to the first and
     * last item.
     */
    public int selectedIndex;
    /**
     * Screen captured by show; paint draws it first so the grid appears on top of it.
     */
    private BaseScreen overlay;
    public Vector items;
    private String title;
    private static String[] strings;

    static {
        Static.regClass(42);
        cinitclone();
    }

    public final void show() {
        // Captured before super.show so the screen underneath can still be painted.
        overlay = Game.currentScreen;
        super.show();
    }

    public static void clears() {
    }

    public ItemGrid() {
        // The soft command labels come from strings, which the static block fills before any
        // constructor runs.
        leftCommand = new SceneElement(strings[0],
                new ResetAction4(this));
        rightCommand = new SceneElement(strings[1],
                new SelectCommand(this));
    }

    public final void setLayout(int x, int y, int width, int height, int columns) {
        // The given position is not used; the grid always sits at (20, 20).
        originX = 20;
        originY = 20;
        this.width = width;
        this.height = height;
        this.columns = columns;
        // Leaves 3 pixels of padding on each side. For example, width 128 with 4 columns gives
        // cellSize 122 / 4 = 30, and the 2 leftover pixels make an offset of 1.
        cellSize = (this.width - 6) / columns;
        offsetX = offsetY
                = (this.width - 6 - (cellSize * this.columns)) / 2;
    }

    /**
     * Loads items into the grid and calculates the maximum scroll value.
     *
     * @param items the vector of items to display
     * @param title the title of the grid
     */
    public final void setItems(Vector items, String title) {
        this.title = title;
        this.items = items;
        // Rows are rounded up, so 10 items in 4 columns make 3 rows.
        int extraRow = 0;
        if (items.size() % columns != 0) {
            extraRow = 1;
        }
        maxScroll = ((items.size() / columns) + extraRow) * cellSize;
        // Subtracts the visible height, height - 32. For example, 3 rows of 30 with height 100
        // give 90 - 68 = 22, and a list that fits gives 0.
        maxScroll -= (height - 32);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    /**
     * Smooths out the scrolling of the grid.
     */
    public final void onLeave() {
        // One easing step per call. The subtraction binds before the shift, so the gap times 4 is
        // added to the velocity, a sixteenth of the velocity moves the position, and the low 4
        // bits are kept. For example, with target 100 and position 0 the first step moves 25 and
        // the next moves 300 >> 4 = 18.
        if (scrollPos != targetScroll) {
            scrollDelta = targetScroll - scrollPos << 2;
            scrollVel += scrollDelta;
            scrollPos += scrollVel >> 4;
            scrollVel &= 15;
        }
    }

    /**
     * Moves the selection with the direction keys and scrolls it into view.
     */
    public final void updateInput() {

        // Set when any direction key was handled, so the scroll target is recomputed only after a
        // move.
        boolean movedup = false;

        //檢測上
        if (Game.isKeyPressed(2)) {
            movedup = true;
            // Up moves a full row only when the selection is not already on the top row.
            if (selectedIndex / columns > 0) {
                selectedIndex -= (columns);
            }
        } //檢測左
        else if (Game.isKeyPressed(4)) {
            movedup = true;
            // Left and right step across row boundaries and are clamped at the ends of the list.
            selectedIndex -= 1;
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
        } //檢測右
        else if (Game.isKeyPressed(6)) {
            movedup = true;
            selectedIndex += 1;
            if (selectedIndex >= items.size()) {
                selectedIndex = items.size() - 1;
            }
        } //檢測下
        else if (Game.isKeyPressed(8)) {
            movedup = true;
            // Down requires the cell below to exist. With 10 items in 4 columns, index 5 moves to
            // 9, but index 7 stays put because 11 is past the end.
            if (selectedIndex / columns < items.size() / columns) {

                if (selectedIndex + columns < items.size()) {
                    selectedIndex += columns;
                }

            }
        }

        if (movedup) {
            // Centers the selected row in the visible height - 31 pixels, then clamps it to
            // 0..maxScroll. For example, row 3 with cellSize 30 and height 100 gives 90 - 34 = 56.
            targetScroll = ((selectedIndex / this.columns) * this.cellSize)
                    - (this.height - 31) / 2;
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }

        // Base input handling still runs after the grid's own keys.
        super.updateInput();
    }

    /**
     * Paints the underlying screen, the panel with its title, the highlight
     * cell and the visible items.
     *
     * @param g the graphics context to render with
     */
    public final void paint(Graphics g) {
        // overlay is set only by show, so show must have run before paint.
        this.overlay.paint(g);
        Game.drawOverlay(g);
        GameResources.drawPanel(g, originX, originY, width, height);
        BitmapFont.fontBold.drawString(g, title,
                originX + (width / 2), originY + 2, 2);
        // Moves the origin to the first cell: 3 pixels in, 26 pixels below the panel top, plus the
        // centering offset.
        g.translate(originX + 3 + offsetX, originY + 26 + offsetY);
        // The clip is set before translating by -scrollPos, so it stays fixed on screen while the
        // content scrolls beneath it.
        g.setClip(0, 0, width - (offsetX << 1),
                height - 30 - offsetY);
        g.translate(0, -scrollPos);
        // Drawn first, so cell borders and items paint over the highlight.
        GameResources.drawSelection(g,
                (selectedIndex % columns) * cellSize,
                (selectedIndex / columns) * cellSize, cellSize, cellSize);

        int listStart;
        // Starts at the first item of the topmost row that scrollPos touches. For example,
        // scrollPos 56 with cellSize 30 starts at row 1.
        if ((listStart = (scrollPos / cellSize) * columns) <= 0) {
            listStart = 0;
        }
        int listEnd;
        // Covers the visible rows plus two more for partly shown rows at either edge, clamped to
        // the list size.
        if ((listEnd = listStart + ((height - 31)
                / cellSize + 2) * columns) > items.size()) {
            listEnd = items.size();
        }
        SceneElement item;
        for (int index = listStart; index < listEnd; index++) {
            // A null entry leaves its cell without a border or an item.
            if ((item = (SceneElement) items.elementAt(index)) != null) {
                g.setColor(GameResources.colorPalette[0]);
                g.drawRect((index % columns) * cellSize,
                        (index / columns) * cellSize, cellSize, cellSize);
                // Each item is drawn at the center of its cell.
                item.draw(g, (index % columns) * cellSize + (cellSize / 2),
                        (index / columns) * cellSize + (cellSize / 2));
            }
        }
        // The Graphics is still translated and clipped when the base paint runs.
        super.paint(g);
    }

    public static BaseScreen getOverlay(ItemGrid grid) {
        return grid.overlay;
    }

    /**
     * Drops the grid's title reference and ignores the argument.
     */
    public static void clearTitle(ItemGrid grid, String title) {
        grid.title = null;
    }

    /**
     * Drops the reference to the captured underlying screen.
     */
    public static void clearOverlay(ItemGrid grid, BaseScreen screen) {
        grid.overlay = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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
     * XORs each char with num1 and a mask chosen by index mod 7, then splits the result into
     * length-prefixed runs stored interned from slot leng.
     */
    private static void decodeStrings(String string,
            int num1, String strings[], int leng) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xEE33;
                    break;
                case 1:
                    mask = 0x743C;
                    break;
                case 2:
                    mask = 0xECEC;
                    break;
                case 3:
                    mask = 0x7898;
                    break;
                case 4:
                    mask = 0x7B88;
                    break;
                case 5:
                    mask = 0xD2DE;
                    break;
                default:
                    mask = 0xF358;
                    break;
            }
            chars[i] ^= num1 ^ mask;
        }
        int off = 0;
        for (int strCount = leng; off < chars.length; strCount++) {
            int strLen = chars[off++];
            strings[strCount] = new String(chars, off, strLen).intern();
            off += strLen;
        }
    }

    /**
     * Two slots: entry 0 labels the left command and entry 1 the right.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0x2519, strings, 0);
        "".toCharArray()[13] ^= 1522;
        int length = (0x1BF1 << 16) | 0x55C4;
    }

}
