/*
 * Shows a scrollable two-level menu drawn over GameState.display: the top level lists the first
 * label of each items row, and choosing a row either acts at once or opens that row as a page of
 * its remaining labels. show() resets to the top level and onShow() sizes and centres the panel.
 * update() turns key presses and pointer drags into a selection and a scrollTarget, onHide() eases
 * scrollOffset toward that target on each call, and paint() draws the rows shifted by
 * scrollOffset. activateItem() dispatches on currentPage and selectedIndex to other screens,
 * server sends and GameContext requests, with labels taken from strings43, which the static
 * initializer fills before the instance is built.
 */
package game.dorrara7;

import h.Static;
import h.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Only getInstance() can construct it, since the constructor is private, so all callers share one
 * selection, page and scroll state.
 */
public final class ItemListScreen extends BaseScreen {

    public static ItemListScreen instance;
    /**
     * One row per top-level entry: row[0] is the label shown at the top level and row[1..] are the
     * entries of that row's page; a one-entry row has no entries of its own.
     */
    private String[][] items;
    /**
     * Index among the rows currently visible, from 0 to itemCount - 1; inside a page, visible row
     * i is items[currentPage][i + 1].
     */
    public int selectedIndex;
    /**
     * -1 while the top level is shown, otherwise the items row whose page is open.
     */
    public int currentPage;
    /**
     * Number of rows paint() draws: items.length at the top level, or the page row's length less
     * its label at [0].
     */
    public int itemCount;
    /**
     * Position onHide() moves scrollOffset toward; a drag may set it up to 10 pixels past either
     * end, while key presses clamp it to 0 and then to maxScroll.
     */
    public int scrollTarget;
    /**
     * Pixel offset paint() actually applies; it changes gradually in onHide() and is reset to 0
     * when the list is shown or a page opens.
     */
    private int scrollOffset;
    /**
     * Holds the low 4 bits left over from each easing step, so onHide() effectively moves in
     * sixteenths of a pixel.
     */
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Content height less viewHeight; only the page-opening code in activateItem() clamps it at 0.
     */
    public int maxScroll;
    /**
     * Left edge of the visible list area, set by onShow().
     */
    private int listX;
    /**
     * Top edge of the visible list area, set by onShow().
     */
    private int listY;
    private int itemWidth;
    public int viewHeight;
    public int rowHeight;
    /**
     * True from the first pointerDown frame inside the list until release, so the press-start work
     * runs once per press.
     */
    private boolean dragging;
    /**
     * scrollOffset at the start of the press, to which the drag distance is added while the
     * pointer stays down.
     */
    private int dragStartOffset;

    /**
     * 57 labels and messages, read by fixed index throughout this class.
     */
    private static String[] strings43;

    static {
        // Registers the class with Static under 92 and fills strings43 here, because the
        // constructor, buildMenuLabels() and show() all read it.
        Static.regClass(92);
        initStrings();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
            return instance;
        } else {
            return instance;
        }

    }

    /**
     * Rebuilds row 7, the group page, from the player's state: with groupId -1 it has two entries,
     * otherwise nine, whose last entry depends on groupRole (strings43[10] for role 0, or
     * strings43[11] when CharacterSprite.DebugFlag is set, strings43[12] for any other role). Case
     * 8 in activateItem() makes the same groupId and groupRole checks, so the last label and its
     * action agree. Until this runs, row 7 holds a single empty label.
     */
    public final void buildMenuLabels() {
        if (GameState.display.player.groupId == -1) {
            this.items[7] = new String[] {
                    strings43[0],
                    strings43[1],
                    strings43[2], };
        } else if (GameState.display.player.groupRole == 0) {
            this.items[7] = new String[] {
                    strings43[0],
                    strings43[1],
                    strings43[3],
                    strings43[4],
                    strings43[5],
                    strings43[6],
                    strings43[7],
                    strings43[8],
                    strings43[9],
                    strings43[10] };
            if (CharacterSprite.DebugFlag) {
                // Index 9 is the last of the ten labels, the entry that case 8 of the page acts
                // on.
                this.items[7][9] = strings43[11];
            }
        } else {
            this.items[7] = new String[] {
                    strings43[0],
                    strings43[1],
                    strings43[3],
                    strings43[4],
                    strings43[5],
                    strings43[6],
                    strings43[7],
                    strings43[8],
                    strings43[9],
                    strings43[12] };

        }
    }

    /**
     * Picks panel and row sizes by input type, larger when the canvas has pointer events, then
     * centres the panel against GameState.pointerX and pointerY: pointerX 240 with itemWidth 128
     * gives listX (240 - 128) / 2 = 56.
     */
    public final void onShow() {
        this.itemWidth = 128;
        this.viewHeight = 83;
        this.rowHeight = 18;

        if (GameState.canvas.hasPointerEvents()) {
            this.itemWidth = 170;
            this.viewHeight = 130;
            this.rowHeight = 24;

        }
        this.listX = (GameState.pointerX - this.itemWidth) / 2;
        this.listY = (GameState.pointerY - this.viewHeight) / 2;
        this.scrollOffset = 0;
        // Not clamped at 0; with the nine top-level rows it is 9 * 18 - 83 = 79, or 9 * 24 - 130 =
        // 86 with the pointer layout.
        this.maxScroll = this.items.length * this.rowHeight - this.viewHeight;

    }

    /**
     * Builds the fixed label table, starts at the top level and calls onShow() so the layout
     * fields are set before the first paint; the back and select soft keys get actions built
     * around this instance.
     */
    private ItemListScreen() {
        // Rows 1, 2 and 6 carry page entries; one-entry rows 0, 3, 4, 5 and 8 are handled in
        // activateItem()'s top-level switch; row 7 holds one empty label until buildMenuLabels()
        // replaces it.
        this.items = new String[][] {
                new String[] { strings43[13] },
                new String[] {
                        strings43[14],
                        strings43[15],
                        strings43[16],
                        strings43[17],
                        strings43[18],
                        strings43[19],
                        strings43[20],
                        strings43[21],
                        strings43[22], },
                new String[] {
                        strings43[23],
                        strings43[24],
                        strings43[7],
                        strings43[25],
                        strings43[26],
                        strings43[27],
                        strings43[28],
                        strings43[29],
                        strings43[30],
                        strings43[31] },
                new String[] { strings43[32] },
                new String[] { strings43[3] },
                new String[] { strings43[33] },
                new String[] {
                        strings43[31],
                        strings43[34],
                        strings43[35],
                        strings43[36],
                        strings43[37],
                        strings43[38],
                        strings43[39],
                        strings43[40],
                        strings43[41],
                        strings43[12] },
                new String[] { "" },
                new String[] { strings43[42] } };
        this.selectedIndex = 0;
        this.currentPage = -1;
        this.dragging = false;
        this.dragStartOffset = 0;
        this.onShow();
        this.backKey = new Element(strings43[43],
                new ButtonAction(this));
        this.selectKey = new Element(strings43[44],
                new TurnAdvanceAction(this));
    }

    /**
     * Draws the underlying display first, then a tiled frame reaching 5 pixels past the list on
     * each side and 10 above and below, then the visible rows clipped to the list area with 2
     * pixels of slack.
     */
    public final void paint(Graphics g) {
        GameState.display.paint(g);
        GameState.display.drawScroller(g);
        Resources.drawTiledArea(g, this.listX - 5,
                this.listY - 10, this.itemWidth + 10,
                this.viewHeight + 20);
        g.setClip(this.listX, this.listY - 2, this.itemWidth + 2,
                this.viewHeight + 4);
        int y = this.listY;
        // Shifting the origin by scrollOffset scrolls every row at once; rows outside the clip are
        // still drawn but cut off.
        g.translate(0, -this.scrollOffset);
        int i = 0;
        while (i < this.itemCount) {
            // The selected row is boxed and drawn with font kind 0, the rest with fontSymbols;
            // text sits at GameState.scrollX and is centred vertically using font 0's height, so
            // rowHeight 18 and height 10 put it at y + 4.
            if (i == this.selectedIndex) {
                Resources.drawBox(g, this.listX, y, this.itemWidth, this.rowHeight);
                BitmapFont.fontsByKind[0].drawString(g,
                        this.currentPage == -1 ? this.items[i][0] : this.items[this.currentPage][i + 1],
                        GameState.scrollX, y + this.rowHeight / 2 - BitmapFont.fontsByKind[0].getHeight() / 2, 2);
            } else {
                BitmapFont.fontSymbols.drawString(g,
                        this.currentPage == -1 ? this.items[i][0] : this.items[this.currentPage][i + 1],
                        GameState.scrollX, y + this.rowHeight / 2 - BitmapFont.fontsByKind[0].getHeight() / 2, 2);
            }
            y += this.rowHeight;
            i++;
        }
        super.paint(g);
    }

    /**
     * Advances the scroll easing and overscroll recovery once per call, after forwarding onHide()
     * to GameState.display.
     */
    public final void onHide() {
        GameState.display.onHide();
        ItemListScreen self = this;
        // eases the scroll offset towards the target in fixed-point steps
        if (self.scrollOffset != self.scrollTarget) {
            // Each call moves a quarter of the remaining distance: target 80 from offset 0 gives
            // delta 320, velocity 320 and a 20-pixel step, and the next call gives 60 << 2 = 240,
            // a 15-pixel step. The arithmetic shift rounds down, so moving from 10 toward 0 steps
            // by -40 >> 4 = -3 and leaves -40 & 15 = 8 for the next call.
            self.scrollDelta = self.scrollTarget
                    - self.scrollOffset << 2;
            self.scrollVelocity = self.scrollVelocity + self.scrollDelta
                    ;
            self.scrollOffset = self.scrollOffset + (self.scrollVelocity >> 4);

            // Keeps only the fractional 4 bits, so the remainder adds into the next step instead
            // of being lost.
            self.scrollVelocity &= 15;
        }
        // Overscroll recovery: once the offset has nearly caught up with a target a drag set above
        // the top, the target snaps to 0, and likewise to maxScroll past the bottom, so onHide()
        // eases the list back inside its range.
        if (Math.abs(this.scrollTarget - this.scrollOffset) < 15)
            if (this.scrollOffset < 0) {
                this.scrollTarget = 0;
            }
        if (Math.abs(this.scrollTarget - this.scrollOffset) < 10)
            if (this.scrollOffset > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
    }

    /**
     * Pointer input is handled only while GameState.hitTest reports the list area; keys 8 and 2
     * are then handled regardless of the pointer, and super.update() runs last.
     */
    public final void update() {
        if (GameState.hitTest(this.listX, this.listY, this.itemWidth, this.viewHeight)) {
            // Drag distance, used both to scroll and, at release, to tell a tap (under 5 pixels)
            // from a drag.
            int dx = GameState.dragX - GameState.dragStartX;
            if (GameState.pointerDown) {
                // First frame of a press: a press on the row already selected activates it, then
                // the pressed row becomes the selection, clamped to 0 .. items.length - 1. With
                // scrollTarget 0, dragStartX 100, listY 64 and rowHeight 24 the row is (0 + 100 -
                // 64) / 24 = 1.
                if (!this.dragging) {
                    this.dragStartOffset = this.scrollOffset;
                    this.dragging = true;
                    int newIndex = (this.scrollTarget + GameState.dragStartX - this.listY) / this.rowHeight;
                    if (newIndex == this.selectedIndex) {
                        this.activateItem();
                    }
                    this.selectedIndex = newIndex;

                    if (this.selectedIndex < 0) {
                        this.selectedIndex = 0;
                    }
                    if (this.selectedIndex >= this.items.length) {
                        this.selectedIndex = this.items.length - 1;
                    }
                    // This centred target is overwritten straight after by the drag position, so
                    // while the pointer stays down the list follows the drag.
                    this.scrollTarget = this.selectedIndex * this.rowHeight - (this.viewHeight / 2);
                    if (this.scrollTarget < 0) {
                        this.scrollTarget = 0;
                    }

                }
                // The list follows the pointer from where the press began, allowing 10 pixels of
                // overscroll at each end that onHide() later pulls back.
                this.scrollTarget = this.dragStartOffset + (GameState.dragX - GameState.dragStartX);
                if (this.scrollTarget < -10) {
                    this.scrollTarget = -10;
                }
                if (this.scrollTarget > this.maxScroll + 10) {
                    this.scrollTarget = this.maxScroll + 10;
                }
            }
            if (GameState.pointerReleased) {
                // Consumed here so each release is acted on only once.
                GameState.pointerReleased = false;
                this.dragging = false;

                if (Math.abs(dx) < 5) {
                    // At release, a tap activates the row computed from scrollTarget plus listY
                    // over rowHeight only when that row is still the selected one; a tap on any
                    // other row does nothing more.
                    int newIndex = (this.scrollTarget + this.listY) / this.rowHeight;
                    if (newIndex == this.selectedIndex) {
                        this.activateItem();
                    }
                }

            }
        }
        // Key 8 moves down, wrapping past the last row to 0, then centres the selection in the
        // view: row 6 with rowHeight 18 and viewHeight 83 gives 108 - 41 = 67, then clamped to 0
        // and maxScroll.
        if (GameState.isKeyPressed(8)) {
            this.selectedIndex += 1;
            if (this.selectedIndex >= this.itemCount) {
                this.selectedIndex = 0;
            }
            this.scrollTarget = this.selectedIndex * this.rowHeight - this.viewHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
        // Key 2 moves up, wrapping from 0 to itemCount - 1, with the same centring and clamping as
        // key 8.
        if (GameState.isKeyPressed(2)) {
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.scrollTarget = this.selectedIndex * this.rowHeight - this.viewHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
        super.update();
    }

    /**
     * Inside a page the outer switch picks the entry by selectedIndex and the inner test on
     * currentPage picks the page, since the same position means a different action on pages 1, 2,
     * 6 and 7.
     */
    private void activateItem() {
        // top level: single-entry items act at once, the others open their page
        if (this.currentPage == -1) {
            if (this.items[this.selectedIndex].length == 1) {
                switch (this.selectedIndex) {
                    case 0: {
                        new MenuScreen3().run3();
                        return;
                    }
                    case 3: {
                        GameState.display.clear();
                        // Unlike the other cases this breaks instead of returning, so after the
                        // select key's action it continues into the page-opening steps below,
                        // which for this one-entry row set itemCount to 0.
                        this.selectKey.listener.run3();
                        break;
                    }
                    case 4: {
                        openScreen(6);
                        return;
                    }
                    case 5: {
                        GameState.display.show();
                        GameState.display.renderer.update();
                        return;
                    }
                    case 8: {
                        // Builds one byte per slot up to the highest UnitStats.slot in
                        // Resources.spriteEntriesB, each set to 20, and queues it as request 0;
                        // slots 0, 3 and 1 give four bytes, and an empty vector gives an empty
                        // array.
                        int maxSize = 0;
                        for (int k = 0; k < Resources.spriteEntriesB.size(); k++) {
                            UnitStats es = (UnitStats) Resources.spriteEntriesB
                                    .elementAt(k);
                            if (es.slot + 1 > maxSize) {
                                maxSize = es.slot + 1;
                            }
                        }
                        byte[] data = new byte[maxSize];
                        for (int k = 0; k < data.length; k++) {
                            data[k] = (byte) 20;
                        }
                        GameContext.getInstance().queueRequest(0, true, data);
                        GameContext.getInstance().flushQueue();
                        return;
                    }
                    // Rows with no case here, such as row 7 while it holds one label, go on to
                    // open a page with no entries; rows with entries skip the switch entirely.
                    default:
                        break;
                }
            }
            // Opening a page: itemCount leaves out the label at [0], and maxScroll is clamped at 0
            // so short pages never scroll; row 1 with 9 labels gives itemCount 8 and maxScroll 9 *
            // 18 - 83 = 79 in the smaller layout.
            this.currentPage = this.selectedIndex;
            this.itemCount = this.items[this.selectedIndex].length - 1;
            this.maxScroll = this.items[this.selectedIndex].length * this.rowHeight - this.viewHeight;
            if (this.maxScroll < 0) {
                this.maxScroll = 0;
            }
            this.selectedIndex = 0;
            this.scrollTarget = 0;
            this.scrollOffset = 0;
            return;
        }
        // In cases 0 to 7 only pages 1, 2, 6 and 7 have branches; case 8 handles page 2 on its own
        // and treats every other page as the group page.
        switch (this.selectedIndex) {
            case 0: {
                if (this.currentPage == 1) {
                    GameState.display.resetTarget();
                    GameState.display.show();
                } else if (this.currentPage == 2) {
                    openScreen(0);
                } else if (this.currentPage == 6) {
                    GameState.display.show();
                    ScrollMenu.getInstance().show();
                } else if (this.currentPage == 7) {
                    GameState.display.show();
                    ServerSender.getInstance().sendByteByteL(5, 0);
                }
                return;
            }
            case 1: {
                if (this.currentPage == 1) {
                    GameState.display.show();
                    // Seventeen coordinate pairs, one per entry of ids below; the position of the
                    // current map's id in ids selects both the overlay row and the title from
                    // Resources.menuLabels.
                    short[][] table = new short[][] {
                            new short[] { 28, 105 },
                            new short[] { 55, 100 },
                            new short[] { 24, 138 },
                            new short[] { 61, 148 },
                            new short[] { 105, 76 },
                            new short[] { 80, 128 },
                            new short[] { 112, 132 },
                            new short[] { 136, 111 },
                            new short[] { 76, 60 },
                            new short[] { 129, 158 },
                            new short[] { 173, 155 },
                            new short[] { 153, 160 },
                            new short[] { 145, 60 },
                            new short[] { 127, 87 },
                            new short[] { 126, 62 },
                            new short[] { 35, 60 },
                            new short[] { 35, 60 }, };
                    short[] ids = new short[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104, };
                    // Stays 0 when mapId is not listed; mapId 110, for example, gives index 12.
                    int index = 0;
                    for (int k = 0; k < ids.length; k++) {
                        if (GameState.display.mapId == ids[k]) {
                            index = k;
                            break;
                        }
                    }

                    // Opens a 197 by 168 panel placed relative to GameState.scrollX, scrollY and
                    // BaseScreen.margin, with a left key built around this screen and a TileShape
                    // overlay built from the table and the chosen index.
                    GameScreen.getInstance().init(GameState.scrollX - 94,
                            GameState.scrollY - 84
                                    - BaseScreen.margin,
                            197, 168, Resources.menuLabels[index], null);
                    GameScreen.getInstance().mode = 1;
                    GameScreen.getInstance().leftKey = new Element(strings43[45],
                            new BlankScreen(this));
                    GameScreen.getInstance().overlay = new TileShape(this, table, index);
                    GameScreen.getInstance().show();
                } else if (this.currentPage == 2) {
                    openScreen(3);
                } else if (this.currentPage == 6) {
                    openScreen(5);
                } else if (this.currentPage == 7) {
                    GameState.display.show();
                    GameState.refresh();
                    // Without a group only sendNoArgK is sent; with one, sendByteT(0) is followed
                    // by a one-byte message to session 0 and a second refresh.
                    if (GameState.display.player.groupId == -1) {
                        ServerSender.getInstance().sendNoArgK();
                    } else {
                        ServerSender.getInstance().sendByteT(0);
                        byte[] data = new byte[1];
                        data[0] = (byte) 27;
                        GameWorld.sendToSession(0, false, data);
                        GameState.refresh();
                    }
                }
                return;
            }
            case 2: {
                if (this.currentPage == 1) {
                    GameState.display.show();
                    // Cycles display.selectedIndex through 0, 1 and 2.
                    GameState.display.selectedIndex += 1;
                    if (GameState.display.selectedIndex > 2) {
                        GameState.display.selectedIndex = 0;
                    }
                } else if (this.currentPage == 2) {
                    openScreen(2);
                } else if (this.currentPage == 6) {
                    GameState.display.show();
                    // With nothing pending a message is shown and nothing opens; otherwise each
                    // pending entry is cast to CharacterSprite and copied into a new Vector, so
                    // openList receives its own Vector rather than pending itself.
                    if (DispatchQueue.getInstance().pending == null
                            || DispatchQueue.getInstance().pending.size() == 0) {
                        GameState.showMessage(strings43[46]);
                        return;
                    }
                    Vector monsters = new Vector();
                    for (int k = 0; k < DispatchQueue.getInstance().pending.size(); k++) {
                        monsters.addElement((CharacterSprite) DispatchQueue.getInstance().pending.elementAt(k));
                    }
                    DispatchQueue.getInstance().openList(monsters, 0, strings43[47]);
                    DispatchQueue.getInstance().show();
                } else if (this.currentPage == 7) {
                    GameState.refresh();
                    ServerSender.getInstance().sendShortByteRev((int) GameState.display.player.groupId, (byte) 0);
                }
                return;
            }
            case 3: {
                if (this.currentPage == 1) {
                    GameState.display.show();
                    ScrollTextScreen.getInstance().show();
                } else if (this.currentPage == 2) {
                    openScreen(1);
                } else if (this.currentPage == 6) {
                    ServerSender.getInstance().sendByteByteL(4, 0);
                } else if (this.currentPage == 7) {
                    GameState.refresh();
                    ServerSender.getInstance().sendShortN(GameState.display.player.groupId);
                }
                return;
            }
            case 4: {
                if (this.currentPage == 1) {
                    // Toggles ConfigHolder speed: any nonzero value becomes 0 and 0 becomes 1.
                    // This entry's label, items[1][5], is refreshed from speed only in show(), not
                    // here.
                    if (ConfigHolder.instance == null) {
                        return;
                    }
                    if (ConfigHolder.instance.speed != 0) {
                        ConfigHolder.instance.speed = 0;
                        GameState.display.show();
                    } else {
                        ConfigHolder.instance.speed = 1;
                        GameState.display.show();
                    }
                } else if (this.currentPage == 2) {
                    openScreen(4);
                } else if (this.currentPage == 6) {
                    GameState.display.show();
                    ServerSender.getInstance().sendByteByteL(3, 0);
                } else if (this.currentPage == 7) {
                    GameState.display.show();
                    ServerSender.getInstance().sendUTFByteInt(null, (byte) 1, 0);
                }
                return;
            }
            case 5: {
                if (this.currentPage == 7) {
                    byte[] data;
                    data = new byte[2];
                    data[0] = (byte) 29;
                    data[1] = (byte) 30;

                    GameWorld.sendToSession(0, true, data);
                } else if (this.currentPage == 2) {
                    openScreen(7);
                } else if (this.currentPage == 6) {
                    ServerSender.getInstance().sendByteByteL(7, 0);
                } else if (this.currentPage == 1) {
                    // Flips paused2, then sends 4 when it is now false or 5 when it is now true,
                    // and shows the matching message.
                    GameState.display.paused2 = !GameState.display.paused2;
                    ServerSender.getInstance().sendInt(!GameState.display.paused2 ? 4 : 5);
                    GameState.display.show();
                    GameState.showMessage(!GameState.display.paused2 ? strings43[48]
                            : strings43[49]);
                }
                return;
            }
            case 6: {
                if (this.currentPage == 7) {
                    GameState.display.show();
                    ScrollMenu.getInstance().addItem("",
                            strings43[0]);
                    ScrollMenu.getInstance().selectItem(strings43[0]);
                    ScrollMenu.getInstance().show();
                } else if (this.currentPage == 1) {
                    GameState.popup.show();
                } else if (this.currentPage == 6) {
                    if (ScrollableList.instance == null) {
                        ScrollableList.instance = new ScrollableList();
                    }
                    ScrollableList.instance.show();
                } else if (this.currentPage == 2) {
                    ListMenu.getInstance().enter(GameState.display);
                }
                return;
            }
            case 7: {
                if (this.currentPage == 7) {
                    GameState.dialog.open(strings43[50],
                            new NumberInputAction2(this), 1, 100, false);
                    GameState.activeDialog = GameState.dialog;
                } else if (this.currentPage == 6) {
                    // Exceptions from platformRequest are caught and printed, so activation still
                    // returns normally.
                    try {
                        if (GameMidlet.pendingMessage == "") {
                            return;
                        }
                        GameMidlet.instance.platformRequest(GameMidlet.pendingMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (this.currentPage == 2) {
                    ListMenuScreen.getInstance().enter(GameState.display);
                } else if (this.currentPage == 1) {
                    GameState.popup.show();
                    GameState.popup.embedded = true;
                    GameState.popup.mode = GameWorld.mode2;
                    GameState.popup.layout();
                }
                return;
            }
            case 8: {
                if (this.currentPage == 2) {
                    ServerSender.getInstance().sendFixedShort();
                    return;
                }
                // On any page but 2, a player without a group only gets a message; role 0 and
                // other roles get different confirmation screens, matching the last label
                // buildMenuLabels() chose for row 7.
                if (GameState.display.player.groupId == -1) {
                    GameState.showMessage(strings43[51]);
                    return;
                }
                if (GameState.display.player.groupRole == 0) {
                    GameState.showScreen(CharacterSprite.DebugFlag
                            ? strings43[52] : strings43[53],
                            new ResetStateTask(this));
                } else {
                    GameState.showScreen(strings43[54],
                            new MenuOpenAction2(this));
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Flushes anything already queued, queues a request with the given code, reusing GameContext's
     * pendingData when hasData is set and otherwise a fixed default byte array, records the player
     * as GameContext.menu and flushes again. The calls in this class pass codes 0 to 7.
     */
    public static void openScreen(int code) {
        GameContext.getInstance().flushQueue();
        GameContext.getInstance().queueRequest(code,
                GameContext.getInstance().hasData,
                GameContext.getInstance().hasData
                        ? GameContext.getInstance().pendingData
                        : new byte[] { 0, 1, 2, 3, 4, 5, 6, 31 }
        );
        GameContext.menu = GameState.display.player;
        GameContext.getInstance().flush();
    }

    /**
     * Resets to the top level and refreshes the speed label before showing; onShow() runs after
     * super.show(), recomputing the layout, resetting scrollOffset and replacing the maxScroll set
     * here, which uses a fixed 18, with items.length * rowHeight - viewHeight.
     */
    public final void show() {
        this.itemCount = this.items.length;
        this.selectedIndex = 0;
        this.currentPage = -1;
        this.maxScroll = this.itemCount * 18 - this.viewHeight;
        this.scrollOffset = 0;
        this.scrollTarget = 0;
        if (ConfigHolder.instance != null) {
            // items[1][5] is page 1's entry 4, the one activateItem() toggles: speed 1 selects
            // strings43[55], any other value strings43[56].
            this.items[1][5] = ConfigHolder.instance.speed == 1
                    ? strings43[55] : strings43[56];
        }
        super.show();
        this.onShow();
    }

    /**
     * Static entry points that run activateItem() on a given instance or hand out its label table;
     * getItems returns the array itself, so changes made through it show in later paints.
     */
    public static void activate(ItemListScreen il) {
        il.activateItem();
    }

    public static String[][] getItems(ItemListScreen il) {
        return il.items;
    }

    /**
     * Appends each element of vector1 to vector in order, casting each to Element; a null or empty
     * vector1 leaves vector unchanged.
     */
    public static void appendAll(Vector vector, Vector vector1) {
        if (vector1 != null && vector1.size() > 0) {
            for (int i = 0; i < vector1.size(); i++) {
                vector.addElement((Element) vector1.elementAt(i));
            }
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, so 7 and -1 both give 0.
     */
    private static int codeForIndex(int index) {
        switch (index) {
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
        }
        return 0;
    }

    // XOR-decodes a packed table of length-prefixed strings into out, starting at offset
    private static void decodeStringTable(String data, int base, String[] out, int offset) {
        // Works in two passes: first each char is XORed with base and one of seven masks chosen by
        // its position mod 7, then the result is read as records of one length char followed by
        // that many chars, each stored interned in the next slot of out starting at offset. A
        // record run 3,a,b,c,1,x yields abc then x, and out must have a slot for every record.
        char[] chars = data.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 57420;
                    break;
                case 1:
                    mask = 40382;
                    break;
                case 2:
                    mask = 23063;
                    break;
                case 3:
                    mask = 43118;
                    break;
                case 4:
                    mask = 575;
                    break;
                case 5:
                    mask = 11264;
                    break;
                default:
                    mask = 9939;
                    break;
            }
            chars[idx] ^= base ^ mask;
        }
        int idx = 0;
        int oi = offset;
        while (idx < chars.length) {
            int len = chars[idx];

            idx += 1;
            out[oi] = new String(chars, idx, len).intern();
            idx += len;
            oi += 1;
        }
    }

    public static void initStrings() {
        // Allocates slots 0 to 56, the indices read across this class, and decodes the packed
        // table into them starting at slot 0.
        strings43 = new String[57];
        decodeStringTable("",
                62227,
                strings43, 0);
        "".toCharArray()[0] ^= 2774;
        int key_table = 13991 << 16 | 12088;
    }

    public static void clears() {}

}
