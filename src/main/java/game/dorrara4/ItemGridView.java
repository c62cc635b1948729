/*
 * Shows a scrolling grid of MenuItems in a panel over whatever screen was current when it was
 * activated. setBounds fixes cell size and padding, and setItems takes the list and title and
 * works out how far the grid can scroll; update needs both first. update moves selectedIndex with
 * keys 2, 4, 6 and 8 and sets a scroll target, onHide eases the drawn offset toward it, and paint
 * draws only rows in view. The scroll fields are static, so every instance shares them and they
 * carry over between lists.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridView extends GameScreen {
    private static ItemGridView instance;
    private static int scrollTarget;
    private static int scrollY;
    private static int scrollRemainder;
    private static int scrollStep;
    private static int maxScroll;
    private int x;
    private int y;
    private int paddingX;
    private int paddingY;
    private int width;
    private int height;
    private int columns;
    private int cellSize;
    public int selectedIndex;
    private GameScreen backgroundScreen;
    public Vector items;
    private String title;
    private static String[] strings;

    static {
        Static.regClass(42);
        cinitclone();
    }

    public static ItemGridView getInstance() {
        if (instance == null) {
            return instance = new ItemGridView();
        }
        return instance;
    }

    @Override
    public final void activate() {
        // Captured before the base activate so paint can draw that screen beneath the panel.
        backgroundScreen = Game.currentScreen;
        super.activate();
    }

    public ItemGridView() {
        leftCommand = new MenuItem(strings[0], new ResetHandler(this));
        rightCommand = new MenuItem(strings[1], new SelectedItemAction(this));
    }

    // The panel is always placed at (20, 20); the x and y arguments are not used.
    public final void setBounds(int x, int y, int width, int height, int columns) {
        this.x = 20;
        this.y = 20;
        this.width = width;
        this.height = height;
        this.columns = columns;
        // For example width 100 and 4 columns give cellSize 94 / 4 = 23 and padding (94 - 92) / 2
        // = 1; columns must be above zero or the division throws.
        cellSize = (this.width - 6) / columns;
        paddingX = paddingY = (this.width - 6 - cellSize * columns) / 2;
    }

    public final void setItems(Vector items, String title) {
        this.title = title;
        this.items = items;
        int extraRow = 0;
        // Rows round up: 10 items in 4 columns make 2 full rows plus this extra one.
        if (items.size() % columns != 0) {
            extraRow = 1;
        }
        // Total grid height minus (height - 32), floored at 0; 3 rows of 23 with height 60 give 69
        // - 28 = 41, and an empty list gives 0.
        if ((maxScroll = (items.size() / columns + extraRow) * cellSize - (height - 32)) < 0) {
            maxScroll = 0;
        }
    }

    // Eases the scroll offset toward the target, keeping the fractional part in scrollRemainder.
    @Override
    public final void onHide() {
        if (scrollY != scrollTarget) {
            // Each call adds a quarter of the remaining distance, counted in sixteenths: scrollY 0
            // heading for 40 moves by 10, then by 7 with 8 left in scrollRemainder.
            scrollStep = scrollTarget - scrollY << 2;
            scrollRemainder += scrollStep;
            // The shift and mask split the sum as 16 times whole pixels plus 0 to 15, also when
            // moving up: -40 gives -3 pixels and a remainder of 8.
            scrollY += scrollRemainder >> 4;
            scrollRemainder &= 15;
        }
    }

    @Override
    public final void update() {
        int moved = 0;
        if (Game.isKeyPressed(2)) {
            moved = 1;
            if (selectedIndex / columns > 0) {
                selectedIndex -= columns;
            }
        } else if (Game.isKeyPressed(4)) {
            moved = 1;
            // Left and right step through the flat index, so they wrap across row ends and are
            // clamped to the list bounds.
            selectedIndex -= 1;
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
        } else if (Game.isKeyPressed(6)) {
            moved = 1;
            selectedIndex += 1;
            if (selectedIndex >= items.size()) {
                selectedIndex = items.size() - 1;
            }
        } else if (Game.isKeyPressed(8)) {
            moved = 1;
            // Down needs an item directly below: with 10 items in 4 columns, index 5 moves to 9
            // but index 7 stays.
            if (selectedIndex / columns < items.size() / columns && selectedIndex + columns < items.size()) {
                selectedIndex += columns;
            }
        }
        if (moved != 0) {
            // keep the selected row roughly centred in the visible area
            if ((scrollTarget = selectedIndex / columns * cellSize - (height - 31) / 2) < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        super.update();
    }

    @Override
    public final void paint(Graphics graphics) {
        backgroundScreen.paint(graphics);
        Game.drawBackdrop(graphics);
        GameResources.drawPanel(graphics, x, y, width, height);
        BitmapFont.defaultFont.drawString(graphics, title, x + width / 2, y + 2, 2);
        // The origin moves inside the 3-pixel border and 26 pixels below the panel top, below the
        // title, plus the cell padding.
        graphics.translate(x + 3 + paddingX, y + 26 + paddingY);
        graphics.setClip(0, 0, width - (paddingX << 1), height - 30 - paddingY);
        // Scrolling is applied after the clip, so the clip stays fixed on screen while the grid
        // moves under it.
        graphics.translate(0, -scrollY);
        GameResources.drawSelection(graphics, selectedIndex % columns * cellSize, selectedIndex / columns * cellSize, cellSize, cellSize);
        int first;
        // Drawing starts at the first row touched by scrollY: scrollY 32 with cellSize 23 gives
        // row 1, index 4 in 4 columns.
        if ((first = scrollY / cellSize * columns) <= 0) {
            first = 0;
        }
        int last;
        // Whole rows that fit plus two cover partly visible rows: (60 - 31) / 23 + 2 = 3 rows, 12
        // items, capped at the list size.
        if ((last = first + ((height - 31) / cellSize + 2) * columns) > items.size()) {
            last = items.size();
        }
        for (int index = first; index < last; index++) {
            MenuItem item;
            if ((item = (MenuItem) items.elementAt(index)) != null) {
                graphics.setColor(GameResources.colors[0]);
                graphics.drawRect(index % columns * cellSize, index / columns * cellSize, cellSize, cellSize);
                item.paint(graphics, index % columns * cellSize + cellSize / 2, index / columns * cellSize + cellSize / 2);
            }
        }
        super.paint(graphics);
    }

    public static GameScreen getBackgroundScreen(ItemGridView itemGridView) {
        return itemGridView.backgroundScreen;
    }

    /**
     * Only nulls the view's title; the title argument is not read.
     */
    public static void clearTitle(ItemGridView itemGridView, String title) {
        itemGridView.title = null;
    }

    public static void clearBackgroundScreen(ItemGridView itemGridView, GameScreen screen) {
        itemGridView.backgroundScreen = null;
    }

    private static int lookupValue(int key) {
        switch (key) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0x2519, strings, 0);
        "".toCharArray()[13] ^= 1522;
        int i = 0x1BF155C4;
    }

    public static void clears() {}
}
