/*
 * Full-screen grid picker drawn over another screen. Items, a Vector of Command objects, sit in
 * square cells with a fixed column count, and a cursor moves between them by key presses. layout
 * must run before setItems, because setItems divides by columns and uses cellSize to compute the
 * scroll limit. update moves the cursor and sets a scroll target that keeps the cursor's row near
 * the middle; hide eases the shared scroll position toward that target; paint draws the owner
 * underneath and then only the rows in view.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PagedItemView extends BaseScreen {
    private BaseScreen owner;
    public Vector items;
    private String title;
    /**
     * The scroll fields are static, so the scroll position persists across shows of the view.
     * scrollVelocity carries a fraction, in sixteenths, between easing steps.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    public int cursor;
    private int originX;
    private int originY;
    private int width;
    private int height;
    private int columns;
    private int cellSize;
    private int marginX;
    private int marginY;
    private static PagedItemView instance;
    private static String[] strings;

    static {
        Static.regClass(42);
        cinitclone();
    }

    /**
     * Creates the single shared view on the first call and returns that same view on every later
     * call.
     */
    public static PagedItemView getInstance() {
        if (instance == null) {
            return instance = new PagedItemView();
        }
        return instance;
    }

    public final void show() {
        // The owner is taken from Game2.pickups on each show, so paint draws whatever screen that
        // field holds at the time.
        this.owner = Game2.pickups;
        super.show();
    }

    public PagedItemView() {
        // Both buttons get handlers that hold this view. Their labels come from the string table,
        // which the static initializer fills before any instance is built.
        this.rightButton = new Command(strings[0], new ResetHandler2(this));
        this.centerButton = new Command(strings[1], new SelectedItemCommand(this));
    }

    public final void layout(int originX, int originY, int width, int height, int columns) {
        this.originX = 20;
        this.originY = 20;
        this.width = width;
        this.height = height;
        this.columns = columns;
        // Cells are square, and leftover width is split evenly as margin. For example, width 109
        // with 4 columns gives cellSize 25 and margins of 1, while width 106 leaves no margin.
        // columns must not be zero.
        this.cellSize = (this.width - 6) / columns;
        this.marginY = (this.width - 6 - this.cellSize * columns) / 2;
        this.marginX = this.marginY;
    }

    public final void setItems(Vector itemList, String headerText) {
        this.title = headerText;
        this.items = itemList;
        int extraRow = 0;
        if (itemList.size() % this.columns != 0) {
            extraRow = 1;
        }
        // The limit is the total grid height minus the visible height, floored at 0. For example,
        // 10 items in 4 columns need 3 rows; at cellSize 25 and height 80 that gives 75 - 48 = 27.
        if ((maxScroll = (itemList.size() / this.columns + extraRow) * this.cellSize - (this.height - 32)) < 0) {
            maxScroll = 0;
        }
    }

    public final void hide() {
        if (scrollPos != scrollTarget) {
            // Fixed-point easing in sixteenths: each call moves about a quarter of the remaining
            // gap and keeps the low four bits of velocity as carry. Moving from 0 toward 40, the
            // first call advances 160>>4 = 10, and the next advances 120>>4 = 7 while keeping 8.
            scrollDelta = (scrollTarget - scrollPos) << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
    }

    public final void update() {
        int columns = this.columns;
        boolean moved = false;
        // The four key codes step one row back, one cell back, one cell forward or one row
        // forward. A move that would leave the grid is either refused or clamped to it.
        if (Game2.isKeyPressed(2)) {
            moved = true;
            if (this.cursor / columns > 0) {
                this.cursor -= columns;
            }
        } else if (Game2.isKeyPressed(4)) {
            moved = true;
            this.cursor -= 1;
            if (this.cursor < 0) {
                this.cursor = 0;
            }
        } else if (Game2.isKeyPressed(6)) {
            moved = true;
            this.cursor++;
            if (this.cursor >= this.items.size()) {
                this.cursor = this.items.size() - 1;
            }
        } else if (Game2.isKeyPressed(8)) {
            moved = true;
            // Moves down a row only when the cursor's row comes before the row of index size and
            // the cell below exists. With 10 items in 4 columns, cursor 5 moves to 9, but cursor 6
            // stays.
            if (this.cursor / columns < this.items.size() / columns && this.cursor + columns < this.items.size()) {
                this.cursor += columns;
            }
        }
        if (moved) {
            // Centres the cursor's row in the visible height, then clamps to 0..maxScroll. For
            // example, cursor 9 with 4 columns, cellSize 25 and height 80 gives 50 - 24 = 26.
            if ((scrollTarget = this.cursor / this.columns * this.cellSize - (this.height - 31) / 2) < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        super.update();
    }

    public final void paint(Graphics graphics) {
        this.owner.paint(graphics);
        Game2.paintOverlay(graphics);
        GameAssets.drawFramePanel(graphics, this.originX, this.originY, this.width, this.height);
        BitmapFont.fontMedium.drawText(graphics, this.title, this.originX + (this.width / 2), this.originY + 2, 2);
        // After these translations, cell coordinates are plain grid positions: the origin sits at
        // the top-left of the content area and is shifted up by scrollPos, and the clip limits
        // drawing to the content area.
        graphics.translate(this.originX + 3 + this.marginX, this.originY + 26 + this.marginY);
        graphics.setClip(0, 0, this.width - (this.marginX * 2), this.height - 30 - this.marginY);
        graphics.translate(0, -scrollPos);
        GameAssets.drawBox(graphics, this.cursor % this.columns * this.cellSize, this.cursor / this.columns * this.cellSize, this.cellSize, this.cellSize);
        // Only rows near the view are drawn: from the row at scrollPos through the visible row
        // count plus 2, clamped to the list size. With scrollPos 26, cellSize 25, height 80 and 4
        // columns, that is indices 4 up to 10 of 10 items.
        int firstIndex = scrollPos / this.cellSize * this.columns;
        if (firstIndex <= 0) {
            firstIndex = 0;
        }
        int lastIndex = firstIndex + ((this.height - 31) / this.cellSize + 2) * this.columns;
        if (lastIndex > this.items.size()) {
            lastIndex = this.items.size();
        }
        int index = firstIndex;
        while (index < lastIndex) {
            Command item = (Command) this.items.elementAt(index);
            // Null entries leave their cell blank; other entries get an outline and are painted
            // centred in their cell.
            if (item != null) {
                graphics.setColor(GameAssets.palette[0]);
                graphics.drawRect(index % this.columns * this.cellSize, index / this.columns * this.cellSize, this.cellSize, this.cellSize);
                item.paint(graphics, index % this.columns * this.cellSize + (this.cellSize / 2), index / this.columns * this.cellSize + (this.cellSize / 2));
            }
            ++index;
        }
        super.paint(graphics);
    }

    /**
     * Static accessor for the private owner field.
     */
    public static BaseScreen getOwner(PagedItemView view) {
        return view.owner;
    }

    public static void clearTitle(PagedItemView view, String title) {
        view.title = null;
    }

    public static void clearOwner(PagedItemView view, BaseScreen screen) {
        view.owner = null;
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int boundedIndex(int value) {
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

    // Decodes the packed, length-prefixed strings into the table starting at offset.
    private static void decodeStrings(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with the key and a mask chosen by position modulo 7.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xee33;
                    break;
                case 1:
                    mask = 0x743c;
                    break;
                case 2:
                    mask = 0xecec;
                    break;
                case 3:
                    mask = 0x7898;
                    break;
                case 4:
                    mask = 0x7b88;
                    break;
                case 5:
                    mask = 0xd2de;
                    break;
                default:
                    mask = 0xf358;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each record is read as a length char followed by that many chars, and fills the next
            // table slot.
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0x2519, strings, 0);
        "".toCharArray()[13] ^= 1522;
        int seed = 0x1bf155c4;
    }

    public static void clears() {}
}
