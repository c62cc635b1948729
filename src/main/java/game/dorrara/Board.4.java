/*
 * Configures one screen of a menu or item grid from a byte array. load stores the array and an
 * index into it, resets the cursor, commands and flags, then switches on the selected byte (the
 * mode) to set draw offsets, grid geometry, item lists and the primary and secondary menu
 * commands. setLayout stores the geometry, calls clampScroll and zeroes four shared counters.
 * After the switch, load pulls the cursor back into range and derives historySize from baseItems.
 * The array and index are static, so every Board instance shares the last values loaded.
 */
package game.dorrara;

import java.util.Vector;

public final class Board extends BaseScreen {
    public int width;
    public int height;
    public int cursor;
    /**
     * Column count of the grid; 7 until the first setLayout call replaces it.
     */
    public int columns = 7;
    /**
     * Row count of the grid as passed to setLayout. Several modes pass this field back in, so they
     * keep the row count from the previous layout.
     */
    private int pageCount;
    public int cellWidth;
    public int cellHeight;
    private int offsetX;
    private int offsetY;
    private String[] titles;
    private String heading;
    private String footer;
    public Vector items;
    private Vector pendingItems;
    public boolean showDetails;
    public boolean busy;
    private boolean active15;
    private static int frameTick;
    public static int pickups;
    public static int effects2;
    public static int pathLength;
    public static int currentMenu;
    public static int worldIndex;
    private static int fadeLevel;
    /**
     * Byte array from the most recent load; the byte at worldIndex selects the mode.
     */
    public static byte[] dirty;
    private Vector queue;
    public Vector activeItems;
    public Vector extraItems;
    private Item4[] slots;
    /**
     * Fixed {x, y} positions for five cells, built only in modes 26 and 32 and cleared on every
     * load.
     */
    private short[][] frameTable;
    public static Actor2 actors;
    public Vector baseItems;
    private int flashTimer;
    public byte[] compressed;
    /**
     * Recomputed at the end of each load as baseItems.size() + 1, never below 42.
     */
    private int historySize;
    public int columnCount;
    public static String defaultLabel;
    private static byte[] keyBytes;
    private static String[] labels;

    /**
     * Resets the screen and rebuilds it for the mode byte data[config]; config must be a valid
     * index into data, since dirty[worldIndex] is read on every path.
     */
    public final void load(int config, boolean detailed, byte[] data) {
        this.showDetails = detailed;
        // When detailed is false, compressed keeps whatever array it held before.
        if (detailed) {
            this.compressed = data;
        }
        dirty = data;
        worldIndex = config;
        cursor = 0;
        setupMenuForAction();
        fadeLevel = 0;
        primaryCommand = null;
        active15 = false;
        pendingItems = null;
        this.frameTable = null;
        items.removeAllElements();
        offsetX = 1;
        offsetY = 35;
        // With a one-byte array the heading and footer are left as they were.
        if (dirty.length > 1) {
            footer = heading;
            heading = titles[dirty[worldIndex]];
        }
        flashTimer = 0;
        // columnCount follows worldIndex only for a nonzero mode byte.
        if (dirty[worldIndex] != 0) {
            columnCount = worldIndex;
        }
        new StringBuffer(labels[32]).append(dirty[worldIndex]).toString();
        // Bytes without a case, for example 33 to 126 or any negative value, fall to default and
        // keep only the resets above.
        switch (dirty[worldIndex]) {
            case 0:
                active15 = true;
                setItems(buildEntries());
                // pageCount here is still the row count from the previous layout, because
                // setLayout has not yet run in this call.
                setLayout(126, 90, 7, pageCount, 18, 18);
                primaryCommand = new MenuItem(defaultLabel, new ConfirmCommand(this));
                break;
            case 1:
                offsetX += 5;
                offsetY += -2;
                setLayout(117, 104, 3, 5, 97, 21);
                Vector rows = new Vector<>();
                if (Game3.display.player.groupId != -1) {
                    rows.addElement(new MenuItem(labels[33], new ListenerStarter(this)));
                }
                if (Game3.display.player.enabled) {
                    rows.addElement(new MenuItem(labels[34], new Handler2(this)));
                }
                // With no entries primaryCommand stays null from the reset above. One entry
                // becomes the command directly, and two are wrapped in a submenu.
                if (rows.size() == 1) {
                    primaryCommand = (MenuItem) rows.elementAt(0);
                } else if (rows.size() == 2) {
                    primaryCommand = new MenuItem(labels[35], new SubmenuListener(this, rows));
                }
                break;
            case 2:
                offsetY += 13;
                setLayout(124, 94, 1, 5, 125, 19);
                break;
            case 3:
                primaryCommand = null;
                offsetX += 5;
                offsetY += 7;
                cursor = 0;
                // A single row whose column count comes from the player.
                setLayout(114, 30, Game3.display.player.getColumns(), 1, 23, 20);
                break;
            case 4:
                secondaryCommand = null;
                active15 = true;
                offsetX += -4;
                offsetY += -2;
                setLayout(134, 95, 1, 10, 50, 12);
                break;
            case 5:
                active15 = true;
                offsetX += -4;
                offsetY += -2;
                // One row per entry in Actor2.effectList.
                setLayout(134, 95, 1, Actor2.effectList.size(), 130, 32);
                break;
            case 6:
                active15 = true;
                offsetX += -4;
                offsetY += -2;
                // The layout takes queue's size as its row count before the vector is emptied, so
                // the layout keeps that count.
                splitTexts();
                setLayout(134, 95, 1, queue.size(), 130, 15);
                queue.removeAllElements();
                break;
            case 7:
                offsetX += 5;
                offsetY += 7;
                primaryCommand = null;
                setupMenuForAction();
                break;
            case 8:
                offsetX += 9;
                offsetY += -5;
                heading = labels[8];
                secondaryCommand = new MenuItem(labels[35], new ItemUseTask(this));
                primaryCommand = new MenuItem(labels[36], new ConnectAction(this));
                break;
            case 9:
                active15 = true;
                setLayout(126, 90, 1, 1, 18, 18);
                fillItems(Game3.display.items, -1);
                setItems(items);
                setDetailCommand(-1);
                break;
            case 10:
                active15 = true;
                setLayout(126, 90, 1, 1, 18, 18);
                fillFlagged(Game3.display.items);
                setItems(items);
                primaryCommand = new MenuItem(labels[37], new Grid(this));
                break;
            case 11:
            case 12:
            case 13:
                active15 = true;
                setLayout(126, 90, 1, 1, 18, 18);
                // Maps modes 11 to 13 onto filter values 0 to 2; mode 12, for example, gives 1.
                fillItems(Game3.display.items, dirty[worldIndex] - 11);
                setItems(items);
                setDetailCommand(dirty[worldIndex] - 11);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                active15 = true;
                setLayout(126, 90, 1, 1, 18, 18);
                // Maps modes 14 to 18 onto filter values 8 to 12; mode 14, for example, gives 8.
                fillItems(Game3.display.items, dirty[worldIndex] - 6);
                setItems(items);
                setDetailCommand(dirty[worldIndex] - 6);
                break;
            case 19:
                active15 = true;
                setLayout(126, 90, 1, 1, 18, 18);
                fillAll();
                setItems(items);
                break;
            case 20:
                active15 = true;
                setLayout(126, 90, 1, 1, 18, 18);
                setItems(items);
                primaryCommand = new MenuItem(labels[37], new PageSelectAction(this));
                // Appends a one-based number: worldIndex 0 shows as 1.
                heading += labels[38] + (worldIndex + 1);
                break;
            case 21:
                offsetX += 1;
                offsetY += -6;
                setItems(items);
                setLayout(126, 110, 3, 5, 20, 23);
                setupMenuForAction();
                setMenuCommand();
                break;
            case 22:
            case 23:
                active15 = true;
                offsetX += 9;
                offsetY = offsetY;
                cursor = 0;
                // Scrolling runs before setLayout, and the rows again come from the previous
                // pageCount.
                scrollByStep(0);
                setLayout(108, 90, 6, pageCount, 18, 18);
                setupMenuForAction();
                break;
            case 24:
                active15 = true;
                setLayout(126, 90, 7, pageCount, 18, 18);
                setItems(buildSlotList());
                primaryCommand = new MenuItem(labels[37], new ShowListAction2(this));
                break;
            case 25:
                busy = false;
                offsetX += 1;
                offsetY += -4;
                setItems(items);
                setLayout(126, 110, 3, 5, 20, 23);
                heading = labels[39];
                loadVisible(false, 2, 0);
                secondaryCommand = new MenuItem("", new RefreshAction10(this));
                setMenuCommand();
                break;
            case 26:
                offsetX += 1;
                offsetY += -4;
                setLayout(126, 108, 5, 1, 20, 18);
                short[][] frames = new short[5][];
                // width was just set to 126, so width / 2 is 63. The five cells sit at x 19, 89,
                // 53, 19, 89 and y 20, 20, 43, 65, 65, two columns around a centred middle cell.
                frames[0] = new short[] {(short) (width / 2 - 44), 20};
                frames[1] = new short[] {(short) (width / 2 + 26), 20};
                frames[2] = new short[] {(short) (width / 2 - 10), 43};
                frames[3] = new short[] {(short) (width / 2 - 44), 65};
                frames[4] = new short[] {(short) (width / 2 + 26), 65};
                frameTable = frames;
                loadVisible(true, 1, 0);
                activeItems = new Vector<>();
                secondaryCommand = new MenuItem(labels[35], new BackCommand(this));
                primaryCommand = new MenuItem(labels[40], new ConfirmListAction(this));
                break;
            case 27:
                active15 = true;
                offsetX += -4;
                offsetY += -2;
                // queue may still be null here; creating an empty vector gives a zero-row layout
                // instead of a failure.
                if (queue == null) {
                    queue = new Vector<>();
                }
                setLayout(134, 95, 1, queue.size(), 130, 15);
                primaryCommand = new MenuItem(labels[41], new ShowMenuAction2(this));
                break;
            case 28:
                offsetX += 1;
                offsetY += -4;
                // Half the active item count as columns, at least 6: 14 items give 7 columns, and
                // 9 items give 4, raised to 6.
                int cols = activeItems.size() / 2;
                if (cols < 6) {
                    cols = 6;
                }
                setLayout(126, 108, cols, 3, 20, 18);
                secondaryCommand = new MenuItem(labels[35], new TickAction(this));
                primaryCommand = new MenuItem(labels[36], new ReloadAction3(this));
                break;
            case 29:
                setItems(buildEntryList());
                int itemCount = 0;
                // Counts entries with a positive count in both image arrays to size the list, one
                // row each, with at least 5 rows.
                for (int i = 0; i < Game3.display.leftImage.length; i++) {
                    if (Game3.display.leftImage[i].count > 0) {
                        itemCount++;
                    }
                }
                for (int i = 0; i < Game3.display.rightImage.length; i++) {
                    if (Game3.display.rightImage[i].count > 0) {
                        itemCount++;
                    }
                }
                if (itemCount < 5) {
                    itemCount = 5;
                }
                setLayout(126, 100, 1, itemCount, 126, 20);
                busy = true;
                break;
            case 30:
                setItems(buildEntryList());
                setLayout(126, 100, 1, 6, 126, 20);
                busy = true;
                break;
            case 31:
                offsetX += 5;
                offsetY += -2;
                setLayout(117, 104, 2, 5, 97, 21);
                break;
            case 32:
                offsetX += 1;
                offsetY += -4;
                setLayout(126, 108, 5, 1, 20, 18);
                short[][] rows2 = new short[5][];
                rows2[0] = new short[] {(short) (width / 2 - 44), 0};
                rows2[1] = new short[] {(short) (width / 2 + 26), 0};
                rows2[2] = new short[] {(short) (width / 2 - 10), 20};
                // historySize still holds the value from the previous load here, because it is
                // recomputed only after the switch; on a Board's first load it is 0.
                rows2[3] = new short[] {(short) (width / 2 - 44), (short) historySize};
                rows2[4] = new short[] {(short) (width / 2 + 26), (short) historySize};
                frameTable = rows2;
                // Empties every slot before filterItems runs, so no earlier selection carries
                // over.
                for (int si = 0; si < slots.length; si++) {
                    slots[si] = null;
                }
                filterItems();
                activeItems = new Vector<>();
                secondaryCommand = new MenuItem("", new CloseAction5(this));
                primaryCommand = new MenuItem(labels[40], new DataSender(this));
                break;
            case 127:
                active15 = true;
                setLayout(126, 90, 1, 1, 18, 18);
                fillItems(Game3.display.items, -1);
                setItems(items);
                int selection = -1;
                primaryCommand = new MenuItem(labels[37], new SelectItemAction2(this, -1));
                break;
            default:
                break;
        }
        // Resets the cursor when it reaches the last cell index or goes past it; with 3 columns
        // and 5 rows, a cursor of 14 or more becomes 0.
        if (cursor >= (pageCount * columns) - 1) {
            cursor = 0;
        }
        // For example, 50 base items give 51, and 10 base items give the minimum of 42.
        historySize = baseItems.size() + 1;
        if (historySize < 42) {
            historySize = 42;
        }
    }

    /**
     * Stores the grid origin, column and row counts and the cell size.
     */
    private void setLayout(int x, int y, int cols, int rows, int w, int h) {
        width = x;
        height = y;
        columns = cols;
        pageCount = rows;
        cellWidth = w;
        cellHeight = h;
        // Runs after the new geometry is stored, so the scroll is clamped against it rather than
        // the old one.
        clampScroll();
        // The chained assignment sets all four static counters to 0 on each layout change.
        frameTick = effects2 = pickups = pathLength = 0;
    }
}
