/*
 * Runs a screen built around a cross of square cells (the xs/ys arrays), a horizontal strip of
 * ItemInfo2 entries from itemsList, and a scrollable text panel that describes the current choice.
 * The constructor sizes and centers the view rectangle and creates the soft-key commands.
 * enterMode lays out the cells and rebuilds the lists, and rebuildList filters GameCanvas records
 * into visibleEntries and replaces itemsList according to mode. On each call, onExit advances the
 * beam, ember and trail effects, counts down idleTimer and exitTimer, and routes input from three
 * ListScrollers; update handles key presses and paint draws everything, with super calls last.
 * Much of the state is static (itemsList, focusedItem, selectedEntry, the hover records, the view
 * rectangle), so every instance shares it.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The ItemInfo2 fields leftItem and rightItem shadow BaseScreen's soft-key slots of the same
 * names: super.leftItem and super.rightItem hold MenuItem commands, while this.leftItem and
 * this.rightItem hold items placed in cells. Keep the prefix when editing either kind.
 */
public final class GameScene extends BaseScreen {
	/**
	 * Scrolls the strip of itemsList cells. Its step result drives selectedIndex, and its scroll
	 * targets are multiples of moveStep.
	 */
	private ListScroller leftNav = new ListScroller();
	/**
	 * Scrolls the description panel. drawText configures it from lines.length, and update moves
	 * its offsetX by 50 within 0..maxOffsetX.
	 */
	public ListScroller rightNav = new ListScroller();
	/**
	 * Steps through visibleEntries; its step result feeds selectedSlot and slotStart.
	 */
	private ListScroller actionNav = new ListScroller();
	/**
	 * Panel rectangle for the description text. It is set in the constructor only for the
	 * 300-pixel combo layout and otherwise recomputed by updateSelection.
	 */
	private int panelX;
	private int panelY;
	private int panelWidth;
	private int panelHeight;
	/**
	 * Evaluates to 28, the pixel width of one strip cell, so entry i starts at viewX + 28 * i.
	 */
	private int moveStep = 783 - 361 ^ 0x1ba;
	/**
	 * Index of the highlighted strip entry. With an empty itemsList the wrap in update leaves it
	 * at -1, which updateSelection's bounds check skips.
	 */
	public int selectedIndex;
	/**
	 * Under combo input this holds the strip index waiting to be applied; -1 means none. On
	 * pointer release a value other than -1 overwrites selectedIndex.
	 */
	private int scrollStart;
	/**
	 * Vertical shift of the strip and text box inside the view, set to viewHeight - 54 by the
	 * constructor.
	 */
	private int scrollOffset;
	/**
	 * selectedSlot and slotStart play the same roles for actionNav and visibleEntries as
	 * selectedIndex and scrollStart do for the strip.
	 */
	private int selectedSlot;
	private int slotStart;
	/**
	 * Screen handed to switchTo. paint draws it beneath this scene, and onExit forwards to it.
	 */
	public BaseScreen overlay;
	/**
	 * Wrapped description rows. A row that starts with a digit names the font variant used to draw
	 * the rest of it.
	 */
	public String[] lines;
	private String title;
	private Vector sprites;
	public boolean active;
	public byte mode;
	/**
	 * Frame counter for the animated cell image; onExit cycles it through 0, 1, 2.
	 */
	private byte animFrame;
	/**
	 * Set when a finished effect has spriteId -1; while true, onExit slides offsetX down and
	 * offsetY up.
	 */
	public boolean animating;
	/**
	 * Set when a beam finishes. Once effectList is empty in mode 5, it starts the idle countdown
	 * that ends in reset.
	 */
	private boolean pendingClose;
	public boolean rebuildPending;
	/**
	 * Set when a beam finishes and cleared by reset/clearSelection; once exitTimer is negative it
	 * lets onExit launch trail waves.
	 */
	public boolean closing;
	/**
	 * While true in mode 6, onExit counts idleTimer down and then clears the selection.
	 */
	public boolean exiting;
	private int baseY;
	/**
	 * offsetX starts at cellSize and offsetY at 0. Each animating step moves both by one, and
	 * offsetY shifts the clip window of the focused item in mode 5.
	 */
	public int offsetX;
	public int offsetY;
	/**
	 * Evaluates to 22, the side of each square cell.
	 */
	public int cellSize;
	private MenuItem backCommand;
	public MenuItem cancelCommand;
	public MenuItem okCommand;
	private MenuItem nextCommand;
	public MenuItem scrollCommand;
	/**
	 * Six flags that drawMarkers sets in mode 6 as each slot is drawn with content; allLoaded
	 * requires all of them and clearSelection resets them.
	 */
	private boolean[] pressedFlags;
	/**
	 * Index 1 gates drawing selectedEntry's sprite in cell 2 in mode 6. clearSelection loops over
	 * pressedFlags.length, so this array must be at least as long.
	 */
	public boolean[] visibleFlags;
	/**
	 * Collects the placed items each time update moves the cursor; cleared by clearSelection and
	 * resetState.
	 */
	private Vector removedItems;
	/**
	 * iconId, iconMode and iconCount are stored by onPointer and drawn in cell 4 in mode 5: a
	 * large NPC sprite when iconMode is 0, otherwise a sprite with a count.
	 */
	private short iconId;
	private byte iconMode;
	private byte iconCount;
	/**
	 * Holds AnimatedSprite5 effects, Embers included, which onExit updates and removes once
	 * finished.
	 */
	private Vector effectList;
	/**
	 * Holds only BeamEffect objects; drawItemSprites and onExit cast every element to that type.
	 */
	private Vector itemSprites;
	/**
	 * Shared across instances. rebuildList points it at the first itemsList entry whose level is
	 * 0.
	 */
	public static ItemInfo2 focusedItem;
	/**
	 * In mode 6 each slot is drawn in its own cell: left in 1, right in 3, top in 4, bottom in 6,
	 * focusedItem in 5. isItemAllowed uses the matching cursor values.
	 */
	public ItemInfo2 leftItem;
	public ItemInfo2 rightItem;
	public ItemInfo2 topItem;
	public ItemInfo2 bottomItem;
	/**
	 * Records tracked across rebuilds. rebuildList re-points each one to the fresh record with the
	 * same index and the same enabled flag.
	 */
	private static ItemRecord hoverEntry;
	private static ItemRecord hoverEntryB;
	private static ItemRecord hoverEntryC;
	/**
	 * In mode 6 rebuildList sets this to the last owned category-0 record. Cursor 2 shows it.
	 */
	public static ItemRecord selectedEntry;
	/**
	 * Cell coordinates filled by enterMode: index 0 is the center, 1 is to its left, 3 to its
	 * right, 2 above and 4 below. Rows are drawn 10 pixels above ys.
	 */
	private int[] xs;
	private int[] ys;
	private int[] widths;
	private int[] heights;
	/**
	 * wrapFlag and ignoreInput are only ever assigned false in the code shown.
	 */
	public boolean wrapFlag;
	private boolean ignoreInput;
	/**
	 * enterMode sets this to the layout origin x plus 43.
	 */
	private int labelY;
	private String caption;
	/**
	 * Trails to drop after onExit's trail loop; removing them inside that indexed loop would skip
	 * the element that follows.
	 */
	private Vector pendingRemoves;
	/**
	 * Counts down from 15, one per call, in the mode 6 exit and mode 5 close phases; it is
	 * restored to 15 when either phase completes.
	 */
	private int idleTimer;
	/**
	 * Starts at -1. spawnBorderItems raises it, and onExit counts it down; trails may start only
	 * once it is negative again.
	 */
	private int exitTimer;
	/**
	 * Number of trail waves launched in the current close; onExit caps it at three.
	 */
	private int spawnCount;
	/**
	 * onExit sets it to 1 in modes 5 and 6. Combo input sets 1 for strip steps and 0 for slot
	 * steps, and the combo setup sets -1.
	 */
	public byte stateD;
	/**
	 * Decremented to a floor of 0 by onExit; combo strip and slot input only act when it is 0.
	 */
	public byte cooldown;
	/**
	 * Cell under the cursor, kept in 1..6 by update's wrapping; the constructor and reset start it
	 * at 5.
	 */
	public byte cursorIndex;
	/**
	 * Shared strip contents; rebuildList replaces this reference, so do not keep an old copy.
	 */
	public static Vector itemsList;
	public static boolean reloadFlag;
	private static short rowCount;
	private static short colCount;
	private static short maxIndexShort;
	private static byte filterModeByte;
	private static byte sortKeyByte;
	private static String[] strings;
	/**
	 * Shared list of records that pass the current mode's category filter; actionNav's range is
	 * checked against its size.
	 */
	private static Vector visibleEntries;
	/**
	 * The view rectangle is static but assigned through this in the constructor, so the last
	 * GameScene built decides it for all instances.
	 */
	private static int viewWidth;
	private static int viewHeight;
	private static int viewX;
	private static int viewY;

	static {
		f.Static.regClass(51);
		initStatics();
	}

	/**
	 * Resets every shared static to its starting value. The strip lists are made empty, the hover
	 * and selected records null, reloadFlag true, the row, column and index shorts -1, and the
	 * sort key 1.
	 */
	public static void initStatics() {
		// The shared string table gets nine slots and goes to decryptStrings with offset 0; the
		// command labels and titles index into it.
		strings = new String[(0x17f ^ 0x2db) - (895 - 351 ^ 0x1bb)];
		decryptStrings("", (0xa ^ 0xdc3b) - (785 - 389), strings, 1172 - 525 ^ 1134 - 487);
		int i = 3446 - 3 << (0x29 ^ 0x39) | 31790 - 26 ^ 0x88;
		visibleEntries = new Vector();
		hoverEntry = null;
		hoverEntryB = null;
		hoverEntryC = null;
		selectedEntry = null;
		itemsList = new Vector();
		reloadFlag = (457 - 375 ^ 0x53) != 0;
		rowCount = (short) (0x15a ^ 0xfffffea5);
		colCount = (short) (980 - 981);
		maxIndexShort = (short) (19 - 20);
		filterModeByte = (byte) (658 - 160 ^ 0x1f2);
		sortKeyByte = (byte) (756 - 755);
	}

	/**
	 * Empties all three scrollers and every effect and item list and zeroes the indices. Under
	 * combo it then sets stateD, scrollStart and slotStart to -1 so no pending choice is applied.
	 */
	public final void resetState() {
		this.leftNav.reset();
		this.removedItems.removeAllElements();
		this.actionNav.reset();
		this.rightNav.reset();
		this.effectList.removeAllElements();
		this.itemSprites.removeAllElements();
		this.sprites.removeAllElements();
		visibleEntries.removeAllElements();
		this.selectedIndex = 0x109 ^ 0x109;
		this.selectedSlot = 0x11a ^ 0x11a;
		this.ignoreInput = 957 - 957 != 0;
		this.animating = (167 - 99 ^ 0x44) != 0;
		this.stateD = (byte) (0x163 ^ 0x163);
		this.scrollStart = 346 - 346;
		this.slotStart = 376 - 376;
		if (Game.combo) {
			this.stateD = (byte) (-259 - 203 ^ 0x1cd);
			this.scrollStart = 0x2f1 ^ 0xfffffd0e;
			this.slotStart = 92 - 292 ^ 0xc7;
		}
		this.slotStart = 963 - 963;
		if (Game.combo) {
			this.slotStart = 414 - 415;
		}
	}

	/**
	 * Switches to mode 5, whatever the arguments, and lays out the five cells around a center
	 * computed from the view. It then sets the command labels and title, resets the effect offsets
	 * and finishes with reset and rebuildList.
	 */
	public final void enterMode(byte newMode, boolean flag) {
		this.mode = (byte) (0x20a ^ 0x20f);
		// The center column sits 44 pixels left of the view's middle; combo uses a quarter of the
		// width instead. Example: viewX 5, viewWidth 176 gives x = 5 + 88 - 44 = 49.
		int x = viewX + viewWidth / (487 - 63 ^ 0x1aa) - (0x377 ^ 0x35b);
		if (Game.combo) {
			x = viewX + viewWidth / (629 - 625) - (0x281 ^ 0x2ad);
		}
		int y = viewY + (0x124 ^ 0x13f) + (this.scrollOffset - (0x3d9 ^ 0x3c5)) / (804 - 802);
		this.okCommand.label = strings[(0x256 ^ 0x72) - (411 - 15 ^ 0xb3) ^ 563 - 334];
		this.title = strings[(0xf0 ^ 0x2fe) - (756 - 386 ^ 0x68) ^ 1046 - 801];
		this.stateD = (byte) (0x139 ^ 0x138);
		this.xs = new int[818 - 499 ^ 0x13a];
		this.widths = new int[0x1aa ^ 0x1ae];
		this.heights = new int[675 - 671];
		this.ys = new int[0x2be ^ 0x2bb];
		// Continuing the example, xs[0] = 49 + 44 - 11 = 82. The left cell is 48 pixels away at
		// 34, the right cell at 130, and the top cell shares x 82.
		this.xs[247 - 247] = x + (375 - 305 ^ 0x6a) - (256 - 169 ^ 0x5c);
		this.xs[0x209 ^ 0x208] = this.xs[0x1b3 ^ 0x1b3] - (0x3c9 ^ 0x3f9);
		this.xs[515 - 512] = this.xs[0x3a2 ^ 0x3a2] + (340 - 292);
		this.xs[837 - 835] = this.xs[768 - 306 ^ 0x1ce];
		// Pushes the center down when the top cell (two cells higher) would cross viewY + 27.
		// Example: ys[0] = viewY + 32 gives viewY - 12, too high, so ys[0] becomes viewY + 27 + 44
		// = viewY + 71.
		this.ys[614 - 614] = y - this.cellSize / (0x109 ^ 0x10b) + (0x2fa ^ 0x2f9);
		if (this.ys[0x23c ^ 0x23c] - (0x9f ^ 0x9d) * this.cellSize < viewY + (223 - 196)) {
			this.ys[618 - 618] = viewY + (0x248 ^ 0x253) + (577 - 281 ^ 0x12a) * this.cellSize;
		}
		// The top cell goes 2 * cellSize (44) above the center; the left and right cells go 28
		// below it.
		this.ys[0x1b7 ^ 0x1b5] = this.ys[116 - 116] - (726 - 353 ^ 0x177) * this.cellSize;
		this.ys[0x338 ^ 0x339] = this.ys[832 - 422 ^ 0x19a] + (383 - 133 ^ 0xe6);
		this.ys[156 - 133 ^ 0x14] = this.ys[0x2fa ^ 0x2fa] + (723 - 695);
		// widths and heights copy the first four x and y values; baseY below is read from
		// heights[0].
		this.widths[0x3b9 ^ 0x3b9] = this.xs[0x3af ^ 0x3af];
		this.widths[0x2fe ^ 0x2ff] = this.xs[169 - 168];
		this.widths[0x10a ^ 0x108] = this.xs[334 - 314 ^ 0x16];
		this.widths[235 - 232] = this.xs[0x319 ^ 0x31a];
		this.heights[454 - 454] = this.ys[0x2d2 ^ 0x2d2];
		this.heights[0x138 ^ 0x139] = this.ys[0x317 ^ 0x316];
		this.heights[0x199 ^ 0x19b] = this.ys[352 - 350];
		this.heights[0x268 ^ 0x26b] = this.ys[0x268 ^ 0x26b];
		this.labelY = x + (686 - 392 ^ 0x10a) - (0x72 ^ 0x73);
		// With effects2 the top cell moves 4 pixels lower and the bottom cell sits 40 below the
		// center; otherwise the bottom cell sits 50 below.
		if (Game.effects2) {
			this.ys[252 - 242 ^ 8] = this.ys[512 - 169 ^ 0x157] - (324 - 137 ^ 0xb9) * this.cellSize + (0x1ba ^ 0x1be);
			this.xs[380 - 95 ^ 0x119] = this.xs[0x5a ^ 0x5a];
			this.ys[199 - 195] = this.ys[0x4c ^ 0x4c] + (436 - 396);
		} else {
			this.xs[205 - 76 ^ 0x85] = this.xs[997 - 997];
			this.ys[765 - 424 ^ 0x151] = this.ys[547 - 222 ^ 0x145] + (0x2c ^ 0x1e);
		}
		this.baseY = this.heights[0x322 ^ 0x322];
		this.offsetX = this.cellSize;
		this.offsetY = 170 - 102 ^ 0x44;
		new StringBuffer(String.valueOf(strings[1726 - 951 - (0x89 ^ 0x38c)])).append(693 - 688).toString();
		this.wrapFlag = (304 - 198 ^ 0x6a) != 0;
		// Shows okCommand in the inherited left soft-key slot, not the ItemInfo2 field of the same
		// name.
		super.leftItem = this.okCommand;
		this.reset();
		this.rebuildList((346 - 120 ^ 0xe3) != 0, (0x297 ^ 0x297) != 0);
	}

	/**
	 * Computes the view rectangle from the screen size and creates the five commands. The soft
	 * keys start as backCommand on the right and cancelCommand in the center.
	 */
	public GameScene() {
		this.lines = new String[531 - 377 ^ 0x9b];
		this.lines[0x29f ^ 0x29f] = "";
		this.title = strings[1014 - 192 ^ 0x188 ^ (0xd5 ^ 0x268)];
		this.sprites = new Vector();
		this.cellSize = 374 - 287 ^ 0x41;
		new Vector();
		this.pressedFlags = new boolean[0x2a7 ^ 0x2a1];
		this.visibleFlags = new boolean[499 - 466 ^ 0x27];
		this.removedItems = new Vector();
		this.iconId = (short) (297 - 199 ^ 0x62);
		this.iconMode = (byte) (301 - 33 ^ 0x10c);
		this.iconCount = (byte) (446 - 117 ^ 0x148);
		this.effectList = new Vector();
		this.itemSprites = new Vector();
		this.caption = strings[(0x11f ^ 0x30c) - (0x1d9 ^ 0x157) ^ (523 - 367 ^ 0x11d)];
		this.pendingRemoves = new Vector();
		this.idleTimer = 790 - 775;
		this.exitTimer = 276 - 277;
		this.cursorIndex = (byte) (0xd ^ 8);
		// The view is 10 pixels narrower than the screen and 10 shorter than the area above the
		// frame strip. Its width is capped at 176 and its height at 220.
		this.viewWidth = Game.screenWidth - (450 - 440);
		this.viewHeight = (Game.screenHeight - BaseScreen.frameCount - (396 - 154 ^ 0xf8));
		if (this.viewWidth > (0x38d ^ 0x33d)) {
			this.viewWidth = 0x389 ^ 0x339;
		}
		if (this.viewHeight > (176 - 167 ^ 0xd5)) {
			this.viewHeight = 768 - 447 ^ 0x19d;
		}
		// On screens at least 320 wide, combo widens the view to 300, which also enables the
		// side-panel layout below.
		if (Game.screenWidth >= (569 - 188 ^ 0x3d)) {
			if (Game.combo) {
				this.viewWidth = 540 - 240;
			}
		}
		// Centers the view and keeps at least 5 pixels of margin. Example: a 240-wide screen gives
		// viewWidth 176 and viewX = 120 - 88 = 32.
		this.viewX = Game.screenWidth / (0x1e4 ^ 0x1e6) - this.viewWidth / (126 - 124);
		this.viewY = (Game.screenHeight - BaseScreen.frameCount) / (287 - 157 ^ 0x80) - this.viewHeight / (0x263 ^ 0x261);
		if (this.viewY < (848 - 843)) {
			this.viewY = 91 - 14 ^ 0x48;
		}
		if (this.viewX < (176 - 171)) {
			this.viewX = 0x11a ^ 0x11f;
		}
		this.panelWidth = this.viewWidth;
		// The 300-pixel combo layout puts the text panel in the right half: it starts at the
		// view's middle and 55 pixels down, is 142 pixels wide, and is 54 shorter than the view.
		if (Game.combo) {
			if (this.viewWidth == (572 - 272)) {
				this.panelX = this.viewX + this.viewWidth / (674 - 301 ^ 0x177);
				this.panelY = this.viewY + (402 - 294 ^ 0x5b);
				this.panelWidth = this.viewWidth / (257 - 220 ^ 0x27) - (0x22d ^ 0x225);
				this.panelHeight = this.viewHeight - (577 - 523);
			}
		}
		this.scrollOffset = this.viewHeight - (856 - 802);
		// Each command's handler gets this scene; cancelCommand starts with an empty label.
		this.scrollCommand = new MenuItem(strings[0xdd ^ 0x1b4 ^ 770 - 406], new CommandStarter(this));
		this.nextCommand = new MenuItem(strings[0xa4 ^ 0x260 ^ 1050 - 344], new NoOpAction5(this));
		this.okCommand = new MenuItem(strings[(516 - 482 ^ 0x134) - (0x45 ^ 0x153)], new ConnectAction(this));
		this.backCommand = new MenuItem(strings[0xc2 ^ 0x24b ^ (0x8b ^ 0x205)], new MenuStateTask(this));
		boolean comboMode = Game.combo;
		this.cancelCommand = new MenuItem("", new MainMenuTask(this));
		super.rightItem = this.backCommand;
		this.centerItem = this.cancelCommand;
		// As in resetState, combo begins with -1 in scrollStart, slotStart and stateD so that no
		// pending choice exists.
		this.scrollStart = 0x348 ^ 0x348;
		if (Game.combo) {
			this.scrollStart = 836 - 837;
			this.stateD = (byte) (-186 - 249 ^ 0x1b2);
			this.slotStart = 714 - 715;
		}
		this.slotStart = 511 - 146 ^ 0x16d;
		if (Game.combo) {
			this.slotStart = 0x24 ^ 0xffffffdb;
		}
	}

	/**
	 * Clears key states and records the icon to show. The center key becomes nextCommand and
	 * okCommand's label is blanked. It then starts the converge effect and sets rebuildPending.
	 */
	public final void onPointer(int id, int kind, int count) {
		Game.clearKeyStates();
		this.iconId = (short) id;
		this.iconMode = (byte) kind;
		this.iconCount = (byte) count;
		GameScene scene = this;
		// Half the width of frame table entry 0, used to center effects on the cells.
		int offset = Angles.frameTable[0x83 ^ 0x83][0x3f ^ 0x35] / (116 - 112 ^ 6);
		scene.centerItem = scene.nextCommand;
		scene.okCommand.label = "";
		// One sprite sits on the center column just above baseY (baseY + 11 - 10 with cellSize
		// 22).
		AnimatedSprite5 sprite = new AnimatedSprite5(scene.xs[0x11c ^ 0x11e] + offset - (616 - 142 ^ 0x1de), scene.baseY + (scene.cellSize / (982 - 980)) - (961 - 951), 0x10e ^ 0x138);
		scene.effectList.addElement(sprite);
		BeamEffect beam = null;
		// Indices where index % 4 is 0 are skipped, so with five cells beams start at cells 1, 2
		// and 3 and all aim at cell 2's x and baseY, which lie on the center column.
		for (int index = 271 - 271; index < scene.xs.length; index++) {
			if (index % (869 - 865) != 0) {
				beam = new BeamEffect(scene.xs[index] + offset - (728 - 724), scene.ys[index] + offset - (0x362 ^ 0x368), scene.xs[530 - 189 ^ 0x157] + offset - (1004 - 1000), scene.baseY + scene.cellSize / (391 - 136 ^ 0xfd) - (32 - 22), 70 - 30, 0x3de ^ 0x3dc);
				scene.itemSprites.addElement(beam);
			}
		}
		this.rebuildPending = (772 - 771 != 0);
	}

	/**
	 * Renders every beam in itemSprites in list order.
	 */
	private void drawItemSprites(Graphics graphics) {
		BeamEffect beam;
		for (int i = 0xc6 ^ 0xc6; i < this.itemSprites.size(); i++) {
			beam = (BeamEffect) this.itemSprites.elementAt(i);
			beam.render(graphics);
		}
	}

	/**
	 * Resets the clip first so effects are not cut by a clip left over from earlier drawing.
	 */
	private void drawSprites(Graphics graphics) {
		Game.resetClip(graphics);
		AnimatedSprite5 sprite;
		for (int i = 378 - 378; i < this.effectList.size(); i++) {
			sprite = (AnimatedSprite5) this.effectList.elementAt(i);
			sprite.draw(graphics);
		}
	}

	/**
	 * Rewraps lines for the current choice in modes 6 and 5. Outside combo it also resizes the
	 * panel to fit the text, makes the panel active and hides the center and left soft keys.
	 */
	public final void updateSelection() {
		if (this.mode == 283 - 277) {
			if (Actor2.itemList.size() == 0) {
				return;
			}
			// Quits silently when selectedIndex lies outside itemsList, for example -1 with an
			// empty list.
			if (this.selectedIndex < 0 || this.selectedIndex > itemsList.size() - (0x12e ^ 0x12f)) {
				return;
			}
			// In mode 6 with cursor 2, the panel shows selectedEntry's template name and
			// description instead of the strip item.
			if (this.cursorIndex == (624 - 407 ^ 0xdb)) {
				if (selectedEntry == null) {
					return;
				}
				ItemTemplate template = Resources.findEntry(selectedEntry.index);
				String head = ItemInfo2.formatText(template.name, strings[(627 - 76 ^ 0x1f0) - (1895 - 920)]);
				String text = new StringBuffer(String.valueOf(head)).append(ItemInfo2.formatText(template.description, strings[1001 - 370 - (959 - 135 ^ 0x157)])).toString();
				this.lines = BitmapFont.fontVariants[0x11d ^ 0x11d].wrapText(text, this.panelWidth - (415 - 405));
			}
			if (this.cursorIndex != 777 - 775) {
				ItemInfo2 item = (ItemInfo2) itemsList.elementAt(this.selectedIndex);
				// hasExtra is set before the request, so each item sends its byte pair to
				// MessageSender only once.
				if (!item.hasExtra) {
					item.hasExtra = (730 - 729 != 0);
					MessageSender.getInstance().sendBytePair(item.level, Game.display.player.cursorRow2);
				}
				this.lines = BitmapFont.fontVariants[0x28a ^ 0x28a].wrapText(item.getDescription((194 - 79 ^ 0x73) != 0), this.panelWidth - (0x34c ^ 0x346));
			}
		}
		if (this.mode == (0xc8 ^ 0xcd)) {
			if (Actor2.itemList.size() == 0) {
				return;
			}
			if (this.selectedIndex < 0 || this.selectedIndex > itemsList.size() - (453 - 230 ^ 0xde)) {
				return;
			}
			ItemInfo2 item = (ItemInfo2) itemsList.elementAt(this.selectedIndex);
			if (!item.hasExtra) {
				item.hasExtra = (597 - 483 ^ 0x73) != 0;
				MessageSender.getInstance().sendBytePair(item.level, Game.display.player.cursorRow2);
			}
			this.lines = BitmapFont.fontVariants[130 - 130].wrapText(item.getDescription((323 - 261 ^ 0x3e) != 0), this.panelWidth - (854 - 844));
		}
		// A single line gets a 35-pixel panel centered on the screen. n lines get n * frameCount +
		// 8, centered by (n * (frameCount - 3)) / 2. Example: 3 lines and frameCount 14 give
		// height 50 at screenHeight / 2 - 16. Heights above 150 are capped and panelY never goes
		// above viewY.
		if (!Game.combo) {
			if (itemsList.size() > 0) {
				if (this.lines.length == (572 - 408 ^ 0xa5)) {
					this.panelHeight = (588 - 475 ^ 0x52);
					this.panelY = Game.screenHeight / (931 - 437 ^ 0x1ec) - BitmapFont.fontVariants[0x3b ^ 0x3b].getCharHeight() / (278 - 130 ^ 0x96);
				} else {
					this.panelHeight = this.lines.length * BaseScreen.frameCount + (171 - 163);
					this.panelY = Game.screenHeight / (640 - 180 ^ 0x1ce) - this.lines.length * (BaseScreen.frameCount - (278 - 275)) / (222 - 220);
				}
				if (this.panelY < this.viewY) {
					this.panelY = this.viewY;
				}
				if (this.panelHeight > (162 - 11 ^ 1)) {
					this.panelHeight = 0x34f ^ 0x3d9;
				}
				this.panelX = this.viewX;
			}
			if (!Game.combo) {
				this.active = (853 - 498 ^ 0x162) != 0;
				this.centerItem = null;
				super.leftItem = null;
			}
		}
	}

	/**
	 * Fills the panel and then outlines it over the same rectangle, 8 pixels shorter than
	 * panelHeight. Combo lifts it 27 pixels; otherwise it drops 10.
	 */
	private void drawPanel(Graphics graphics) {
		graphics.setColor(26445 - 377 ^ 0x18b);
		int offset = Game.combo ? (215 - 242) : (0x10e ^ 0x104);
		graphics.fillRect(this.panelX + (0x3ca ^ 0x3c8), this.panelY + offset, this.panelWidth, this.panelHeight - (0x35b ^ 0x353));
		graphics.setColor(16775126 - 406);
		graphics.drawRect(this.panelX + (547 - 266 ^ 0x11b), this.panelY + offset, this.panelWidth, this.panelHeight - (509 - 290 ^ 0xd3));
	}

	/**
	 * Draws the panel and its wrapped lines through rightNav's clip. In views at least 300 wide
	 * the panel is drawn even when inactive; in narrower views nothing is drawn unless the panel
	 * is active or combo is on.
	 */
	private void drawText(Graphics graphics) {
		Game.resetClip(graphics);
		int i;
		if (this.viewWidth >= (853 - 553)) {
			this.drawPanel(graphics);
			if (!this.active) {
				if (!Game.combo) {
					return;
				}
			}
		} else {
			if (!this.active) {
				if (!Game.combo) {
					return;
				}
			}
			this.drawPanel(graphics);
		}
		// v lifts the text by 24 under combo. bd, the baseline of the first row, is 4 under combo
		// and 14 otherwise.
		int v = (Game.combo ? 989 - 965 : 695 - 248 ^ 0x1bf);
		this.rightNav.configure(this.lines.length, BaseScreen.frameCount - (210 - 208), this.panelX, this.panelY - v, this.panelWidth - (0x130 ^ 0x132), this.panelHeight - (137 - 127), (0x2c8 ^ 0x2c9) != 0, 621 - 341 ^ 0x118);
		this.rightNav.applyClip(graphics, this.panelX, (this.panelY + (Game.combo ? 188 - 186 : 398 - 388) - v), this.panelWidth - (636 - 634), this.panelHeight - (0x14b ^ 0x144));
		int bd = (Game.combo ? 720 - 478 ^ 0xf4 : 0x32f ^ 0x321) - (Game.combo ? 50 - 48 : 368 - 368);
		for (i = 869 - 869; i < this.lines.length; i++) {
			if (!this.lines[i].equals("")) {
				// A leading digit selects font variant digit minus '0' and is not drawn. Any other
				// first character uses font 0 and draws the whole row.
				int fontIndex = (byte) (this.lines[i].charAt(0x227 ^ 0x227) - (518 - 67 ^ 0x1f3));
				boolean charCheck = Board2.isDigit(this.lines[i].charAt(0x27 ^ 0x27));
				int start = 0x228 ^ 0x229;
				if (!charCheck) {
					fontIndex = 444 - 144 ^ 0x12c;
					start = 974 - 974;
				}
				// Indices of 5 or more fall back to font 0. Example: "2Gold" is drawn as "Gold"
				// with variant 2, and "7Gold" as "Gold" with variant 0. Rows are frameCount - 3
				// apart.
				BitmapFont.fontVariants[fontIndex >= (886 - 396 ^ 0x1ef) ? 851 - 851 : fontIndex].drawString(graphics, this.lines[i].substring(start), this.panelX + (0x230 ^ 0x238), this.panelY + i * (BaseScreen.frameCount - (542 - 243 ^ 0x128)) + bd - v, 0xc1 ^ 0xc1);
			}
		}
	}

	/**
	 * Draw order is the overlay first, then the mode's strip, then the cells and effects, then the
	 * panel, and finally super.paint, so the soft keys end up on top.
	 */
	public final void paint(Graphics graphics) {
		int i;
		if (this.overlay != null) {
			this.overlay.paint(graphics);
		}
		// Mode 5 draws the strip inside a text box. Each entry is a 28-pixel column with a 1-pixel
		// separator on its left and a closing separator after the last one.
		if (this.mode == (535 - 388 ^ 0x96)) {
			Graphics graphics1 = graphics;
			GameScene scene = this;
			Resources.drawTextBox(graphics1, viewX, viewY, viewWidth, viewHeight, 413 - 343 ^ 0x5f, scene.title, (301 - 113 ^ 0xbc) != 0, scene.scrollOffset - (672 - 430 ^ 0xee));
			Game.resetClip(graphics1);
			scene.leftNav.configure(itemsList.size(), scene.moveStep, viewX, viewY + (544 - 126 ^ 0x1be) + scene.scrollOffset, viewWidth - (326 - 255 ^ 0x45), 0xeb ^ 0xf0, (0x2bd ^ 0x2bd) != 0, 481 - 287 ^ 0xc2);
			scene.leftNav.applyClip(graphics1, viewX + (82 - 80), viewY + (576 - 363 ^ 0xc2) + scene.scrollOffset, viewWidth - (0x3b9 ^ 0x3bd), 719 - 454 ^ 0x116);
			for (i = 540 - 540; i < itemsList.size(); i++) {
				if (scene.selectedIndex == i) {
					graphics1.setColor(6513938 - 465 ^ 0x22);
					graphics1.fillRect(viewX + scene.moveStep * i, viewY + (0x2da ^ 0x2cd) + scene.scrollOffset, scene.moveStep, 0x100 ^ 0x11c);
				}
				ItemInfo2 item = (ItemInfo2) itemsList.elementAt(i);
				item.draw(graphics1, viewX + scene.moveStep * i + scene.moveStep / (342 - 340), viewY + (0x2d5 ^ 0x2f1) + scene.scrollOffset);
				graphics1.setColor(14527911 - 409);
				graphics1.fillRect(viewX + scene.moveStep * i, viewY + (0x27c ^ 0x26a) + scene.scrollOffset, 10 - 9, 471 - 442);
				// The entry whose level equals focusedItem's gets two nested outlines.
				if (focusedItem != null) {
					if (focusedItem.level == item.level) {
						graphics1.setColor(0x140 ^ 0x31debf);
						graphics1.drawRect(viewX + scene.moveStep * i + (363 - 13 ^ 0x15f), viewY + (627 - 604) + scene.scrollOffset, scene.moveStep - (14 - 3 ^ 9), 801 - 332 ^ 0x1c9);
						graphics1.drawRect(viewX + scene.moveStep * i + (400 - 395 ^ 7), viewY + (0x1fc ^ 0x1e4) + scene.scrollOffset, scene.moveStep - (649 - 419 ^ 0xe2), 155 - 129);
					}
				}
			}
			graphics1.setColor(14527916 - 114 ^ 0x134);
			graphics1.fillRect(viewX + scene.moveStep * itemsList.size(), viewY + (30 - 8) + scene.scrollOffset, 0x30c ^ 0x30d, 0x90 ^ 0x8d);
			Game.resetClip(graphics1);
		} else if (this.mode == (0x38a ^ 0x38c)) {
			Graphics graphics1 = graphics;
			GameScene scene = this;
			Resources.drawTextBox(graphics1, viewX, viewY, viewWidth, viewHeight, 829 - 804, scene.title, (0x21c ^ 0x21c) != 0, scene.scrollOffset - (0x27a ^ 0x266));
			Game.resetClip(graphics1);
			// Mode 6 hides the strip while cursor 2 is chosen and shows only selectedEntry's
			// sprite and count in the first column.
			if (scene.cursorIndex != (883 - 443 ^ 0x1ba)) {
				scene.leftNav.configure(itemsList.size(), scene.moveStep, viewX, viewY + (649 - 215 ^ 0x1ae) + scene.scrollOffset, viewWidth - (304 - 302), 481 - 246 ^ 0xf0, (850 - 850) != 0, 552 - 552);
				scene.leftNav.applyClip(graphics1, viewX + (215 - 213), viewY + (0x2ad ^ 0x2ba) + scene.scrollOffset, viewWidth - (0x364 ^ 0x360), 950 - 919);
				for (i = 588 - 588; i < itemsList.size(); i++) {
					if (scene.selectedIndex == i) {
						graphics1.setColor(6514007 - 500);
						graphics1.fillRect(viewX + scene.moveStep * i, viewY + (152 - 129) + scene.scrollOffset, scene.moveStep, 595 - 567);
					}
					ItemInfo2 item = (ItemInfo2) itemsList.elementAt(i);
					item.draw(graphics1, viewX + scene.moveStep * i + scene.moveStep / (942 - 940), viewY + (566 - 530) + scene.scrollOffset);
					graphics1.setColor(14528125 - 623);
					graphics1.fillRect(viewX + scene.moveStep * i, viewY + (722 - 454 ^ 0x11a) + scene.scrollOffset, 691 - 690, 427 - 17 ^ 0x187);
				}
				graphics1.setColor(14527883 - 30 ^ 0x163);
				graphics1.fillRect(viewX + scene.moveStep * itemsList.size(), viewY + (662 - 282 ^ 0x16a) + scene.scrollOffset, 329 - 328, 182 - 84 ^ 0x7f);
			}
			if (selectedEntry != null) {
				if (scene.cursorIndex == (580 - 86 ^ 0x1ec)) {
					graphics1.setColor(6513801 - 163 ^ 0x85);
					graphics1.fillRect(viewX + (254 - 221 ^ 0x22), viewY + (0x1b2 ^ 0x1a5) + scene.scrollOffset, scene.moveStep - (389 - 253 ^ 0x8b), 462 - 412 ^ 0x2e);
					Resources.drawSpriteMedium(graphics1, Resources.findEntry(selectedEntry.index).level, viewX + scene.moveStep / (0x10e ^ 0x10c), viewY + (141 - 54 ^ 0x73) + scene.scrollOffset);
					BitmapFont.fontFrames[0xf ^ 0xc].drawString(graphics1, new StringBuffer(String.valueOf(selectedEntry.count)).toString(), viewX + scene.moveStep / (0x2a8 ^ 0x2aa) + scene.cellSize / (346 - 344), viewY + (824 - 460 ^ 0x15e) + scene.scrollOffset - BitmapFont.fontFrames[331 - 328].getCharHeight(), 936 - 935);
					graphics1.setColor(14528042 - 225 ^ 0x147);
					graphics1.fillRect(viewX + scene.moveStep, viewY + (611 - 335 ^ 0x102) + scene.scrollOffset, 661 - 310 ^ 0x15e, 0xb6 ^ 0xab);
				}
			}
			Game.resetClip(graphics1);
			// Marks the cell under the cursor with a box slightly larger than cellSize. Every
			// cursorIndex from 1 to 6 must have an entry in xs and ys.
			graphics1.setColor(0x4c ^ 0xea0d41);
			graphics1.fillRect(scene.xs[scene.cursorIndex] - (307 - 250 ^ 0x38), scene.ys[scene.cursorIndex] - (380 - 369), scene.cellSize + (678 - 676), scene.cellSize + (187 - 81 ^ 0x68));
		}
		Game.resetClip(graphics);
		this.drawMarkers(graphics);
		this.drawItemSprites(graphics);
		this.drawSprites(graphics);
		// Mode 5 draws the beams a second time, then clips to cell 4 and draws the recorded icon
		// there.
		if (this.mode == (0xe4 ^ 0xe1)) {
			this.drawItemSprites(graphics);
			Graphics graphics1 = graphics;
			GameScene scene = this;
			graphics1.setClip(scene.xs[0x154 ^ 0x150] + (0x123 ^ 0x127), scene.ys[504 - 147 ^ 0x161] - (985 - 970) + scene.offsetY + (71 - 68), scene.cellSize, scene.cellSize);
			if (scene.iconMode == 0) {
				Resources.drawSpriteLarge(graphics1, GameCanvas.npcs[scene.iconId].kind, scene.xs[878 - 397 ^ 0x1e5] + (390 - 386), scene.ys[876 - 872] - (168 - 162), 0x5d ^ 0x5d);
			} else {
				SpriteManager.drawSpriteAt(graphics1, (short) (scene.iconId + (6525 - 347 ^ 0x146)), scene.xs[0x133 ^ 0x137] + (528 - 78 ^ 0x1ce), scene.ys[134 - 75 ^ 0x3f] + (0x145 ^ 0x147), 0x1f9 ^ 0x1fa);
				BitmapFont.fontFrames[0x367 ^ 0x364].drawString(graphics1, new StringBuffer(String.valueOf(scene.iconCount)).toString(), scene.xs[0x113 ^ 0x117] + (0x24 ^ 0x36), scene.ys[583 - 356 ^ 0xe7] + (945 - 494 ^ 0x1c1), 337 - 204 ^ 0x84);
			}
		}
		// Every element of sprites is cast to AnimatedSprite5, including the trails onExit adds.
		for (i = 0x3af ^ 0x3af; i < this.sprites.size(); i++) {
			AnimatedSprite5 sprite = (AnimatedSprite5) this.sprites.elementAt(i);
			sprite.draw(graphics);
		}
		this.drawText(graphics);
		super.paint(graphics);
	}

	/**
	 * Draws the cell backgrounds for modes 5 and 6, then the items for the current mode. In mode 6
	 * it marks pressedFlags for each slot that has content.
	 */
	private void drawMarkers(Graphics graphics) {
		int i;
		if (this.mode == (697 - 304 ^ 0x18c)) {
			for (i = 199 - 70 ^ 0x81; i < this.xs.length; i++) {
				// In mode 5, cells whose index is a multiple of 4 (0 and 4) are solid squares. The
				// rest show animFrame's frame of cell image 10, which is skipped when that image
				// is null.
				if (i % (0x3c5 ^ 0x3c1) == 0) {
					graphics.setColor(16778131 - 916);
					graphics.fillRect(this.xs[i], this.ys[i] - (755 - 396 ^ 0x16d), this.cellSize, this.cellSize);
					graphics.setColor(6514151 - 644);
					graphics.fillRect(this.xs[i] + (227 - 226), this.ys[i] - (275 - 266), this.cellSize - (824 - 822), this.cellSize - (224 - 149 ^ 0x49));
				} else if (Resources.getCellImage(0x9d ^ 0x97) != null) {
					graphics.drawRegion(Resources.getCellImage(277 - 277 ^ 0xa), 189 - 87 ^ 0x66, this.animFrame * Angles.frameTable[676 - 398 ^ 0x117][822 - 812], Angles.frameTable[623 - 623][448 - 438], Angles.frameTable[465 - 413 ^ 0x35][65 - 55], 0x3d ^ 0x3d, this.xs[i] - (609 - 346 ^ 0x104), this.ys[i] - (832 - 822), 0x303 ^ 0x303);
				}
			}
		} else if (this.mode == 983 - 977) {
			for (i = 154 - 21 ^ 0x85; i < this.xs.length; i++) {
				graphics.setColor(16777215 - 420 ^ 0x1a4);
				graphics.fillRect(this.xs[i], this.ys[i] - (235 - 16 ^ 0xd1), this.cellSize, this.cellSize);
				graphics.setColor(6514085 - 578);
				graphics.fillRect(this.xs[i] + (445 - 444), this.ys[i] - (0x329 ^ 0x320), this.cellSize - (935 - 933), this.cellSize - (496 - 82 ^ 0x19c));
			}
		}
		// Mode 1 gets backgrounds only and no items.
		if (this.mode == 989 - 988) {
			return;
		}
		// Outside modes 5 and 6 the focused item is drawn 10 pixels right of the center cell.
		if (focusedItem != null) {
			if (this.mode != (0x9b ^ 0x9e)) {
				if (this.mode != 222 - 216) {
					focusedItem.draw(graphics, xs[385 - 93 ^ 0x124] + (406 - 199 ^ 0xc5), ys[0x2e9 ^ 0x2e9]);
				}
			}
		}
		// Mode 6 reads cells 5 and 6, so that mode needs xs and ys with at least seven entries.
		// The selectedEntry sprite also needs a non-null selectedEntry whenever visibleFlags[1] is
		// set.
		if (this.mode == (560 - 345 ^ 0xd1)) {
			if (focusedItem != null) {
				focusedItem.draw(graphics, this.xs[0x3ca ^ 0x3cf] + this.cellSize / (63 - 63 ^ 2), this.ys[378 - 373] + (530 - 529));
				this.pressedFlags[892 - 887] = (0x35 ^ 0x34) != 0;
			}
			if (this.leftItem != null) {
				this.leftItem.draw(graphics, this.xs[58 - 57] + this.cellSize / (139 - 137), this.ys[913 - 912] + (0x238 ^ 0x239));
				this.pressedFlags[751 - 751] = (829 - 828 != 0);
			}
			if (this.visibleFlags[339 - 338]) {
				Resources.drawSpriteMedium(graphics, Resources.findEntry(selectedEntry.index).level, this.xs[0x28f ^ 0x28d] + this.cellSize / (182 - 180), this.ys[268 - 224 ^ 0x2e]);
				this.pressedFlags[762 - 761] = (158 - 157 != 0);
			}
			if (this.rightItem != null) {
				this.rightItem.draw(graphics, this.xs[0x2aa ^ 0x2a9] + this.cellSize / (838 - 471 ^ 0x16d), this.ys[0x3c6 ^ 0x3c5] + (0x32c ^ 0x32d));
				this.pressedFlags[173 - 26 ^ 0x91] = (403 - 277 ^ 0x7f) != 0;
			}
			if (this.topItem != null) {
				this.topItem.draw(graphics, this.xs[669 - 665] + this.cellSize / (0x2eb ^ 0x2e9), this.ys[5 ^ 1] + (689 - 432 ^ 0x100));
				this.pressedFlags[428 - 387 ^ 0x2a] = (0x15f ^ 0x15e) != 0;
			}
			if (this.bottomItem != null) {
				this.bottomItem.draw(graphics, this.xs[538 - 273 ^ 0x10f] + this.cellSize / (228 - 226), this.ys[0x360 ^ 0x366] + (441 - 252 ^ 0xbc));
				this.pressedFlags[52 - 48] = (897 - 896 != 0);
			}
		}
		if (focusedItem != null) {
			// In mode 5 the focused item is clipped to one cell whose top follows offsetY, so
			// raising offsetY moves the visible window down over the item.
			if (this.mode == (0xc1 ^ 0xc4)) {
				Game.resetClip(graphics);
				graphics.setClip(this.xs[598 - 146 ^ 0x1c4], (this.ys[685 - 330 ^ 0x163] - this.cellSize / (840 - 836) + this.offsetY - (238 - 205 ^ 0x24)), this.cellSize, this.cellSize);
				focusedItem.draw(graphics, this.xs[1 ^ 1] + (846 - 835), this.ys[0x1d4 ^ 0x1d4] + (173 - 75 ^ 0x63));
			}
		}
	}

	/**
	 * Runs the scene's step: effect motion and spawning, the mode 6 exit and mode 5 close
	 * countdowns, trail waves, cooldown, scroller input and pointer hit-testing, then
	 * super.onExit.
	 */
	public final void onExit() {
		GameScene scene = this;
		int i;
		// Every second tick while animating, offsetX drops and offsetY rises by one. With cellSize
		// 22 this stops after 22 steps, about 44 ticks.
		if (this.animating && Game.tickCount % (871 - 401 ^ 0x1d4) == 0 && this.offsetX > 0) {
			this.offsetX -= 0x393 ^ 0x392;
			this.offsetY += 0x1ed ^ 0x1ec;
		}
		GameScene scene1 = this;
		BeamEffect beam = null;
		int xBase = Angles.frameTable[968 - 968][575 - 161 ^ 0x194] / (0x1c9 ^ 0x1cb);
		// In mode 5, while offsetX is above 4, each beam adds two Embers per call from the center
		// column toward cell 4 and, every second tick, one more sprite.
		for (i = 0xfa ^ 0xfa; i < scene1.itemSprites.size(); i++) {
			beam = (BeamEffect) scene1.itemSprites.elementAt(i);
			if (beam != null && scene1.mode == 222 - 217) {
				if (scene1.offsetX > 943 - 939) {
					GameScene scene2 = scene1;
					int yBase = Angles.frameTable[634 - 634][78 - 68] / (0x140 ^ 0x142);
					for (int j = 307 - 307; j < (0x35a ^ 0x358); j++) {
						Ember block = new Ember(scene2.xs[887 - 885] + yBase - (617 - 613), scene2.baseY + scene2.cellSize / (0x87 ^ 0x85) - (0xc6 ^ 0xcc), j * (0x22d ^ 0x22f), scene2.ys[0x173 ^ 0x177] + scene2.cellSize / (0x183 ^ 0x181) - (0x160 ^ 0x16a), 721 - 429 ^ 0x124);
						scene2.effectList.addElement(block);
					}
				}
				if (Game.tickCount % (0x1ad ^ 0x1af) == 0) {
					AnimatedSprite5 sprite = new AnimatedSprite5(scene1.xs[56 - 55 ^ 3] + xBase - (430 - 426), scene1.baseY + (scene1.cellSize / (0x399 ^ 0x39b)) - (0x1bd ^ 0x1b7), 470 - 428 ^ 0x1c);
					scene1.effectList.addElement(sprite);
				}
			}
			beam.tick();
			// Every second tick a sprite appears at each beam's end point.
			if (Game.tickCount % (676 - 455 ^ 0xdf) == 0) {
				AnimatedSprite5 sprite = new AnimatedSprite5(beam.endX, beam.endY, 0x16b ^ 0x15d);
				scene1.effectList.addElement(sprite);
			}
			// A finished beam is removed and both close flags are raised.
			if (beam.finished) {
				scene1.itemSprites.removeElement(beam);
				scene1.pendingClose = (0xc9 ^ 0xc8) != 0;
				scene1.closing = (526 - 211 ^ 0x13a) != 0;
			}
		}
		GameScene scene2 = this;
		// Finished effects are dropped. One whose spriteId is -1 also sets animating, which starts
		// the offset slide.
		for (int effectIndex = 588 - 94 ^ 0x1ee; effectIndex < scene2.effectList.size(); effectIndex++) {
			AnimatedSprite5 sprite = (AnimatedSprite5) scene2.effectList.elementAt(effectIndex);
			if (sprite != null) {
				sprite.update();
			}
			if (sprite.finished && sprite.spriteId == 651 - 652) {
				scene2.animating = (0x34b ^ 0x34a) != 0;
				scene2.effectList.removeElement(sprite);
			}
			if (sprite.finished) {
				scene2.effectList.removeElement(sprite);
			}
		}
		// In mode 6 with exiting set, the countdown goes 15 down to -1 in 16 calls. After that the
		// selection is cleared only when no beams remain, otherwise it retries on each call.
		if (this.mode == (0x2f7 ^ 0x2f1)) {
			if (this.exiting) {
				this.centerItem = this.nextCommand;
				this.scrollCommand.label = "";
				if (this.idleTimer >= (630 - 630)) {
					this.idleTimer -= 454 - 161 ^ 0x124;
				}
				if (this.idleTimer < (289 - 289)) {
					if (this.itemSprites.size() <= 0) {
						this.idleTimer = 605 - 590;
						this.clearSelection();
						this.exiting = (343 - 118 ^ 0xe1) != 0;
					}
				}
			}
		}
		if (Game.combo) {
			if (itemsList.size() > (510 - 510)) {
				this.updateSelection();
			}
		}
		// The countdown stops at -1, so a negative exitTimer stays negative until spawnBorderItems
		// raises it again.
		if (this.exitTimer >= (351 - 351)) {
			this.exitTimer -= 0x235 ^ 0x234;
		}
		if (this.exitTimer < (483 - 483)) {
			// Every 15th tick, up to three times, mode 6 sends a trail from each outer cell to the
			// center cell.
			if (this.closing) {
				if (Game.tickCount % (574 - 121 ^ 0x1ca) == 0) {
					if (this.spawnCount < (0xd9 ^ 0xda)) {
						if (this.mode == (637 - 183 ^ 0x1c0)) {
							ScrollingTrail trail = null;
							for (int trailIndex = 0x21 ^ 0x20; trailIndex < this.xs.length; trailIndex++) {
								trail = new ScrollingTrail(this.xs[trailIndex] + this.cellSize / (203 - 63 ^ 0x8e), this.ys[trailIndex], this.xs[0x1ed ^ 0x1ed] + (this.cellSize / (0x3e7 ^ 0x3e5)), this.ys[171 - 114 ^ 0x39]);
								this.sprites.addElement(trail);
							}
							this.spawnCount += 644 - 643;
						}
					}
				}
			}
		}
		AnimatedSprite5 sprite = null;
		// A finished trail bursts into 10 Embers plus one sprite at the center cell and is queued
		// for removal.
		for (int spriteIndex = 0x3dd ^ 0x3dd; spriteIndex < this.sprites.size(); spriteIndex++) {
			sprite = (AnimatedSprite5) this.sprites.elementAt(spriteIndex);
			sprite.update();
			if (sprite.finished) {
				Ember block = null;
				AnimatedSprite5 burst = null;
				for (int blockIndex = 0x40 ^ 0x40; blockIndex < (211 - 71 ^ 0x86); blockIndex++) {
					block = new Ember(this.xs[0x28f ^ 0x28f] + (this.cellSize / (0x2cd ^ 0x2cf)), this.ys[0xde ^ 0xde], 904 - 904, this.ys[158 - 158] + (457 - 334 ^ 0x2b), 180 - 181);
					this.effectList.addElement(block);
				}
				burst = new AnimatedSprite5(this.xs[282 - 282] + (this.cellSize / (0xa5 ^ 0xa7)), this.ys[168 - 55 ^ 0x71], 746 - 407 ^ 0x161);
				this.effectList.addElement(burst);
				this.pendingRemoves.addElement(sprite);
			}
		}
		for (i = 372 - 166 ^ 0xce; i < this.pendingRemoves.size(); i++) {
			this.sprites.removeElement(this.pendingRemoves.elementAt(i));
		}
		this.pendingRemoves.removeAllElements();
		if (this.mode == (472 - 429 ^ 0x2e)) {
			this.stateD = (byte) (181 - 180);
		} else if (this.mode == 775 - 769) {
			this.stateD = (byte) (181 - 180);
		}
		// animFrame cycles 0, 1, 2 and selects the frame drawn by drawMarkers.
		this.animFrame += (512 - 301 ^ 0xd2);
		if (this.animFrame >= (234 - 179 ^ 0x34)) {
			this.animFrame = (byte) (0x143 ^ 0x143);
		}
		// Once the mode 5 effects are gone, a 16-call countdown clears focusedItem and the flags,
		// restores okCommand's label and the cancel key, and calls reset.
		if (this.pendingClose) {
			if (this.effectList.size() <= 0) {
				if (this.mode == (853 - 848)) {
					if (this.idleTimer >= (0x1d8 ^ 0x1d8)) {
						this.idleTimer -= 0x375 ^ 0x374;
					}
					if (this.idleTimer < (960 - 960)) {
						this.focusedItem = null;
						this.pendingClose = (0x58 ^ 0x58) != 0;
						this.rebuildPending = (0x8e ^ 0x8e) != 0;
						this.idleTimer = 849 - 834;
						this.okCommand.label = strings[(1316 - 306 ^ 0x13e) - (0x1dd ^ 0x311)];
						this.centerItem = this.cancelCommand;
						this.reset();
					}
				}
			}
		}
		if (this.overlay != null) {
			this.overlay.onExit();
		}
		// Decrements toward zero and clamps there, so cooldown never goes negative.
		if (this.cooldown > 0) {
			this.cooldown -= 182 - 181;
		}
		if (this.cooldown <= 0) {
			this.cooldown = (byte) (136 - 136);
		}
		boolean leftFired = (273 - 222 ^ 0x33) != 0;
		boolean actionFired = (92 - 92 != 0);
		// Scroller input runs only while Game.loaded is null.
		if (Game.loaded == null) {
			if (Game.combo) {
				// Under combo only one scroller stays active, in priority order text panel, strip,
				// slots.
				if (this.rightNav.active) {
					this.leftNav.active = (599 - 599 != 0);
					this.actionNav.active = (0x1e9 ^ 0x1e9) != 0;
				} else if (this.leftNav.active) {
					this.rightNav.active = (268 - 268 != 0);
					this.actionNav.active = (441 - 131 ^ 0x136) != 0;
				} else if (this.actionNav.active) {
					this.leftNav.active = (108 - 108 != 0);
					this.rightNav.active = (0x333 ^ 0x333) != 0;
				}
				// A strip step records the index as both selectedIndex and the pending
				// scrollStart. When the panel is active and Game.isAccepting agrees, it also runs
				// the right soft key.
				if (this.leftNav.active && !Game.hud.enabled && this.cooldown == 0) {
					this.stateD = (byte) (327 - 326);
					FlagState scrollResult;
					if ((scrollResult = this.leftNav.step()).visible || scrollResult.active) {
						this.selectedIndex = scrollResult.count;
						this.scrollStart = scrollResult.count;
						leftFired = (745 - 404 ^ 0x154) != 0;
						if (super.rightItem != null && this.active && Game.isAccepting()) {
							super.rightItem.handler.execute();
						}
					}
				}
				this.leftNav.tick();
				// A slot step does the same for selectedSlot and slotStart and sets stateD to 0.
				if (this.actionNav.active && !Game.hud.enabled && this.cooldown == 0) {
					this.stateD = (byte) (0x373 ^ 0x373);
					FlagState scrollResult;
					if ((scrollResult = this.actionNav.step()).visible || scrollResult.active) {
						this.selectedSlot = scrollResult.count;
						this.slotStart = scrollResult.count;
						actionFired = (217 - 30 ^ 0xba) != 0;
						if (super.rightItem != null && this.active && Game.isAccepting()) {
							super.rightItem.handler.execute();
						}
					}
				}
				this.actionNav.tick();
				if (this.rightNav.active && !Game.hud.enabled) {
					this.rightNav.step();
				}
				this.rightNav.tick();
				// On pointer release, a step taken in range (0..size-1 of itemsList or
				// visibleEntries) applies the pending index and runs cancelCommand's handler. All
				// three scrollers are then turned off.
				if (!Game.pointerDown) {
					if (this.leftNav.active && leftFired) {
						if (this.selectedIndex > (-306 - 63 ^ 0x170) && this.selectedIndex <= itemsList.size() - (0x1e0 ^ 0x1e1)) {
							if (this.scrollStart != 591 - 592) {
								this.selectedIndex = this.scrollStart;
							}
							this.cancelCommand.handler.execute();
						}
					} else if (this.actionNav.active && actionFired && this.selectedSlot > (401 - 402)
							&& this.selectedSlot <= visibleEntries.size() - (743 - 434 ^ 0x134)) {
						if (this.slotStart != 133 - 134) {
							this.selectedSlot = this.slotStart;
						}
						this.cancelCommand.handler.execute();
					}
					this.rightNav.active = (801 - 801 != 0);
					this.leftNav.active = (631 - 429 ^ 0xca) != 0;
					this.actionNav.active = (481 - 6 ^ 0x1db) != 0;
				}
			} else if (!this.active) {
				FlagState scrollResult;
				if ((scrollResult = this.leftNav.step()).visible || scrollResult.active) {
					this.selectedIndex = scrollResult.count;
					this.leftNav.scrollTo(this.selectedIndex * (this.moveStep + (0x1aa ^ 0x1a8)));
				}
				this.leftNav.tick();
				FlagState actionResult;
				if ((actionResult = this.actionNav.step()).visible || actionResult.active) {
					this.selectedSlot = actionResult.count;
					this.actionNav.scrollTo(this.selectedSlot * (this.moveStep + (0x11f ^ 0x11d)));
				}
				this.actionNav.tick();
			} else {
				this.rightNav.step();
				this.rightNav.tick();
			}
		}
		// In mode 6 a press is consumed and tested against cells 1 and up, each a cellSize square
		// starting 10 pixels above ys. The last cell hit sets cursorIndex, and the strip goes back
		// to entry 0.
		if (Game.pointerPressed) {
			if (this.mode == (0xbd ^ 0xbb)) {
				Game.pointerPressed = ((169 - 75 ^ 0x5e) != 0);
				for (int cellIndex = 197 - 196; cellIndex < this.xs.length; cellIndex++) {
					if (Game.pointerX >= this.xs[cellIndex] && Game.pointerX <= this.xs[cellIndex] + this.cellSize && Game.pointerY >= this.ys[cellIndex] - (0x12c ^ 0x126) && Game.pointerY <= this.ys[cellIndex] - (0x38b ^ 0x381) + this.cellSize) {
						this.cursorIndex = (byte) cellIndex;
						this.selectedIndex = 43 - 43;
						this.leftNav.scrollTo(this.moveStep);
					}
				}
			}
		}
		super.onExit();
	}

	/**
	 * Key input. With the panel active, keys 2 and 8 scroll the text by 50 pixels. Otherwise they
	 * move the cursor through 1..6 and keys 4 and 6 move along the strip. Each key's flag is
	 * cleared as it is handled.
	 */
	public final void update() {
		if (this.active) {
			// Key 2 does not scroll the text in mode 5; the offset is clamped to 0..maxOffsetX.
			if (Game.keys[0x1a8 ^ 0x1aa] && this.mode != (594 - 381 ^ 0xd0)) {
				Game.keys[0x1a8 ^ 0x1aa] = (759 - 759 != 0);
				this.rightNav.offsetX -= 0x1d3 ^ 0x1e1;
				if (this.rightNav.offsetX < (575 - 575)) {
					this.rightNav.offsetX = 207 - 135 ^ 0x48;
				}
			} else if (Game.keys[0x375 ^ 0x37d]) {
				Game.keys[0x375 ^ 0x37d] = ((542 - 186 ^ 0x164) != 0);
				this.rightNav.offsetX += 448 - 291 ^ 0xaf;
				if (this.rightNav.offsetX > this.rightNav.maxOffsetX) {
					this.rightNav.offsetX = this.rightNav.maxOffsetX;
				}
			}
		} else {
			// Before the cursor moves, all placed items are appended to removedItems. Moving below
			// 1 wraps to 6. In mode 6 the strip resets to entry 0.
			if (Game.keys[973 - 971] && this.mode != (0x3d9 ^ 0x3dc)) {
				Game.keys[934 - 932] = (0x18d ^ 0x18d) != 0;
				this.cursorIndex -= 584 - 265 ^ 0x13e;
				if (this.leftItem != null) {
					this.removedItems.addElement(this.leftItem);
				}
				if (this.rightItem != null) {
					this.removedItems.addElement(this.rightItem);
				}
				if (this.topItem != null) {
					this.removedItems.addElement(this.topItem);
				}
				if (focusedItem != null) {
					this.removedItems.addElement(focusedItem);
				}
				if (this.bottomItem != null) {
					this.removedItems.addElement(this.bottomItem);
				}
				if (this.cursorIndex < (322 - 321)) {
					this.cursorIndex = (byte) (0x199 ^ 0x19f);
				}
				if (this.mode == 141 - 135) {
					this.selectedIndex = 0x33d ^ 0x33d;
					this.leftNav.scrollTo(this.moveStep);
				}
			} else if (Game.keys[0x2cc ^ 0x2c4]) {
				Game.keys[303 - 295] = (427 - 427 != 0);
				if (this.leftItem != null) {
					this.removedItems.addElement(this.leftItem);
				}
				if (this.rightItem != null) {
					this.removedItems.addElement(this.rightItem);
				}
				if (this.topItem != null) {
					this.removedItems.addElement(this.topItem);
				}
				if (focusedItem != null) {
					this.removedItems.addElement(focusedItem);
				}
				if (this.bottomItem != null) {
					this.removedItems.addElement(this.bottomItem);
				}
				this.cursorIndex += 0x35e ^ 0x35f;
				if (this.cursorIndex > (647 - 641)) {
					this.cursorIndex = (byte) (480 - 479);
				}
				if (this.mode == (28 - 22)) {
					this.selectedIndex = 0x202 ^ 0x202;
					this.leftNav.scrollTo(this.moveStep);
				}
			}
			// Strip movement wraps at both ends. Example: with 4 entries, entry 3 plus key 6 goes
			// to 0 and scrolls to 0, and entry 0 plus key 4 goes to 3 and scrolls to 84.
			if (Game.keys[689 - 343 ^ 0x15e]) {
				Game.keys[114 - 54 ^ 0x38] = (0x3c1 ^ 0x3c1) != 0;
				this.selectedIndex -= 207 - 206;
				if (this.selectedIndex < (293 - 293)) {
					this.selectedIndex = itemsList.size() - (832 - 831);
				}
				this.leftNav.scrollTo(this.selectedIndex * this.moveStep);
			} else if (Game.keys[0x1b8 ^ 0x1be]) {
				Game.keys[0x1b8 ^ 0x1be] = (0x16a ^ 0x16a) != 0;
				this.selectedIndex += 0x29d ^ 0x29c;
				if (this.selectedIndex > itemsList.size() - (165 - 164)) {
					this.selectedIndex = 168 - 149 ^ 0x13;
				}
				this.leftNav.scrollTo(this.selectedIndex * this.moveStep);
			}
		}
		super.update();
	}

	public final void show() {
		super.show();
	}

	/**
	 * Records the screen as overlay before BaseScreen's own switch, so paint and onExit forward to
	 * it.
	 */
	public final void switchTo(BaseScreen screen) {
		this.overlay = screen;
		super.switchTo(screen);
	}

	/**
	 * Empties every slot and the shared hover and selected records, restores scrollCommand's label
	 * and the cancel key, clears all flags, and rebuilds the lists.
	 */
	private void clearSelection() {
		hoverEntry = null;
		this.scrollCommand.label = strings[1051 - 636 - (816 - 406)];
		this.centerItem = this.cancelCommand;
		this.closing = (876 - 876 != 0);
		this.spawnCount = 420 - 420;
		this.leftItem = null;
		selectedEntry = null;
		this.rightItem = null;
		this.topItem = null;
		this.bottomItem = null;
		this.removedItems.removeAllElements();
		for (int i = 0xa7 ^ 0xa7; i < this.pressedFlags.length; i++) {
			this.pressedFlags[i] = (230 - 230 != 0);
			this.visibleFlags[i] = (0xb2 ^ 0xb2) != 0;
		}
		focusedItem = null;
		this.rebuildList((112 - 111 != 0), (390 - 390 != 0));
	}

	/**
	 * Clears the close and exit state and the selection, puts the cursor back on cell 5 and
	 * rebuilds again, so that the hover records cleared here are also reflected.
	 */
	private void reset() {
		if (this.mode == (601 - 457 ^ 0x95)) {
			this.centerItem = this.cancelCommand;
		}
		this.closing = (158 - 158 != 0);
		this.spawnCount = 0x105 ^ 0x105;
		this.exiting = (351 - 351 != 0);
		this.clearSelection();
		this.cursorIndex = (byte) (0x133 ^ 0x136);
		this.rebuildPending = (440 - 237 ^ 0xcb) != 0;
		hoverEntryB = null;
		hoverEntryC = null;
		focusedItem = null;
		this.rebuildList((502 - 332 ^ 0xab) != 0, (0x30 ^ 0x30) != 0);
	}

	/**
	 * Refills visibleEntries from the owned records and then the shop records, keeping those whose
	 * template category fits the mode: mode 0 uses maxLevel, mode 2 armor, mode 3 attack, and any
	 * other mode category 0. It then replaces itemsList by mode and points focusedItem at the
	 * first entry of level 0.
	 */
	private void rebuildList(boolean keepCursor, boolean keepScroll) {
		int i;

		visibleEntries.removeAllElements();
		itemsList.removeAllElements();

		Vector items = GameCanvas.ownedItems;
		int size = items.size();
		boolean matchA = false;
		boolean matchB = false;
		boolean matchC = false;

		for (i = 147 - 147; i < size; i++) {
			ItemRecord record = (ItemRecord) items.elementAt(i);
			ItemTemplate tmpl = Resources.findEntry(record.index);
			// A hover record is re-pointed only to a record with the same index and the same
			// enabled state: owned records match when it is disabled, shop records when it is
			// enabled.
			if (this.mode == 0) {
				if (tmpl.category == ItemTemplate.maxLevel) {
					if (hoverEntry != null && hoverEntry.index == record.index && !hoverEntry.enabled) {
						hoverEntry = record;
						matchA = (786 - 456 ^ 0x14b) != 0;
					}
					visibleEntries.addElement(record);
				}
			} else if (this.mode == (0x10d ^ 0x10f)) {
				if (tmpl.category == ItemTemplate.armor) {
					if (hoverEntry != null && hoverEntry.index == record.index && !hoverEntry.enabled) {
						hoverEntry = record;
					}
					visibleEntries.addElement(record);
				}
			} else if (this.mode == (502 - 439 ^ 0x3c)) {
				if (tmpl.category == ItemTemplate.attack) {
					if (hoverEntry != null && hoverEntry.index == record.index && !hoverEntry.enabled) {
						hoverEntry = record;
					}
					visibleEntries.addElement(record);
				}
			} else if (tmpl.category == 0) {
				if (hoverEntry != null && hoverEntry.index == record.index && !hoverEntry.enabled) {
					hoverEntry = record;
					matchA = (407 - 406 != 0);
				}
				if (hoverEntryB != null && hoverEntryB.index == record.index && !hoverEntryB.enabled) {
					hoverEntryB = record;
					matchB = (0x26b ^ 0x26a) != 0;
				}
				if (hoverEntryC != null && hoverEntryC.index == record.index && !hoverEntryC.enabled) {
					hoverEntryC = record;
					matchC = (217 - 204 ^ 0xc) != 0;
				}
				// In mode 6 selectedEntry ends as the last owned category-0 record; it stays null
				// if there is none.
				if (this.mode == (881 - 437 ^ 0x1ba)) {
					selectedEntry = record;
				}
				visibleEntries.addElement(record);
			}
		}

		items = GameCanvas.shopItems;
		size = items.size();
		boolean matchAShop = false;
		boolean matchBShop = false;
		boolean matchCShop = false;

		for (i = 601 - 601; i < size; i++) {
			ItemRecord record = (ItemRecord) items.elementAt(i);
			ItemTemplate tmpl = Resources.findEntry(record.index);
			if (this.mode == 0) {
				if (tmpl.category == ItemTemplate.maxLevel) {
					if (hoverEntry != null && hoverEntry.index == record.index && hoverEntry.enabled) {
						hoverEntry = record;
						matchAShop = (0x36 ^ 0x37) != 0;
					}
					visibleEntries.addElement(record);
					// Shop records are marked enabled as they are listed.
					record.enabled = (831 - 430 ^ 0x190) != 0;
				}
			} else if (this.mode == (644 - 316 ^ 0x14a)) {
				if (tmpl.category == ItemTemplate.armor) {
					if (hoverEntry != null && hoverEntry.index == record.index && hoverEntry.enabled) {
						hoverEntry = record;
					}
					visibleEntries.addElement(record);
					record.enabled = (0x29f ^ 0x29e) != 0;
				}
			} else if (this.mode == (0x26 ^ 0x25)) {
				if (tmpl.category == ItemTemplate.attack) {
					if (hoverEntry != null && hoverEntry.index == record.index && hoverEntry.enabled) {
						hoverEntry = record;
					}
					visibleEntries.addElement(record);
					record.enabled = (869 - 868 != 0);
				}
			} else if (tmpl.category == 0) {
				if (hoverEntry != null && hoverEntry.index == record.index && hoverEntry.enabled) {
					hoverEntry = record;
					matchAShop = (370 - 369 != 0);
				}
				if (hoverEntryB != null && hoverEntryB.index == record.index && hoverEntryB.enabled) {
					hoverEntryB = record;
					matchBShop = (606 - 605 != 0);
				}
				if (hoverEntryC != null && hoverEntryC.index == record.index && hoverEntryC.enabled) {
					hoverEntryC = record;
					matchCShop = (399 - 398 != 0);
				}
				visibleEntries.addElement(record);
				record.enabled = (299 - 298 != 0);
			}
		}

		// Only mode 0 drops hover records that matched nothing in either list. Other modes keep
		// them unchanged.
		if (this.mode == 0) {
			if (!matchA && !matchAShop) {
				hoverEntry = null;
			}
			if (!matchB && !matchBShop) {
				hoverEntryB = null;
			}
			if (!matchC && !matchCShop) {
				hoverEntryC = null;
			}
		}

		// Mode 0 lists by kind with sort key 1, mode 2 lists tier 1 by kind, mode 3 lists other
		// kinds with argument 0, and the remaining modes list equippable items.
		if (this.mode == 0) {
			itemsList = ItemInfo2.listByKind(sortKeyByte);
		} else if (this.mode == 875 - 873) {
			itemsList = ItemInfo2.listTierByKind(sortKeyByte, 171 - 170);
		} else if (this.mode == 910 - 907) {
			itemsList = ItemInfo2.listOtherKinds(427 - 200 ^ 0xe3);
		} else {
			itemsList = ItemInfo2.listEquippable();
		}

		// If no entry has level 0, focusedItem keeps its previous value.
		for (i = 103 - 41 ^ 0x3e; i < itemsList.size(); i++) {
			ItemInfo2 item = (ItemInfo2) itemsList.elementAt(i);
			if ((372 - 372) == item.level) {
				focusedItem = item;
				return;
			}
		}
	}

	/**
	 * Returns true only when all six pressedFlags are set, that is, when drawMarkers has drawn
	 * every slot with content in mode 6 since the last clearSelection.
	 */
	public static boolean allLoaded(GameScene scene) {
		GameScene sceneCopy = scene;

		for (int i = 0x206 ^ 0x206; i < sceneCopy.pressedFlags.length; i++) {
			if (!sceneCopy.pressedFlags[i]) {
				return (277 - 277 != 0);
			}
		}
		return (0xb9 ^ 0xb8) != 0;
	}

	/**
	 * Links the cells with beams: one from cell 6 to cell 1, then one from each cell i to i + 1 up
	 * to the last cell. The final BeamEffect argument is 3 for the first beam and 6 + 2i for the
	 * others, and exitTimer is left at the last of those values, so trails start that many calls
	 * later.
	 */
	public static void spawnBorderItems(GameScene scene) {
		GameScene sceneCopy = scene;
		BeamEffect beam = null;

		beam = new BeamEffect(sceneCopy.xs[465 - 450 ^ 9] + (sceneCopy.cellSize / (0x341 ^ 0x343)), sceneCopy.ys[975 - 969], sceneCopy.xs[0x36f ^ 0x36e] + (sceneCopy.cellSize / (571 - 569)), sceneCopy.ys[0x35c ^ 0x35d], 1019 - 919, 698 - 356 ^ 0x155, 193 - 115 ^ 0x4d);
		sceneCopy.itemSprites.addElement(beam);

		for (int i = 630 - 256 ^ 0x177; i < sceneCopy.xs.length - (648 - 184 ^ 0x1d1); i++) {
			beam = new BeamEffect(sceneCopy.xs[i] + sceneCopy.cellSize / (621 - 619), sceneCopy.ys[i], sceneCopy.xs[i + (844 - 477 ^ 0x16e)] + (sceneCopy.cellSize / (871 - 869)), sceneCopy.ys[i + (439 - 318 ^ 0x78)], 981 - 881, 884 - 881, 285 - 279 + (i << (476 - 272 ^ 0xcd)));
			sceneCopy.itemSprites.addElement(beam);
			sceneCopy.exitTimer = (0x36d ^ 0x36b) + (i << (444 - 233 ^ 0xd2));
		}
	}

	/**
	 * Returns true when the candidate's level equals that of an item in any slot other than the
	 * one under the cursor (cursor 1 skips left, 3 right, 4 top, 5 focused, 6 bottom). Cursor 2
	 * and other values return false.
	 */
	public static boolean isItemAllowed(GameScene scene, ItemInfo2 item) {
		ItemInfo2 candidate = item;
		GameScene sceneCopy = scene;

		switch (scene.cursorIndex) {
			case 1:
				if (focusedItem != null) {
					if (focusedItem.level == candidate.level) {
						return (0x2b8 ^ 0x2b9) != 0;
					}
				}
				if (sceneCopy.rightItem != null) {
					if (sceneCopy.rightItem.level == candidate.level) {
						return (0x2b8 ^ 0x2b9) != 0;
					}
				}
				if (sceneCopy.topItem != null) {
					if (sceneCopy.topItem.level == candidate.level) {
						return (0x2b8 ^ 0x2b9) != 0;
					}
				}
				if (sceneCopy.bottomItem != null) {
					if (sceneCopy.bottomItem.level == candidate.level) {
						return (0x2b8 ^ 0x2b9) != 0;
					}
				}
				break;
			case 3:
				if (focusedItem != null) {
					if (focusedItem.level == candidate.level) {
						return (0x179 ^ 0x178) != 0;
					}
				}
				if (sceneCopy.leftItem != null) {
					if (sceneCopy.leftItem.level == candidate.level) {
						return (0x179 ^ 0x178) != 0;
					}
				}
				if (sceneCopy.topItem != null) {
					if (sceneCopy.topItem.level == candidate.level) {
						return (0x179 ^ 0x178) != 0;
					}
				}
				if (sceneCopy.bottomItem != null) {
					if (sceneCopy.bottomItem.level == candidate.level) {
						return (0x179 ^ 0x178) != 0;
					}
				}
				break;
			case 4:
				if (focusedItem != null) {
					if (focusedItem.level == candidate.level) {
						return (510 - 32 ^ 0x1df) != 0;
					}
				}
				if (sceneCopy.rightItem != null) {
					if (sceneCopy.rightItem.level == candidate.level) {
						return (510 - 32 ^ 0x1df) != 0;
					}
				}
				if (sceneCopy.leftItem != null) {
					if (sceneCopy.leftItem.level == candidate.level) {
						return (510 - 32 ^ 0x1df) != 0;
					}
				}
				if (sceneCopy.bottomItem != null) {
					if (sceneCopy.bottomItem.level == candidate.level) {
						return (510 - 32 ^ 0x1df) != 0;
					}
				}
				break;
			case 5:
				if (sceneCopy.leftItem != null) {
					if (sceneCopy.leftItem.level == candidate.level) {
						return (228 - 183 ^ 0x2c) != 0;
					}
				}
				if (sceneCopy.rightItem != null) {
					if (sceneCopy.rightItem.level == candidate.level) {
						return (228 - 183 ^ 0x2c) != 0;
					}
				}
				if (sceneCopy.topItem != null) {
					if (sceneCopy.topItem.level == candidate.level) {
						return (228 - 183 ^ 0x2c) != 0;
					}
				}
				if (sceneCopy.bottomItem != null) {
					if (sceneCopy.bottomItem.level == candidate.level) {
						return (228 - 183 ^ 0x2c) != 0;
					}
				}
				break;
			case 6:
				if (focusedItem != null) {
					if (focusedItem.level == candidate.level) {
						return (647 - 486 ^ 0xa0) != 0;
					}
				}
				if (sceneCopy.rightItem != null) {
					if (sceneCopy.rightItem.level == candidate.level) {
						return (647 - 486 ^ 0xa0) != 0;
					}
				}
				if (sceneCopy.topItem != null) {
					if (sceneCopy.topItem.level == candidate.level) {
						return (647 - 486 ^ 0xa0) != 0;
					}
				}
				if (sceneCopy.leftItem != null) {
					if (sceneCopy.leftItem.level == candidate.level) {
						return (647 - 486 ^ 0xa0) != 0;
					}
				}
				break;
			default:
				break;
		}

		return (101 - 101 != 0);
	}

	/**
	 * Maps 1 through 5 to themselves and any other code to 0.
	 */
	private static int lookupConstant(int code) {
		switch (code) {
			case 1:
				return 0x14d ^ 0x14c;
			case 2:
				return 0x1e0 ^ 0x1e2;
			case 3:
				return 134 - 133 ^ 2;
			case 4:
				return 0x16c ^ 0x168;
			case 5:
				return 838 - 833;
			default:
				return 0x96 ^ 0x96;
		}
	}

	/**
	 * Empty body; calling it changes nothing.
	 */
	public static void clears() {
	}

	/**
	 * XORs each character with key ^ mask, choosing the mask from a cycle of seven by position. It
	 * then reads the result as records, each one character holding a length followed by that many
	 * characters, and interns every record into target starting at offset. A length that runs past
	 * the end, or more records than target has slots, throws.
	 */
	private static void decryptStrings(String encoded, int key, String[] target, int offset) {
		char[] chars = encoded.toCharArray();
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

		// The records are parsed after the whole array is decoded, because the length characters
		// are themselves decoded values.
		int pos = 324 - 324;
		int slot = offset;
		while (pos < chars.length) {
			char len = chars[pos++];
			target[slot++] = new String(chars, pos, len).intern();
			pos += len;
		}
	}
}
