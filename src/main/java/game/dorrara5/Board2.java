package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The board screen: one instance (getInstance, held in current) that shows a grid of cells
 * (columns to a row, the cursor cell in mapWidth), item slots, the lists of a shop or trade and
 * a text at a cell (placeItem). Most of its state is read and written by the actions that belong
 * to it; the static methods that take a Board2 are their accessors.
 */
public final class Board2 extends BaseScreen {

    /** The one board. */
    public static Board2 current;

    /** The board's mode and state tables, each with the index of the one in force. */
    public static byte[] modes;
    public static int modeIndex;
    public static byte[] states;
    public static int stateIndex;
    public static byte[] tabTypes;
    public static int currentTab;
    public static byte[] slotFlags;
    public static int activeSlot;
    public static byte[] flags;
    public static int index;
    public static byte[] mapTypes;
    public static int state;
    public static int layoutMode;
    public static byte mode;
    public static byte source;
    public static int kind;
    public static int currentKind;
    public static byte buyMode;
    public static byte sellMode;
    public static byte tabKind;
    public static byte tabLevel;
    public static byte extraA;
    public static byte filter;
    public static byte flag;
    public static byte byteData;
    public static short Q;

    /** The actor whose items the board shows, the one being looked at, and the one shown. */
    public static Actor2 selectedActor;
    public static Actor2 currentActor;
    public static Actor2 rootPlayer;

    /** Travel target read from the server. */
    public static short valueA;
    public static short valueB;
    public static String[] hints;
    public static int requiredCount;
    public static int maxSlots;
    public static int level;
    public static int playerId;
    public static int colorIndex;
    public static int questProgress;
    public static int questGoal;
    public static int status;
    public static boolean active;
    public static boolean ready;
    public static Image cache;
    public static Vector items;
    public static int scrollY;
    public static int baseX;

    /** The grid: cells per row, the cursor cell and the cell sizes. */
    public int columns;
    public int mapWidth;
    public int cursor;
    public int cursorWidth;
    public int cellWidth;
    public int cellHeight;
    public int cellSize;
    public int cellCount;
    public int origin;
    public Vector cells = new Vector();
    public Vector rows = new Vector();
    public Object surface;

    /** The item slots and the lists the board's actions work on. */
    private ItemInfo2[] slots = new ItemInfo2[5];
    public int selectedSlot;
    public Vector inventory = new Vector();
    public Vector floorItems = new Vector();
    public Vector records = new Vector();
    public Vector configs = new Vector();
    public Vector pending = new Vector();
    public Vector pickups = new Vector();
    public Vector ownedItems = new Vector();
    public Vector ownedList = new Vector();
    public Vector sourceList = new Vector();
    public Vector itemList = new Vector();
    public Vector entryList = new Vector();
    public Vector stockItems = new Vector();
    public Vector pickedItems = new Vector();
    public Vector pendingEntries = new Vector();
    public Vector extraList = new Vector();
    public Vector effects2 = new Vector();
    public Vector itemsList = new Vector();
    public Vector members = new Vector();
    public Vector queue = new Vector();
    public Vector entries = new Vector();
    public Vector messages = new Vector();
    public Vector backdrop = new Vector();
    public Vector iconIds = new Vector();
    public Vector camera = new Vector();
    public Vector heroSkill;
    public String[] pendingNames;
    private String[] names;

    public int itemId;
    public int count;
    public int price;
    public int value;
    public int goldValue = -1;
    public int buffStartTimes;
    public int buffDurations;
    public int areaMaxY;
    public int scrollIndex;
    public int shopType;
    public int targetId;
    public int cursorIndex;
    /** The page shown (tick), the last page (tickLimit) and the rows a page lays out (hintOne). */
    public int tick;
    public int tickLimit;
    public int hintOne;
    public int pageNumber;
    public int selected;
    public int selectedIndex;
    public int placeId;
    public int placeX;
    public int placeY;
    public int posX;
    public int posY;
    public int cameraX;
    public int comboIndex = -1;
    public int panelC = -1;
    public int screenHeight;
    public int originX;
    public int scrollOffset;
    public int itemWidth;
    public int itemHeight;
    public int scrollX;
    public int maxTextWidth;
    public boolean warned;
    public boolean pathLength;
    public boolean closing;
    public boolean frozen;
    public boolean paused;
    public boolean refreshing;
    public boolean customTabs;
    public boolean detailMode;
    public byte[] tabs;
    public byte colorTable;
    public int colorD;
    public Object selectedItem;
    public String title;
    public String message;
    public String prompt;
    public String sprites;
    public String linkText = "";
    public String notice;
    public String panelText;
    public String tutorial;
    public SpriteInfo2 countdown;
    public MenuItem menuItem;
    public MenuItem pendingMenu;
    public MenuItem selection;
    public Object currentEntry;

    /** The text shown at a cell, and where. */
    private String tipText;
    private Object tipItem;
    private int tipX;
    private int tipY;

    static {
        Static.regClass(258);
        cinitclone();
    }

    public static Board2 getInstance() {
        if (current == null) {
            current = new Board2();
        }
        return current;
    }

    /** True for a line's leading character that picks a font variant: a digit. */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static ItemInfo2[] slots(Board2 board) {
        return board.slots;
    }

    public static boolean isLocked(Board2 board) {
        return board.pathLength;
    }

    public static void refresh(Board2 board) {
        board.refresh();
    }

    public static void refreshState(Board2 board) {
        board.refresh();
    }

    public static void applyState(Board2 board) {
        board.refresh();
    }

    public static void run(Board2 board) {
        board.refresh();
    }

    public static void clearSelection(Board2 board) {
        board.mapWidth = 0;
        board.selectedItem = null;
    }

    public static void setNames(Board2 board, String[] names) {
        board.names = names;
    }

    public static void setEntries(Board2 board, Vector entries) {
        board.entries = entries;
    }

    public static int getMode() {
        return mode;
    }

    public static void markDirty() {
        getInstance().refreshing = true;
    }

    /** The value an item button shows: how many items of that type the player holds. */
    public static int cellValue(int slot) {
        return Game.display.player.hitCounts[slot];
    }

    public static Object findCell(Board2 board, int id) {
        return board.cells.size() > id ? board.cells.elementAt(id) : null;
    }

    public static Object unitAt(Board2 board, int i) {
        return board.rows.size() > i ? board.rows.elementAt(i) : null;
    }

    public static Object resolveSprite(Board2 board, int i) {
        return board.cells.size() > i ? board.cells.elementAt(i) : null;
    }

    public static Object getTile(int id) {
        return getInstance().cells.size() > id ? getInstance().cells.elementAt(id) : null;
    }

    public static void applyRecord(Board2 board, ItemRecord record) {
        board.pending.removeElement(record);
        board.records.addElement(record);
    }

    /** Shows text at (x, y) on the board. */
    public static void placeItem(Board2 board, String text, int x, int y) {
        board.tipText = text;
        board.tipItem = null;
        board.tipX = x;
        board.tipY = y;
    }

    public static void placeItem(Board2 board, ItemInfo2 item, Board2 owner, int x, int y) {
        placeItem(board, item.getDescription(false), x, y);
        board.tipItem = item;
    }

    public static void placeAt(Board2 board, Object cell, int x, int y) {
        showObject(board, cell, x, y);
    }

    public static void placeTile(Board2 board, Object tile, int x, int y) {
        showObject(board, tile, x, y);
    }

    public static void placeUnit(Board2 board, Object unit, int x, int y) {
        showObject(board, unit, x, y);
    }

    public static void moveSprite(Board2 board, Object sprite, int x, int y) {
        showObject(board, sprite, x, y);
    }

    public static void drawTile(Board2 board, Object tile, Object surface, int x, int y) {
        showObject(board, tile, x, y);
    }

    public static void showItemInfo(Board2 board, Object info, int origin, int x, int y) {
        showObject(board, info, x, y);
    }

    private static void showObject(Board2 board, Object item, int x, int y) {
        board.tipText = null;
        board.tipItem = item;
        board.tipX = x;
        board.tipY = y;
    }

    public final void placeItem(int id, int x, int y) {
        showObject(this, this.cells.size() > id ? this.cells.elementAt(id) : null, x, y);
    }

    public final void placeAt(int id, int x, int y) {
        placeItem(id, x, y);
    }

    public final void placeTile(int id, int x, int y) {
        placeItem(id, x, y);
    }

    public final void placeValue(ValueRecord record, int x, int y) {
        showObject(this, record, x, y);
    }

    public final void drawRecord(ValueRecord record, int x, int y) {
        showObject(this, record, x, y);
    }

    /** Sets the board up: its kind, whether it has its own tabs, and the tabs it shows. */
    public final void sendBytes(int kind, boolean customTabs, byte[] tabs) {
        this.shopType = kind;
        this.customTabs = customTabs;
        this.tabs = tabs;
        tabTypes = tabs;
        currentTab = 0;
    }

    /** Starts the board over on its first cell with nothing shown. */
    public final void flush() {
        this.mapWidth = 0;
        this.cursor = 0;
        this.scrollOffset = 0;
        this.tipText = null;
        this.tipItem = null;
        show();
    }

    public final void refresh() {
        this.pathLength = false;
    }

    public final void refresh(int index) {
        if (index >= 0) {
            this.mapWidth = index;
        }
        refresh();
    }

    public final void reset() {
        this.mapWidth = 0;
    }

    public final void advance() {
        this.mapWidth++;
    }

    public final void select(int index) {
        this.mapWidth = index;
    }

    public final void selectIndex(int index) {
        this.selectedSlot = index;
    }

    public final void finishAction(int result) {
        refresh();
    }

    public final void updateSelection() {
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
    }

    public final int countFilled(boolean all) {
        int filled = 0;
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null && (all || i != 2)) {
                filled++;
            }
        }
        return filled;
    }

    public final int countItems(boolean owned) {
        return owned ? this.ownedList.size() : this.sourceList.size();
    }

    public final boolean isDetailMode() {
        return this.detailMode;
    }

    public final void showTutorial(String text) {
        this.tutorial = text;
    }

    public final void showHelp() {
        placeItem(this, this.tutorial, 80, 120);
    }

    public final void closeMenu() {
        Game.closeMenu();
    }

    public final void closeDialog() {
        Game.closeDialog();
    }

    public final void prepare() {
        this.tipText = null;
        this.tipItem = null;
    }

    public final void proceed() {
        refresh();
    }

    public final void kill() {
        this.tipText = null;
        this.tipItem = null;
        this.pathLength = false;
    }

    public final Object getCurrent() {
        return this.currentEntry;
    }

    public final void setCurrent(Object entry) {
        this.currentEntry = entry;
    }

    public final void tickCamera() {
    }

    public final void applyFlags(boolean on, int flag, Object target) {
        this.selectedItem = target;
    }

    /** Lays the grid out: its top left corner, cells per row, rows, and the cell size. */
    public final void sendPlacement(int x, int y, int columns, int rowCount, int cellWidth, int cellHeight) {
        this.posX = x;
        this.posY = y;
        this.columns = columns;
        this.cellCount = columns * rowCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    public final void tapSelected(short id, int x, int y) {
        placeItem(id, x, y);
    }

    public final void tapNormal(short id, int x, int y) {
        placeItem(id, x, y);
    }

    public final void dispatchDefault(short mode, int start, int count) {
        this.scrollIndex = start;
        this.count = count;
    }

    public final void dispatchAlternate(short mode, int start, int count) {
        this.scrollIndex = start;
        this.count = count;
    }

    /** Uses the board's skill (index) from player on target at the given level. */
    public final void apply(Actor2 player, Sprite3 target, byte level, boolean self) {
        this.selectedItem = self ? (Object) player : (Object) target;
        this.value = level;
    }

    public final void selectItem(Object item, short templateId) {
        this.selectedItem = item;
        this.itemId = templateId;
    }

    public final void openEntry(Object item, short value, int start, boolean consumable) {
        this.selectedItem = item;
        this.value = value;
        this.scrollIndex = start;
    }

    public final void submitAmount(ItemInfo2 item, short slot, int amount, boolean confirmed) {
        this.selectedItem = item;
        this.selectedSlot = slot;
        this.count = amount;
    }

    public final void dispatchEvent(ItemInfo2 item) {
        this.selectedItem = item;
    }

    public final void useItem(int id, boolean repeat) {
        this.itemId = id;
    }

    public final void applyItem(short id, int quantity) {
        this.itemId = id;
        this.count = quantity;
    }

    public void paint(Graphics graphics) {
        super.paint(graphics);
        if (this.tipText != null) {
            String[] lines = BitmapFont.fontVariants[0].wrapText(this.tipText, Game.screenWidth - 20);
            for (int i = 0; i < lines.length; i++) {
                BitmapFont.fontVariants[0].drawString(graphics, lines[i], this.tipX, this.tipY + i * BitmapFont.fontVariants[0].getCharHeight(), 0);
            }
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
