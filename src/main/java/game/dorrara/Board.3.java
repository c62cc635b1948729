/*
 * Holds a single grid screen that lays items out in rows of seven and tracks how far the grid can
 * scroll. The constructor fills the frame and title tables, resets the flags and runs onShow, so
 * the base position and scroll limits exist before the first display. show repeats that layout
 * step and then marks the screen busy. setItems swaps in a new item list, works out the row count
 * and refreshes the scroll limits before the menu is set up. The scroll limits sit in static
 * fields, so they always hold the result of the latest clampScroll call.
 */
package game.dorrara;

import java.util.Vector;

public final class Board extends BaseScreen {

    private static Board instance;

    private int baseX;
    private int baseY;
    public int width;
    public int height;
    public int cursor;
    /**
     * The column count starts at seven, and setItems sets it to seven again.
     */
    public int cols = 234 - 227;
    private int rows;
    public int cellWidth;
    public int cellHeight;
    private int[][] frames;
    private String[] titles;
    private String heading;
    private String footer;
    public Vector items;
    public Vector pendingItems;
    public boolean visible;
    public boolean showDetails;
    public boolean busy;
    private boolean active15;
    /**
     * Static, like tickCount, so it is shared by every Board rather than kept per instance.
     */
    private static int detailScrollMax;
    public static int tickCount;
    public static int stateIndex;
    public static byte[] actionCodes;
    public Vector items2;
    public Vector cells;
    public Vector extraItems;
    private ItemInfo5[] slots;
    private boolean isDirty;
    public Vector baseItems;
    private int flashTimer;
    public int direction;
    private int colorIndex;
    public boolean enabled;
    private int frameIndex2;
    public int marqueeX;
    public int marqueeSpeed;
    private static String[] labels;

    /**
     * The object is made on the first call and every later call returns it, so its fields carry
     * over from one show to the next.
     */
    public static Board getInstance() {
        if (instance == null) {
            return instance = new Board();
        }
        return instance;
    }

    public final void show() {
        super.show();
        onShow();
        // The expression evaluates to true, so the screen is busy after every show.
        busy = 292 - 291 != 0;
    }

    public final void onShow() {
        // The base position is the screen size minus fixed offsets, so it has to be worked out
        // again whenever Thin's screen size changes; clampScroll then refreshes the limits.
        baseX = Thin.screenWidth - (469 - 34 ^ 0x1f3);
        baseY = Thin.screenHeight - (392 - 133 ^ 0x14e);
        clampScroll();
    }

    public Board() {
        // A two-row table: the first row holds three entries and the second holds two.
        int[][] frames = new int[0x32e ^ 0x32c][];
        int[] row = new int[909 - 906];
        row[228 - 203 ^ 0x18] = 414 - 272 ^ 0x8f;
        row[652 - 650] = 463 - 16 ^ 0x1bd;
        frames[862 - 424 ^ 0x1b6] = row;
        int[] row0 = new int[260 - 258];
        row0[282 - 50 ^ 0xe9] = 0x140 ^ 0x141;
        frames[307 - 306] = row0;
        this.frames = frames;
        // Each of the 33 titles is read from the static labels table, so labels must be filled
        // before the first Board is built.
        String[] array = new String[0x253 ^ 0x272];
        array[294 - 294] = labels[(889 - 441 ^ 0x1ac) - (934 - 827) ^ (706 - 399 ^ 0x132)];
        array[933 - 932] = labels[207 - 165 ^ (536 - 436 ^ 0x4f)];
        array[547 - 545] = labels[(0x85 ^ 0x321) - (0x1df ^ 0x27d)];
        array[226 - 223] = labels[863 - 87 ^ 0x1a0 ^ 878 - 195];
        array[0xc1 ^ 0xc5] = labels[(1182 - 407 ^ 0x10b) - (0x38 ^ 0x102) ^ 504 - 290];
        array[73 - 68] = labels[517 - 486 ^ (515 - 130 ^ 0x19b)];
        array[644 - 638] = labels[1111 - 235 - (1129 - 284 ^ 0x2b)];
        array[23 - 16] = labels[1165 - 839 - (571 - 283) ^ 641 - 608];
        array[786 - 778] = labels[0x3e8 ^ 0x3d7 ^ (170 - 165 ^ 0x32)];
        array[349 - 94 ^ 0xf6] = labels[(429 - 368 ^ 0x13b) - (0x210 ^ 0x293) ^ (498 - 480 ^ 0x98)];
        array[647 - 226 ^ 0x1af] = labels[0xa2 ^ 0x2e6 ^ 1433 - 844];
        array[387 - 34 ^ 0x16a] = labels[1346 - 766 - (974 - 604) ^ (0x336 ^ 0x3ee)];
        array[0x3d3 ^ 0x3df] = labels[1413 - 647 - (438 - 357 ^ 0x1c4) ^ (0x171 ^ 0x13)];
        array[169 - 156] = labels[567 - 145 - (0xbd ^ 0x1ba) ^ (0x37 ^ 0xa4)];
        array[778 - 764] = labels[286 - 250 - (0x1e3 ^ 0x1f4)];
        array[786 - 771] = labels[(510 - 20 ^ 0x11f) - (1103 - 872)];
        array[686 - 670] = labels[(0x362 ^ 0xd0) - (1651 - 720)];
        array[537 - 520] = labels[504 - 330 ^ 0x1bb ^ (0xbe ^ 0x1bb)];
        array[338 - 166 ^ 0xbe] = labels[(1260 - 253 ^ 0x106) - (0x204 ^ 0x3af) ^ 481 - 178];
        array[182 - 163] = labels[(998 - 320 ^ 0xcd) - (1213 - 875) ^ (669 - 470 ^ 0x1d7)];
        array[0x305 ^ 0x311] = labels[(0x2a4 ^ 0x2de) - (1015 - 902)];
        array[794 - 773] = labels[(0x191 ^ 0x1e7) - (547 - 259 ^ 0x144)];
        array[660 - 466 ^ 0xd4] = labels[768 - 58 ^ 0x58 ^ 1515 - 862];
        array[0x66 ^ 0x71] = labels[537 - 134 ^ (0x11b ^ 0x81)];
        array[0x3e6 ^ 0x3fe] = labels[(824 - 421 ^ 0x1c1) - (897 - 824)];
        array[496 - 162 ^ 0x157] = labels[0x391 ^ 0x250 ^ (908 - 408 ^ 0x21)];
        array[382 - 356] = labels[(1313 - 415 ^ 0x1ea) - (1000 - 674) ^ (518 - 214 ^ 7)];
        array[195 - 72 ^ 0x60] = labels[(0x395 ^ 0x142) - (0x1ed ^ 0x33c)];
        array[757 - 376 ^ 0x161] = labels[(0x337 ^ 0xa0) - (1391 - 894) ^ (0x24a ^ 0x3fa)];
        array[391 - 369 ^ 0xb] = labels[(0x1f1 ^ 0x8d) - (0x128 ^ 0x7d) ^ (594 - 460 ^ 0xb6)];
        array[0x37e ^ 0x360] = labels[630 - 64 - (416 - 380 ^ 0x16c) ^ (0x259 ^ 0x2af)];
        array[870 - 839] = labels[613 - 308 ^ 0x35 ^ (0x121 ^ 0x3c)];
        array[0xa2 ^ 0x82] = labels[1152 - 698 ^ 957 - 481];
        this.titles = array;
        this.heading = "";
        this.footer = "";
        this.items = new Vector();
        this.pendingItems = new Vector();
        // All four flags, visible included, start out false.
        this.visible = (821 - 375 ^ 0x1be) != 0;
        this.showDetails = (0x5a ^ 0x5a) != 0;
        this.busy = (0x3b0 ^ 0x3b0) != 0;
        this.active15 = (448 - 276 ^ 0xac) != 0;
        this.items2 = new Vector();
        this.cells = new Vector();
        this.extraItems = new Vector();
        // Five slots, all null until they are assigned.
        this.slots = new ItemInfo5[838 - 833];
        this.isDirty = (0x39e ^ 0x39e) != 0;
        this.baseItems = new Vector();
        this.flashTimer = 249 - 249;
        this.direction = 0x2ff ^ 0xfffffd13;
        this.colorIndex = 543 - 544;
        this.enabled = (0x304 ^ 0x304) != 0;
        this.frameIndex2 = 110 - 110;
        // This value is overwritten near the end of the constructor, so marqueeSpeed ends up as 1.
        this.marqueeSpeed = 596 - 179 ^ 0x1a0;
        String[] items = new String[711 - 479 ^ 0xec];
        items[0x190 ^ 0x190] = labels[588 - 354 - (566 - 61 ^ 0x136)];
        items[0x10 ^ 0x11] = labels[(0x51 ^ 0xde) - (603 - 496 ^ 0x18)];
        items[0x148 ^ 0x14a] = labels[1023 - 275 ^ (0x2e2 ^ 0x13)];
        items[523 - 520] = labels[0x2d2 ^ 0x391 ^ (728 - 354 ^ 0x2b)];
        new Vector();
        // Width, height and the cell sizes are still zero here, so both scroll limits clamp to
        // zero.
        onShow();
        this.element = new Element(labels[792 - 494 - (0x347 ^ 0x3ac) ^ (0xa ^ 0x2a)], new ResetCommand2(this));
        this.cursor = 451 - 451;
        // stateIndex is static, so building the Board resets it to zero for all users.
        stateIndex = 473 - 31 ^ 0x1ba;
        this.marqueeX = 0x24e ^ 0x24e;
        this.marqueeSpeed = 344 - 343;
    }

    private void setItems(Vector items) {
        this.items = items;
        this.cols = 538 - 531;
        // The row count is the ceiling of size divided by seven. For example, 40 items give 5 full
        // rows plus 5 left over, which makes 6 rows.
        this.rows = items.size() / this.cols;
        if (items.size() % this.cols != 0) {
            this.rows += 578 - 396 ^ 0xb7;
        }
        // keep at least five rows
        if (this.rows < 757 - 752) {
            this.rows = 0x172 ^ 0x177;
        }
        // This has to run after rows is set, because clampScroll reads rows; the item list must be
        // non-null or size() throws.
        this.clampScroll();
        // Evaluates to true.
        this.busy = (276 - 27 ^ 0xf8) != 0;
        this.setupMenuForAction();
    }

    private void clampScroll() {
        // The horizontal limit is how far the full row width goes past the view. For example, 7
        // columns of 40 with a width of 200 gives 280 - 200 = 80.
        tickCount = this.cols * this.cellWidth - this.width;
        detailScrollMax = this.rows * this.cellHeight - this.height;
        // The value is negative when the content fits in the view, and both limits are clamped to
        // zero in that case.
        if (tickCount < 0) {
            tickCount = 348 - 348;
        }
        if (detailScrollMax < 0) {
            detailScrollMax = 444 - 197 ^ 0xf7;
        }
    }
}
