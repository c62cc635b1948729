/*
 * Runs a screen with a horizontal row of items and a cross of five slots, and handles its layout,
 * painting, animation and input. The constructor fixes the shared view rectangle and the menu
 * entries. setupLayout then allocates the slot coordinates, so it must run before paint.
 * resetPage, clearSelection and rebuildList refill the static item and template lists from
 * GameCanvas. Each frame onExit advances beams, sparks, homing effects and the shakeX/shakeY
 * counters that paint turns into sliding clip windows, while handleInput and onExit's touch code
 * move selectedIndex and cursorIndex, which updateSelection turns into wrapped text for
 * paintDescription. The view rectangle, item lists, selectedItem and remembered templates are
 * static, so all instances share them.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MapScreen extends BaseScreen {
    /**
     * Width of the centred view, screen width minus 10, capped at 176, or 300 on touch screens at
     * least 320 wide; set by each constructor call and shared by every instance.
     */
    private static int viewWidth;
    /**
     * Height of the view: screen height minus the line height minus 10, capped at 220.
     */
    private static int viewHeight;
    /**
     * Left edge of the view, centred on the screen and never below 5.
     */
    private static int viewX;
    /**
     * Top edge of the view, centred in the screen area above the command line and never below 5.
     */
    private static int viewY;
    /**
     * Templates gathered by rebuildList for the current mode, from GameCanvas.primaryItems first
     * and then secondaryItems; the right scroller's release check is bounded by its size.
     */
    private static Vector pendingItems;
    /**
     * Scroller for the item row; its touched flag and processPointer results drive selectedIndex.
     */
    private ListScroller leftPad;
    /**
     * Scroller for the description panel, sized by paintDescription to the wrapped line count.
     */
    public ListScroller centerPad;
    /**
     * Second scroller whose picks go to rightIndex and rightSelect.
     */
    private ListScroller rightPad;
    /**
     * Position and size of the description panel; updateSelection recomputes them on non-touch
     * screens, while the constructor fixes them for the 300-wide touch layout.
     */
    private int cursorX;
    private int cursorY;
    private int cursorWidth;
    private int cursorHeight;
    /**
     * Evaluates to 28: the width of one item cell. paint draws item i at viewX + 28 * i, and
     * handleInput scrolls the row by multiples of it.
     */
    private int cellPitch = 783 - 361 ^ 0x1ba;
    /**
     * Index into items of the highlighted entry; handleInput wraps it within 0..size-1, and an
     * empty list leaves it at -1.
     */
    public int selectedIndex;
    /**
     * Pending pick from the left scroller on touch screens; -1 means none, and onExit copies any
     * other value into selectedIndex on release.
     */
    private int leftSelect;
    /**
     * Vertical offset of the item row inside the view, viewHeight - 54, also used to centre the
     * slot cross.
     */
    private int titleOffset;
    private int rightIndex;
    /**
     * Pending pick from the right scroller; -1 means none, as with leftSelect.
     */
    private int rightSelect;
    /**
     * Screen set by onSwitch; it is painted under this screen and updated from onExit.
     */
    public BaseScreen overlay;
    /**
     * Wrapped description lines; a line may start with a style character that selects its font in
     * paintDescription.
     */
    public String[] lines;
    private String titleText;
    /**
     * Homing sprites launched in bursts by onExit; finished ones spawn droplets and a flash at
     * slot 0.
     */
    private Vector effects;
    /**
     * Whether the description panel is open; it switches handleInput and onExit between scrolling
     * the panel and moving the selection.
     */
    public boolean showPanel;
    /**
     * Page mode: rebuildList filters by 0, 2, 3 or other values, and paint, paintSlots and onExit
     * have separate paths for 5 and 6; setupLayout enters 5.
     */
    public byte mode;
    /**
     * Animation frame for the tile strips in paintSlots, cycling 0, 1, 2 once per onExit.
     */
    private byte animFrame;
    /**
     * Set when a looping spark finishes; while set, onExit moves shakeX down and shakeY up.
     */
    public boolean dirty;
    /**
     * Set when a beam finishes; once sparks are gone, onExit counts down and resets the page.
     */
    private boolean closing;
    public boolean pageChanged;
    public boolean busy;
    /**
     * Set by code outside this screen; in mode 6 it starts the countdown that ends in
     * clearSelection.
     */
    public boolean confirming;
    /**
     * Row where beams converge, copied from slot 0's y in setupLayout.
     */
    private int pathY;
    /**
     * Starts at tileSize and falls by one every second frame while dirty; paint adds it to the top
     * of the slot 4 clip.
     */
    public int shakeX;
    /**
     * Starts at 0 and rises as shakeX falls; paintSlots adds it to the top of the clip around the
     * selected item in mode 5.
     */
    public int shakeY;
    /**
     * Edge of a square slot in pixels, 22 after construction.
     */
    public int tileSize;
    /**
     * Right command set by the constructor.
     */
    private UiElement cancelMenu;
    /**
     * Centre command in the idle state; touch release in onExit calls its action to confirm a
     * pick.
     */
    public UiElement backMenu;
    /**
     * Left command set by setupLayout; onPointer blanks its label and the close sequence in onExit
     * restores it.
     */
    public UiElement closeMenu;
    /**
     * Centre command while a slot animation or confirmation is running.
     */
    private UiElement okMenu;
    public UiElement confirmMenu;
    /**
     * Six flags that paintSlots sets in mode 6 as it draws each holder; allSlotsFilled requires
     * all of them, and only clearSelection clears them.
     */
    private boolean[] pickedFlags;
    /**
     * Six flags tested by paintSlots; index 1 makes it draw the focused template's icon at slot 2.
     */
    public boolean[] slotFlags;
    /**
     * Holders appended on each cursor move in handleInput, duplicates included; cleared by
     * clearSelection and resetState.
     */
    private Vector dropItems;
    /**
     * Template index or sprite base for slot 4, stored by onPointer.
     */
    private short bgFrame;
    /**
     * Zero selects the template icon for slot 4; any other value selects the scaled sprite with a
     * level label.
     */
    private byte bgColumn;
    /**
     * Number drawn beside the slot 4 sprite.
     */
    private byte levelNumber;
    /**
     * Short-lived AnimatedSprite5 and Droplet objects, updated and dropped in onExit once
     * finished.
     */
    private Vector sparks;
    /**
     * BeamEffect objects; while any remain, onExit emits droplets and trails, and the mode 6
     * confirmation waits for them to empty.
     */
    private Vector bullets;
    /**
     * Item shown at slot 0 (mode 5) or held for cursor position 5 (mode 6); rebuildList may set it
     * to the item whose id is 0.
     */
    public static GameItem selectedItem;
    /**
     * Holders for cursor positions 1, 3, 4 and 6 in that order, as paintSlots and isBlocked pair
     * them.
     */
    public GameItem slotOne;
    public GameItem slotTwo;
    public GameItem slotThree;
    public GameItem slotFour;
    /**
     * Templates remembered across rebuilds; rebuildList swaps each for the fresh object with the
     * same templateId and source.
     */
    private static ItemTemplate lastSelected;
    private static ItemTemplate lastLeft;
    private static ItemTemplate lastRight;
    /**
     * Template shown at cursor position 2; in mode 6 rebuildList sets it to the last primary
     * template of category 0.
     */
    public static ItemTemplate focusedItem;
    /**
     * Five slot origins allocated by setupLayout: 0 centre, 1 left, 3 right, 2 above, 4 below.
     */
    private int[] slotX;
    private int[] slotY;
    /**
     * Copies of the first four slot origins taken before the small-screen adjustment.
     */
    private int[] cellX;
    private int[] cellY;
    public boolean hasPreview;
    private boolean wasHeld;
    /**
     * Set to left + 43 by setupLayout.
     */
    private int pathX;
    private String hintText;
    /**
     * Finished homing effects collected in onExit and removed from effects after the loop.
     */
    private Vector hitEffects;
    /**
     * Frame counter reloaded with 15; it runs down to -1, giving a 16-frame wait, before the
     * confirm and close sequences act.
     */
    private int countdown;
    /**
     * Starts at -1; buildPath raises it and onExit lowers it each frame, and bursts start only
     * once it is negative.
     */
    private int delayTimer;
    /**
     * Number of homing bursts launched, capped at 3 per page.
     */
    private int burstCount;
    public byte pointerState;
    /**
     * Countdown that blocks touch picks while non-zero; onExit lowers it to a floor of 0.
     */
    public byte hintTimer;
    /**
     * Slot under the cursor: resetPage puts it at 5, handleInput wraps it between 1 and 6, and a
     * tap sets it to 1..4.
     */
    public byte cursorIndex;
    /**
     * Items listed in the row, replaced by rebuildList with the list returned for the current
     * mode.
     */
    public static Vector items;
    public static boolean itemsLoaded;
    private static short keyCodeA;
    private static short keyCodeB;
    private static short keyCodeC;
    /**
     * Start at 0 and 1; colorB is the group rebuildList passes to the GameItem list queries.
     */
    private static byte colorA;
    private static byte colorB;
    /**
     * Nine-slot string table shared by all instances, indexed for menu labels, titles and wrap
     * separators.
     */
    private static String[] stringTable;

    static {
        Static.regClass(51);
        // Runs once when the class loads, so the shared vectors and the string table exist before
        // any instance uses them.
        initStatics();
    }

    /**
     * Allocates the nine-slot string table, which decodeStrings11 writes from index 0, and resets
     * the shared lists and remembered templates; itemsLoaded starts true, the three key codes -1,
     * colorA 0 and colorB 1.
     */
    public static void initStatics() { stringTable = new String[(0x17f ^ 0x2db) - (895 - 351 ^ 0x1bb)]; decodeStrings11("",  (0xa ^ 0xdc3b) - (785 - 389), stringTable, 1172 - 525 ^ 1134 - 487); "".toCharArray()[432 - 79 ^ 0x170] ^= 2771 - 757; int i = 3446 - 3 << (0x29 ^ 0x39) | 31790 - 26 ^ 0x88; pendingItems = new Vector<>(); lastSelected = null; lastLeft = null; lastRight = null; focusedItem = null; items = new Vector<>(); itemsLoaded = (457 - 375 ^ 0x53) !=  0; keyCodeA = (short) (0x15a ^ 0xfffffea5); keyCodeB = (short) (980 - 981); keyCodeC = (short) (19 - 20); colorA = (byte) (658 - 160 ^ 0x1f2); colorB = (byte) (756 - 755); }

    /**
     * Empties the three scrollers and every effect vector and zeroes the selection state, leaving
     * the remembered templates and holders untouched.
     */
    public final void resetState() {
        this.leftPad.reset();
        this.dropItems.removeAllElements();
        this.rightPad.reset();
        this.centerPad.reset();
        this.sparks.removeAllElements();
        this.bullets.removeAllElements();
        this.effects.removeAllElements();
        pendingItems.removeAllElements();
        this.selectedIndex = 0x109 ^ 0x109;
        this.rightIndex = 0x11a ^ 0x11a;
        this.wasHeld = 957 - 957 !=  0;
        this.dirty = (167 - 99 ^ 0x44) !=  0;
        this.pointerState = (byte) (0x163 ^ 0x163);
        this.leftSelect = 346 - 346;
        this.rightSelect = 376 - 376;
        // On touch screens -1 marks leftSelect and rightSelect as having no pending pick.
        // rightSelect is zeroed once more before the second touch check sets it again, so it ends
        // at 0 off touch and -1 on touch.
        if (Game.touchScreen) {
            this.pointerState = (byte) (-259 - 203 ^ 0x1cd);
            this.leftSelect = 0x2f1 ^ 0xfffffd0e;
            this.rightSelect = 92 - 292 ^ 0xc7;
        }
        this.rightSelect = 963 - 963;
        if (Game.touchScreen) {
            this.rightSelect = 414 - 415;
        }
    }

    /**
     * Enters mode 5, lays out the five slots around a point derived from the view, then resets the
     * page so the holders, cursor and list start fresh; type and refresh do not affect the result.
     */
    public final void setupLayout(byte type, boolean refresh) {
        this.mode = (byte) (0x20a ^ 0x20f);
        // Horizontal anchor: viewX + viewWidth/2 - 44, or viewWidth/4 on touch. Example: viewX 32
        // and width 176 give 32 + 88 - 44 = 76.
        int left = viewX + viewWidth / (487 - 63 ^ 0x1aa) - (0x377 ^ 0x35b);
        if (Game.touchScreen) {
            left = viewX + viewWidth / (629 - 625) - (0x281 ^ 0x2ad);
        }
        // Vertical anchor halfway down the space below the title. Example: viewHeight 220 gives
        // titleOffset 166, so top = viewY + 27 + 69 = viewY + 96.
        final int top = viewY + (0x124 ^ 0x13f) + (this.titleOffset - (0x3d9 ^ 0x3c5)) / (804 - 802);
        this.closeMenu.label = stringTable[(0x256 ^ 0x72) - (411 - 15 ^ 0xb3) ^ 563 - 334];
        this.titleText = stringTable[(0xf0 ^ 0x2fe) - (756 - 386 ^ 0x68) ^ 1046 - 801];
        this.pointerState = (byte) (0x139 ^ 0x138);
        this.slotX = new int[818 - 499 ^ 0x13a];
        this.cellX = new int[0x1aa ^ 0x1ae];
        this.cellY = new int[675 - 671];
        this.slotY = new int[0x2be ^ 0x2bb];
        // Slot 0 sits at left + 33, slots 1 and 3 sit 48 pixels to either side of it, and slot 2
        // shares its x.
        this.slotX[247 - 247] = left + (375 - 305 ^ 0x6a) - (256 - 169 ^ 0x5c);
        this.slotX[0x209 ^ 0x208] = this.slotX[0x1b3 ^ 0x1b3] - (0x3c9 ^ 0x3f9);
        this.slotX[515 - 512] = this.slotX[0x3a2 ^ 0x3a2] + (340 - 292);
        this.slotX[837 - 835] = this.slotX[768 - 306 ^ 0x1ce];
        // Slot 0 is centred on top, half a tile up and 3 down. Example: tile 22 and top viewY + 96
        // give viewY + 88.
        this.slotY[614 - 614] = top - this.tileSize / (0x109 ^ 0x10b) + (0x2fa ^ 0x2f9);
        // Slot 2 sits two tiles above slot 0. If that would rise past viewY + 27, slot 0 moves
        // down so that slot 2 lands exactly at viewY + 27; with tile 22 the threshold is slotY[0]
        // < viewY + 71.
        if (this.slotY[0x23c ^ 0x23c] - (0x9f ^ 0x9d) * this.tileSize < viewY + (223 - 196)) {
            this.slotY[618 - 618] = viewY + (0x248 ^ 0x253) + (577 - 281 ^ 0x12a) * this.tileSize;
        }
        this.slotY[0x1b7 ^ 0x1b5] = this.slotY[116 - 116] - (726 - 353 ^ 0x177) * this.tileSize;
        // Slots 1 and 3 sit 28 pixels below slot 0.
        this.slotY[0x338 ^ 0x339] = this.slotY[832 - 422 ^ 0x19a] + (383 - 133 ^ 0xe6);
        this.slotY[156 - 133 ^ 0x14] = this.slotY[0x2fa ^ 0x2fa] + (723 - 695);
        // Copies are taken here, so the small-screen change below does not reach cellY.
        this.cellX[0x3b9 ^ 0x3b9] = this.slotX[0x3af ^ 0x3af];
        this.cellX[0x2fe ^ 0x2ff] = this.slotX[169 - 168];
        this.cellX[0x10a ^ 0x108] = this.slotX[334 - 314 ^ 0x16];
        this.cellX[235 - 232] = this.slotX[0x319 ^ 0x31a];
        this.cellY[454 - 454] = this.slotY[0x2d2 ^ 0x2d2];
        this.cellY[0x138 ^ 0x139] = this.slotY[0x317 ^ 0x316];
        this.cellY[0x199 ^ 0x19b] = this.slotY[352 - 350];
        this.cellY[0x268 ^ 0x26b] = this.slotY[0x268 ^ 0x26b];
        this.pathX = left + (686 - 392 ^ 0x10a) - (0x72 ^ 0x73);
        // Small screens move slot 2 four pixels lower and put slot 4 40 pixels below slot 0
        // instead of 50.
        if (Game.smallScreen) {
            this.slotY[252 - 242 ^ 8] = this.slotY[512 - 169 ^ 0x157] - (324 - 137 ^ 0xb9) * this.tileSize + (0x1ba ^ 0x1be);
            this.slotX[380 - 95 ^ 0x119] = this.slotX[0x5a ^ 0x5a];
            this.slotY[199 - 195] = this.slotY[0x4c ^ 0x4c] + (436 - 396);
        }
        else {
            this.slotX[205 - 76 ^ 0x85] = this.slotX[997 - 997];
            this.slotY[765 - 424 ^ 0x151] = this.slotY[547 - 222 ^ 0x145] + (0x2c ^ 0x1e);
        }
        // Beams and droplets target this row, which is slot 0's unadjusted y.
        this.pathY = this.cellY[0x322 ^ 0x322];
        // shakeX starts at a full tile and shakeY at 0; onExit trades one for the other to slide
        // the clip windows in paint and paintSlots.
        this.shakeX = this.tileSize;
        this.shakeY = 170 - 102 ^ 0x44;
        new StringBuffer(stringTable[1726 - 951 - (0x89 ^ 0x38c)]).append(693 - 688).toString();
        this.hasPreview = (304 - 198 ^ 0x6a) !=  0;
        // The close entry becomes the left command before resetPage clears the holders and
        // rebuilds the list.
        this.leftCommand = this.closeMenu;
        this.resetPage();
        this.rebuildList((346 - 120 ^ 0xe3) !=  0, (0x297 ^ 0x297) !=  0);
    }

    /**
     * Builds the scrollers, vectors and shared view rectangle from the current screen size, then
     * creates the five menu entries, each bound to an action that receives this screen.
     */
    public MapScreen() {
        this.leftPad = new ListScroller();
        this.centerPad = new ListScroller();
        this.rightPad = new ListScroller();
        this.lines = new String[531 - 377 ^ 0x9b];
        this.lines[0x29f ^ 0x29f] = "";
        this.titleText = stringTable[1014 - 192 ^ 0x188 ^ (0xd5 ^ 0x268)];
        this.effects = new Vector<>();
        this.tileSize = 374 - 287 ^ 0x41;
        new Vector<>();
        this.pickedFlags = new boolean[0x2a7 ^ 0x2a1];
        this.slotFlags = new boolean[499 - 466 ^ 0x27];
        this.dropItems = new Vector<>();
        this.bgFrame = (short)(297 - 199 ^ 0x62);
        this.bgColumn = (byte)(301 - 33 ^ 0x10c);
        this.levelNumber = (byte)(446 - 117 ^ 0x148);
        this.sparks = new Vector<>();
        this.bullets = new Vector<>();
        this.hintText = stringTable[(0x11f ^ 0x30c) - (0x1d9 ^ 0x157) ^ (523 - 367 ^ 0x11d)];
        this.hitEffects = new Vector<>();
        this.countdown = 790 - 775;
        this.delayTimer = 276 - 277;
        this.cursorIndex = (byte)(0xd ^ 0x8);
        // Example: a 240 x 320 screen with 16-pixel lines gives width 230, capped to 176, and
        // height 294, capped to 220, so viewX = 120 - 88 = 32 and viewY = 152 - 110 = 42.
        viewWidth = Game.screenWidth - (450 - 440);
        viewHeight = Game.screenHeight - BaseScreen.lineHeight - (396 - 154 ^ 0xf8);
        if (viewWidth > (0x38d ^ 0x33d)) {
            viewWidth = 0x389 ^ 0x339;
        }
        if (viewHeight > (176 - 167 ^ 0xd5)) {
            viewHeight = 768 - 447 ^ 0x19d;
        }
        if (Game.screenWidth >= (569 - 188 ^ 0x3d) && Game.touchScreen) {
            viewWidth = 540 - 240;
        }
        viewX = Game.screenWidth / (0x1e4 ^ 0x1e6) - viewWidth / (126 - 124);
        if ((viewY = (Game.screenHeight - BaseScreen.lineHeight) / (287 - 157 ^ 0x80) - viewHeight / (0x263 ^ 0x261)) < 848 - 843) {
            viewY = 91 - 14 ^ 0x48;
        }
        if (viewX < 176 - 171) {
            viewX = 0x11a ^ 0x11f;
        }
        this.cursorWidth = viewWidth;
        // The 300-wide touch layout puts the description panel in the right half: x at viewX +
        // 150, width 142, starting 55 below the view top.
        if (Game.touchScreen && viewWidth == 572 - 272) {
            this.cursorX = MapScreen.viewX + viewWidth / (674 - 301 ^ 0x177);
            this.cursorY = MapScreen.viewY + (402 - 294 ^ 0x5b);
            this.cursorWidth = viewWidth / (257 - 220 ^ 0x27) - (0x22d ^ 0x225);
            this.cursorHeight = MapScreen.viewHeight - (577 - 523);
        }
        // Leaves 54 pixels under the title area for the item row.
        this.titleOffset = viewHeight - (856 - 802);
        this.confirmMenu = new UiElement(stringTable[0xdd ^ 0x1b4 ^ 770 - 406], new StartupTask(this));
        this.okMenu = new UiElement(stringTable[0xa4 ^ 0x260 ^ 1050 - 344], new NoOpTask2(this));
        this.closeMenu = new UiElement(stringTable[(516 - 482 ^ 0x134) - (0x45 ^ 0x153)], new ReconnectAction(this));
        this.cancelMenu = new UiElement(stringTable[0xc2 ^ 0x24b ^ (0x8b ^ 0x205)], new MenuStateTask(this));
        final boolean touch = Game.touchScreen;
        this.backMenu = new UiElement("", new ConfirmMenuPresenter(this));
        // Right is cancel and centre is back; onPointer and onExit later swap the centre between
        // okMenu and backMenu.
        this.rightCommand = this.cancelMenu;
        this.centerCommand = this.backMenu;
        this.leftSelect = 0x348 ^ 0x348;
        // Touch screens start with no pending pick (-1) on either scroller; rightSelect is first
        // zeroed and then set to -1 again.
        if (Game.touchScreen) {
            this.leftSelect = 836 - 837;
            this.pointerState = (byte)(-186 - 249 ^ 0x1b2);
            this.rightSelect = 714 - 715;
        }
        this.rightSelect = 511 - 146 ^ 0x16d;
        if (Game.touchScreen) {
            this.rightSelect = 0x24 ^ 0xffffffdb;
        }
    }

    /**
     * Stores the frame, column and level that paint uses for slot 4 and switches the commands to
     * the running state. It then adds one sprite at the convergence point and a beam from each of
     * slots 1, 2 and 3 to that point.
     */
    public final void onPointer(final int frame, final int column, final int level) {
        Game.resetInput();
        this.bgFrame = (short)frame;
        this.bgColumn = (byte)column;
        this.levelNumber = (byte)level;
        final MapScreen screen = this;
        // Half the width of the first trajectory frame; it centres effect start and end points on
        // their slots.
        final int halfWidth = TrajectorySprite.frameTable[0x83 ^ 0x83][0x3f ^ 0x35] / (116 - 112 ^ 6);
        screen.centerCommand = screen.okMenu;
        screen.closeMenu.label = "";
        final AnimatedSprite5 sprite = new AnimatedSprite5(screen.slotX[0x11c ^ 0x11e] + halfWidth - (616 - 142 ^ 0x1de), screen.pathY + screen.tileSize / (982 - 980) - (961 - 951), 0x10e ^ 0x138);
        screen.sparks.addElement(sprite);
        final Object previous = null;
        for (int i = 271 - 271; i < screen.slotX.length; ++i) {
            // The i % 4 test skips slots 0 and 4, so three beams start.
            if (i % (869 - 865) != 0) {
                final BeamEffect beamEffect = new BeamEffect(screen.slotX[i] + halfWidth - (728 - 724), screen.slotY[i] + halfWidth - (0x362 ^ 0x368), screen.slotX[530 - 189 ^ 0x157] + halfWidth - (1004 - 1000), screen.pathY + screen.tileSize / (391 - 136 ^ 0xfd) - (32 - 22), 70 - 30, 0x3de ^ 0x3dc);
                screen.bullets.addElement(beamEffect);
            }
        }
        // Marks the page as changed.
        this.pageChanged = (772 - 771 != 0);
    }

    private void paintBeams(final Graphics graphics) {
        for (int i = 0xc6 ^ 0xc6; i < this.bullets.size(); ++i) {
            BeamEffect beamEffect;
            (beamEffect = (BeamEffect)this.bullets.elementAt(i)).paint(graphics);
        }
    }

    private void paintSparks(final Graphics graphics) {
        Game.resetClip(graphics);
        for (int i = 378 - 378; i < this.sparks.size(); ++i) {
            AnimatedSprite5 animatedSprite5;
            (animatedSprite5 = (AnimatedSprite5)this.sparks.elementAt(i)).paint(graphics);
        }
    }

    /**
     * Rebuilds the description lines for the current selection in modes 5 and 6 and, on non-touch
     * screens, sizes and opens the panel to fit them.
     */
    public final void updateSelection() {
        if (this.mode == 283 - 277) {
            // Returns early when no character events are pending or selectedIndex lies outside
            // 0..size-1, including the -1 left by wrapping on an empty list.
            if (CharacterSprite.pendingEvents.size() == 0) {
                return;
            }
            if (this.selectedIndex < 0 || this.selectedIndex > MapScreen.items.size() - (0x12e ^ 0x12f)) {
                return;
            }
            // With the cursor at position 2 the text is the focused template's description
            // followed by its extra info, each wrapped with a table separator, then split to
            // cursorWidth - 10.
            if (this.cursorIndex == (624 - 407 ^ 0xdb)) {
                if (MapScreen.focusedItem == null) {
                    return;
                }
                final UnitData entry;
                final String s = GameItem.wrapLines((entry = AssetCache.findEntry(MapScreen.focusedItem.templateId)).description, MapScreen.stringTable[(627 - 76 ^ 0x1f0) - (1895 - 920)]);
                final String text = new StringBuffer(String.valueOf(s)).append(GameItem.wrapLines(entry.extraInfo, MapScreen.stringTable[1001 - 370 - (959 - 135 ^ 0x157)])).toString();
                this.lines = BitmapFont.fonts[0x11d ^ 0x11d].wrapText(text, this.cursorWidth - (415 - 405));
            }
            // For any other cursor position the text comes from the selected item and overwrites
            // the lines built above.
            if (this.cursorIndex != 777 - 775) {
                GameItem gameItem;
                // The first time an item is shown it is marked seen and one packet with its id and
                // the character id is sent; the flag stops repeats.
                if (!(gameItem = (GameItem)MapScreen.items.elementAt(this.selectedIndex)).seen) {
                    gameItem.seen = 730 - 729 != 0;
                    PacketSender.getInstance().sendBytePair(gameItem.id, Game.session.character.charId);
                }
                this.lines = BitmapFont.fonts[0x28a ^ 0x28a].wrapText(gameItem.describe(!((194 - 79 ^ 0x73) == 0)), this.cursorWidth - (0x34c ^ 0x346));
            }
        }
        if (this.mode == (0xc8 ^ 0xcd)) {
            if (CharacterSprite.pendingEvents.size() == 0) {
                return;
            }
            if (this.selectedIndex < 0 || this.selectedIndex > MapScreen.items.size() - (453 - 230 ^ 0xde)) {
                return;
            }
            final GameItem gameItem2;
            if (!(gameItem2 = (GameItem)MapScreen.items.elementAt(this.selectedIndex)).seen) {
                gameItem2.seen = ((597 - 483 ^ 0x73) != 0);
                PacketSender.getInstance().sendBytePair(gameItem2.id, Game.session.character.charId);
            }
            this.lines = BitmapFont.fonts[130 - 130].wrapText(gameItem2.describe(!((323 - 261 ^ 0x3e) == 0)), this.cursorWidth - (854 - 844));
        }
        // A single line gets a 35-pixel panel centred on the font height. Otherwise height = lines
        // * lineHeight + 8 and the panel is centred on the lines. Example: 4 lines of height 14
        // give height 64 and y = screenHeight/2 - 22.
        if (!Game.touchScreen && MapScreen.items.size() > 0) {
            if (this.lines.length == (572 - 408 ^ 0xa5)) {
                this.cursorHeight = 588 - 475 ^ 0x52;
                this.cursorY = Game.screenHeight / (931 - 437 ^ 0x1ec) - BitmapFont.fonts[0x3b ^ 0x3b].getHeight() / (278 - 130 ^ 0x96);
            }
            else {
                this.cursorHeight = this.lines.length * BaseScreen.lineHeight + (171 - 163);
                this.cursorY = Game.screenHeight / (640 - 180 ^ 0x1ce) - this.lines.length * (BaseScreen.lineHeight - (278 - 275)) / (222 - 220);
            }
            if (this.cursorY < MapScreen.viewY) {
                this.cursorY = MapScreen.viewY;
            }
            // The panel is clamped to start at or below the view top and to be at most 150 tall.
            if (this.cursorHeight > (162 - 11 ^ 0x1)) {
                this.cursorHeight = 0x34f ^ 0x3d9;
            }
            this.cursorX = MapScreen.viewX;
        }
        // On non-touch screens showing text opens the panel and removes the centre and left
        // commands.
        if (!Game.touchScreen) {
            this.showPanel = (853 - 498 ^ 0x162) != 0;
            this.centerCommand = null;
            this.leftCommand = null;
        }
    }

    /**
     * Fills and then outlines the same rectangle, 2 to the right of cursorX and 8 shorter than
     * cursorHeight. On touch it is raised 27 pixels; otherwise it is lowered 10.
     */
    private void paintPanelBox(final Graphics graphics) {
        graphics.setColor(26445 - 377 ^ 0x18b);
        final int offset = Game.touchScreen ? (215 - 242) : (0x10e ^ 0x104);
        graphics.fillRect(this.cursorX + (0x3ca ^ 0x3c8), this.cursorY + offset, this.cursorWidth, this.cursorHeight - (0x35b ^ 0x353));
        graphics.setColor(16775126 - 406);
        graphics.drawRect(this.cursorX + (547 - 266 ^ 0x11b), this.cursorY + offset, this.cursorWidth, this.cursorHeight - (509 - 290 ^ 0xd3));
    }

    /**
     * Paints the panel and its lines. On views at least 300 wide the box is drawn even when the
     * panel is closed; on narrower views nothing is drawn unless the panel is open or the screen
     * is touch.
     */
    private void paintDescription(final Graphics graphics) {
        Game.resetClip(graphics);
        if (MapScreen.viewWidth >= 853 - 553) {
            this.paintPanelBox(graphics);
            if (!this.showPanel && !Game.touchScreen) {
                return;
            }
        }
        else {
            if (!this.showPanel && !Game.touchScreen) {
                return;
            }
            this.paintPanelBox(graphics);
        }
        // Touch layouts shift the text area up by 24 pixels.
        final int offset = Game.touchScreen ? (989 - 965) : (695 - 248 ^ 0x1bf);
        // The scroller is sized to the line count with a pitch of lineHeight - 2, so its maxOffset
        // follows the text length.
        this.centerPad.setup(this.lines.length, BaseScreen.lineHeight - (210 - 208), this.cursorX, this.cursorY - offset, this.cursorWidth - (0x130 ^ 0x132), this.cursorHeight - (137 - 127), !((0x2c8 ^ 0x2c9) == 0), 621 - 341 ^ 0x118);
        this.centerPad.paint(graphics, this.cursorX, this.cursorY + (Game.touchScreen ? (188 - 186) : (398 - 388)) - offset, this.cursorWidth - (636 - 634), this.cursorHeight - (0x14b ^ 0x144));
        for (int i = 869 - 869; i < this.lines.length; ++i) {
            if (!this.lines[i].equals("")) {
                // A leading style character selects the font; plain lines use the first font.
                int fontIndex = (byte)(this.lines[i].charAt(0x227 ^ 0x227) - (518 - 67 ^ 0x1f3));
                int start = 0x228 ^ 0x229;
                if (!GameState.isKeyHandled(this.lines[i].charAt(0x27 ^ 0x27))) {
                    fontIndex = (444 - 144 ^ 0x12c);
                    start = 974 - 974;
                }
                // Indices of 5 or more fall back to font 0. Line i is drawn at cursorY + i *
                // (lineHeight - 3) + 14 off touch, or 20 higher on touch.
                BitmapFont.fonts[fontIndex >= (886 - 396 ^ 0x1ef) ? 851 - 851 : fontIndex].drawString(graphics, this.lines[i].substring(start), this.cursorX + (0x230 ^ 0x238), this.cursorY + i * (BaseScreen.lineHeight - (542 - 243 ^ 0x128)) + (Game.touchScreen ? (720 - 478 ^ 0xf4) : 0x32f ^ 0x321) - (offset + (Game.touchScreen ? 50 - 48 : 368 - 368)), 0xc1 ^ 0xc1);
            }
        }
    }

    /**
     * Draws the overlay first, then the item row or cursor view for the mode, the slots and
     * effects, the description panel, and finally the base screen's commands.
     */
    public final void paint(final Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        // Mode 5 shows the item row under a titled panel, with a highlight on selectedIndex and a
        // double outline on the item matching selectedItem.
        if (this.mode == (535 - 388 ^ 0x96)) {
            final Graphics graphics2 = graphics;
            final MapScreen screen = this;
            AssetCache.drawLabelPanel(graphics2, MapScreen.viewX, MapScreen.viewY, MapScreen.viewWidth, MapScreen.viewHeight, 413 - 343 ^ 0x5f, screen.titleText, !((301 - 113 ^ 0xbc) == 0), screen.titleOffset - (672 - 430 ^ 0xee));
            Game.resetClip(graphics2);
            screen.leftPad.setup(MapScreen.items.size(), screen.cellPitch, MapScreen.viewX, MapScreen.viewY + (544 - 126 ^ 0x1be) + screen.titleOffset, MapScreen.viewWidth - (326 - 255 ^ 0x45), 0xeb ^ 0xf0, (0x2bd ^ 0x2bd) != 0, 481 - 287 ^ 0xc2);
            screen.leftPad.paint(graphics2, MapScreen.viewX + (82 - 80), MapScreen.viewY + (576 - 363 ^ 0xc2) + screen.titleOffset, MapScreen.viewWidth - (0x3b9 ^ 0x3bd), 719 - 454 ^ 0x116);
            // Each cell spans cellPitch pixels with a 1-pixel divider at its left edge. Example:
            // pitch 28 puts item 3's cell at viewX + 84 and its icon centre at viewX + 98.
            for (int i = 540 - 540; i < MapScreen.items.size(); ++i) {
                if (screen.selectedIndex == i) {
                    graphics2.setColor(6513938 - 465 ^ 0x22);
                    graphics2.fillRect(MapScreen.viewX + screen.cellPitch * i, MapScreen.viewY + (0x2da ^ 0x2cd) + screen.titleOffset, screen.cellPitch, 0x100 ^ 0x11c);
                }
                final GameItem gameItem;
                (gameItem = (GameItem)MapScreen.items.elementAt(i)).paint(graphics2, MapScreen.viewX + screen.cellPitch * i + screen.cellPitch / (342 - 340), MapScreen.viewY + (0x2d5 ^ 0x2f1) + screen.titleOffset);
                graphics2.setColor(14527911 - 409);
                graphics2.fillRect(MapScreen.viewX + screen.cellPitch * i, MapScreen.viewY + (0x27c ^ 0x26a) + screen.titleOffset, 10 - 9, 471 - 442);
                // Two nested rectangles, inset by 1 and 2 pixels, mark the cell whose id matches
                // selectedItem.
                if (MapScreen.selectedItem != null && MapScreen.selectedItem.id == gameItem.id) {
                    graphics2.setColor(0x140 ^ 0x31debf);
                    graphics2.drawRect(MapScreen.viewX + screen.cellPitch * i + (363 - 13 ^ 0x15f), MapScreen.viewY + (627 - 604) + screen.titleOffset, screen.cellPitch - (14 - 3 ^ 9), 801 - 332 ^ 0x1c9);
                    graphics2.drawRect(MapScreen.viewX + screen.cellPitch * i + (400 - 395 ^ 7), MapScreen.viewY + (0x1fc ^ 0x1e4) + screen.titleOffset, screen.cellPitch - (649 - 419 ^ 0xe2), 155 - 129);
                }
            }
            // Closing divider after the last cell.
            graphics2.setColor(14527916 - 114 ^ 0x134);
            graphics2.fillRect(MapScreen.viewX + screen.cellPitch * MapScreen.items.size(), MapScreen.viewY + (30 - 8) + screen.titleOffset, 0x30c ^ 0x30d, 0x90 ^ 0x8d);
            Game.resetClip(graphics2);
        }
        else if (this.mode == (0x38a ^ 0x38c)) {
            final Graphics graphics2 = graphics;
            final MapScreen screen = this;
            AssetCache.drawLabelPanel(graphics2, MapScreen.viewX, MapScreen.viewY, MapScreen.viewWidth, MapScreen.viewHeight, 829 - 804, screen.titleText, !((0x21c ^ 0x21c) == 0), screen.titleOffset - (0x27a ^ 0x266));
            Game.resetClip(graphics2);
            if (screen.cursorIndex != (883 - 443 ^ 0x1ba)) {
                screen.leftPad.setup(MapScreen.items.size(), screen.cellPitch, MapScreen.viewX, MapScreen.viewY + (649 - 215 ^ 0x1ae) + screen.titleOffset, MapScreen.viewWidth - (304 - 302), 481 - 246 ^ 0xf0, !((850 - 850) == 0), 552 - 552);
                screen.leftPad.paint(graphics2, MapScreen.viewX + (215 - 213), MapScreen.viewY + (0x2ad ^ 0x2ba) + screen.titleOffset, MapScreen.viewWidth - (0x364 ^ 0x360), 950 - 919);
                for (int j = 588 - 588; j < MapScreen.items.size(); ++j) {
                    if (screen.selectedIndex == j) {
                        graphics2.setColor(6514007 - 500);
                        graphics2.fillRect(MapScreen.viewX + screen.cellPitch * j, MapScreen.viewY + (152 - 129) + screen.titleOffset, screen.cellPitch, 595 - 567);
                    }
                    final GameItem gameItem2;
                    (gameItem2 = (GameItem)MapScreen.items.elementAt(j)).paint(graphics2, MapScreen.viewX + screen.cellPitch * j + screen.cellPitch / (942 - 940), MapScreen.viewY + (566 - 530) + screen.titleOffset);
                    graphics2.setColor(14528125 - 623);
                    graphics2.fillRect(MapScreen.viewX + screen.cellPitch * j, MapScreen.viewY + (722 - 454 ^ 0x11a) + screen.titleOffset, 691 - 690, 427 - 17 ^ 0x187);
                }
                graphics2.setColor(14527883 - 30 ^ 0x163);
                graphics2.fillRect(MapScreen.viewX + screen.cellPitch * MapScreen.items.size(), MapScreen.viewY + (662 - 282 ^ 0x16a) + screen.titleOffset, 329 - 328, 182 - 84 ^ 0x7f);
            }
            // At cursor position 2 the row is replaced by a single cell with the focused
            // template's icon and count.
            if (MapScreen.focusedItem != null && screen.cursorIndex == (580 - 86 ^ 0x1ec)) {
                graphics2.setColor(6513801 - 163 ^ 0x85);
                graphics2.fillRect(MapScreen.viewX + (254 - 221 ^ 0x22), MapScreen.viewY + (0x1b2 ^ 0x1a5) + screen.titleOffset, screen.cellPitch - (389 - 253 ^ 0x8b), 462 - 412 ^ 0x2e);
                AssetCache.drawIconB(graphics2, AssetCache.findEntry(MapScreen.focusedItem.templateId).iconId, MapScreen.viewX + screen.cellPitch / (0x10e ^ 0x10c), MapScreen.viewY + (141 - 54 ^ 0x73) + screen.titleOffset);
                BitmapFont.labelFonts[0xf ^ 0xc].drawString(graphics2, new StringBuffer(String.valueOf(MapScreen.focusedItem.count)).toString(), MapScreen.viewX + screen.cellPitch / (0x2a8 ^ 0x2aa) + screen.tileSize / (346 - 344), MapScreen.viewY + (824 - 460 ^ 0x15e) + screen.titleOffset - BitmapFont.labelFonts[331 - 328].getHeight(), 936 - 935);
                graphics2.setColor(14528042 - 225 ^ 0x147);
                graphics2.fillRect(MapScreen.viewX + screen.cellPitch, MapScreen.viewY + (611 - 335 ^ 0x102) + screen.titleOffset, 661 - 310 ^ 0x15e, 0xb6 ^ 0xab);
            }
            Game.resetClip(graphics2);
            // Cursor box: one pixel left and 11 up from the slot origin, tileSize + 2 square, so
            // it frames the slot boxes that paintSlots draws at slotY - 10.
            graphics2.setColor(0x4c ^ 0xea0d41);
            graphics2.fillRect(screen.slotX[screen.cursorIndex] - (307 - 250 ^ 0x38), screen.slotY[screen.cursorIndex] - (380 - 369), screen.tileSize + (678 - 676), screen.tileSize + (187 - 81 ^ 0x68));
        }
        Game.resetClip(graphics);
        // Slots come first so beams and sparks draw over them.
        this.paintSlots(graphics);
        this.paintBeams(graphics);
        this.paintSparks(graphics);
        // Mode 5 reveals slot 4 through a moving clip whose top is slotY[4] - 12 + shakeX. As
        // onExit lowers shakeX from 22 to 0, the window rises from slotY[4] + 10 to slotY[4] - 12.
        if (this.mode == (0xe4 ^ 0xe1)) {
            this.paintBeams(graphics);
            final Graphics graphics2 = graphics;
            final MapScreen screen = this;
            graphics2.setClip(screen.slotX[0x154 ^ 0x150] + (0x123 ^ 0x127), screen.slotY[504 - 147 ^ 0x161] - (985 - 970) + screen.shakeX + (71 - 68), screen.tileSize, screen.tileSize);
            // Column 0 draws the icon of template bgFrame; any other column draws a scaled sprite
            // offset from bgFrame and labels it with levelNumber.
            if (screen.bgColumn == 0) {
                AssetCache.drawIconA(graphics2, GameCanvas.templates[screen.bgFrame].iconId, screen.slotX[878 - 397 ^ 0x1e5] + (390 - 386), screen.slotY[876 - 872] - (168 - 162), 0x5d ^ 0x5d);
            }
            else {
                SpriteManager.drawSpriteScaled(graphics2, (short)(screen.bgFrame + (6525 - 347 ^ 0x146)), screen.slotX[0x133 ^ 0x137] + (528 - 78 ^ 0x1ce), screen.slotY[134 - 75 ^ 0x3f] + (0x145 ^ 0x147), 0x1f9 ^ 0x1fa);
                BitmapFont.labelFonts[0x367 ^ 0x364].drawString(graphics2, new StringBuffer(String.valueOf(screen.levelNumber)).toString(), screen.slotX[0x113 ^ 0x117] + (0x24 ^ 0x36), screen.slotY[583 - 356 ^ 0xe7] + (945 - 494 ^ 0x1c1), 337 - 204 ^ 0x84);
            }
        }
        // Homing effects draw above everything except the description panel and commands.
        for (int k = 0x3af ^ 0x3af; k < this.effects.size(); ++k) {
            AnimatedSprite5 animatedSprite5;
            (animatedSprite5 = (AnimatedSprite5)this.effects.elementAt(k)).paint(graphics);
        }
        this.paintDescription(graphics);
        super.paint(graphics);
    }

    /**
     * Draws slot backgrounds and held items. In mode 5 slots 0 and 4 get framed boxes and slots 1
     * to 3 get an animated tile strip; mode 6 frames all five slots.
     */
    private void paintSlots(final Graphics graphics) {
        if (this.mode == (697 - 304 ^ 0x18c)) {
            for (int i = 199 - 70 ^ 0x81; i < this.slotX.length; ++i) {
                if (i % (0x3c5 ^ 0x3c1) == 0) {
                    graphics.setColor(16778131 - 916);
                    graphics.fillRect(this.slotX[i], this.slotY[i] - (755 - 396 ^ 0x16d), this.tileSize, this.tileSize);
                    graphics.setColor(6514151 - 644);
                    graphics.fillRect(this.slotX[i] + (227 - 226), this.slotY[i] - (275 - 266), this.tileSize - (824 - 822), this.tileSize - (224 - 149 ^ 0x49));
                }
                else if (AssetCache.getTileImage(0x9d ^ 0x97) != null) {
                    // The source strip is chosen by animFrame times the frame height. Example:
                    // height 20 and animFrame 2 copy from y = 40.
                    graphics.drawRegion(AssetCache.getTileImage(277 - 277 ^ 0xa), 189 - 87 ^ 0x66, this.animFrame * TrajectorySprite.frameTable[676 - 398 ^ 0x117][822 - 812], TrajectorySprite.frameTable[623 - 623][448 - 438], TrajectorySprite.frameTable[465 - 413 ^ 0x35][65 - 55], 0x3d ^ 0x3d, this.slotX[i] - (609 - 346 ^ 0x104), this.slotY[i] - (832 - 822), 0x303 ^ 0x303);
                }
            }
        }
        else if (this.mode == 983 - 977) {
            for (int j = 154 - 21 ^ 0x85; j < this.slotX.length; ++j) {
                graphics.setColor(16777215 - 420 ^ 0x1a4);
                graphics.fillRect(this.slotX[j], this.slotY[j] - (235 - 16 ^ 0xd1), this.tileSize, this.tileSize);
                graphics.setColor(6514085 - 578);
                graphics.fillRect(this.slotX[j] + (445 - 444), this.slotY[j] - (0x329 ^ 0x320), this.tileSize - (935 - 933), this.tileSize - (496 - 82 ^ 0x19c));
            }
        }
        // Mode 1 draws no held items; other modes not 5 or 6 draw selectedItem at slot 0.
        if (this.mode != 989 - 988) {
            if (MapScreen.selectedItem != null && this.mode != (0x9b ^ 0x9e) && this.mode != 222 - 216) {
                MapScreen.selectedItem.paint(graphics, this.slotX[385 - 93 ^ 0x124] + (406 - 199 ^ 0xc5), this.slotY[0x2e9 ^ 0x2e9]);
            }
            // Each non-null holder is painted in its slot and its pickedFlags entry is set, so
            // allSlotsFilled reflects what has actually been drawn.
            if (this.mode == (560 - 345 ^ 0xd1)) {
                if (MapScreen.selectedItem != null) {
                    MapScreen.selectedItem.paint(graphics, this.slotX[0x3ca ^ 0x3cf] + this.tileSize / (63 - 63 ^ 0x2), this.slotY[378 - 373] + (530 - 529));
                    this.pickedFlags[892 - 887] = (0x35 ^ 0x34) != 0;
                }
                if (this.slotOne != null) {
                    this.slotOne.paint(graphics, this.slotX[58 - 57] + this.tileSize / (139 - 137), this.slotY[913 - 912] + (0x238 ^ 0x239));
                    this.pickedFlags[751 - 751] = 829 - 828 !=  0;
                }
                if (this.slotFlags[339 - 338]) {
                    AssetCache.drawIconB(graphics, AssetCache.findEntry(MapScreen.focusedItem.templateId).iconId, this.slotX[0x28f ^ 0x28d] + this.tileSize / (182 - 180), this.slotY[268 - 224 ^ 0x2e]);
                    this.pickedFlags[762 - 761] = (158 - 157 != 0);
                }
                if (this.slotTwo != null) {
                    this.slotTwo.paint(graphics, this.slotX[0x2aa ^ 0x2a9] + this.tileSize / (838 - 471 ^ 0x16d), this.slotY[0x3c6 ^ 0x3c5] + (0x32c ^ 0x32d));
                    this.pickedFlags[173 - 26 ^ 0x91] = !((403 - 277 ^ 0x7f) == 0);
                }
                if (this.slotThree != null) {
                    this.slotThree.paint(graphics, this.slotX[669 - 665] + this.tileSize / (0x2eb ^ 0x2e9), this.slotY[5 ^ 1] + (689 - 432 ^ 0x100));
                    this.pickedFlags[428 - 387 ^ 0x2a] = (0x15f ^ 0x15e) !=  0;
                }
                if (this.slotFour != null) {
                    this.slotFour.paint(graphics, this.slotX[538 - 273 ^ 0x10f] + this.tileSize / (228 - 226), this.slotY[0x360 ^ 0x366] + (441 - 252 ^ 0xbc));
                    this.pickedFlags[52 - 48] = !(897 - 896 == 0);
                }
            }
            // Mode 5 hides the selected item through a clip whose top is slotY[0] - tileSize/4 - 5
            // + shakeY. With tile 22 it slides from slotY[0] - 10 down to slotY[0] + 12 as shakeY
            // rises.
            if (MapScreen.selectedItem != null && this.mode == (0xc1 ^ 0xc4)) {
                Game.resetClip(graphics);
                graphics.setClip(this.slotX[598 - 146 ^ 0x1c4], this.slotY[685 - 330 ^ 0x163] - this.tileSize / (840 - 836) + this.shakeY - (238 - 205 ^ 0x24), this.tileSize, this.tileSize);
                MapScreen.selectedItem.paint(graphics, this.slotX[1 ^ 1] + (846 - 835), this.slotY[0x1d4 ^ 0x1d4] + (173 - 75 ^ 0x63));
            }
        }
    }

    /**
     * Per-frame update. It advances shake counters, beams, sparks and homing effects, runs the
     * confirm and close countdowns, routes touch or key-pad scrolling to the three scrollers, and
     * moves the cursor on slot taps.
     */
    public final void onExit() {
        final MapScreen screen = this;
        // Every second frame while dirty, one pixel moves from shakeX to shakeY; from a 22-pixel
        // tile this takes 44 frames.
        if (screen.dirty && Game.frameCount % (871 - 401 ^ 0x1d4) == 0 && screen.shakeX > 0) {
            screen.shakeX -= 0x393 ^ 0x392;
            screen.shakeY += 0x1ed ^ 0x1ec;
        }
        final MapScreen beamScreen = this;
        final int halfWidth = TrajectorySprite.frameTable[968 - 968][575 - 161 ^ 0x194] / (0x1c9 ^ 0x1cb);
        for (int i = 0xfa ^ 0xfa; i < beamScreen.bullets.size(); ++i) {
            BeamEffect beamEffect;
            // In mode 5, while shakeX exceeds 4, each beam adds two droplets per frame from the
            // convergence point towards slot 4, plus a glow sprite every second frame.
            if ((beamEffect = (BeamEffect)beamScreen.bullets.elementAt(i)) != null && beamScreen.mode == 222 - 217) {
                if (beamScreen.shakeX > 943 - 939) {
                    final MapScreen emitScreen = beamScreen;
                    final int dropWidth = TrajectorySprite.frameTable[634 - 634][78 - 68] / (0x140 ^ 0x142);
                    for (int j = 307 - 307; j < (0x35a ^ 0x358); ++j) {
                        final Droplet droplet = new Droplet(emitScreen.slotX[887 - 885] + dropWidth - (617 - 613), emitScreen.pathY + emitScreen.tileSize / (0x87 ^ 0x85) - (0xc6 ^ 0xcc), j * (0x22d ^ 0x22f), emitScreen.slotY[0x173 ^ 0x177] + emitScreen.tileSize / (0x183 ^ 0x181) - (0x160 ^ 0x16a), 721 - 429 ^ 0x124);
                        emitScreen.sparks.addElement(droplet);
                    }
                }
                if (Game.frameCount % (0x1ad ^ 0x1af) == 0) {
                    final AnimatedSprite5 glow = new AnimatedSprite5(beamScreen.slotX[56 - 55 ^ 3] + halfWidth - (430 - 426), beamScreen.pathY + beamScreen.tileSize / (0x399 ^ 0x39b) - (0x1bd ^ 0x1b7), 470 - 428 ^ 0x1c);
                    beamScreen.sparks.addElement(glow);
                }
            }
            beamEffect.step();
            // Every second frame a trail sprite is left at the beam's current position.
            if (Game.frameCount % (676 - 455 ^ 0xdf) == 0) {
                final AnimatedSprite5 trail = new AnimatedSprite5(beamEffect.x, beamEffect.y, 0x16b ^ 0x15d);
                beamScreen.sparks.addElement(trail);
            }
            // A finished beam starts the close sequence and marks the screen busy, which allows
            // homing bursts in mode 6.
            if (beamEffect.finished) {
                beamScreen.bullets.removeElement(beamEffect);
                beamScreen.closing = !((0xc9 ^ 0xc8) == 0);
                beamScreen.busy = ((526 - 211 ^ 0x13a) != 0);
            }
        }
        final MapScreen sparkScreen = this;
        for (int k = 588 - 94 ^ 0x1ee; k < sparkScreen.sparks.size(); ++k) {
            AnimatedSprite5 spark;
            if ((spark = (AnimatedSprite5)sparkScreen.sparks.elementAt(k)) != null) {
                spark.update();
            }
            // A finished spark whose loop count is -1 sets dirty, which starts the shake.
            if (spark.finished && spark.loopCount == 651 - 652) {
                sparkScreen.dirty = !((0x34b ^ 0x34a) == 0);
                sparkScreen.sparks.removeElement(spark);
            }
            if (spark.finished) {
                sparkScreen.sparks.removeElement(spark);
            }
        }
        // In mode 6, once confirming is set, the centre command becomes ok. After 16 frames, and
        // only when no beams remain, the selection is cleared and confirming drops.
        if (this.mode == (0x2f7 ^ 0x2f1) && this.confirming) {
            this.centerCommand = this.okMenu;
            this.confirmMenu.label = "";
            if (this.countdown >= 0) {
                --this.countdown;
            }
            if (this.countdown < 0 && this.bullets.size() <= 0) {
                this.countdown = 605 - 590;
                this.clearSelection();
                this.confirming = (343 - 118 ^ 0xe1) !=  0;
            }
        }
        // Touch screens have no panel-open step, so the description is refreshed every frame.
        if (Game.touchScreen && MapScreen.items.size() > 0) {
            this.updateSelection();
        }
        if (this.delayTimer >= 0) {
            --this.delayTimer;
        }
        // In mode 6, once delayTimer is negative and busy is set, every 15th frame sends a homing
        // sprite from each of slots 1 to 4 towards slot 0, for at most three bursts.
        if (this.delayTimer < 0 && this.busy && Game.frameCount % (574 - 121 ^ 0x1ca) == 0 && this.burstCount < (0xd9 ^ 0xda) && this.mode == (637 - 183 ^ 0x1c0)) {
            Object previous = null;
            for (int slot = 0x21 ^ 0x20; slot < this.slotX.length; ++slot) {
                final HomingSprite homingSprite = new HomingSprite(this.slotX[slot] + this.tileSize / (203 - 63 ^ 0x8e), this.slotY[slot], this.slotX[0x1ed ^ 0x1ed] + this.tileSize / (0x3e7 ^ 0x3e5), this.slotY[171 - 114 ^ 0x39]);
                this.effects.addElement(homingSprite);
            }
            ++this.burstCount;
        }
        for (int index = 0x3dd ^ 0x3dd; index < this.effects.size(); ++index) {
            AnimatedSprite5 effect;
            (effect = (AnimatedSprite5)this.effects.elementAt(index)).update();
            // A finished homing sprite spawns ten droplets falling 80 pixels from slot 0 and one
            // flash, and is queued for removal.
            if (effect.finished) {
                Object previous = null;
                Object next = null;
                for (int count = 0x40 ^ 0x40; count < (211 - 71 ^ 0x86); ++count) {
                    final Droplet droplet = new Droplet(this.slotX[0x28f ^ 0x28f] + this.tileSize / (0x2cd ^ 0x2cf), this.slotY[0xde ^ 0xde], 904 - 904, this.slotY[158 - 158] + (457 - 334 ^ 0x2b), 180 - 181);
                    this.sparks.addElement(droplet);
                }
                final AnimatedSprite5 flash = new AnimatedSprite5(this.slotX[282 - 282] + this.tileSize / (0xa5 ^ 0xa7), this.slotY[168 - 55 ^ 0x71], 746 - 407 ^ 0x161);
                this.sparks.addElement(flash);
                this.hitEffects.addElement(effect);
            }
        }
        // Removal waits until after the loop so effects is not modified while it is being
        // iterated.
        for (int index = 372 - 166 ^ 0xce; index < this.hitEffects.size(); ++index) {
            this.effects.removeElement(this.hitEffects.elementAt(index));
        }
        this.hitEffects.removeAllElements();
        if (this.mode == (472 - 429 ^ 0x2e) || this.mode == 775 - 769) {
            this.pointerState = (byte)(181 - 180);
        }
        // Cycles animFrame through 0, 1, 2 for the tile strips.
        this.animFrame += 512 - 301 ^ 0xd2;
        if (this.animFrame >= (234 - 179 ^ 0x34)) {
            this.animFrame = (byte)(0x143 ^ 0x143);
        }
        // Once beams are done and all sparks are gone in mode 5, a 16-frame wait ends with
        // selectedItem cleared, closeMenu given back the label setupLayout set, the centre command
        // returned to back, and the page reset.
        if (this.closing && this.sparks.size() <= 0 && this.mode == 853 - 848) {
            if (this.countdown >= 0) {
                --this.countdown;
            }
            if (this.countdown < 0) {
                MapScreen.selectedItem = null;
                this.closing = !((0x58 ^ 0x58) == 0);
                this.pageChanged = !((0x8e ^ 0x8e) == 0);
                this.countdown = 849 - 834;
                this.closeMenu.label = MapScreen.stringTable[(1316 - 306 ^ 0x13e) - (0x1dd ^ 0x311)];
                this.centerCommand = this.backMenu;
                this.resetPage();
            }
        }
        if (this.overlay != null) {
            this.overlay.onExit();
        }
        // hintTimer never goes below 0; picks are processed only at 0.
        if (this.hintTimer > 0) {
            --this.hintTimer;
        }
        if (this.hintTimer <= 0) {
            this.hintTimer = (byte)(136 - 136);
        }
        // These flags live for one frame only, so the release action below fires only when the
        // pick and the pointer release are reported in the same frame.
        int leftPicked = 273 - 222 ^ 0x33;
        int rightPicked = 92 - 92;
        if (Game.activeDialog == null) {
            if (Game.touchScreen) {
                // Only one scroller may own the pointer at a time.
                if (this.centerPad.touched) {
                    this.leftPad.touched = (599 - 599) !=  0;
                    this.rightPad.touched = (0x1e9 ^ 0x1e9) !=  0;
                }
                else if (this.leftPad.touched) {
                    this.centerPad.touched = (268 - 268) !=  0;
                    this.rightPad.touched = (441 - 131 ^ 0x136) != 0;
                }
                else if (this.rightPad.touched) {
                    this.leftPad.touched = (108 - 108) !=  0;
                    this.centerPad.touched = (0x333 ^ 0x333) !=  0;
                }
                // A pick on the touched left scroller goes into both selectedIndex and leftSelect;
                // with the panel open, a tap also runs the right command.
                if (this.leftPad.touched && !Game.hud.active && this.hintTimer == 0) {
                    this.pointerState = (byte)(327 - 326);
                    final ScrollResult result;
                    if ((result = this.leftPad.processPointer()).selected || result.confirmed) {
                        this.selectedIndex = result.index;
                        this.leftSelect = result.index;
                        leftPicked = (745 - 404 ^ 0x154);
                        if (this.rightCommand != null && this.showPanel && Game.isPointerTapped()) {
                            this.rightCommand.action.perform();
                        }
                    }
                }
                this.leftPad.updateScroll();
                if (this.rightPad.touched && !Game.hud.active && this.hintTimer == 0) {
                    this.pointerState = (byte)(0x373 ^ 0x373);
                    final ScrollResult result;
                    if ((result = this.rightPad.processPointer()).selected || result.confirmed) {
                        this.rightIndex = result.index;
                        this.rightSelect = result.index;
                        rightPicked = (217 - 30 ^ 0xba);
                        if (this.rightCommand != null && this.showPanel && Game.isPointerTapped()) {
                            this.rightCommand.action.perform();
                        }
                    }
                }
                this.rightPad.updateScroll();
                final Object previous = null;
                if (this.centerPad.touched && !Game.hud.active) {
                    this.centerPad.processPointer();
                }
                this.centerPad.updateScroll();
                // On release, a left pick in 0..items.size()-1 or a right pick in
                // 0..pendingItems.size()-1 runs the back action. Afterwards every touched flag
                // clears so the next press chooses a scroller afresh.
                if (!Game.pointerDown) {
                    if (this.leftPad.touched && leftPicked != 0) {
                        if (this.selectedIndex > (-306 - 63 ^ 0x170) && this.selectedIndex <= MapScreen.items.size() - (0x1e0 ^ 0x1e1)) {
                            if (this.leftSelect != 591 - 592) {
                                this.selectedIndex = this.leftSelect;
                            }
                            this.backMenu.action.perform();
                        }
                    }
                    else if (this.rightPad.touched && rightPicked != 0 && this.rightIndex > 401 - 402 && this.rightIndex <= MapScreen.pendingItems.size() - (743 - 434 ^ 0x134)) {
                        if (this.rightSelect != 133 - 134) {
                            this.rightIndex = this.rightSelect;
                        }
                        this.backMenu.action.perform();
                    }
                    this.centerPad.touched = ((801 - 801) != 0);
                    this.leftPad.touched = (631 - 429 ^ 0xca) != 0;
                    this.rightPad.touched = (481 - 6 ^ 0x1db) != 0;
                }
            }
            else if (!this.showPanel) {
                final ScrollResult leftResult;
                if ((leftResult = this.leftPad.processPointer()).selected || leftResult.confirmed) {
                    this.selectedIndex = leftResult.index;
                    this.leftPad.scrollTo(this.selectedIndex * (this.cellPitch + (0x1aa ^ 0x1a8)));
                }
                this.leftPad.updateScroll();
                final ScrollResult rightResult;
                if ((rightResult = this.rightPad.processPointer()).selected || rightResult.confirmed) {
                    this.rightIndex = rightResult.index;
                    this.rightPad.scrollTo(this.rightIndex * (this.cellPitch + (0x11f ^ 0x11d)));
                }
                this.rightPad.updateScroll();
            }
            else {
                this.centerPad.processPointer();
                final Object previous = null;
                this.centerPad.updateScroll();
            }
        }
        // The hit test spans slotY - 10 to slotY - 10 + tileSize, matching the boxes paintSlots
        // draws. Slot 0 is not tested, and a hit resets the row to index 0 scrolled by one cell.
        if (Game.pointerPressed && this.mode == (0xbd ^ 0xbb)) {
            Game.pointerPressed = (169 - 75 ^ 0x5e) != 0;
            // A tap inside a slot moves the cursor there.
            for (int slot = 197 - 196; slot < this.slotX.length; ++slot) {
                if (Game.pointerX >= this.slotX[slot] && Game.pointerX <= this.slotX[slot] + this.tileSize && Game.pointerY >= this.slotY[slot] - (0x12c ^ 0x126) && Game.pointerY <= this.slotY[slot] - (0x38b ^ 0x381) + this.tileSize) {
                    this.cursorIndex = (byte)slot;
                    this.selectedIndex = 43 - 43;
                    this.leftPad.scrollTo(this.cellPitch);
                }
            }
        }
        super.onExit();
    }

    /**
     * Handles key presses, consuming each handled key. With the panel open, keys 2 and 8 scroll
     * the text by 50 pixels within 0..maxOffset. Otherwise they move cursorIndex and keys 4 and 6
     * move selectedIndex.
     */
    public final void handleInput() {
        if (this.showPanel) {
            // Key 2 is not handled in mode 5, so pressing it there reaches the key 8 check
            // instead.
            if (Game.keyPressed[0x1a8 ^ 0x1aa] && this.mode != (594 - 381 ^ 0xd0)) {
                Game.keyPressed[243 - 241] = 759 - 759 != 0;
                this.centerPad.offset -= 0x1d3 ^ 0x1e1;
                if (this.centerPad.offset < 0) {
                    this.centerPad.offset = 207 - 135 ^ 0x48;
                }
            }
            else if (Game.keyPressed[0x375 ^ 0x37d]) {
                Game.keyPressed[681 - 365 ^ 0x134] = ((542 - 186 ^ 0x164) != 0);
                this.centerPad.offset += 448 - 291 ^ 0xaf;
                if (this.centerPad.offset > this.centerPad.maxOffset) {
                    this.centerPad.offset = this.centerPad.maxOffset;
                }
            }
        }
        else {
            if (Game.keyPressed[973 - 971] && this.mode != (0x3d9 ^ 0x3dc)) {
                Game.keyPressed[934 - 932] = (0x18d ^ 0x18d) != 0;
                // Each cursor step appends every non-null holder to dropItems, so repeated presses
                // append the same holders again.
                this.cursorIndex -= 584 - 265 ^ 0x13e;
                if (this.slotOne != null) {
                    this.dropItems.addElement(this.slotOne);
                }
                if (this.slotTwo != null) {
                    this.dropItems.addElement(this.slotTwo);
                }
                if (this.slotThree != null) {
                    this.dropItems.addElement(this.slotThree);
                }
                if (MapScreen.selectedItem != null) {
                    this.dropItems.addElement(MapScreen.selectedItem);
                }
                if (this.slotFour != null) {
                    this.dropItems.addElement(this.slotFour);
                }
                // Cursor positions wrap between 1 and 6: below 1 becomes 6 and above 6 becomes 1.
                if (this.cursorIndex < 322 - 321) {
                    this.cursorIndex = (byte)(0x199 ^ 0x19f);
                }
                // In mode 6 a cursor move resets the row to index 0 and scrolls it by one cell.
                if (this.mode == 141 - 135) {
                    this.selectedIndex = 0x33d ^ 0x33d;
                    this.leftPad.scrollTo(this.cellPitch);
                }
            }
            else if (Game.keyPressed[0x2cc ^ 0x2c4]) {
                Game.keyPressed[303 - 295] = ((427 - 427) != 0);
                if (this.slotOne != null) {
                    this.dropItems.addElement(this.slotOne);
                }
                if (this.slotTwo != null) {
                    this.dropItems.addElement(this.slotTwo);
                }
                if (this.slotThree != null) {
                    this.dropItems.addElement(this.slotThree);
                }
                if (MapScreen.selectedItem != null) {
                    this.dropItems.addElement(MapScreen.selectedItem);
                }
                if (this.slotFour != null) {
                    this.dropItems.addElement(this.slotFour);
                }
                this.cursorIndex += 0x35e ^ 0x35f;
                if (this.cursorIndex > 647 - 641) {
                    this.cursorIndex = (byte)(480 - 479);
                }
                if (this.mode == 28 - 22) {
                    this.selectedIndex = 0x202 ^ 0x202;
                    this.leftPad.scrollTo(this.cellPitch);
                }
            }
            // Keys 4 and 6 wrap selectedIndex. Example: with 3 items, key 4 at index 0 gives 2 and
            // scrolls to 56. An empty list leaves the index at -1.
            if (Game.keyPressed[689 - 343 ^ 0x15e]) {
                Game.keyPressed[114 - 54 ^ 0x38] = ((0x3c1 ^ 0x3c1) != 0);
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = MapScreen.items.size() - (832 - 831);
                }
                this.leftPad.scrollTo(this.selectedIndex * this.cellPitch);
            }
            else if (Game.keyPressed[0x1b8 ^ 0x1be]) {
                Game.keyPressed[0xe ^ 0x8] = ((0x16a ^ 0x16a) != 0);
                this.selectedIndex += 0x29d ^ 0x29c;
                if (this.selectedIndex > MapScreen.items.size() - (165 - 164)) {
                    this.selectedIndex = 168 - 149 ^ 0x13;
                }
                this.leftPad.scrollTo(this.selectedIndex * this.cellPitch);
            }
        }
        super.handleInput();
    }

    /**
     * Clears both shared lists and refills pendingItems from the primary and then the secondary
     * templates, filtering by category for the mode. It then replaces items with the query for the
     * mode; refresh and quiet do not change the result.
     */
    private void rebuildList(final boolean refresh, final boolean quiet) {
        MapScreen.pendingItems.removeAllElements();
        MapScreen.items.removeAllElements();
        final Vector primary = GameCanvas.primaryItems;
        final int size = primary.size();
        int foundSelected = 0;
        int foundLeft = 0;
        int foundRight = 0;
        for (int i = 874 - 874; i < size; ++i) {
            final ItemTemplate itemTemplate;
            final UnitData entry = AssetCache.findEntry((itemTemplate = (ItemTemplate)primary.elementAt(i)).templateId);
            // Mode 0 keeps primaryType, mode 2 secondaryType, mode 3 tertiaryType, and any other
            // mode category 0.
            if (this.mode == 0) {
                if (entry.category != UnitData.primaryType) {
                    continue;
                }
                // A remembered template is swapped for the fresh object with the same templateId,
                // but only from the same source; this pass matches those whose fromSecondary is
                // false.
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate.templateId && !MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate;
                    foundSelected = 786 - 456 ^ 0x14b;
                }
                MapScreen.pendingItems.addElement(itemTemplate);
            }
            else if (this.mode == (0x10d ^ 0x10f)) {
                if (entry.category != UnitData.secondaryType) {
                    continue;
                }
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate.templateId && !MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate;
                }
                MapScreen.pendingItems.addElement(itemTemplate);
            }
            else if (this.mode == (502 - 439 ^ 0x3c)) {
                if (entry.category != UnitData.tertiaryType) {
                    continue;
                }
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate.templateId && !MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate;
                }
                MapScreen.pendingItems.addElement(itemTemplate);
            }
            else {
                if (entry.category != 0) {
                    continue;
                }
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate.templateId && !MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate;
                    foundSelected = (407 - 406);
                }
                if (MapScreen.lastLeft != null && MapScreen.lastLeft.templateId == itemTemplate.templateId && !MapScreen.lastLeft.fromSecondary) {
                    MapScreen.lastLeft = itemTemplate;
                    foundLeft = (0x26b ^ 0x26a);
                }
                if (MapScreen.lastRight != null && MapScreen.lastRight.templateId == itemTemplate.templateId && !MapScreen.lastRight.fromSecondary) {
                    MapScreen.lastRight = itemTemplate;
                    foundRight = (217 - 204 ^ 0xc);
                }
                // In mode 6 the last category-0 primary template becomes the focused one.
                if (this.mode == (881 - 437 ^ 0x1ba)) {
                    MapScreen.focusedItem = itemTemplate;
                }
                MapScreen.pendingItems.addElement(itemTemplate);
            }
        }
        // The secondary pass matches remembered templates whose fromSecondary is true, and marks
        // each accepted template as secondary after the match check.
        final Vector secondary = GameCanvas.secondaryItems;
        final int size2 = secondary.size();
        int keptSelected = 0;
        int keptLeft = 0;
        int keptRight = 0;
        for (int j = 575 - 575; j < size2; ++j) {
            final ItemTemplate itemTemplate2;
            final UnitData entry2 = AssetCache.findEntry((itemTemplate2 = (ItemTemplate)secondary.elementAt(j)).templateId);
            if (this.mode == 0) {
                if (entry2.category != UnitData.primaryType) {
                    continue;
                }
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate2.templateId && MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate2;
                    keptSelected = (0x36 ^ 0x37);
                }
                MapScreen.pendingItems.addElement(itemTemplate2);
                itemTemplate2.fromSecondary = !((831 - 430 ^ 0x190) == 0);
            }
            else if (this.mode == (644 - 316 ^ 0x14a)) {
                if (entry2.category != UnitData.secondaryType) {
                    continue;
                }
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate2.templateId && MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate2;
                }
                MapScreen.pendingItems.addElement(itemTemplate2);
                itemTemplate2.fromSecondary = !((0x29f ^ 0x29e) == 0);
            }
            else if (this.mode == (0x26 ^ 0x25)) {
                if (entry2.category != UnitData.tertiaryType) {
                    continue;
                }
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate2.templateId && MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate2;
                }
                MapScreen.pendingItems.addElement(itemTemplate2);
                itemTemplate2.fromSecondary = ((869 - 868) != 0);
            }
            else {
                if (entry2.category != 0) {
                    continue;
                }
                if (MapScreen.lastSelected != null && MapScreen.lastSelected.templateId == itemTemplate2.templateId && MapScreen.lastSelected.fromSecondary) {
                    MapScreen.lastSelected = itemTemplate2;
                    keptSelected = (370 - 369);
                }
                if (MapScreen.lastLeft != null && MapScreen.lastLeft.templateId == itemTemplate2.templateId && MapScreen.lastLeft.fromSecondary) {
                    MapScreen.lastLeft = itemTemplate2;
                    keptLeft = (606 - 605);
                }
                if (MapScreen.lastRight != null && MapScreen.lastRight.templateId == itemTemplate2.templateId && MapScreen.lastRight.fromSecondary) {
                    MapScreen.lastRight = itemTemplate2;
                    keptRight = (399 - 398);
                }
                MapScreen.pendingItems.addElement(itemTemplate2);
                itemTemplate2.fromSecondary = !((299 - 298) == 0);
            }
        }
        // In mode 0 any remembered template found in neither pass is forgotten.
        if (this.mode == 0) {
            if (foundSelected == 0 && keptSelected == 0) {
                MapScreen.lastSelected = null;
            }
            if (foundLeft == 0 && keptLeft == 0) {
                MapScreen.lastLeft = null;
            }
            if (foundRight == 0 && keptRight == 0) {
                MapScreen.lastRight = null;
            }
        }
        // Mode 0 lists group colorB, mode 2 group colorB at level 1, mode 3 type 0, and other
        // modes all items.
        if (this.mode == 0) {
            MapScreen.items = GameItem.listByGroup(MapScreen.colorB);
        }
        else if (this.mode == 875 - 873) {
            MapScreen.items = GameItem.listByGroupAndLevel(MapScreen.colorB, 171 - 170);
        }
        else if (this.mode == 910 - 907) {
            MapScreen.items = GameItem.listByType(427 - 200 ^ 0xe3);
        }
        else {
            MapScreen.items = GameItem.listAll();
        }
        // The first item whose id is 0 becomes selectedItem; if there is none, selectedItem keeps
        // its value.
        for (int k = 103 - 41 ^ 0x3e; k < MapScreen.items.size(); ++k) {
            final GameItem gameItem;
            if (372 - 372 == (gameItem = (GameItem)MapScreen.items.elementAt(k)).id) {
                MapScreen.selectedItem = gameItem;
                return;
            }
        }
    }

    /**
     * Returns the screen to its idle state: empty holders, no focused or selected item, zeroed
     * pick flags, centre command back, no bursts, and a fresh list.
     */
    private void clearSelection() {
        MapScreen.lastSelected = null;
        this.confirmMenu.label = MapScreen.stringTable[1051 - 636 - (816 - 406)];
        this.centerCommand = this.backMenu;
        this.busy = (876 - 876) != 0;
        this.burstCount = 420 - 420;
        this.slotOne = null;
        MapScreen.focusedItem = null;
        this.slotTwo = null;
        this.slotThree = null;
        this.slotFour = null;
        this.dropItems.removeAllElements();
        for (int i = 0xa7 ^ 0xa7; i < this.pickedFlags.length; ++i) {
            this.pickedFlags[i] = ((230 - 230) != 0);
            this.slotFlags[i] = ((0xb2 ^ 0xb2) != 0);
        }
        MapScreen.selectedItem = null;
        this.rebuildList(112 - 111 != 0, 390 - 390 != 0);
    }

    /**
     * Resets the page for a new round: leaves the busy, burst and confirm states, clears the
     * holders, puts the cursor at 5 and rebuilds. The second rebuild runs after lastLeft and
     * lastRight are cleared, which the rebuild inside clearSelection did not see.
     */
    private void resetPage() {
        if (this.mode == (601 - 457 ^ 0x95)) {
            this.centerCommand = this.backMenu;
        }
        this.busy = (158 - 158) !=  0;
        this.burstCount = 0x105 ^ 0x105;
        this.confirming = ((351 - 351) != 0);
        this.clearSelection();
        this.cursorIndex = (byte)(0x133 ^ 0x136);
        this.pageChanged = !((440 - 237 ^ 0xcb) == 0);
        MapScreen.lastLeft = null;
        MapScreen.lastRight = null;
        MapScreen.selectedItem = null;
        this.rebuildList((502 - 332 ^ 0xab) != 0, (0x30 ^ 0x30) != 0);
    }

    public final void onShow() { super.onShow(); }

    /**
     * Stores the new screen as the overlay before handing over, so paint and onExit keep
     * forwarding to it.
     */
    public final void onSwitch(final BaseScreen baseScreen) { this.overlay = baseScreen; super.onSwitch(baseScreen); }

    /**
     * Returns true only when all six pickedFlags are set, which happens once paintSlots has drawn
     * every holder in mode 6 since the last clearSelection.
     */
    public static boolean allSlotsFilled(final MapScreen mapScreen) {
        final MapScreen screen = mapScreen;
        for (int i = 0x206 ^ 0x206; i < screen.pickedFlags.length; ++i) {
            if (!screen.pickedFlags[i]) {
                return (277 - 277) != 0;
            }
        }
        return (0xb9 ^ 0xb8) != 0;
    }

    /**
     * Queues beams through the slots: one ending at slot 1, then segments from slot i to slot i +
     * 1 for i = 1 to 3, whose last argument is 6 + 2i (8, 10, 12). delayTimer ends at 12, so
     * onExit's homing bursts wait 13 frames.
     */
    public static void buildPath(final MapScreen mapScreen) {
        final MapScreen screen = mapScreen;
        final Object previous = null;
        final BeamEffect beamEffect = new BeamEffect(screen.slotX[465 - 450 ^ 9] + screen.tileSize / (0x341 ^ 0x343), screen.slotY[975 - 969], screen.slotX[0x36f ^ 0x36e] + screen.tileSize / (571 - 569), screen.slotY[0x35c ^ 0x35d], 1019 - 919, 698 - 356 ^ 0x155, 193 - 115 ^ 0x4d);
        screen.bullets.addElement(beamEffect);
        for (int i = 630 - 256 ^ 0x177; i < screen.slotX.length - (648 - 184 ^ 0x1d1); ++i) {
            final BeamEffect segment = new BeamEffect(screen.slotX[i] + screen.tileSize / (621 - 619), screen.slotY[i], screen.slotX[i + (844 - 477 ^ 0x16e)] + screen.tileSize / (871 - 869), screen.slotY[i + (439 - 318 ^ 0x78)], 981 - 881, 884 - 881, 285 - 279 + (i << (476 - 272 ^ 0xcd)));
            screen.bullets.addElement(segment);
            screen.delayTimer = (0x36d ^ 0x36b) + (i << (444 - 233 ^ 0xd2));
        }
    }

    /**
     * Returns true when the item's id already sits in a holder other than the one paired with the
     * cursor: 1 with slotOne, 3 with slotTwo, 4 with slotThree, 5 with selectedItem, 6 with
     * slotFour. Position 2 and any other value return false.
     */
    public static boolean isBlocked(final MapScreen mapScreen, final GameItem gameItem) {
        final GameItem item = gameItem;
        final MapScreen screen = mapScreen;
        switch (mapScreen.cursorIndex) {
            case 1: {
                if ((MapScreen.selectedItem == null || MapScreen.selectedItem.id != item.id) && (screen.slotTwo == null || screen.slotTwo.id != item.id) && (screen.slotThree == null || screen.slotThree.id != item.id) && (screen.slotFour == null || screen.slotFour.id != item.id)) {
                    break;
                }
                return (0x2b8 ^ 0x2b9) !=  0;
            }
            case 3: {
                if ((MapScreen.selectedItem == null || MapScreen.selectedItem.id != item.id) && (screen.slotOne == null || screen.slotOne.id != item.id) && (screen.slotThree == null || screen.slotThree.id != item.id) && (screen.slotFour == null || screen.slotFour.id != item.id)) {
                    break;
                }
                return (0x179 ^ 0x178) !=  0;
            }
            case 4: {
                if ((MapScreen.selectedItem == null || MapScreen.selectedItem.id != item.id) && (screen.slotTwo == null || screen.slotTwo.id != item.id) && (screen.slotOne == null || screen.slotOne.id != item.id) && (screen.slotFour == null || screen.slotFour.id != item.id)) {
                    break;
                }
                return (510 - 32 ^ 0x1df) !=  0;
            }
            case 5: {
                if ((screen.slotOne == null || screen.slotOne.id != item.id) && (screen.slotTwo == null || screen.slotTwo.id != item.id) && (screen.slotThree == null || screen.slotThree.id != item.id) && (screen.slotFour == null || screen.slotFour.id != item.id)) {
                    break;
                }
                return (228 - 183 ^ 0x2c) !=  0;
            }
            case 6: {
                if ((MapScreen.selectedItem == null || MapScreen.selectedItem.id != item.id) && (screen.slotTwo == null || screen.slotTwo.id != item.id) && (screen.slotThree == null || screen.slotThree.id != item.id) && (screen.slotOne == null || screen.slotOne.id != item.id)) {
                    break;
                }
                return (647 - 486 ^ 0xa0) !=  0;
            }
        }
        return (101 - 101) !=  0;
    }

    /**
     * Maps 1 to 5 onto themselves and any other value onto 0.
     */
    private static int frameOffset(final int n) {
        switch (n) {
            case 1: {
                return 0x14c ^ 0x14d;
            }
            case 2: {
                return 0x1e2 ^ 0x1e0;
            }
            case 3: {
                return 132 - 132 ^ 3;
            }
            case 4: {
                return 0x168 ^ 0x16c;
            }
            case 5: {
                return 838 - 833;
            }
            default: {
                return 0x96 ^ 0x96;
            }
        }
    }

    // Unmasks the blob, then splits it into length-prefixed strings stored from the given offset.
    private static void decodeStrings11(final String encoded, final int key, final String[] table, final int offset) {
        // Each char is XORed with the key combined with one of seven position masks, chosen by
        // index modulo 7.
        final char[] chars = encoded.toCharArray();
        for (int i = 0x202 ^ 0x202; i < chars.length; ++i) {
            int mask;
            switch (i % (480 - 412 ^ 0x43)) {
                case 0: {
                    mask = 50750 - 575;
                    break;
                }
                case 1: {
                    mask = 0x250 ^ 0xaeb5;
                    break;
                }
                case 2: {
                    mask = 5448 - 561;
                    break;
                }
                case 3: {
                    mask = 19554 - 291 ^ 0x170;
                    break;
                }
                case 4: {
                    mask = 11255 - 407 ^ 0x61;
                    break;
                }
                case 5: {
                    mask = 0x2ce ^ 0x62c5;
                    break;
                }
                default: {
                    mask = 0x1a2 ^ 0x88c2;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int j = 0x58 ^ 0x58;
        int index = offset;
        // Each record is one char holding a length followed by that many chars; the text is
        // interned and stored at the next table index.
        while (j < chars.length) {
            final char c = chars[j++];
            table[index] = new String(chars, j, c).intern();
            j += c;
            ++index;
        }
    }

    /**
     * Empty body; calling it changes no state.
     */
    public static void clears() {}
}
