package g.dorrara;

import java.util.Vector;

public final class Board extends BaseScreen {
    public int focus;
    public int columnCount;
    public int cursor;
    public int columns = 7;
    private int itemCount;
    public int cellWidth;
    public int cellHeight;
    private String[] labels;
    private String title;
    private String subtitle;
    public Vector items;
    private Vector detailLines;
    public boolean loaded;
    public boolean highlight;
    private boolean active;
    private static int scrollSpeedTarget;
    public static int mapIndex;
    public static int lastX;
    public static int lastY;
    public static int maxScroll;
    public static int worldIndex;
    private static int selectedIndex;
    public static byte[] actionCodes;
    private Vector savedItems;
    public Vector listA;
    public Vector decorations;
    private Item[] buttons;
    private short[][] collisionBoxes;
    public static BattleUnit actors;
    public Vector cellItems;
    private int focusIndex;
    public byte[] payload;
    private int anchor;
    public int iconImage;
    public static String defaultLabel;
    private static byte[] codeTable;
    private static String[] strings;
    private int frameCounter;
    private int frameStep;

    /**
     * Sets up the screen for one step of a script. data is kept in the static actionCodes, shared
     * by every Board, and its byte at worldIndex picks the layout and commands below. data must
     * have an entry at worldIndex, even when it holds only one byte.
     */
    public final void loadScript(int worldIndex, boolean loaded, byte[] data) {
        this.loaded = loaded;
        if (this.loaded) {
            this.payload = data;
        }
        // actionCodes always gets the new data, but payload keeps its old value unless loaded is
        // true.
        actionCodes = data;
        Board.worldIndex = worldIndex;
        this.cursor = 0;
        setupCommands();
        selectedIndex = 0;
        // Cleared before the switch, so any code that sets no primary command, including unmatched
        // codes, is left with null.
        this.primaryCommand = null;
        this.active = false;
        this.detailLines = null;
        this.collisionBoxes = null;
        // Cases that pass this.items to setItems start from this emptied vector unless they refill
        // it first.
        this.items.removeAllElements();
        // Base timing values that the cases then shift. For example, code 1 ends with frameCounter
        // 6 and frameStep 33.
        this.frameCounter = 1;
        this.frameStep = 35;
        // With a single-byte script the title is left as it is. Otherwise the old title moves to
        // subtitle and the code byte indexes labels.
        if (actionCodes.length > 1) {
            this.subtitle = this.title;
            this.title = this.labels[actionCodes[Board.worldIndex]];
        }
        this.focusIndex = 0;
        // Code 0 leaves iconImage at its previous value.
        if (actionCodes[Board.worldIndex] != 0) {
            this.iconImage = Board.worldIndex;
        }
        new StringBuffer(strings[32]).append(actionCodes[Board.worldIndex]).toString();
        // Configure layout and commands for the current action code
        switch (actionCodes[Board.worldIndex]) {
            case 0:
                this.active = true;
                setItems(buildEntries2());
                // Passes whatever itemCount holds at this point, which is the count left from
                // before this setLayout call.
                setLayout(126, 90, 7, this.itemCount, 18, 18);
                this.primaryCommand = new MenuItem(defaultLabel, new ConfirmAction(this));
                break;
            case 1:
                this.frameCounter += 5;
                this.frameStep -= 2;
                setLayout(117, 104, 3, 5, 97, 21);
                Vector entries = new Vector();
                if (Game3.display.currentMenu.optionIndex != -1) {
                    entries.addElement(
                            new MenuItem(strings[33], new Registrar(this)));
                }
                if (Game3.display.currentMenu.loadEnabled) {
                    entries.addElement(
                            new MenuItem(strings[34], new LoadGameAction(this)));
                }
                Vector entriesCopy = entries;
                // With no entries, primaryCommand stays null. One entry is used directly, and two
                // are wrapped together in one command.
                if (entries.size() == 1) {
                    this.primaryCommand = (MenuItem) entries.elementAt(0);
                    break;
                } else if (entries.size() == 2) {
                    this.primaryCommand = new MenuItem(strings[35], new VectorAction(this, entriesCopy));
                    break;
                }
                break;
            case 2:
                this.frameStep += 13;
                setLayout(124, 94, 1, 5, 125, 19);
                break;
            case 3:
                this.primaryCommand = null;
                this.frameCounter += 5;
                this.frameStep += 7;
                this.cursor = 0;
                setLayout(114, 30, Game3.display.currentMenu.getColumns(), 1, 23, 20);
                break;
            case 4:
                this.secondaryCommand = null;
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                setLayout(134, 95, 1, 10, 50, 12);
                break;
            case 5:
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                setLayout(134, 95, 1, BattleUnit.enemies.size(), 130, 32);
                break;
            case 6:
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                loadLabels();
                // The row count is read from savedItems before it is cleared. Swapping these two
                // lines would always give zero rows.
                setLayout(134, 95, 1, this.savedItems.size(), 130, 15);
                this.savedItems.removeAllElements();
                break;
            case 7:
                this.frameCounter += 5;
                this.frameStep += 7;
                this.primaryCommand = null;
                setupCommands();
                break;
            case 8:
                this.frameCounter += 9;
                this.frameStep -= 5;
                this.title = strings[8];
                this.secondaryCommand = new MenuItem(strings[35], new FlushAction4(this));
                this.primaryCommand = new MenuItem(strings[36], new ConnectTask2(this));
                break;
            case 9:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listUnits(Game3.display.items, -1);
                setItems(this.items);
                setPageAction(-1);
                break;
            case 10:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listSlots(Game3.display.items);
                setItems(this.items);
                this.primaryCommand = new MenuItem(strings[37], new MapTapHandler(this));
                break;
            case 11:
            case 12:
            case 13:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                // Codes 11 to 13 map to page indexes 0 to 2.
                listUnits(Game3.display.items, actionCodes[Board.worldIndex] - 11);
                setItems(this.items);
                setPageAction(actionCodes[Board.worldIndex] - 11);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                // Codes 14 to 18 map to page indexes 8 to 12.
                listUnits(Game3.display.items, actionCodes[Board.worldIndex] - 6);
                setItems(this.items);
                setPageAction(actionCodes[Board.worldIndex] - 6);
                break;
            case 19:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listAllUnits();
                setItems(this.items);
                break;
            case 20:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                setItems(this.items);
                this.primaryCommand = new MenuItem(strings[37], new SelectEntryAction(this));
                // The number appended is one-based. worldIndex 2 shows as 3.
                this.title += strings[38] + (Board.worldIndex + 1);
                break;
            case 21:
                this.frameCounter += 1;
                this.frameStep -= 6;
                setItems(this.items);
                setLayout(126, 110, 3, 5, 20, 23);
                setupCommands();
                setBackCommand();
                break;
            case 22:
            case 23:
                this.active = true;
                this.frameCounter += 9;
                this.frameStep = this.frameStep;
                this.cursor = 0;
                adjustPage(0);
                setLayout(108, 90, 6, this.itemCount, 18, 18);
                setupCommands();
                break;
            case 24:
                this.active = true;
                setLayout(126, 90, 7, this.itemCount, 18, 18);
                setItems(buildDetailEntries());
                this.primaryCommand = new MenuItem(strings[37], new ScrollDownAction(this));
                break;
            case 25:
                this.highlight = false;
                this.frameCounter += 1;
                this.frameStep -= 4;
                setItems(this.items);
                setLayout(126, 110, 3, 5, 20, 23);
                this.title = strings[39];
                loadItems(false, 2, 0);
                this.secondaryCommand = new MenuItem("", new FlushTask2(this));
                setBackCommand();
                break;
            case 26:
                this.frameCounter += 1;
                this.frameStep -= 4;
                setLayout(126, 108, 5, 1, 20, 18);
                short[][] boxes = new short[5][];
                short[] row1 = new short[2];
                // setLayout has just set focus to 126, so focus / 2 is 63. The x positions come
                // out as 19, 89, 53, 19 and 89, and the rows sit at y 20, 20, 43, 65 and 65.
                row1[0] = (short) (this.focus / 2 - 44);
                row1[1] = 20;
                boxes[0] = row1;
                short[] row2 = new short[2];
                row2[0] = (short) (this.focus / 2 + 26);
                row2[1] = 20;
                boxes[1] = row2;
                short[] row3 = new short[2];
                row3[0] = (short) (this.focus / 2 - 10);
                row3[1] = 43;
                boxes[2] = row3;
                short[] row4 = new short[2];
                row4[0] = (short) (this.focus / 2 - 44);
                row4[1] = 65;
                boxes[3] = row4;
                short[] row5 = new short[2];
                row5[0] = (short) (this.focus / 2 + 26);
                row5[1] = 65;
                boxes[4] = row5;
                this.collisionBoxes = boxes;
                loadItems(true, 1, 0);
                this.listA = new Vector();
                this.secondaryCommand = new MenuItem(strings[35], new CloseScreenAction(this));
                this.primaryCommand = new MenuItem(strings[40], new CheckoutAction(this));
                break;
            case 27:
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                if (this.savedItems == null) {
                    this.savedItems = new Vector();
                }
                setLayout(134, 95, 1, this.savedItems.size(), 130, 15);
                this.primaryCommand = new MenuItem(strings[41], new ScreenExit(this));
                break;
            case 28:
                this.frameCounter += 1;
                this.frameStep -= 4;
                int page;
                // Half the length of listA, with a floor of 6. For example, 15 entries give 7 and
                // 8 entries give 6.
                if ((page = this.listA.size() / 2) < 6) {
                    page = 6;
                }
                setLayout(126, 108, page, 3, 20, 18);
                this.secondaryCommand = new MenuItem(strings[35], new CloseAction2(this));
                this.primaryCommand = new MenuItem(strings[36], new BatchSendTask(this));
                break;
            case 29:
                setItems(buildEntries());
                int count = 0;
                // Counts non-empty slots across both slot arrays. The layout gets at least 5 rows,
                // so 3 filled slots still give 5.
                for (int idx = 0; idx < Game3.display.firstSlots.length; idx++) {
                    if (Game3.display.firstSlots[idx].count > 0) {
                        count++;
                    }
                }
                for (int idx = 0; idx < Game3.display.secondSlots.length; idx++) {
                    if (Game3.display.secondSlots[idx].count > 0) {
                        count++;
                    }
                }
                if (count < 5) {
                    count = 5;
                }
                setLayout(126, 100, 1, count, 126, 20);
                this.highlight = true;
                break;
            case 30:
                setItems(buildEntries());
                setLayout(126, 100, 1, 6, 126, 20);
                this.highlight = true;
                break;
            case 31:
                this.frameCounter += 5;
                this.frameStep -= 2;
                setLayout(117, 104, 2, 5, 97, 21);
                break;
            case 32:
                this.frameCounter += 1;
                this.frameStep -= 4;
                setLayout(126, 108, 5, 1, 20, 18);
                short[][] boxes32 = new short[5][];
                short[] row8 = new short[2];
                row8[0] = (short) (this.focus / 2 - 44);
                boxes32[0] = row8;
                short[] row12 = new short[2];
                row12[0] = (short) (this.focus / 2 + 26);
                boxes32[1] = row12;
                short[] row32 = new short[2];
                row32[0] = (short) (this.focus / 2 - 10);
                row32[1] = 20;
                boxes32[2] = row32;
                short[] row35 = new short[2];
                row35[0] = (short) (this.focus / 2 - 44);
                // anchor still holds the value set at the end of the previous call, which is at
                // least 42. It is recomputed only after the switch.
                row35[1] = (short) this.anchor;
                boxes32[3] = row35;
                short[] row38 = new short[2];
                row38[0] = (short) (this.focus / 2 + 26);
                row38[1] = (short) this.anchor;
                boxes32[4] = row38;
                this.collisionBoxes = boxes32;
                for (int idx = 0; idx < this.buttons.length; idx++) {
                    this.buttons[idx] = null;
                }
                filterRecords();
                this.listA = new Vector();
                this.secondaryCommand = new MenuItem("", new ResetAction(this));
                this.primaryCommand = new MenuItem(strings[40], new SubmitAction(this));
                break;
            // 127 is the largest value a byte holds. This case lists the same units as code 9 but
            // adds a selection command.
            case 127:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listUnits(Game3.display.items, -1);
                setItems(this.items);
                final int slot = -1;
                this.primaryCommand = new MenuItem(strings[37], new ItemSelectTask(this, -1));
                break;
        }
        // Checked against the layout just chosen. With 7 columns and 5 rows the limit is 34, so a
        // cursor of 34 or more goes back to 0.
        if (this.cursor >= this.itemCount * this.columns - 1) {
            this.cursor = 0;
        }
        // One more than the number of cell items, and never below 42. With 50 items it is 51, and
        // with 10 items it is 42.
        this.anchor = this.cellItems.size() + 1;
        if (this.anchor < 42) {
            this.anchor = 42;
        }
    }

    /**
     * Stores the grid geometry, then zeroes the static scroll and position state that all Boards
     * share. clampScroll runs with the new dimensions already stored but before that state is
     * reset.
     */
    private void setLayout(int focus, int columnCount, int columns, int itemCount, int cellWidth, int cellHeight) {
        this.focus = focus;
        this.columnCount = columnCount;
        this.columns = columns;
        this.itemCount = itemCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        clampScroll();
        final int reset = 0;
        scrollSpeedTarget = reset;
        lastX = reset;
        mapIndex = reset;
        lastY = reset;
    }
}
