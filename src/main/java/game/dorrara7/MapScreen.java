/*
 * Runs a game screen built around five cells: a centre cell with one cell to the left, one to the
 * right, one above and one below. It also shows a horizontal strip of item icons and a scrollable
 * text panel. open() switches to mode 5, lays out the cells relative to a window whose size the
 * constructor derives from the screen, and calls loadItems, which filters inventory and equipment
 * slots into entries and refills the shared items list. Each update() advances beams, hits, trail
 * effects, timers and two shake counters, and paint() draws them in a fixed order. Input comes
 * either from three touch scrollers or from key flags read in processKeys, which move a cell
 * cursor and an item selection. updateSelection turns that selection into wrapped description
 * lines for the panel. Much of the state is static and so shared by every instance.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Extends BaseScreen, whose paint, update and processKeys are called last in the overrides here.
 * The leftCommand, rightCommand and centerCommand fields it assigns are inherited and pick which
 * MenuItem each soft key shows.
 */
public final class MapScreen extends BaseScreen {
    // Layout of the item window, computed in the constructor.
    private static int viewWidth;
    private static int viewHeight;
    private static int originX;
    private static int originY;
    /**
     * Inventory and equipment slots of the current category, rebuilt by loadItems and indexed
     * through selectedAlt; being static, the list is shared by every instance.
     */
    private static Vector entries;
    /**
     * upScroller drives the item strip and its index lands in selected. downScroller's index lands
     * in selectedAlt, which is checked against entries. scroller only scrolls the text panel.
     */
    private KineticScroller upScroller = new KineticScroller();
    public KineticScroller scroller = new KineticScroller();
    private KineticScroller downScroller = new KineticScroller();
    /**
     * Bounds of the text panel. The constructor sets them for the 300-pixel touch layout, and
     * updateSelection recomputes them when touch mode is off.
     */
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    /**
     * Evaluates to 28, so column i of the strip starts at originX + 28 * i; for example, item 3
     * starts 84 pixels in and its icon is centred 98 pixels in.
     */
    private int columnWidth = 783 - 361 ^ 0x1ba;
    /**
     * Index into items; processKeys wraps it and updateSelection ignores values outside 0 to
     * items.size() - 1.
     */
    public int selected;
    /**
     * Index picked by the last touch on the strip. In touch mode -1 means nothing was picked, and
     * update() then leaves selected unchanged when the finger lifts.
     */
    private int pendingSelected;
    /**
     * Set to viewHeight - 54, the distance from the window top down to the item strip.
     */
    private int gridOffsetY;
    private int selectedAlt;
    /**
     * Touch counterpart of pendingSelected for the downScroller, with the same -1 sentinel.
     */
    private int pendingAlt;
    public BaseScreen overlay;
    public String[] lines;
    private String title;
    private Vector effects;
    public boolean visible;
    /**
     * Compared against 0, 2 and 3 (category filters in loadItems), 5 (the effect sequence started
     * by open) and 6 (the slot view); paintCells skips slot drawing when it is 1.
     */
    public byte mode;
    /**
     * Animation row for the tile strip of cells 1 to 3; update() cycles it through 0, 1 and 2.
     */
    private byte frame;
    public boolean dirty;
    /**
     * Set when a beam finishes; once all hits are gone in mode 5 it runs a timer that ends in
     * resetAll().
     */
    private boolean closing;
    public boolean active;
    public boolean waiting;
    /**
     * When set in mode 6, update() counts timer down and then calls reset().
     */
    public boolean confirming;
    /**
     * Top of the centre cell, taken from cellYCopy, so later layout tweaks to cells 2 and 4 do not
     * move the effect targets.
     */
    private int baseY;
    /**
     * shakeX starts at cellSize and falls to 0 while shakeY rises from 0. paint uses them to slide
     * clip windows over cells 4 and 0.
     */
    public int shakeX;
    public int shakeY;
    /**
     * Evaluates to 22 in the constructor; every cell is a square of this size.
     */
    public int cellSize;
    private MenuItem onSelect;
    public MenuItem backButton;
    public MenuItem menuButton;
    private MenuItem confirmButton;
    public MenuItem actionButton;
    /**
     * Six flags that paintCells sets as each slot is painted; test() is true only when all six are
     * set, and reset() clears them together with flags.
     */
    private boolean[] drawn;
    public boolean[] flags;
    /**
     * Slots queued by processKeys each time the cursor moves; reset() empties it.
     */
    private Vector pendingRemovals;
    /**
     * Icon shown in cell 4 during the mode-5 reveal; playEffect sets it, and iconType picks
     * between a template icon and a sprite frame with a number.
     */
    private short iconIndex;
    private byte iconType;
    private byte iconValue;
    private Vector hits;
    private Vector sprites;
    /**
     * Static, so shared by every instance; loadItems points it at the first item whose price is 0,
     * and the reset methods null it.
     */
    public static ItemInfo5 focusItem;
    public ItemInfo5 leftSlot;
    public ItemInfo5 rightSlot;
    public ItemInfo5 topSlot;
    public ItemInfo5 bottomSlot;
    /**
     * Static references into entries that loadItems swaps for the matching slot object each time
     * the lists are rebuilt.
     */
    private static ItemSlot hoverEntry;
    private static ItemSlot lastEntry;
    private static ItemSlot prevEntry;
    public static ItemSlot selectedEntry;
    /**
     * Positions of the five cells. Index 0 is the centre, 1 the left, 3 the right, 2 above and 4
     * below; the y values sit 10 pixels below the drawn top of each cell.
     */
    private int[] cellX;
    private int[] cellY;
    /**
     * Snapshot of the first four cell positions, taken before the alternate layout adjusts cells 2
     * and 4.
     */
    private int[] cellXCopy;
    private int[] cellYCopy;
    public boolean enabled;
    private boolean pressed;
    private int markerX;
    private String hint;
    private Vector dying;
    /**
     * Countdown reloaded to 15; shared by the mode-6 confirm delay and the mode-5 closing delay.
     */
    private int timer;
    /**
     * Delay before trail waves start; -1 means none, and initEntries raises it to match its beam
     * chain.
     */
    private int cooldown;
    /**
     * Number of trail waves spawned so far; update() stops at 3 and reset() returns it to 0.
     */
    private int spawnCount;
    public byte cursorState;
    public byte inputDelay;
    /**
     * Index of the cell under the cursor; processKeys wraps it within 1 to 6 and a touch on a cell
     * sets it to that cell.
     */
    public byte cursorIndex;
    /**
     * Static item list replaced wholesale by loadItems with the list for the current mode.
     */
    public static Vector items;
    public static boolean flagSet;
    private static short defaultIcon;
    private static short defaultItem;
    private static short defaultSlot;
    private static byte defaultType;
    /**
     * Category passed to the ItemInfo5 list helpers in modes 0 and 2; initStatics sets it to 1.
     */
    private static byte itemFilter;
    /**
     * String table filled by decode; initStatics sizes it to 9 entries, and labels are read from
     * it by index.
     */
    private static String[] texts;

    static {
        Static.regClass(51);
        // Runs once when the class loads, so the string table and shared vectors exist before the
        // constructor reads texts.
        initStatics();
    }

    /**
     * Creates the 9-entry string table, fills it through decode, and resets every shared static.
     * Calling it again replaces the shared vectors and drops any held entry references.
     */
    public static void initStatics() {
        texts = new String[(0x17f ^ 0x2db) - (895 - 351 ^ 0x1bb)];
        decode("",
                (0xa ^ 0xdc3b) - (785 - 389), texts, 1172 - 525 ^ 1134 - 487);
        ""
                .toCharArray()[432 - 79 ^ 0x170] ^= 2771 - 757;
        int unusedKey = 3446 - 3 << (0x29 ^ 0x39) | 31790 - 26 ^ 0x88;
        entries = new Vector();
        hoverEntry = null;
        lastEntry = null;
        prevEntry = null;
        selectedEntry = null;
        items = new Vector();
        // Evaluates to true. The short defaults below come to -1, defaultType to 0 and itemFilter
        // to 1.
        flagSet = (457 - 375 ^ 0x53) != 0;
        defaultIcon = (short) (0x15a ^ 0xfffffea5);
        defaultItem = (short) (980 - 981);
        defaultSlot = (short) (19 - 20);
        defaultType = (byte) (658 - 160 ^ 0x1f2);
        itemFilter = (byte) (756 - 755);
    }

    /**
     * Returns the screen to a neutral selection. It empties every effect list, including the
     * shared entries, resets the three scrollers, and zeroes selected, selectedAlt and the pending
     * indices.
     */
    public final void clearLists() {
        upScroller.reset();
        pendingRemovals.removeAllElements();
        downScroller.reset();
        scroller.reset();
        hits.removeAllElements();
        sprites.removeAllElements();
        effects.removeAllElements();
        entries.removeAllElements();
        selected = 0x109 ^ 0x109;
        selectedAlt = 0x11a ^ 0x11a;
        pressed = 957 - 957 != 0;
        dirty = (167 - 99 ^ 0x44) != 0;
        cursorState = (byte) (0x163 ^ 0x163);
        pendingSelected = 346 - 346;
        pendingAlt = 376 - 376;
        // In touch mode cursorState, pendingSelected and pendingAlt become -1, which update()
        // reads as "no pick yet".
        if (GameState.touchMode) {
            cursorState = (byte) (-259 - 203 ^ 0x1cd);
            pendingSelected = 0x2f1 ^ 0xfffffd0e;
            pendingAlt = 92 - 292 ^ 0xc7;
        }
        // pendingAlt is assigned again here, so it ends as 0 without touch and -1 with it.
        pendingAlt = 963 - 963;
        if (GameState.touchMode) {
            pendingAlt = 414 - 415;
        }
    }

    /**
     * Starts mode 5 and lays out the five cells, setting menuButton's label and the title from the
     * string table. It then calls resetAll and loads the items. The cursor state becomes 1 and the
     * menu button is bound to the centre soft key.
     */
    public final void open(byte kind, boolean flag) {
        mode = (byte) (0x20a ^ 0x20f);
        // left = originX + viewWidth / 2 - 44, or viewWidth / 4 in touch mode, where the panel
        // takes the right half. For example, originX 32 and viewWidth 176 give 76.
        int left = originX + viewWidth / (487 - 63 ^ 0x1aa) - (0x377 ^ 0x35b);
        if (GameState.touchMode) {
            left = originX + viewWidth / (629 - 625) - (0x281 ^ 0x2ad);
        }
        // top = originY + 27 + (gridOffsetY - 28) / 2, halfway down the area above the strip. For
        // example, originY 42 and gridOffsetY 166 give 138.
        int top = originY + (0x124 ^ 0x13f) + (gridOffsetY - (0x3d9 ^ 0x3c5)) / (804 - 802);
        menuButton.name = texts[(0x256 ^ 0x72) - (411 - 15 ^ 0xb3) ^ 563 - 334];
        title = texts[(0xf0 ^ 0x2fe) - (756 - 386 ^ 0x68) ^ 1046 - 801];
        cursorState = (byte) (0x139 ^ 0x138);
        // cellX and cellY get five entries; the copies get four.
        cellX = new int[818 - 499 ^ 0x13a];
        cellXCopy = new int[0x1aa ^ 0x1ae];
        cellYCopy = new int[675 - 671];
        cellY = new int[0x2be ^ 0x2bb];
        // The centre cell starts 33 pixels right of left. Cell 1 sits 48 pixels to its left, cell
        // 3 48 pixels to its right, and cell 2 shares its x. With left 76 this gives 109, 61, 157
        // and 109.
        cellX[247 - 247] = left + (375 - 305 ^ 0x6a) - (256 - 169 ^ 0x5c);
        cellX[0x209 ^ 0x208] = cellX[0x1b3 ^ 0x1b3] - (0x3c9 ^ 0x3f9);
        cellX[515 - 512] = cellX[0x3a2 ^ 0x3a2] + (340 - 292);
        cellX[837 - 835] = cellX[768 - 306 ^ 0x1ce];
        // Centres the cell on top; with top 138 and cellSize 22, cellY[0] = 130.
        cellY[614 - 614] = top - cellSize / (0x109 ^ 0x10b) + (0x2fa ^ 0x2f9);
        // If cell 2, two cells higher, would rise above originY + 27, the centre is pushed down so
        // that cell 2 lands exactly there.
        if (cellY[0x23c ^ 0x23c] - (0x9f ^ 0x9d) * cellSize < originY + (223 - 196)) {
            cellY[618 - 618] = originY + (0x248 ^ 0x253) + (577 - 281 ^ 0x12a) * cellSize;
        }
        cellY[0x1b7 ^ 0x1b5] = cellY[116 - 116] - (726 - 353 ^ 0x177) * cellSize;
        // The side cells 1 and 3 sit 28 pixels lower than the centre.
        cellY[0x338 ^ 0x339] = cellY[832 - 422 ^ 0x19a] + (383 - 133 ^ 0xe6);
        cellY[156 - 133 ^ 0x14] = cellY[0x2fa ^ 0x2fa] + (723 - 695);
        cellXCopy[0x3b9 ^ 0x3b9] = cellX[0x3af ^ 0x3af];
        cellXCopy[0x2fe ^ 0x2ff] = cellX[169 - 168];
        cellXCopy[0x10a ^ 0x108] = cellX[334 - 314 ^ 0x16];
        cellXCopy[235 - 232] = cellX[0x319 ^ 0x31a];
        cellYCopy[454 - 454] = cellY[0x2d2 ^ 0x2d2];
        cellYCopy[0x138 ^ 0x139] = cellY[0x317 ^ 0x316];
        cellYCopy[0x199 ^ 0x19b] = cellY[352 - 350];
        cellYCopy[0x268 ^ 0x26b] = cellY[0x268 ^ 0x26b];
        markerX = left + (686 - 392 ^ 0x10a) - (0x72 ^ 0x73);
        // In the alternate layout cell 2 moves 4 pixels down and cell 4 sits 40 pixels below the
        // centre; otherwise cell 4 sits 50 below.
        if (GameState.altLayout) {
            cellY[252 - 242 ^ 8] = cellY[512 - 169 ^ 0x157] - (324 - 137 ^ 0xb9) * cellSize + (0x1ba ^ 0x1be);
            cellX[380 - 95 ^ 0x119] = cellX[0x5a ^ 0x5a];
            cellY[199 - 195] = cellY[0x4c ^ 0x4c] + (436 - 396);
        } else {
            cellX[205 - 76 ^ 0x85] = cellX[997 - 997];
            cellY[765 - 424 ^ 0x151] = cellY[547 - 222 ^ 0x145] + (0x2c ^ 0x1e);
        }
        baseY = cellYCopy[0x322 ^ 0x322];
        // Starts the reveal counters: shakeX at cellSize, shakeY at 0.
        shakeX = cellSize;
        shakeY = 170 - 102 ^ 0x44;
        new StringBuffer(texts[1726 - 951 - (0x89 ^ 0x38c)]).append(693 - 688).toString();
        enabled = (304 - 198 ^ 0x6a) != 0;
        // The menu button takes the centre soft key. The lists are then rebuilt under mode 5,
        // where loadItems takes every category-0 slot and the full item list.
        centerCommand = menuButton;
        resetAll();
        loadItems((346 - 120 ^ 0xe3) != 0, (0x297 ^ 0x297) != 0);
    }

    /**
     * Computes the window layout from the screen size and wires the soft-key items. Because the
     * layout fields are static, every instance shares the layout of the most recently constructed
     * one.
     */
    public MapScreen() {
        String[] emptyLines = new String[531 - 377 ^ 0x9b];
        emptyLines[0x29f ^ 0x29f] = "";
        lines = emptyLines;
        title = texts[1014 - 192 ^ 0x188 ^ (0xd5 ^ 0x268)];
        effects = new Vector();
        // Cell size of 22 pixels.
        cellSize = 374 - 287 ^ 0x41;
        new Vector();
        // drawn and flags both get six entries; reset() walks them with one index, so their
        // lengths must stay equal.
        drawn = new boolean[0x2a7 ^ 0x2a1];
        flags = new boolean[499 - 466 ^ 0x27];
        pendingRemovals = new Vector();
        iconIndex = (short) (297 - 199 ^ 0x62);
        iconType = (byte) (301 - 33 ^ 0x10c);
        iconValue = (byte) (446 - 117 ^ 0x148);
        hits = new Vector();
        sprites = new Vector();
        hint = texts[(0x11f ^ 0x30c) - (0x1d9 ^ 0x157) ^ (523 - 367 ^ 0x11d)];
        dying = new Vector();
        // timer starts at 15 and cooldown at -1, so trail waves are not delayed until initEntries
        // sets a cooldown.
        timer = 790 - 775;
        cooldown = 276 - 277;
        // Cursor starts on index 5, the value resetAll also restores.
        cursorIndex = (byte) (0xd ^ 8);
        // The window is the screen less 10 pixels in width, and less one text line and 10 pixels
        // in height, capped at 176 by 220.
        viewWidth = GameState.screenWidth - (450 - 440);
        viewHeight = GameState.screenHeight - BaseScreen.lineHeight - (396 - 154 ^ 0xf8);
        if (viewWidth > (0x38d ^ 0x33d)) {
            viewWidth = 0x389 ^ 0x339;
        }
        // Example: a 240 by 320 screen with 16-pixel lines gives a width of 230, capped to 176,
        // and a height of 294, capped to 220.
        if (viewHeight > (176 - 167 ^ 0xd5)) {
            viewHeight = 768 - 447 ^ 0x19d;
        }
        // Touch screens at least 320 pixels wide get a 300-pixel window, which later enables the
        // split panel layout.
        if (GameState.screenWidth >= (569 - 188 ^ 0x3d) && GameState.touchMode) {
            viewWidth = 540 - 240;
        }
        // Centres the window, clamping each origin to at least 5. With the 240 by 320 example,
        // originX is 120 - 88 = 32 and originY is 152 - 110 = 42.
        originX = GameState.screenWidth / (0x1e4 ^ 0x1e6) - viewWidth / (126 - 124);
        if ((originY = (GameState.screenHeight - BaseScreen.lineHeight) / (287 - 157 ^ 0x80)
                - viewHeight / (0x263 ^ 0x261)) < 848 - 843) {
            originY = 91 - 14 ^ 0x48;
        }
        if (originX < 176 - 171) {
            originX = 0x11a ^ 0x11f;
        }
        panelWidth = viewWidth;
        // Only the 300-pixel touch window gets a fixed panel in its right half. On a 360-pixel
        // screen, originX is 30, panelX is 180 and panelWidth is 150 - 8 = 142.
        if (GameState.touchMode && viewWidth == 572 - 272) {
            panelX = originX + viewWidth / (674 - 301 ^ 0x177);
            panelY = originY + (402 - 294 ^ 0x5b);
            panelWidth = viewWidth / (257 - 220 ^ 0x27) - (0x22d ^ 0x225);
            panelHeight = viewHeight - (577 - 523);
        }
        gridOffsetY = viewHeight - (856 - 802);
        // Each handler receives this screen, so its action can act on the screen's state.
        actionButton = new MenuItem(texts[0xdd ^ 0x1b4 ^ 770 - 406], new ActionButtonHandler(this));
        confirmButton = new MenuItem(texts[0xa4 ^ 0x260 ^ 1050 - 344], new ConfirmButtonHandler(this));
        menuButton = new MenuItem(texts[(516 - 482 ^ 0x134) - (0x45 ^ 0x153)], new MenuButtonHandler(this));
        onSelect = new MenuItem(texts[0xc2 ^ 0x24b ^ (0x8b ^ 0x205)], new MenuStateTask(this));
        boolean touch = GameState.touchMode;
        backButton = new MenuItem("", new CloseHandler(this));
        // onSelect sits on the left soft key and backButton on the right; playEffect and update
        // swap confirmButton in and out of the right soft key.
        leftCommand = onSelect;
        rightCommand = backButton;
        // Same -1 sentinels as in clearLists; pendingAlt ends at 0 outside touch mode.
        pendingSelected = 0x348 ^ 0x348;
        if (GameState.touchMode) {
            pendingSelected = 836 - 837;
            cursorState = (byte) (-186 - 249 ^ 0x1b2);
            pendingAlt = 714 - 715;
        }
        pendingAlt = 511 - 146 ^ 0x16d;
        if (GameState.touchMode) {
            pendingAlt = 0x24 ^ 0xffffffdb;
        }
    }

    /**
     * Starts the mode-5 effect for one icon. It clears pending input, stores what cell 4 will
     * reveal, and puts confirmButton on the right soft key. It adds a spark plus a beam from each
     * of cells 1, 2 and 3, all aimed at one point, and marks the screen active.
     */
    public final void playEffect(int index, int type, int value) {
        GameState.clearInput();
        iconIndex = (short) index;
        iconType = (byte) type;
        iconValue = (byte) value;
        // Half the width entry of the first frameTable row, used to centre effects on a cell.
        int halfFrame = ArcEffectSprite.frameTable[0x83 ^ 0x83][0x3f ^ 0x35] / (116 - 112 ^ 6);
        rightCommand = confirmButton;
        menuButton.name = "";
        AnimatedSprite3 spark = new AnimatedSprite3(cellX[0x11c ^ 0x11e] + halfFrame - (616 - 142 ^ 0x1de),
                baseY + cellSize / (982 - 980) - (961 - 951), 0x10e ^ 0x138);
        hits.addElement(spark);
        Object previous = null;
        // slot % 4 skips indices 0 and 4, so only cells 1 to 3 emit beams. Each beam targets cell
        // 2's x and baseY + cellSize / 2 - 10.
        for (int slot = 271 - 271; slot < cellX.length; slot++) {
            if (slot % (869 - 865) != 0) {
                BeamEffect beam = new BeamEffect(cellX[slot] + halfFrame - (728 - 724),
                        cellY[slot] + halfFrame - (0x362 ^ 0x368), cellX[530 - 189 ^ 0x157] + halfFrame - (1004 - 1000),
                        baseY + cellSize / (391 - 136 ^ 0xfd) - (32 - 22), 70 - 30, 0x3de ^ 0x3dc);
                sprites.addElement(beam);
            }
        }
        active = 772 - 771 != 0;
    }

    /**
     * Draws the active beams in insertion order; paint calls it a second time in mode 5 so beams
     * cover the cell frames.
     */
    private void paintSprites(Graphics graphics) {
        for (int i = 0xc6 ^ 0xc6; i < sprites.size(); i++) {
            BeamEffect beam = (BeamEffect) sprites.elementAt(i);
            beam.paint(graphics);
        }
    }

    /**
     * Resets the clip first, because earlier drawing may leave a narrower one that would cut off
     * the hit sprites.
     */
    private void paintHits(Graphics graphics) {
        GameState.resetClip(graphics);
        for (int i = 378 - 378; i < hits.size(); i++) {
            AnimatedSprite3 hit = (AnimatedSprite3) hits.elementAt(i);
            hit.paint(graphics);
        }
    }

    /**
     * Rebuilds lines, the wrapped panel text, from the current selection. In mode 6 with the
     * cursor on cell 2 it shows the name and description of selectedEntry's stats; otherwise it
     * shows the selected item's describe() text. Outside touch mode it then sizes the panel around
     * the lines and marks it visible.
     */
    public final void updateSelection() {
        if (mode == 283 - 277) {
            // Leaves lines untouched when there are no active items or selected is out of range,
            // so the panel keeps its previous text.
            if (CharacterSprite.activeItems.size() == 0) {
                return;
            }
            if (selected < 0 || selected > items.size() - (0x12e ^ 0x12f)) {
                return;
            }
            // Cell 2 shows the slot behind selectedEntry rather than a strip item; without one
            // there is nothing to show.
            if (cursorIndex == (624 - 407 ^ 0xdb)) {
                if (selectedEntry == null) {
                    return;
                }
                UnitStats stats = GameAssets.findSpriteEntry(selectedEntry.itemId);
                String text = ItemInfo5.joinLines(stats.name,
                        texts[(627 - 76 ^ 0x1f0) - (1895 - 920)]);
                String fullText = new StringBuffer(String.valueOf(text))
                        .append(ItemInfo5.joinLines(stats.description, texts[1001 - 370 - (959 - 135 ^ 0x157)])).toString();
                lines = BitmapFont.fonts[0x11d ^ 0x11d].wrapText(fullText, panelWidth - (415 - 405));
            }
            if (cursorIndex != 777 - 775) {
                ItemInfo5 item = (ItemInfo5) items.elementAt(selected);
                // hasSockets is set before the send, so each item sends its price and the player
                // id only the first time it is described.
                if (!item.hasSockets) {
                    item.hasSockets = 730 - 729 != 0;
                    ServerSender.getInstance().sendCoordinates(item.price, GameState.world.player.charId);
                }
                // Wraps to panelWidth - 10, leaving room for the 8-pixel text inset.
                lines = BitmapFont.fonts[0x28a ^ 0x28a].wrapText(item.describe((194 - 79 ^ 0x73) != 0), panelWidth - (0x34c ^ 0x346));
            }
        }
        if (mode == (0xc8 ^ 0xcd)) {
            if (CharacterSprite.activeItems.size() == 0) {
                return;
            }
            if (selected < 0 || selected > items.size() - (453 - 230 ^ 0xde)) {
                return;
            }
            ItemInfo5 item = (ItemInfo5) items.elementAt(selected);
            if (!item.hasSockets) {
                item.hasSockets = (597 - 483 ^ 0x73) != 0;
                ServerSender.getInstance().sendCoordinates(item.price, GameState.world.player.charId);
            }
            lines = BitmapFont.fonts[130 - 130].wrapText(item.describe((323 - 261 ^ 0x3e) != 0), panelWidth - (854 - 844));
        }
        if (!GameState.touchMode && items.size() > 0) {
            // A single line gets a fixed 35-pixel panel centred on the screen middle. More lines
            // get lines * lineHeight + 8. For example, 3 lines at height 14 on a 320-pixel screen
            // give height 50 and panelY 160 - 16 = 144.
            if (lines.length == (572 - 408 ^ 0xa5)) {
                panelHeight = 588 - 475 ^ 0x52;
                panelY = GameState.screenHeight / (931 - 437 ^ 0x1ec)
                        - BitmapFont.fonts[0x3b ^ 0x3b].getHeight() / (278 - 130 ^ 0x96);
            } else {
                panelHeight = lines.length * BaseScreen.lineHeight + (171 - 163);
                panelY = GameState.screenHeight / (640 - 180 ^ 0x1ce)
                        - lines.length * (BaseScreen.lineHeight - (278 - 275)) / (222 - 220);
            }
            // Keeps the panel inside the window top and caps its height at 150 pixels.
            if (panelY < originY) {
                panelY = originY;
            }
            if (panelHeight > (162 - 11 ^ 1)) {
                panelHeight = 0x34f ^ 0x3d9;
            }
            panelX = originX;
        }
        // Without touch the panel takes over the keys: it becomes visible and the right and centre
        // soft keys are cleared.
        if (!GameState.touchMode) {
            visible = (853 - 498 ^ 0x162) != 0;
            rightCommand = null;
            centerCommand = null;
        }
    }

    /**
     * Fills and outlines the same rectangle 2 pixels right of panelX and 8 pixels shorter than
     * panelHeight. In touch mode it is raised 27 pixels; otherwise it is lowered 10.
     */
    private void paintPanel(Graphics graphics) {
        graphics.setColor(26445 - 377 ^ 0x18b);
        int offset = GameState.touchMode ? 215 - 242 : 0x10e ^ 0x104;
        graphics.fillRect(panelX + (0x3ca ^ 0x3c8), panelY + offset, panelWidth, panelHeight - (0x35b ^ 0x353));
        graphics.setColor(16775126 - 406);
        graphics.drawRect(panelX + (547 - 266 ^ 0x11b), panelY + offset, panelWidth, panelHeight - (509 - 290 ^ 0xd3));
    }

    /**
     * Draws the panel and its text lines inside the text scroller's clip area.
     */
    private void paintText(Graphics graphics) {
        GameState.resetClip(graphics);
        // On a window at least 300 wide the panel box is drawn even while hidden; narrower windows
        // draw nothing unless the panel is visible or touch mode is on.
        if (viewWidth >= 853 - 553) {
            paintPanel(graphics);
            if (!visible && !GameState.touchMode) {
                return;
            }
        } else {
            if (!visible && !GameState.touchMode) {
                return;
            }
            paintPanel(graphics);
        }
        int offset = GameState.touchMode ? 989 - 965 : 695 - 248 ^ 0x1bf;
        // The text scroller treats each line as a row lineHeight - 2 pixels tall inside the panel
        // less 10 pixels of height.
        scroller.setBounds(lines.length, BaseScreen.lineHeight - (210 - 208), panelX, panelY - offset,
                panelWidth - (0x130 ^ 0x132), panelHeight - (137 - 127),
                (0x2c8 ^ 0x2c9) != 0, 621 - 341 ^ 0x118);
        scroller.setClipArea(graphics, panelX, panelY + (GameState.touchMode ? 188 - 186 : 398 - 388) - offset,
                panelWidth - (636 - 634), panelHeight - (0x14b ^ 0x144));
        for (int row = 869 - 869; row < lines.length; row++) {
            if (!lines[row].equals("")) {
                // A leading marker character selects the font for the line.
                int fontIndex = (byte) (lines[row].charAt(0x227 ^ 0x227) - (518 - 67 ^ 0x1f3));
                int start = 0x228 ^ 0x229;
                // Lines without a recognised prefix are drawn whole in font 0.
                if (!TextMarkup.isFontPrefix(lines[row].charAt(0x27 ^ 0x27))) {
                    fontIndex = 444 - 144 ^ 0x12c;
                    start = 974 - 974;
                }
                // Indices of 5 or more fall back to font 0. Without touch, row 2 with 14-pixel
                // lines lands at panelY + 2 * 11 + 14 = panelY + 36.
                BitmapFont.fonts[fontIndex >= (886 - 396 ^ 0x1ef) ? 851 - 851 : fontIndex]
                        .drawText(graphics, lines[row].substring(start), panelX + (0x230 ^ 0x238),
                        panelY + row * (BaseScreen.lineHeight - (542 - 243 ^ 0x128))
                        + (GameState.touchMode ? 720 - 478 ^ 0xf4 : 0x32f ^ 0x321)
                        - (offset + (GameState.touchMode ? 50 - 48 : 368 - 368)), 0xc1 ^ 0xc1);
            }
        }
    }

    /**
     * Paints the overlay first, then the mode's window and strip, the cells, beams and hits. In
     * mode 5 it adds the cell-4 reveal, then draws effects, the text panel and finally the base
     * screen on top.
     */
    public final void paint(Graphics graphics) {
        if (overlay != null) {
            overlay.paint(graphics);
        }
        // Mode 5 draws the labelled window and a strip with one 28-pixel column per item, starting
        // 28 pixels below gridOffsetY and clipped to the window width.
        if (mode == (535 - 388 ^ 0x96)) {
            GameAssets.drawLabelPanel(graphics, originX, originY, viewWidth, viewHeight, 413 - 343 ^ 0x5f, title,
                    (301 - 113 ^ 0xbc) != 0, gridOffsetY - (672 - 430 ^ 0xee));
            GameState.resetClip(graphics);
            upScroller.setBounds(items.size(), columnWidth, originX, originY + (544 - 126 ^ 0x1be) + gridOffsetY,
                    viewWidth - (326 - 255 ^ 0x45), 0xeb ^ 0xf0, (0x2bd ^ 0x2bd) != 0, 481 - 287 ^ 0xc2);
            upScroller.setClipArea(graphics, originX + (82 - 80), originY + (576 - 363 ^ 0xc2) + gridOffsetY,
                    viewWidth - (0x3b9 ^ 0x3bd), 719 - 454 ^ 0x116);
            for (int i = 540 - 540; i < items.size(); i++) {
                // The selected column gets a filled background before its icon is drawn over it.
                if (selected == i) {
                    graphics.setColor(6513938 - 465 ^ 0x22);
                    graphics.fillRect(originX + columnWidth * i, originY + (0x2da ^ 0x2cd) + gridOffsetY, columnWidth,
                            0x100 ^ 0x11c);
                }
                ItemInfo5 item = (ItemInfo5) items.elementAt(i);
                // Icons are centred in their column 36 pixels below gridOffsetY.
                item.paint(graphics, originX + columnWidth * i + columnWidth / (342 - 340),
                        originY + (0x2d5 ^ 0x2f1) + gridOffsetY);
                // A 1-pixel divider at the left edge of each column; the one drawn after the loop
                // closes the last column.
                graphics.setColor(14527911 - 409);
                graphics.fillRect(originX + columnWidth * i, originY + (0x27c ^ 0x26a) + gridOffsetY, 10 - 9, 471 - 442);
                // The column holding focusItem, matched by price, gets a double outline 1 and 2
                // pixels inside the column.
                if (focusItem != null && focusItem.price == item.price) {
                    graphics.setColor(0x140 ^ 0x31debf);
                    graphics.drawRect(originX + columnWidth * i + (363 - 13 ^ 0x15f), originY + (627 - 604) + gridOffsetY,
                            columnWidth - (14 - 3 ^ 9), 801 - 332 ^ 0x1c9);
                    graphics.drawRect(originX + columnWidth * i + (400 - 395 ^ 7), originY + (0x1fc ^ 0x1e4) + gridOffsetY,
                            columnWidth - (649 - 419 ^ 0xe2), 155 - 129);
                }
            }
            graphics.setColor(14527916 - 114 ^ 0x134);
            graphics.fillRect(originX + columnWidth * items.size(), originY + (30 - 8) + gridOffsetY, 0x30c ^ 0x30d,
                    0x90 ^ 0x8d);
            GameState.resetClip(graphics);
        } else if (mode == (0x38a ^ 0x38c)) {
            GameAssets.drawLabelPanel(graphics, originX, originY, viewWidth, viewHeight, 829 - 804, title,
                    (0x21c ^ 0x21c) != 0, gridOffsetY - (0x27a ^ 0x266));
            GameState.resetClip(graphics);
            // In mode 6 the strip is drawn only when the cursor is not on cell 2. There the strip
            // is replaced by a single column for selectedEntry showing its icon and count.
            if (cursorIndex != (883 - 443 ^ 0x1ba)) {
                upScroller.setBounds(items.size(), columnWidth, originX, originY + (649 - 215 ^ 0x1ae) + gridOffsetY,
                        viewWidth - (304 - 302), 481 - 246 ^ 0xf0, 850 - 850 != 0, 552 - 552);
                upScroller.setClipArea(graphics, originX + (215 - 213), originY + (0x2ad ^ 0x2ba) + gridOffsetY,
                        viewWidth - (0x364 ^ 0x360), 950 - 919);
                for (int i = 588 - 588; i < items.size(); i++) {
                    if (selected == i) {
                        graphics.setColor(6514007 - 500);
                        graphics.fillRect(originX + columnWidth * i, originY + (152 - 129) + gridOffsetY, columnWidth,
                                595 - 567);
                    }
                    ItemInfo5 item = (ItemInfo5) items.elementAt(i);
                    item.paint(graphics, originX + columnWidth * i + columnWidth / (942 - 940),
                            originY + (566 - 530) + gridOffsetY);
                    graphics.setColor(14528125 - 623);
                    graphics.fillRect(originX + columnWidth * i, originY + (722 - 454 ^ 0x11a) + gridOffsetY, 691 - 690,
                            427 - 17 ^ 0x187);
                }
                graphics.setColor(14527883 - 30 ^ 0x163);
                graphics.fillRect(originX + columnWidth * items.size(), originY + (662 - 282 ^ 0x16a) + gridOffsetY,
                        329 - 328, 182 - 84 ^ 0x7f);
            }
            if (selectedEntry != null && cursorIndex == (580 - 86 ^ 0x1ec)) {
                graphics.setColor(6513801 - 163 ^ 0x85);
                graphics.fillRect(originX + (254 - 221 ^ 0x22), originY + (0x1b2 ^ 0x1a5) + gridOffsetY,
                        columnWidth - (389 - 253 ^ 0x8b), 462 - 412 ^ 0x2e);
                GameAssets.drawCenterIcon(graphics, GameAssets.findSpriteEntry(selectedEntry.itemId).level,
                        originX + columnWidth / (0x10e ^ 0x10c), originY + (141 - 54 ^ 0x73) + gridOffsetY);
                // The count is drawn right of the icon's centre with its baseline 50 pixels below
                // gridOffsetY.
                BitmapFont.numberFonts[0xf ^ 0xc]
                        .drawText(graphics, new StringBuffer(String.valueOf(selectedEntry.count)).toString(),
                        originX + columnWidth / (0x2a8 ^ 0x2aa) + cellSize / (346 - 344),
                        originY + (824 - 460 ^ 0x15e) + gridOffsetY - BitmapFont.numberFonts[331 - 328].getHeight(),
                        936 - 935);
                graphics.setColor(14528042 - 225 ^ 0x147);
                graphics.fillRect(originX + columnWidth, originY + (611 - 335 ^ 0x102) + gridOffsetY, 661 - 310 ^ 0x15e,
                        0xb6 ^ 0xab);
            }
            GameState.resetClip(graphics);
            // The cursor box is one pixel larger on each side than the cell, and paintCells then
            // fills the cell over it. Only a 1-pixel ring stays visible.
            graphics.setColor(0x4c ^ 0xea0d41);
            graphics.fillRect(cellX[cursorIndex] - (307 - 250 ^ 0x38), cellY[cursorIndex] - (380 - 369),
                    cellSize + (678 - 676), cellSize + (187 - 81 ^ 0x68));
        }
        GameState.resetClip(graphics);
        paintCells(graphics);
        paintSprites(graphics);
        paintHits(graphics);
        // Mode 5 reveal: the clip rectangle over cell 4 moves up one pixel each time update lowers
        // shakeX. The fixed icon under it is uncovered progressively.
        if (mode == (0xe4 ^ 0xe1)) {
            paintSprites(graphics);
            graphics.setClip(cellX[0x154 ^ 0x150] + (0x123 ^ 0x127),
                    cellY[504 - 147 ^ 0x161] - (985 - 970) + shakeX + (71 - 68), cellSize, cellSize);
            // iconType 0 draws the template icon for iconIndex. Any other type draws a sprite
            // frame at a fixed offset from iconIndex with iconValue printed beside it.
            if (iconType == 0) {
                GameAssets.drawLeftIcon(graphics, ItemTable2.templates[iconIndex].iconId,
                        cellX[878 - 397 ^ 0x1e5] + (390 - 386), cellY[876 - 872] - (168 - 162), 0x5d ^ 0x5d);
            } else {
                SpriteCache.drawSpriteFrame(graphics, (short) (iconIndex + (6525 - 347 ^ 0x146)),
                        cellX[0x133 ^ 0x137] + (528 - 78 ^ 0x1ce), cellY[134 - 75 ^ 0x3f] + (0x145 ^ 0x147),
                        0x1f9 ^ 0x1fa);
                BitmapFont.numberFonts[0x367 ^ 0x364]
                        .drawText(graphics, new StringBuffer(String.valueOf(iconValue)).toString(),
                        cellX[0x113 ^ 0x117] + (0x24 ^ 0x36), cellY[583 - 356 ^ 0xe7] + (945 - 494 ^ 0x1c1),
                        337 - 204 ^ 0x84);
            }
        }
        for (int i = 0x3af ^ 0x3af; i < effects.size(); i++) {
            AnimatedSprite3 effect = (AnimatedSprite3) effects.elementAt(i);
            effect.paint(graphics);
        }
        paintText(graphics);
        super.paint(graphics);
    }

    /**
     * Draws the cell backgrounds for the current mode, then the items sitting in slots.
     */
    private void paintCells(Graphics graphics) {
        // In mode 5 only cells 0 and 4 (i % 4 == 0) get a framed box. Cells 1 to 3 show one row of
        // tile image 10 chosen by frame, when that image is loaded.
        if (mode == (697 - 304 ^ 0x18c)) {
            for (int i = 199 - 70 ^ 0x81; i < cellX.length; i++) {
                if (i % (0x3c5 ^ 0x3c1) == 0) {
                    graphics.setColor(16778131 - 916);
                    graphics.fillRect(cellX[i], cellY[i] - (755 - 396 ^ 0x16d), cellSize, cellSize);
                    graphics.setColor(6514151 - 644);
                    graphics.fillRect(cellX[i] + (227 - 226), cellY[i] - (275 - 266), cellSize - (824 - 822),
                            cellSize - (224 - 149 ^ 0x49));
                } else if (GameAssets.getTileImage(0x9d ^ 0x97) != null) {
                    // Source y is frame times the row height, so frame 2 takes the third row of
                    // the strip.
                    graphics.drawRegion(GameAssets.getTileImage(277 - 277 ^ 0xa), 189 - 87 ^ 0x66,
                            frame * ArcEffectSprite.frameTable[676 - 398 ^ 0x117][822 - 812],
                            ArcEffectSprite.frameTable[623 - 623][448 - 438],
                            ArcEffectSprite.frameTable[465 - 413 ^ 0x35][65 - 55], 0x3d ^ 0x3d,
                            cellX[i] - (609 - 346 ^ 0x104), cellY[i] - (832 - 822), 0x303 ^ 0x303);
                }
            }
        } else if (mode == 983 - 977) {
            // Mode 6 draws a framed box for every cell: an outer square with a 1-pixel border left
            // around the inner fill.
            for (int i = 154 - 21 ^ 0x85; i < cellX.length; i++) {
                graphics.setColor(16777215 - 420 ^ 0x1a4);
                graphics.fillRect(cellX[i], cellY[i] - (235 - 16 ^ 0xd1), cellSize, cellSize);
                graphics.setColor(6514085 - 578);
                graphics.fillRect(cellX[i] + (445 - 444), cellY[i] - (0x329 ^ 0x320), cellSize - (935 - 933),
                        cellSize - (496 - 82 ^ 0x19c));
            }
        }
        if (mode != 989 - 988) {
            // Outside modes 5 and 6, focusItem is drawn in the centre cell 10 pixels right of its
            // left edge.
            if (focusItem != null && mode != (0x9b ^ 0x9e) && mode != 222 - 216) {
                focusItem.paint(graphics, cellX[385 - 93 ^ 0x124] + (406 - 199 ^ 0xc5), cellY[0x2e9 ^ 0x2e9]);
            }
            // Mode 6 paints each set slot centred on its cell, one pixel down, and marks its drawn
            // flag for test().
            if (mode == (560 - 345 ^ 0xd1)) {
                if (focusItem != null) {
                    focusItem.paint(graphics, cellX[0x3ca ^ 0x3cf] + cellSize / (63 - 63 ^ 2), cellY[378 - 373] + (530 - 529));
                    drawn[892 - 887] = (0x35 ^ 0x34) != 0;
                }
                if (leftSlot != null) {
                    leftSlot.paint(graphics, cellX[58 - 57] + cellSize / (139 - 137), cellY[913 - 912] + (0x238 ^ 0x239));
                    drawn[751 - 751] = 829 - 828 != 0;
                }
                // flags[1] shows selectedEntry's icon in cell 2 instead of a slot item.
                if (flags[339 - 338]) {
                    GameAssets.drawCenterIcon(graphics, GameAssets.findSpriteEntry(selectedEntry.itemId).level,
                            cellX[0x28f ^ 0x28d] + cellSize / (182 - 180), cellY[268 - 224 ^ 0x2e]);
                    drawn[762 - 761] = 158 - 157 != 0;
                }
                if (rightSlot != null) {
                    rightSlot.paint(graphics, cellX[0x2aa ^ 0x2a9] + cellSize / (838 - 471 ^ 0x16d),
                            cellY[0x3c6 ^ 0x3c5] + (0x32c ^ 0x32d));
                    drawn[173 - 26 ^ 0x91] = (403 - 277 ^ 0x7f) != 0;
                }
                if (topSlot != null) {
                    topSlot.paint(graphics, cellX[669 - 665] + cellSize / (0x2eb ^ 0x2e9), cellY[5 ^ 1] + (689 - 432 ^ 0x100));
                    drawn[428 - 387 ^ 0x2a] = (0x15f ^ 0x15e) != 0;
                }
                if (bottomSlot != null) {
                    bottomSlot.paint(graphics, cellX[538 - 273 ^ 0x10f] + cellSize / (228 - 226),
                            cellY[0x360 ^ 0x366] + (441 - 252 ^ 0xbc));
                    drawn[52 - 48] = 897 - 896 != 0;
                }
            }
            // Mode 5 clips the centre cell with a window that slides down as shakeY grows, so
            // focusItem disappears while cell 4's icon appears.
            if (focusItem != null && mode == (0xc1 ^ 0xc4)) {
                GameState.resetClip(graphics);
                graphics.setClip(cellX[598 - 146 ^ 0x1c4],
                        cellY[685 - 330 ^ 0x163] - cellSize / (840 - 836) + shakeY - (238 - 205 ^ 0x24), cellSize, cellSize);
                focusItem.paint(graphics, cellX[1 ^ 1] + (846 - 835), cellY[0x1d4 ^ 0x1d4] + (173 - 75 ^ 0x63));
            }
        }
    }

    /**
     * Advances one frame of state. It steps the reveal counters, beams, hits and effects, and runs
     * the mode-6 confirm timer, the trail waves and the mode-5 closing timer. It then handles
     * touch or key scrolling and taps on cells before handing over to the base update.
     */
    public final void update() {
        // Once dirty is set, each even tick moves shakeX down and shakeY up by one, so a 22-pixel
        // cell takes 22 such ticks to finish.
        if (dirty && GameState.tick % (871 - 401 ^ 0x1d4) == 0 && shakeX > 0) {
            shakeX -= 0x393 ^ 0x392;
            shakeY += 0x1ed ^ 0x1ec;
        }
        int halfFrame = ArcEffectSprite.frameTable[968 - 968][575 - 161 ^ 0x194] / (0x1c9 ^ 0x1cb);
        for (int i = 0xfa ^ 0xfa; i < sprites.size(); i++) {
            BeamEffect beam;
            // While in mode 5 and shakeX is above 4, each beam adds two drops per update falling
            // from cell 2 toward cell 4. On even ticks it also adds a spark at cell 2.
            if ((beam = (BeamEffect) sprites.elementAt(i)) != null && mode == 222 - 217) {
                if (shakeX > 943 - 939) {
                    int frameOffset = ArcEffectSprite.frameTable[634 - 634][78 - 68] / (0x140 ^ 0x142);
                    for (int j = 307 - 307; j < (0x35a ^ 0x358); j++) {
                        Drop drop = new Drop(cellX[887 - 885] + frameOffset - (617 - 613),
                                baseY + cellSize / (0x87 ^ 0x85) - (0xc6 ^ 0xcc), j * (0x22d ^ 0x22f),
                                cellY[0x173 ^ 0x177] + cellSize / (0x183 ^ 0x181) - (0x160 ^ 0x16a), 721 - 429 ^ 0x124);
                        hits.addElement(drop);
                    }
                }
                if (GameState.tick % (0x1ad ^ 0x1af) == 0) {
                    AnimatedSprite3 spark = new AnimatedSprite3(cellX[56 - 55 ^ 3] + halfFrame - (430 - 426),
                            baseY + cellSize / (0x399 ^ 0x39b) - (0x1bd ^ 0x1b7), 470 - 428 ^ 0x1c);
                    hits.addElement(spark);
                }
            }
            beam.update();
            // Every even tick leaves a trail sprite at the beam's current position.
            if (GameState.tick % (676 - 455 ^ 0xdf) == 0) {
                AnimatedSprite3 trail = new AnimatedSprite3(beam.localX, beam.localY, 0x16b ^ 0x15d);
                hits.addElement(trail);
            }
            // A finished beam starts the closing countdown and arms the trail waves through
            // waiting.
            if (beam.finished) {
                sprites.removeElement(beam);
                closing = (0xc9 ^ 0xc8) != 0;
                waiting = (526 - 211 ^ 0x13a) != 0;
            }
        }
        for (int i = 588 - 94 ^ 0x1ee; i < hits.size(); i++) {
            AnimatedSprite3 hit;
            if ((hit = (AnimatedSprite3) hits.elementAt(i)) != null) {
                hit.update();
            }
            // A finished hit with frameSet -1 sets dirty, which starts the reveal counters in the
            // first step above.
            if (hit.finished && hit.frameSet == 651 - 652) {
                dirty = (0x34b ^ 0x34a) != 0;
                hits.removeElement(hit);
            }
            if (hit.finished) {
                hits.removeElement(hit);
            }
        }
        // In mode 6 confirmation keeps confirmButton on the right soft key. After timer runs from
        // 15 past 0, which takes 16 updates, and once no beams remain, it calls reset() and ends.
        if (mode == (0x2f7 ^ 0x2f1) && confirming) {
            rightCommand = confirmButton;
            actionButton.name = "";
            if (timer >= 0) {
                timer -= 454 - 161 ^ 0x124;
            }
            if (timer < 0 && sprites.size() <= 0) {
                timer = 605 - 590;
                reset();
                confirming = (343 - 118 ^ 0xe1) != 0;
            }
        }
        // In touch mode the panel text follows the selection every frame, because there is no key
        // event to trigger it.
        if (GameState.touchMode && items.size() > 0) {
            updateSelection();
        }
        if (cooldown >= 0) {
            cooldown -= 0x235 ^ 0x234;
        }
        // After cooldown expires, while waiting, every 15th tick in mode 6 sends a trail from each
        // of cells 1 to 4 toward the centre cell. This stops after 3 waves.
        if (cooldown < 0 && waiting && GameState.tick % (574 - 121 ^ 0x1ca) == 0 && spawnCount < (0xd9 ^ 0xda)
                && mode == (637 - 183 ^ 0x1c0)) {
            Object previous = null;
            for (int i = 0x21 ^ 0x20; i < cellX.length; i++) {
                TrailEffect trail = new TrailEffect(cellX[i] + cellSize / (203 - 63 ^ 0x8e), cellY[i],
                        cellX[0x1ed ^ 0x1ed] + cellSize / (0x3e7 ^ 0x3e5), cellY[171 - 114 ^ 0x39]);
                effects.addElement(trail);
            }
            spawnCount += 644 - 643;
        }
        for (int i = 0x3dd ^ 0x3dd; i < effects.size(); i++) {
            AnimatedSprite3 effect = (AnimatedSprite3) effects.elementAt(i);
            effect.update();
            // A finished trail bursts at the centre cell into 10 drops falling 80 pixels plus one
            // burst sprite.
            if (effect.finished) {
                Object previous = null;
                Object last = null;
                for (int j = 0x40 ^ 0x40; j < (211 - 71 ^ 0x86); j++) {
                    Drop drop = new Drop(cellX[0x28f ^ 0x28f] + cellSize / (0x2cd ^ 0x2cf), cellY[0xde ^ 0xde],
                            904 - 904, cellY[158 - 158] + (457 - 334 ^ 0x2b), 180 - 181);
                    hits.addElement(drop);
                }
                AnimatedSprite3 burst = new AnimatedSprite3(cellX[282 - 282] + cellSize / (0xa5 ^ 0xa7),
                        cellY[168 - 55 ^ 0x71], 746 - 407 ^ 0x161);
                hits.addElement(burst);
                // Finished effects are queued and removed after the loop, so indices into effects
                // do not shift while it is being walked.
                dying.addElement(effect);
            }
        }
        for (int i = 372 - 166 ^ 0xce; i < dying.size(); i++) {
            effects.removeElement(dying.elementAt(i));
        }
        dying.removeAllElements();
        // Modes 5 and 6 always keep the cursor state at 1.
        if (mode == (472 - 429 ^ 0x2e) || mode == 775 - 769) {
            cursorState = (byte) (181 - 180);
        }
        frame += 512 - 301 ^ 0xd2;
        if (frame >= (234 - 179 ^ 0x34)) {
            frame = (byte) (0x143 ^ 0x143);
        }
        // In mode 5, after beams are done and every hit has ended, timer runs out. The screen then
        // drops focusItem, restores the menu label that open() set, puts back the back button and
        // resets everything.
        if (closing && hits.size() <= 0 && mode == 853 - 848) {
            if (timer >= 0) {
                timer -= 0x375 ^ 0x374;
            }
            if (timer < 0) {
                focusItem = null;
                closing = (0x58 ^ 0x58) != 0;
                active = (0x8e ^ 0x8e) != 0;
                timer = 849 - 834;
                menuButton.name = texts[(1316 - 306 ^ 0x13e) - (0x1dd ^ 0x311)];
                rightCommand = backButton;
                resetAll();
            }
        }
        if (overlay != null) {
            overlay.update();
        }
        // inputDelay counts down to 0 and never goes below it; touch picks are ignored until it
        // reaches 0.
        if (inputDelay > 0) {
            inputDelay -= 182 - 181;
        }
        if (inputDelay <= 0) {
            inputDelay = (byte) (136 - 136);
        }
        // Set to 1 when a touch picks an index from the strip or the entries list this frame.
        int gridPicked = 273 - 222 ^ 0x33;
        int listPicked = 92 - 92;
        if (GameState.popup == null) {
            if (GameState.touchMode) {
                // Only one scroller keeps the touch focus at a time.
                if (scroller.touched) {
                    upScroller.touched = 599 - 599 != 0;
                    downScroller.touched = (0x1e9 ^ 0x1e9) != 0;
                } else if (upScroller.touched) {
                    scroller.touched = 268 - 268 != 0;
                    downScroller.touched = (441 - 131 ^ 0x136) != 0;
                } else if (downScroller.touched) {
                    upScroller.touched = 108 - 108 != 0;
                    scroller.touched = (0x333 ^ 0x333) != 0;
                }
                // A strip touch sets cursorState to 1 and copies the touched index into selected
                // and pendingSelected. A double tap while the panel is visible runs the left soft
                // key's action.
                if (upScroller.touched && !GameState.dialog.showing && inputDelay == 0) {
                    cursorState = (byte) (327 - 326);
                    KeyState state;
                    if ((state = upScroller.poll()).tapped || state.held) {
                        selected = state.index;
                        pendingSelected = state.index;
                        gridPicked = 745 - 404 ^ 0x154;
                        if (leftCommand != null && visible && GameState.isDoubleTap()) {
                            leftCommand.action.perform();
                        }
                    }
                }
                upScroller.updateScroll();
                // The entries scroller does the same for selectedAlt and pendingAlt but sets
                // cursorState to 0.
                if (downScroller.touched && !GameState.dialog.showing && inputDelay == 0) {
                    cursorState = (byte) (0x373 ^ 0x373);
                    KeyState state;
                    if ((state = downScroller.poll()).tapped || state.held) {
                        selectedAlt = state.index;
                        pendingAlt = state.index;
                        listPicked = 217 - 30 ^ 0xba;
                        if (leftCommand != null && visible && GameState.isDoubleTap()) {
                            leftCommand.action.perform();
                        }
                    }
                }
                downScroller.updateScroll();
                Object previous = null;
                if (scroller.touched && !GameState.dialog.showing) {
                    scroller.poll();
                }
                scroller.updateScroll();
                // When no drag is in progress, a pick made this frame is committed and the back
                // button's action runs. Then every scroller loses its touch flag.
                if (!GameState.dragging) {
                    if (upScroller.touched && gridPicked != 0) {
                        // selected must lie between 0 and items.size() - 1; an empty list rejects
                        // every pick.
                        if (selected > (-306 - 63 ^ 0x170) && selected <= items.size() - (0x1e0 ^ 0x1e1)) {
                            if (pendingSelected != 591 - 592) {
                                selected = pendingSelected;
                            }
                            backButton.action.perform();
                        }
                    } else if (downScroller.touched && listPicked != 0 && selectedAlt > 401 - 402
                            && selectedAlt <= entries.size() - (743 - 434 ^ 0x134)) {
                        if (pendingAlt != 133 - 134) {
                            selectedAlt = pendingAlt;
                        }
                        backButton.action.perform();
                    }
                    scroller.touched = 801 - 801 != 0;
                    upScroller.touched = (631 - 429 ^ 0xca) != 0;
                    downScroller.touched = (481 - 6 ^ 0x1db) != 0;
                }
            } else if (!visible) {
                KeyState state;
                if ((state = upScroller.poll()).tapped || state.held) {
                    selected = state.index;
                    upScroller.scrollTo(selected * (columnWidth + (0x1aa ^ 0x1a8)));
                }
                upScroller.updateScroll();
                KeyState altState;
                if ((altState = downScroller.poll()).tapped || altState.held) {
                    selectedAlt = altState.index;
                    downScroller.scrollTo(selectedAlt * (columnWidth + (0x11f ^ 0x11d)));
                }
                downScroller.updateScroll();
            } else {
                scroller.poll();
                Object previous = null;
                scroller.updateScroll();
            }
        }
        // In mode 6 a tap is consumed and tested against cells 1 to 4 using the same 10-pixel
        // raise the painting uses. With cellX 100, cellY 150 and size 22, x must lie in 100 to 122
        // and y in 140 to 162. A hit moves the cursor there and resets the strip.
        if (GameState.tapped && mode == (0xbd ^ 0xbb)) {
            GameState.tapped = (169 - 75 ^ 0x5e) != 0;
            for (int i = 197 - 196; i < cellX.length; i++) {
                if (GameState.pointerX >= cellX[i] && GameState.pointerX <= cellX[i] + cellSize
                        && GameState.pointerY >= cellY[i] - (0x12c ^ 0x126)
                        && GameState.pointerY <= cellY[i] - (0x38b ^ 0x381) + cellSize) {
                    cursorIndex = (byte) i;
                    selected = 43 - 43;
                    upScroller.scrollTo(columnWidth);
                }
            }
        }
        super.update();
    }

    /**
     * Reads key flags, clearing each one it handles so a press acts once, before passing on to the
     * base screen.
     */
    public final void processKeys() {
        // With the panel visible, keys 2 and 8 scroll its text by 50 pixels, clamped to 0 and
        // maxOffset; an offset of 30 becomes 0 on key 2. Key 2 is ignored in mode 5.
        if (visible) {
            if (GameState.keys[0x1a8 ^ 0x1aa] && mode != (594 - 381 ^ 0xd0)) {
                GameState.keys[243 - 241] = 759 - 759 != 0;
                scroller.offset -= 0x1d3 ^ 0x1e1;
                if (scroller.offset < 0) {
                    scroller.offset = 207 - 135 ^ 0x48;
                }
            } else if (GameState.keys[0x375 ^ 0x37d]) {
                GameState.keys[681 - 365 ^ 0x134] = (542 - 186 ^ 0x164) != 0;
                scroller.offset += 448 - 291 ^ 0xaf;
                if (scroller.offset > scroller.maxOffset) {
                    scroller.offset = scroller.maxOffset;
                }
            }
        } else {
            // With the panel hidden, keys 2 and 8 step cursorIndex down or up and queue every set
            // slot into pendingRemovals. They wrap the cursor so 0 becomes 6 and 7 becomes 1. In
            // mode 6 they also return the strip to its first item.
            if (GameState.keys[973 - 971] && mode != (0x3d9 ^ 0x3dc)) {
                GameState.keys[934 - 932] = (0x18d ^ 0x18d) != 0;
                cursorIndex -= 584 - 265 ^ 0x13e;
                if (leftSlot != null) {
                    pendingRemovals.addElement(leftSlot);
                }
                if (rightSlot != null) {
                    pendingRemovals.addElement(rightSlot);
                }
                if (topSlot != null) {
                    pendingRemovals.addElement(topSlot);
                }
                if (focusItem != null) {
                    pendingRemovals.addElement(focusItem);
                }
                if (bottomSlot != null) {
                    pendingRemovals.addElement(bottomSlot);
                }
                if (cursorIndex < 322 - 321) {
                    cursorIndex = (byte) (0x199 ^ 0x19f);
                }
                if (mode == 141 - 135) {
                    selected = 0x33d ^ 0x33d;
                    upScroller.scrollTo(columnWidth);
                }
            } else if (GameState.keys[0x2cc ^ 0x2c4]) {
                GameState.keys[303 - 295] = 427 - 427 != 0;
                if (leftSlot != null) {
                    pendingRemovals.addElement(leftSlot);
                }
                if (rightSlot != null) {
                    pendingRemovals.addElement(rightSlot);
                }
                if (topSlot != null) {
                    pendingRemovals.addElement(topSlot);
                }
                if (focusItem != null) {
                    pendingRemovals.addElement(focusItem);
                }
                if (bottomSlot != null) {
                    pendingRemovals.addElement(bottomSlot);
                }
                cursorIndex += 0x35e ^ 0x35f;
                if (cursorIndex > 647 - 641) {
                    cursorIndex = (byte) (480 - 479);
                }
                if (mode == 28 - 22) {
                    selected = 0x202 ^ 0x202;
                    upScroller.scrollTo(columnWidth);
                }
            }
            // Keys 4 and 6 step selected with wraparound and scroll the strip to selected *
            // columnWidth. With 4 items, stepping down from 0 gives 3 and a scroll of 84; with no
            // items, key 4 leaves selected at -1, which updateSelection rejects.
            if (GameState.keys[689 - 343 ^ 0x15e]) {
                GameState.keys[114 - 54 ^ 0x38] = (0x3c1 ^ 0x3c1) != 0;
                selected -= 207 - 206;
                if (selected < 0) {
                    selected = items.size() - (832 - 831);
                }
                upScroller.scrollTo(selected * columnWidth);
            } else if (GameState.keys[0x1b8 ^ 0x1be]) {
                GameState.keys[0xe ^ 8] = (0x16a ^ 0x16a) != 0;
                selected += 0x29d ^ 0x29c;
                if (selected > items.size() - (165 - 164)) {
                    selected = 168 - 149 ^ 0x13;
                }
                upScroller.scrollTo(selected * columnWidth);
            }
        }
        super.processKeys();
    }

    /**
     * Rebuilds entries from ItemTable2's inventory and then its equipment, keeping only slots
     * whose category matches the mode. It replaces the shared items list and sets focusItem to the
     * first item priced 0. Both boolean parameters are ignored.
     */
    private void loadItems(boolean reload, boolean keep) {
        entries.removeAllElements();
        items.removeAllElements();
        Vector inventory;
        int size = (inventory = ItemTable2.inventory).size();
        int foundHover = 874 - 874;
        int foundLast = 0xf8 ^ 0xf8;
        int foundPrev = 335 - 335;
        for (int i = 147 - 147; i < size; i++) {
            ItemSlot slot = (ItemSlot) inventory.elementAt(i);
            UnitStats stats = GameAssets.findSpriteEntry(slot.itemId);
            // Modes 0, 2 and 3 keep the first, second and third categories. Any other mode keeps
            // category 0 and also tracks lastEntry and prevEntry.
            if (mode == 0) {
                if (stats.category == UnitStats.firstCategory) {
                    // A held entry with the same item id is replaced by the slot object from the
                    // rebuilt list. Inventory matches only count when the held entry is not
                    // equipped, and equipment matches only when it is.
                    if (hoverEntry != null && hoverEntry.itemId == slot.itemId && !hoverEntry.equipped) {
                        hoverEntry = slot;
                        foundHover = 786 - 456 ^ 0x14b;
                    }
                    entries.addElement(slot);
                }
            } else if (mode == (0x10d ^ 0x10f)) {
                if (stats.category == UnitStats.secondCategory) {
                    if (hoverEntry != null && hoverEntry.itemId == slot.itemId && !hoverEntry.equipped) {
                        hoverEntry = slot;
                    }
                    entries.addElement(slot);
                }
            } else if (mode == (502 - 439 ^ 0x3c)) {
                if (stats.category == UnitStats.thirdCategory) {
                    if (hoverEntry != null && hoverEntry.itemId == slot.itemId && !hoverEntry.equipped) {
                        hoverEntry = slot;
                    }
                    entries.addElement(slot);
                }
            } else if (stats.category == 0) {
                if (hoverEntry != null && hoverEntry.itemId == slot.itemId && !hoverEntry.equipped) {
                    hoverEntry = slot;
                    foundHover = 407 - 406;
                }
                if (lastEntry != null && lastEntry.itemId == slot.itemId && !lastEntry.equipped) {
                    lastEntry = slot;
                    foundLast = 0x26b ^ 0x26a;
                }
                if (prevEntry != null && prevEntry.itemId == slot.itemId && !prevEntry.equipped) {
                    prevEntry = slot;
                    foundPrev = 217 - 204 ^ 0xc;
                }
                // In mode 6 every category-0 inventory slot overwrites selectedEntry, so the last
                // one wins.
                if (mode == (881 - 437 ^ 0x1ba)) {
                    selectedEntry = slot;
                }
                entries.addElement(slot);
            }
        }
        // Same walk over equipment. Every equipment slot it keeps is marked equipped, which the
        // inventory walk of the next call relies on.
        Vector equipment;
        int equipmentSize = (equipment = ItemTable2.equipment).size();
        int foundHoverEquipped = 575 - 575;
        int foundLastEquipped = 156 - 156;
        int foundPrevEquipped = 0x9d ^ 0x9d;
        for (int i = 601 - 601; i < equipmentSize; i++) {
            ItemSlot slot = (ItemSlot) equipment.elementAt(i);
            UnitStats stats = GameAssets.findSpriteEntry(slot.itemId);
            if (mode == 0) {
                if (stats.category == UnitStats.firstCategory) {
                    if (hoverEntry != null && hoverEntry.itemId == slot.itemId && hoverEntry.equipped) {
                        hoverEntry = slot;
                        foundHoverEquipped = 0x36 ^ 0x37;
                    }
                    entries.addElement(slot);
                    slot.equipped = (831 - 430 ^ 0x190) != 0;
                }
            } else if (mode == (644 - 316 ^ 0x14a)) {
                if (stats.category == UnitStats.secondCategory) {
                    if (hoverEntry != null && hoverEntry.itemId == slot.itemId && hoverEntry.equipped) {
                        hoverEntry = slot;
                    }
                    entries.addElement(slot);
                    slot.equipped = (0x29f ^ 0x29e) != 0;
                }
            } else if (mode == (0x26 ^ 0x25)) {
                if (stats.category == UnitStats.thirdCategory) {
                    if (hoverEntry != null && hoverEntry.itemId == slot.itemId && hoverEntry.equipped) {
                        hoverEntry = slot;
                    }
                    entries.addElement(slot);
                    slot.equipped = 869 - 868 != 0;
                }
            } else if (stats.category == 0) {
                if (hoverEntry != null && hoverEntry.itemId == slot.itemId && hoverEntry.equipped) {
                    hoverEntry = slot;
                    foundHoverEquipped = 370 - 369;
                }
                if (lastEntry != null && lastEntry.itemId == slot.itemId && lastEntry.equipped) {
                    lastEntry = slot;
                    foundLastEquipped = 606 - 605;
                }
                if (prevEntry != null && prevEntry.itemId == slot.itemId && prevEntry.equipped) {
                    prevEntry = slot;
                    foundPrevEquipped = 399 - 398;
                }
                entries.addElement(slot);
                slot.equipped = 299 - 298 != 0;
            }
        }
        // Only in mode 0 is a held entry that matched neither list set to null; other modes keep
        // it as is.
        if (mode == 0) {
            if (foundHover == 0 && foundHoverEquipped == 0) {
                hoverEntry = null;
            }
            if (foundLast == 0 && foundLastEquipped == 0) {
                lastEntry = null;
            }
            if (foundPrev == 0 && foundPrevEquipped == 0) {
                prevEntry = null;
            }
        }
        // Mode 0 lists items of itemFilter, mode 2 items of itemFilter and type 1, mode 3 items of
        // type 0, and any other mode every item.
        if (mode == 0) {
            items = ItemInfo5.listByCategory(itemFilter);
        } else if (mode == 875 - 873) {
            items = ItemInfo5.listByCategoryAndType(itemFilter, 171 - 170);
        } else if (mode == 910 - 907) {
            items = ItemInfo5.listByType(427 - 200 ^ 0xe3);
        } else {
            items = ItemInfo5.listAll();
        }
        // Stops at the first item priced 0. If none exists, focusItem keeps its previous value,
        // which both reset methods clear first.
        for (int i = 103 - 41 ^ 0x3e; i < items.size(); i++) {
            ItemInfo5 item = (ItemInfo5) items.elementAt(i);
            if (372 - 372 == item.price) {
                focusItem = item;
                return;
            }
        }
    }

    /**
     * Clears the slots, hover entry, drawn flags and wave state, restores the action label and
     * back button, and reloads the lists. lastEntry, prevEntry and cursorIndex are left alone.
     */
    private void reset() {
        hoverEntry = null;
        actionButton.name = texts[1051 - 636 - (816 - 406)];
        rightCommand = backButton;
        waiting = 876 - 876 != 0;
        spawnCount = 420 - 420;
        leftSlot = null;
        selectedEntry = null;
        rightSlot = null;
        topSlot = null;
        bottomSlot = null;
        pendingRemovals.removeAllElements();
        for (int i = 0xa7 ^ 0xa7; i < drawn.length; i++) {
            drawn[i] = 230 - 230 != 0;
            flags[i] = (0xb2 ^ 0xb2) != 0;
        }
        focusItem = null;
        loadItems(112 - 111 != 0, 390 - 390 != 0);
    }

    /**
     * Does everything reset() does, and also drops confirmation, lastEntry and prevEntry and
     * returns the cursor to index 5. The last loadItems finds focusItem again after it is cleared
     * here.
     */
    private void resetAll() {
        if (mode == (601 - 457 ^ 0x95)) {
            rightCommand = backButton;
        }
        waiting = 158 - 158 != 0;
        spawnCount = 0x105 ^ 0x105;
        confirming = 351 - 351 != 0;
        reset();
        cursorIndex = (byte) (0x133 ^ 0x136);
        active = (440 - 237 ^ 0xcb) != 0;
        lastEntry = null;
        prevEntry = null;
        focusItem = null;
        loadItems((502 - 332 ^ 0xab) != 0, (0x30 ^ 0x30) != 0);
    }

    public final void show() {
        super.show();
    }

    /**
     * Stores the screen as overlay, which paint draws first and update advances, before the base
     * class enters it.
     */
    public final void enter(BaseScreen screen) {
        this.overlay = screen;
        super.enter(screen);
    }

    /**
     * True only when paintCells has marked all six drawn flags since the last reset.
     */
    public static boolean test(MapScreen screen) {
        for (int i = 0x206 ^ 0x206; i < screen.drawn.length; i++) {
            if (!screen.drawn[i]) {
                return 277 - 277 != 0;
            }
        }
        return (0xb9 ^ 0xb8) != 0;
    }

    /**
     * Fills the screen's beams with a chain from each cell to the next. It sets cooldown so that
     * trail waves wait until the chain is done.
     */
    public static void initEntries(MapScreen screen) {
        Object previous = null;
        BeamEffect first = new BeamEffect(screen.cellX[465 - 450 ^ 9] + screen.cellSize / (0x341 ^ 0x343),
                screen.cellY[975 - 969], screen.cellX[0x36f ^ 0x36e] + screen.cellSize / (571 - 569),
                screen.cellY[0x35c ^ 0x35d], 1019 - 919, 698 - 356 ^ 0x155, 193 - 115 ^ 0x4d);
        screen.sprites.addElement(first);
        // Runs for i from 1 to cellX.length - 2, so with five cells it links 1 to 2, 2 to 3 and 3
        // to 4. The last argument is 6 + 2 * i, giving 8, 10 and 12.
        for (int i = 630 - 256 ^ 0x177; i < screen.cellX.length - (648 - 184 ^ 0x1d1); i++) {
            BeamEffect beam = new BeamEffect(screen.cellX[i] + screen.cellSize / (621 - 619), screen.cellY[i],
                    screen.cellX[i + (844 - 477 ^ 0x16e)] + screen.cellSize / (871 - 869),
                    screen.cellY[i + (439 - 318 ^ 0x78)], 981 - 881, 884 - 881, 285 - 279 + (i << (476 - 272 ^ 0xcd)));
            screen.sprites.addElement(beam);
            // Overwritten each pass, so cooldown ends at 6 + 2 * 3 = 12, matching the last link.
            screen.cooldown = (0x36d ^ 0x36b) + (i << (444 - 233 ^ 0xd2));
        }
    }

    // True when the item already sits in one of the other slots.
    public static boolean isBlocked(MapScreen screen, ItemInfo5 item) {
        // Each cursor index skips its own slot: 1 leaves out leftSlot, 3 rightSlot, 4 topSlot, 5
        // focusItem and 6 bottomSlot. Items are compared by price, and index 2 or any other index
        // is never blocked.
        switch (screen.cursorIndex) {
            case 1:
                if (focusItem != null && focusItem.price == item.price
                        || screen.rightSlot != null && screen.rightSlot.price == item.price
                        || screen.topSlot != null && screen.topSlot.price == item.price
                        || screen.bottomSlot != null && screen.bottomSlot.price == item.price) {
                    return (0x2b8 ^ 0x2b9) != 0;
                }
                break;
            case 3:
                if (focusItem != null && focusItem.price == item.price
                        || screen.leftSlot != null && screen.leftSlot.price == item.price
                        || screen.topSlot != null && screen.topSlot.price == item.price
                        || screen.bottomSlot != null && screen.bottomSlot.price == item.price) {
                    return (0x179 ^ 0x178) != 0;
                }
                break;
            case 4:
                if (focusItem != null && focusItem.price == item.price
                        || screen.rightSlot != null && screen.rightSlot.price == item.price
                        || screen.leftSlot != null && screen.leftSlot.price == item.price
                        || screen.bottomSlot != null && screen.bottomSlot.price == item.price) {
                    return (510 - 32 ^ 0x1df) != 0;
                }
                break;
            case 5:
                if (screen.leftSlot != null && screen.leftSlot.price == item.price
                        || screen.rightSlot != null && screen.rightSlot.price == item.price
                        || screen.topSlot != null && screen.topSlot.price == item.price
                        || screen.bottomSlot != null && screen.bottomSlot.price == item.price) {
                    return (228 - 183 ^ 0x2c) != 0;
                }
                break;
            case 6:
                if (focusItem != null && focusItem.price == item.price
                        || screen.rightSlot != null && screen.rightSlot.price == item.price
                        || screen.topSlot != null && screen.topSlot.price == item.price
                        || screen.leftSlot != null && screen.leftSlot.price == item.price) {
                    return (647 - 486 ^ 0xa0) != 0;
                }
                break;
            default:
                break;
        }
        return 101 - 101 != 0;
    }

    /**
     * Returns 1 to 5 unchanged and maps every other value to 0; for example, 7 and -2 both give 0.
     */
    private static int clampSlot(int slot) {
        switch (slot) {
            case 1:
                return 0x14c ^ 0x14d;
            case 2:
                return 0x1e2 ^ 0x1e0;
            case 3:
                return 132 - 132 ^ 3;
            case 4:
                return 0x168 ^ 0x16c;
            case 5:
                return 838 - 833;
            default:
                return 0x96 ^ 0x96;
        }
    }

    // Unpacks length-prefixed strings from the encoded table into target.
    private static void decode(String source, int key, String[] target, int startIndex) {
        // Each character is XORed with key and one of seven masks that repeat by position. The
        // result is then read as strings, each preceded by one character holding its length.
        char[] chars = source.toCharArray();
        for (int pos = 0x202 ^ 0x202; pos < chars.length; pos++) {
            int mask;
            switch (pos % (480 - 412 ^ 0x43)) {
                case 0:
                    mask = 50750 - 575;
                    break;
                case 1:
                    mask = 0x250 ^ 0xaeb5;
                    break;
                case 2:
                    mask = 5448 - 561;
                    break;
                case 3:
                    mask = 19554 - 291 ^ 0x170;
                    break;
                case 4:
                    mask = 11255 - 407 ^ 0x61;
                    break;
                case 5:
                    mask = 0x2ce ^ 0x62c5;
                    break;
                default:
                    mask = 0x1a2 ^ 0x88c2;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x58 ^ 0x58;
        int index = startIndex;
        // A length character of 3 yields the next three characters as one string and advances pos
        // by 4. Strings fill target from startIndex upward.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interning makes equal table strings share one instance.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
