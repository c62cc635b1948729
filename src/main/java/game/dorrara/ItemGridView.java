/*
 * Scrollable grid of UiElement items drawn over a parent screen, with a cursor moved by keys 2, 4,
 * 6 and 8. setLayout must run before setItems, handleInput or paint, because all of them divide by
 * the column count or use the cell size it derives. handleInput only sets a scroll target, and
 * onExit eases the shared static scroll offset toward it over repeated calls. paint draws the
 * visible rows at that offset. onShow takes Game.pickups as the parent screen that paint draws
 * first, and getInstance hands out one lazily created instance.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The type Item grid view.
 */
public final class ItemGridView extends BaseScreen {
    /**
     * Created on the first getInstance call by a plain null check.
     */
    private static ItemGridView instance;
    /**
     * The scroll state is static, so every ItemGridView shares it and it survives setItems calls;
     * all values are in the same units as cellSize.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    /**
     * Carries the sub-step remainder between onExit calls, where 16 velocity units make one unit
     * of scroll.
     */
    private static int scrollVelocity;
    private static int dt;
    /**
     * The largest allowed scrollTarget, recomputed by setItems and never below 0.
     */
    private static int maxScroll;
    private int originX;
    private int originY;
    private int offsetX;
    private int offsetY;
    private int viewWidth;
    private int viewHeight;
    private int columns;
    private int cellSize;
    /**
     * Index into items of the highlighted cell; handleInput keeps it between 0 and items.size() -
     * 1 if it starts in that range and the list is not empty.
     */
    public int selectedIndex;
    private BaseScreen parentScreen;
    public Vector items;
    private String title;
    private static String[] strings6;

    static {
        Static.regClass(42);
        cinitclone();
    }

    /**
     * The right soft key uses StateReset and the center one uses SelectCommand; their labels are
     * strings6[0] and strings6[1], because the index expressions fold to 101 - 101 and 360 ^ 361.
     */
    public ItemGridView() {
        this.softKeyRight = new UiElement(
                strings6[723 - 622 - (0x4d ^ 0x28)],
                new StateReset(this)
        );
        this.softKeyCenter = new UiElement(
                strings6[961 - 277 - (0x246 ^ 0x302) ^ 924 - 563],
                new SelectCommand(this)
        );
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static ItemGridView getInstance() {
        if (instance == null) {
            instance = new ItemGridView();
        }
        return instance;
    }

    /**
     * Sets layout.
     *
     * @param x                 the x
     * @param y                 the y
     * @param width             the width
     * @param height            the height
     * @param columnsPerRow     the columns per row
     */
    public final void setLayout(int x, int y, int width, int height, int columnsPerRow) {
        // The origin is fixed at (20, 20), since both constants fold to 20; the x and y arguments
        // are not used.
        this.originX = 147 - 127;
        this.originY = 582 - 258 ^ 0x150;
        this.viewWidth = width;
        this.viewHeight = height;
        this.columns = columnsPerRow;
        // Six units of width are reserved before splitting into columns, and the leftover from
        // integer division is halved into both offsets to center the grid. Width 100 with 4
        // columns gives cellSize 94 / 4 = 23 and offsets (100 - 6 - 92) / 2 = 1. A columnsPerRow
        // of 0 throws ArithmeticException.
        this.cellSize = (this.viewWidth - (868 - 479 ^ 0x183)) / this.columns;
        this.offsetX = this.offsetY = (this.viewWidth - (515 - 250 ^ 0x10f) - this.cellSize * this.columns)
                / (425 - 423);
    }

    /**
     * On show.
     */
    public final void onShow() {
        // paint draws this parent first, so onShow must run before the first paint.
        parentScreen = Game.pickups;
        super.onShow();
    }

    /**
     * Sets items.
     *
     * @param items the items
     * @param title the title
     */
    public final void setItems(Vector items, String title) {
        this.title = title;
        this.items = items;
        int partialRow = 0x377 ^ 0x377;
        // A partly filled last row still counts as a whole row: the row count is size / columns,
        // plus 1 when there is a remainder.
        if (items.size() % this.columns != 0) {
            partialRow = 408 - 91 ^ 0x13c;
        }
        // Content height minus the visible list height (viewHeight less 32). For 10 items in 4
        // columns, with cellSize 23 and viewHeight 80, this gives 3 * 23 - 48 = 21; a list that
        // fits gives a negative value, which is clamped to 0.
        maxScroll = (items.size() / this.columns + partialRow) * this.cellSize
                - (this.viewHeight - (0x172 ^ 0x152));
        if (maxScroll < 0) {
            maxScroll = 0x164 ^ 0x164;
        }
    }

    /**
     * Eases the scroll offset toward the scroll target.
     */
    public final void onExit() {
        if (scrollOffset != scrollTarget) {
            // The gap is scaled by 4 and added to the velocity; the offset moves by velocity >> 4,
            // and the mask keeps the low 4 bits as a carried remainder. Going from 0 toward 40,
            // the first call moves 10, the second moves 7 and carries 8, and the third moves 6 to
            // reach 23. The floor shift and non-negative mask make upward moves work too: from 10
            // toward 0, the step is -3 and the carry is 8.
            dt = scrollTarget - scrollOffset << (0xf8 ^ 0xfa);
            scrollVelocity += dt;
            scrollOffset += scrollVelocity >> (401 - 65 ^ 0x154);
            scrollVelocity &= 0x13d ^ 0x132;
        }
    }

    /**
     * Handle input.
     */
    public final void handleInput() {
        int movement = 0x395 ^ 0x395;
        // Only one key is handled per call, checked in the order 2, 4, 6, 8. Key 2 moves up a row
        // unless already on the first row, keys 4 and 6 step one item back or forward clamped to
        // the list, and key 8 moves down a row only when an item exists directly below.
        if (Game.isKeyDown(507 - 169 ^ 0x150)) {
            movement = 208 - 207;
            if (this.selectedIndex / this.columns > 0) {
                this.selectedIndex -= this.columns;
            }
        } else if (Game.isKeyDown(488 - 345 ^ 0x8b)) {
            movement = 523 - 240 ^ 0x11a;
            this.selectedIndex -= 373 - 322 ^ 0x32;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 561 - 561;
            }
        } else if (Game.isKeyDown(0xe3 ^ 0xe5)) {
            movement = 668 - 667;
            this.selectedIndex += 217 - 19 ^ 0xc7;
            if (this.selectedIndex >= this.items.size()) {
                // On an empty list this sets selectedIndex to -1.
                this.selectedIndex = this.items.size() - (560 - 559);
            }
        } else if (Game.isKeyDown(376 - 1 ^ 0x17f)) {
            movement = 842 - 841;
            if (this.selectedIndex / this.columns < this.items.size() / this.columns
                    && this.selectedIndex + this.columns < this.items.size()) {
                this.selectedIndex += this.columns;
            }
        }
        if (movement != 0) {
            // Puts the selected row near the middle of the visible height (viewHeight less 31,
            // halved), then clamps to 0 and maxScroll. Index 9 in 4 columns is row 2, so with
            // cellSize 23 and viewHeight 80 the target is 46 - 24 = 22, which is clamped to a
            // maxScroll of 21.
            scrollTarget = this.selectedIndex / this.columns * this.cellSize
                    - (this.viewHeight - (0x65 ^ 0x7a)) / (0x162 ^ 0x160);
            if (scrollTarget < 0) {
                scrollTarget = 322 - 260 ^ 0x3e;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        super.handleInput();
    }

    /**
     * Paint.
     *
     * @param g the g
     */
    public final void paint(Graphics g) {
        // Layers are drawn back to front: the parent screen, the game scene, then the frame, with
        // the title centered at originX + viewWidth / 2, 2 units below originY.
        this.parentScreen.paint(g);
        Game.drawScene(g);
        Resources.drawBar(g, this.originX, this.originY, this.viewWidth, this.viewHeight);
        BitmapFont.largeFont.drawString(g, this.title,
                this.originX + this.viewWidth / (502 - 500),
                this.originY + (518 - 138 ^ 0x17e), 729 - 727);
        // The list area starts 3 units right of and 26 units below the origin, plus the centering
        // offsets. The clip keeps cells inside the frame, and the translate by -scrollOffset lets
        // cells be drawn at their unscrolled row * cellSize positions.
        g.translate(this.originX + (291 - 288) + this.offsetX, this.originY + (463 - 321 ^ 0x94) + this.offsetY);
        g.setClip(686 - 686, 756 - 289 ^ 0x1d3,
                this.viewWidth - (this.offsetX << (502 - 107 ^ 0x18a)),
                this.viewHeight - (0x15e ^ 0x140) - this.offsetY);
        g.translate(0xe1 ^ 0xe1, -scrollOffset);
        // The selection box is filled before the cells, so their borders and items lie on top of
        // it.
        Resources.fillBox(g, this.selectedIndex % this.columns * this.cellSize,
                this.selectedIndex / this.columns * this.cellSize,
                this.cellSize, this.cellSize);
        // start is the first item of the topmost visible row, and the range covers the rows
        // fitting in viewHeight less 31, plus 2 for partly shown rows. With scrollOffset 21,
        // cellSize 23, 4 columns and viewHeight 80, start is 0 and end is (2 + 2) * 4 = 16, which
        // is cut to 10 items.
        int start = scrollOffset / this.cellSize * this.columns;
        if (start <= 0) {
            start = 0x72 ^ 0x72;
        }
        int end = start + ((this.viewHeight - (474 - 103 ^ 0x16c)) / this.cellSize + (405 - 101 ^ 0x132)) * this.columns;
        if (end > this.items.size()) {
            end = this.items.size();
        }
        for (int i = start; i < end; i++) {
            UiElement item;
            // A null entry leaves its cell empty, without a border.
            if ((item = (UiElement) this.items.elementAt(i)) == null) {
                continue;
            }
            g.setColor(Resources.paletteColors[549 - 549]);
            g.drawRect(i % this.columns * this.cellSize, i / this.columns * this.cellSize,
                    this.cellSize, this.cellSize);
            // Each item is painted at its cell's center, cellSize / 2 in from the cell's corner.
            item.paint(g, i % this.columns * this.cellSize + this.cellSize / (0xef ^ 0xed),
                    i / this.columns * this.cellSize + this.cellSize / (723 - 379 ^ 0x15a));
        }
        super.paint(g);
    }

    /**
     * Gets parent screen.
     *
     * @param imagev the view
     * @return the parent screen
     */
    public static BaseScreen getParentScreen(ItemGridView imagev) {
        return imagev.parentScreen;
    }

    /**
     * Clear title.
     *
     * @param imagev the view
     * @param server ignored
     */
    public static void clearTitle(ItemGridView imagev, String server) {
        imagev.title = null;
    }

    /**
     * Clear parent screen.
     *
     * @param imagev the view
     * @param monsterTeams ignored
     */
    public static void clearParentScreen(ItemGridView imagev, BaseScreen monsterTeams) {
        // After this call, paint throws NullPointerException until onShow sets the parent again.
        imagev.parentScreen = null;
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise, e.g. 115 - 105 ^ 0xb is 10 ^ 11 = 1.
     */
    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 115 - 105 ^ 0xb;
            case 2:
                return 0x373 ^ 0x371;
            case 3:
                return 832 - 399 ^ 0x1b2;
            case 4:
                return 0x2cc ^ 0x2c8;
            case 5:
                return 0xea ^ 0xef;
            default:
                return 583 - 437 ^ 0x92;
        }
    }

    /**
     * XORs each char with key and with a mask picked by position modulo 7, then reads
     * length-prefixed entries into out from offset onward, interning each one.
     */
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 845 - 845; pos < chars.length; pos++) {
            int mask;
            switch (pos % (93 - 86)) {
                case 0:
                    mask = 61027 - 30 ^ 0x76;
                    break;
                case 1:
                    mask = 0x31e ^ 0x7722;
                    break;
                case 2:
                    mask = 60990 - 205 ^ 0x19d;
                    break;
                case 3:
                    mask = 30988 - 89 ^ 0x2b;
                    break;
                case 4:
                    mask = 0x52 ^ 0x7bda;
                    break;
                case 5:
                    mask = 0x3b9 ^ 0xd167;
                    break;
                default:
                    mask = 62557 - 261;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 457 - 457;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size folds to 2, which holds both soft key labels read by the constructor.
        strings6 = new String[866 - 130 - (0x68 ^ 0x124) ^ (858 - 432 ^ 0x3c)];
        decode("",
                1032 - 287 ^ (10050 - 29 ^ 0xd5), strings6, 347 - 235 ^ 0xd3 ^ (0x13f ^ 0x19c));
        "".toCharArray()[224 - 9 ^ 0xda] ^= 1644 - 122;
        int i1 = (0x233 ^ 0x19c2) << (0x24f ^ 0x25f) | 21731 - 184 ^ 0x1ef;
    }

    public static void clears() {
    }

}
