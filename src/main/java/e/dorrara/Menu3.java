/*
 * Shows a tabbed panel of ShopItem rows whose per-tab lists live in the shared static categories
 * vector, plus a scrollable detail pane and, on tab 1, an editor for a small set of values sent
 * with PacketSender2. onShow lays out the panels, builds the soft buttons and scroll bars, and
 * must run before resetState, because the scroll bars are created there. update handles keys and
 * taps that change the tab or the selection. onHide advances the blink and slide counters and the
 * scroll physics, and paint draws the result over any child screen. The busy flag switches input
 * between tab switching in the header and moving through the list, and the static accessors let
 * the action classes read and write the private state.
 */
package e.dorrara;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen owning the panel layout, the selection state and the soft-button choice for each tab; the
 * tables it draws from are static and shared by every instance.
 */
public final class Menu3 extends GameScreen {
	/**
	 * Scroll state for the main list or option rows; setup is called again on every paint, so its
	 * geometry always follows the current tab.
	 */
	private ScrollPhysics scrollBar;
	/**
	 * Separate scroll state for the detail pane, so scrolling details does not disturb the list
	 * position.
	 */
	private ScrollPhysics detailScrollBar;
	/**
	 * One Vector of ShopItem per tab, indexed by tab; each constructor call appends six more empty
	 * vectors, and only the first six are ever read.
	 */
	public static Vector categories;
	/**
	 * One name per tab; its length sets the wrap point when cycling tabs.
	 */
	private static String[] tabNames;
	public static short[] slotCounts;
	public static short[] slotLimits;
	/**
	 * Option row labels grouped by mode; paint and the down key index it with mode, so mode must
	 * stay within the group count.
	 */
	private static String[][] optionLists;
	/**
	 * Entries offered by the first option row; the chosen index becomes labelIndex and also
	 * selects the matching entry of codes.
	 */
	private static String[] headerTexts;
	/**
	 * Same length as headerTexts, so codes[labelIndex] always has an entry to send in
	 * confirmSelection.
	 */
	private static byte[] codes;
	private static String[] subtitles;
	private static String[] menuTitles;
	/**
	 * Widest label of the first option group plus padding, computed in onShow; it pushes the value
	 * column right so values never overlap labels.
	 */
	private static short maxLabelWidth;
	/**
	 * Row in the current list or option group; -1 means nothing is selected, which every use
	 * guards with a range check.
	 */
	public int selectedIndex;
	private int detailIndex;
	/**
	 * Main panel rectangle, derived from the screen size in onShow.
	 */
	private int left;
	private int top;
	private int width;
	private int height;
	/**
	 * Detail pane rectangle, centred on the screen with its own size caps.
	 */
	private int detailLeft;
	private int detailTop;
	private int detailWidth;
	private int detailHeight;
	/**
	 * Cycles downward in onHide and sets how far the arrows beside the selected option cell are
	 * pushed apart, which gives a blinking nudge.
	 */
	private int blinkTimer;
	/**
	 * Current tab and index into categories and tabNames; it wraps at both ends in update.
	 */
	private int tab;
	/**
	 * Indexes below select entries of headerTexts, subtitles and menuTitles for the option rows,
	 * and confirmSelection sends them.
	 */
	private int labelIndex;
	private int valueA = 457 - 230 ^ 0xe2;
	private int subtitleIndex;
	private int menuIndex;
	private int counter = 790 - 790;
	private MenuItem defaultMenu;
	private MenuItem secondMenu;
	private MenuItem thirdMenu;
	public GameScreen child;
	/**
	 * True while tab 1 shows the option editor instead of its item list.
	 */
	private boolean optionMode = (0x32f ^ 0x32e) != 0;
	/**
	 * While set, the direction keys switch tabs rather than move the selection, and the header box
	 * in paint changes colour.
	 */
	private boolean busy;
	/**
	 * Chooses which option group and value column tab 1 draws and which packet confirmSelection
	 * sends.
	 */
	private byte mode = (byte) (389 - 349 ^ 0x28);
	/**
	 * Wrapped description lines for the detail pane; it is reset to one empty line so drawDetails
	 * and the detail scroll bar never see an empty array.
	 */
	private String[] details;
	public String text;
	public boolean showDetails;
	/**
	 * Horizontal nudges for the previous and next tab arrows; a tab switch sets one of them and
	 * onHide walks it back by one per call.
	 */
	private int scrollX;
	private int scrollY;
	private Image badgeImage;
	/**
	 * Icon ids for the selected item's detail row; -1 marks an empty slot, which drawDetails draws
	 * as a frame only.
	 */
	private byte[] iconData;
	/**
	 * Shown in the panel footer, and tab 4 checks it to decide whether its left button has an
	 * action.
	 */
	public static long credits;
	private static String[] strings;

	static {
		// Registers the class and then builds all static tables before any instance can use them.
		Static.regClass(129);
		cinitclone();
	}

	/**
	 * Fills the static tables: six tab names, an option group of five rows, one of a single row
	 * and an empty one, the header and code tables, subtitles and menu titles, all read from
	 * strings.
	 */
	public static void cinitclone() {
		strings = new String[(835 - 5 ^ 208) - (1764 - 817)];
		decodeStrings71("",
				(29748 - 401 ^ 0x125) - (451 - 182 ^ 0x16a), strings,
				(1019 - 433 ^ 0xab) - (417 - 47 ^ 0x43) ^ (0x2b7 ^ 0x307));
		"".toCharArray()[645 - 166 ^ 0x1d6] ^= 2564
				- 330;
		int seed = (2606 - 186 ^ 0x1eb) << (0x18f ^ 0x19f) | 15815 - 884;
		// A fresh vector here drops any lists appended by earlier instances.
		categories = new Vector<>();
		String[] tabs = new String[215 - 72 ^ 0x89];
		tabs[291 - 291] = strings[913 - 317 - (486 - 333 ^ 0x1aa) ^ (300 - 174 ^ 0x15f)];
		tabs[344 - 343] = strings[(922 - 178 ^ 0x6e) - (342 - 94 ^ 0x1bf) ^ (0x3d8 ^ 0x2e6)];
		tabs[712 - 710] = strings[685 - 288 ^ 0xf6 ^ 996 - 619];
		tabs[0x137 ^ 0x134] = strings[(0x15a ^ 0x332) - (1223 - 764) ^ (0xab ^ 0x35)];
		tabs[246 - 242] = strings[(0x124 ^ 0xe4) - (731 - 287)];
		tabs[279 - 131 ^ 0x91] = strings[0x29e ^ 0x2be ^ (0x226 ^ 0x203)];
		tabNames = tabs;
		// Both arrays are sized to the six tabs.
		slotCounts = new short[77 - 71];
		slotLimits = new short[698 - 692];
		// Three groups so that mode can index them; the third has no rows.
		String[][] optionGroups = new String[506 - 503][];
		String[] optionRowA = new String[0xfe ^ 0xfb];
		optionRowA[0x2c1 ^ 0x2c1] = strings[(872 - 94 ^ 0x128) - (0x2e7 ^ 0x235) ^ 364 - 22];
		optionRowA[0x27b ^ 0x27a] = strings[(0x1e8 ^ 0x2d3) - (1112 - 645) ^ (0x12d ^ 0x42)];
		optionRowA[0x32f ^ 0x32d] = strings[602 - 555 ^ (0x287 ^ 0x2a0)];
		optionRowA[0x67 ^ 0x64] = strings[700 - 179 - (870 - 523) ^ 506 - 339];
		optionRowA[627 - 623] = strings[1087 - 327 ^ (820 - 259 ^ 0xc3)];
		optionGroups[484 - 355 ^ 0x81] = optionRowA;
		String[] optionRowB = new String[0x299 ^ 0x298];
		optionRowB[0x3c9 ^ 0x3c9] = strings[(0x28c ^ 0x49) - (0x227 ^ 0x304) ^ (0x97 ^ 0x13e)];
		optionGroups[839 - 838] = optionRowB;
		optionGroups[584 - 323 ^ 0x107] = new String[144 - 144];
		optionLists = optionGroups;
		String[] headers = new String[666 - 496 ^ 0xb9];
		headers[0x2f2 ^ 0x2f2] = strings[(0x1bc ^ 0x372) - (434 - 211) ^ 823 - 340];
		headers[807 - 806] = strings[(0x2c8 ^ 0x2b2) - (244 - 135)];
		headers[0x1dd ^ 0x1df] = strings[1088 - 955 ^ (0x129 ^ 0x1a2)];
		headers[483 - 480] = strings[848 - 15 - (749 - 369) ^ (0x27e ^ 0x3b4)];
		headers[0x109 ^ 0x10d] = strings[(302 - 170 ^ 0xe2) - (332 - 246)];
		headers[499 - 494] = strings[1129 - 452 - (0x16f ^ 0x1c1) ^ (492 - 326 ^ 0x140)];
		headers[591 - 585] = strings[1791 - 793 - (0x398 ^ 0x275) ^ (0x125 ^ 0xce)];
		headers[437 - 430] = strings[(0x2f5 ^ 0x36a) - (0x2db ^ 0x207) ^ (0x295 ^ 0x245)];
		headers[0x2be ^ 0x2b6] = strings[0x35a ^ 0x2b1 ^ 1192 - 681];
		headers[370 - 361] = strings[1837 - 940 ^ 920 - 4];
		headers[513 - 264 ^ 0xf3] = strings[1570 - 965 ^ (0x1ee ^ 0x3a5)];
		headers[370 - 359] = strings[161 - 7 ^ (591 - 413 ^ 0x3f)];
		headers[208 - 188 ^ 0x18] = strings[0x398 ^ 0x20d ^ (0x39f ^ 0x212)];
		headers[287 - 274] = strings[573 - 415 ^ 0x1ca ^ (0x2e0 ^ 0x3ad)];
		headers[397 - 383] = strings[0xcf ^ 0x2c5 ^ (932 - 251 ^ 0xb9)];
		headers[899 - 884] = strings[(0x1ae ^ 0x395) - (0x13f ^ 0x31f)];
		headers[0x30 ^ 0x20] = strings[0x127 ^ 0x2f6 ^ (0x297 ^ 0x15a)];
		headers[443 - 365 ^ 0x5f] = strings[1102 - 590 - (334 - 317 ^ 0x28) ^ (0x175 ^ 0xaf)];
		headers[562 - 197 ^ 0x17f] = strings[(190 - 133 ^ 0x1e1) - (0x22c ^ 0x21c) ^ (246 - 56 ^ 0x108)];
		headerTexts = headers;
		// Unset slots keep Java's default of zero.
		byte[] codeBytes = new byte[67 - 48];
		codeBytes[466 - 465] = (byte) (0x327 ^ 0x326);
		codeBytes[603 - 443 ^ 0xa2] = (byte) (0x2d9 ^ 0x2db);
		codeBytes[525 - 82 ^ 0x1b8] = (byte) (283 - 280);
		codeBytes[0x6c ^ 0x68] = (byte) (727 - 463 ^ 0x10c);
		codeBytes[747 - 742] = (byte) (0x126 ^ 0x123);
		codeBytes[774 - 304 ^ 0x1d0] = (byte) (811 - 457 ^ 0x164);
		codeBytes[399 - 138 ^ 0x102] = (byte) (101 - 94);
		codeBytes[0x28e ^ 0x286] = (byte) (497 - 404 ^ 0x55);
		codeBytes[233 - 185 ^ 0x39] = (byte) (0x7e ^ 0x77);
		codeBytes[0x16f ^ 0x165] = (byte) (0x12a ^ 0x120);
		codeBytes[0x30a ^ 0x301] = (byte) (674 - 357 ^ 0x136);
		codeBytes[440 - 423 ^ 0x1d] = (byte) (945 - 933);
		codeBytes[313 - 300] = (byte) (587 - 168 ^ 0x1ad);
		codeBytes[729 - 357 ^ 0x17a] = (byte) (788 - 773);
		codeBytes[397 - 254 ^ 0x80] = (byte) (878 - 370 ^ 0x1ec);
		codeBytes[642 - 626] = (byte) (142 - 125);
		codeBytes[895 - 878] = (byte) (0x56 ^ 0x44);
		codeBytes[342 - 320 ^ 4] = (byte) (382 - 363);
		codes = codeBytes;
		String[] subs = new String[178 - 173];
		subs[599 - 333 ^ 0x10a] = strings[867 - 463 - (0x28f ^ 0x38a) ^ (0x114 ^ 0x184)];
		subs[647 - 646] = strings[(432 - 185 ^ 0x1bd) - (1066 - 892) ^ (0xfe ^ 0x42)];
		subs[44 - 42] = strings[(536 - 256 ^ 0x82) - (581 - 540) ^ (555 - 446 ^ 0x13d)];
		subs[199 - 196] = strings[(597 - 30 ^ 0x6c) - (418 - 296) ^ 586 - 135];
		subs[0x12a ^ 0x12e] = strings[(887 - 182 ^ 0x1a7) - (1790 - 955)];
		subtitles = subs;
		String[] titles = new String[680 - 348 ^ 0x148];
		titles[506 - 367 ^ 0x8b] = strings[0x2cc ^ 0x3c3 ^ (628 - 425 ^ 0x1e0)];
		titles[677 - 341 ^ 0x151] = strings[906 - 287 - (99 - 36 ^ 0x93) ^ 964 - 554];
		titles[721 - 414 ^ 0x131] = strings[757 - 2 ^ (841 - 14 ^ 0x1ee)];
		titles[922 - 919] = strings[(816 - 385 ^ 0x7c) - (0x8b ^ 0x8c) ^ 1354 - 863];
		menuTitles = titles;
		credits = 0L;
	}

	/**
	 * Puts the screen back on tab 1 in option mode with no selection and the details hidden. Busy
	 * ends up false under Game.combo and true otherwise. It calls reset on both scroll bars, so
	 * onShow must have created them first, and it finishes with updateMenu so the left button
	 * matches tab 1.
	 */
	public final void resetState() {
		selectedIndex = -255 - 147 ^ 0x191;
		detailIndex = 471 - 471;
		tab = 9 ^ 8;
		optionMode = 800 - 799 != 0;
		busy = Game.combo ? (0x3d0 ^ 0x3d0) != 0 : 319 - 318 != 0;
		int zero = 605 - 605;
		labelIndex = zero;
		subtitleIndex = zero;
		menuIndex = zero;
		valueA = 771 - 437 ^ 0x14f;
		showDetails = (388 - 49 ^ 0x153) != 0;
		String[] blank = new String[0x1df ^ 0x1de];
		blank[0x180 ^ 0x180] = "";
		details = blank;
		this.scrollBar.reset();
		detailScrollBar.reset();
		updateMenu();
	}

	/**
	 * Details start as one empty line and text as empty so paint and drawDetails can run before
	 * any data arrives; the six added vectors give each tab its list slot.
	 */
	public Menu3() {
		String[] blank = new String[588 - 219 ^ 0x170];
		blank[525 - 525] = "";
		details = blank;
		text = "";
		badgeImage = null;
		defaultMenu = new MenuItem("", new IdleAction(this));
		categories.addElement(new Vector<>());
		categories.addElement(new Vector<>());
		categories.addElement(new Vector<>());
		categories.addElement(new Vector<>());
		categories.addElement(new Vector<>());
		categories.addElement(new Vector<>());
	}

	/**
	 * Runs the full layout and reset in onShow before the base class activates the screen.
	 */
	public final void activate() {
		onShow();
		super.activate();
	}

	/**
	 * Keeps the previous screen as child so paint draws it underneath and onHide keeps ticking it.
	 */
	public final void enterFrom(GameScreen screen) {
		this.child = screen;
		onShow();
		super.enterFrom(screen);
	}

	/**
	 * Lays out the panels, rebuilds the buttons and scroll bars, and resets the selection and
	 * option values. Size is the screen less a margin, capped, and then centred. For example a 240
	 * by 320 screen gives a panel 234 wide and 290 high, capped to 240; left is 120 minus 117,
	 * which is 3, and top is 160 minus 120 minus 10, which is 30.
	 */
	public final void onShow() {
		// Under combo the first label of the second option group is replaced.
		if (Game.combo) {
			optionLists[0x211 ^ 0x210][0x25e ^ 0x25e] = strings[0x229 ^ 0x20a ^ (701 - 339 ^ 0x161)];
		}

		// The image is loaded once per instance; a failed load is swallowed and leaves the field
		// null, so a later onShow retries.
		if (badgeImage == null) {
			try {
				badgeImage = Image.createImage(strings[761 - 380 ^ 0x141 ^ (0x1f ^ 0xa)]);
			} catch (Exception ignored) {
			}
		}

		int panelW = Game.screenWidth - (445 - 300 ^ 0x97);
		int panelH = Game.screenHeight - (592 - 475 ^ 0x6b);
		if (panelW > (0xe2 ^ 0x1a2)) {
			panelW = 0x125 ^ 0x65;
		}

		if (panelH > (0x1ba ^ 0x14a)) {
			panelH = 554 - 314;
		}

		this.width = panelW;
		this.height = panelH;
		this.left = Game.screenWidth / (0xae ^ 0xac) - width / (0x31b ^ 0x319);
		this.top = Game.screenHeight / (465 - 174 ^ 0x121) - height / (640 - 372 ^ 0x10e)
				- (889 - 879);
		// Clamps the panel so a short screen cannot push it off the top.
		if (top < (758 - 340 ^ 0x1aa)) {
			this.top = 431 - 423;
		}

		this.detailWidth = Game.screenWidth - (797 - 313 ^ 0x1cc);
		if (this.detailWidth > (0x37f ^ 0x3b7)) {
			this.detailWidth = 0x10e ^ 0x1c6;
		}

		this.detailHeight = Game.screenHeight - (813 - 733);
		if (detailHeight > 1048 - 868) {
			this.detailHeight = 550 - 412 ^ 0x3e;
		}

		this.detailLeft = Game.screenWidth / (477 - 87 ^ 0x184)
				- detailWidth / (669 - 344 ^ 0x147);
		this.detailTop = Game.screenHeight / (0x25b ^ 0x259) - detailHeight / (547 - 360 ^ 0xb9);
		// Same top clamp for the detail pane.
		if (detailTop < 721 - 716) {
			this.detailTop = 623 - 173 ^ 0x1c7;
		}

		// widest option label plus padding
		maxLabelWidth = 0;
		// Only the first option group is measured, so longer labels in other groups are not
		// covered by this width.
		for (int row = 947 - 947; row < optionLists[816 - 816].length; ++row) {
			if (maxLabelWidth < BitmapFont.fonts[665 - 348 ^ 0x13d]
					.stringWidth(optionLists[0xd4 ^ 0xd4][row])) {
				maxLabelWidth = (short) BitmapFont.fonts[0xfd ^ 0xfd]
						.stringWidth(optionLists[0x1c1 ^ 0x1c1][row]);
			}
		}

		maxLabelWidth += 274 - 269;
		this.selectedIndex = 612 - 613;
		this.busy = Game.combo ? (498 - 182 ^ 0x13c) != 0 : (0x272 ^ 0x273) != 0;
		this.showDetails = (179 - 58 ^ 0x79) != 0;
		int resetIndex = 0x257 ^ 0x257;
		this.labelIndex = resetIndex;
		this.subtitleIndex = resetIndex;
		this.menuIndex = resetIndex;
		this.valueA = 0x250 ^ 0x251;
		// Under combo the middle button gets an empty label but keeps its action.
		this.middleButton = new MenuItem(Game.combo ? "" : strings[(391 - 208 ^ 0xc5) - (443 - 371)],
				new RefreshTask2(this));
		this.rightButton = new MenuItem(
				strings[(1485 - 486 ^ 0x1db) - (1297 - 391 ^ 0x19b)], new KeyActionHandler(this));
		this.secondMenu = new MenuItem(strings[857 - 92 ^ 950 - 229],
				new VectorSender(this));
		this.thirdMenu = new MenuItem(strings[657 - 486 - (0x9b ^ 0xc3) ^ (0x21d ^ 0x263)],
				new ActionWrapper2(this));
		this.scrollBar = new ScrollPhysics();
		this.scrollBar.reset();
		this.detailScrollBar = new ScrollPhysics();
		this.detailScrollBar.reset();
		// Called before super.onShow so the base class sees the left button for the current tab.
		this.updateMenu();
		super.onShow();
		// Under combo the panel loses ten pixels of height after the base class has laid out.
		if (Game.combo) {
			this.updateMenu();
			this.height -= 212 - 169 ^ 0x21;
		}
	}

	/**
	 * Adds this screen's two extra menu entries and hides the details; while in header mode it
	 * adds nothing.
	 */
	public final void addMenuItems(Vector items) {
		if (busy) {
			return;
		}

		showDetails = (241 - 147 ^ 0x5e) != 0;
		items.addElement(new MenuItem(strings[893 - 476 - (584 - 256 ^ 0x153) ^ (604 - 221 ^ 0xd7)], new PanelAction(this)));
		items.addElement(new MenuItem(strings[(781 - 188 ^ 0x4f) - (0x2ca ^ 0x325)],
				new ProxyTask(this)));
	}

	/**
	 * An item whose owner equals the current menu's panelInset only gets a message, and any other
	 * item gets a confirmation that carries the row index into TaskRunner2.
	 */
	public final void onItemClicked(int index, ShopItem item) {
		if (item.owner.equals(Game.display.currentMenu.panelInset)) {
			Game.showMessage(strings[0x83 ^ 0x396 ^ (0x116 ^ 0x233)]);
		} else {
			Game.showConfirm(strings[(1127 - 115 ^ 0xb9) - (0x39f ^ 0x2ce) ^ (171 - 138 ^ 0x1ec)], new TaskRunner2(this, index));
		}
	}

	/**
	 * Builds the detail pane for the selected item and shows it. It returns early when the tab
	 * list is empty, or in header mode without combo. With no valid selection the pane shows one
	 * empty line.
	 */
	public final void refreshDetails() {
		Vector list = (Vector) categories.elementAt(tab);
		if (busy && !Game.combo || list.size() == 0) {
			return;
		}

		detailIndex = 743 - 743;
		ShopItem item = null;
		if (selectedIndex >= 0 && selectedIndex < list.size()) {
			item = (ShopItem) list.elementAt(selectedIndex);
			// Each item asks the server for its data only once, because flagged is set before
			// sending.
			if (!item.flagged) {
				item.flagged = (680 - 275 ^ 0x194) != 0;
				PacketSender2.getInstance().sendBytePair(item.count, Game.display.currentMenu.screenId);
			}
		}

		String[] emptyLines = new String[394 - 356 ^ 0x27];
		emptyLines[492 - 435 ^ 0x39] = "";
		String[] lines = emptyLines;
		if (item != null) {
			if (item.sub2 > 0) {
				// Every slot starts as -1 (empty). Then the first child whose code is 3 fills sub
				// slots from blobData at its key minus 10, and the loop stops at that child.
				this.iconData = new byte[item.sub2];

				for (int byteIndex = 68 - 68; byteIndex < item.sub2; ++byteIndex) {
					this.iconData[byteIndex] = (byte) (158 - 203 ^ 0x2c);
				}

				int iconPos = 0x1d ^ 0x1d;

				for (int childIndex = 0x365 ^ 0x365; childIndex < item.children.size(); ++childIndex) {
					ItemRef ref;
					if ((ref = (ItemRef) item.children.elementAt(childIndex)).getCode((455 - 195 ^ 0x104) != 0) == 765 - 762) {
						for (int rowIndex = 337 - 337; rowIndex < item.sub; ++rowIndex) {
							byte[] buf = this.iconData;
							int pos = iconPos;
							iconPos = (byte) (pos + (0x314 ^ 0x315));
							buf[pos] = GameResources.blobData[ref.getKey() - (0x35e ^ 0x354)];
						}
						break;
					}
				}
			}

			// Text is wrapped ten pixels narrower than the pane to leave room for the left inset
			// drawDetails uses.
			lines = BitmapFont.fonts[0x20a ^ 0x20a].wrapText(item.getDescription((692 - 413 ^ 0x117) != 0),
					detailWidth - (924 - 914));
		}

		String[] finalLines = lines;
		Menu3 self = this;
		String[] blank = new String[531 - 530];
		blank[597 - 385 ^ 0xd4] = "";
		self.details = blank;
		self.details = finalLines;
		self.showDetails = 703 - 702 != 0;
	}

	/**
	 * Opens a two-field popup for the selected item unless its template frame marks a special kind
	 * or its timer is still running, in which case only a message appears. The first field gets
	 * focus, the confirm item receives both fields and the item, and the last key is forwarded so
	 * the popup reacts to the key that opened it.
	 */
	public final void showItemActions() {
		Vector list = (Vector) categories.elementAt(tab);
		if (selectedIndex >= 0 && selectedIndex < list.size()) {
			ShopItem item;
			if (ShopItem.isSpecialKind((item = (ShopItem) list.elementAt(selectedIndex)).getTemplate().frames[412 - 151 ^ 0x10c])
					|| item.timer > 0) {
				Game.showMessage(strings[535 - 408 ^ (149 - 37 ^ 0x3d)]);
				return;
			}

			ShopItem item1 = item;
			TextBox nameBox;
			(nameBox = new TextBox(199 - 189, 530 - 180 ^ 0x176, 0x16e ^ 0x116,
					GameScreen.PANEL_INSET)).setInputMode(0x392 ^ 0x391);
			nameBox.selected = 64 - 63 != 0;
			nameBox.setLabel(strings[(1151 - 450 ^ 1) - (1120 - 471)]);
			OverlayPanel.getInstance().focusedField = nameBox.textField;
			TextBox valueBox;
			(valueBox = new TextBox(0xf0 ^ 0xfa, 916 - 459 ^ 0x182, 1107 - 987,
					GameScreen.PANEL_INSET)).setInputMode(0x21d ^ 0x21e);
			valueBox.setLabel(strings[(0x7b ^ 0x3f5) - (866 - 8)]);
			OverlayPanel.getInstance().showPopup(
					Game.rightX - (779 - 709),
					Game.screenHeight - GameScreen.PANEL_INSET - (0x378 ^ 0x300),
					662 - 522, 0x1d3 ^ 0x1b7,
					strings[935 - 560 - (0xd9 ^ 0xf7) ^ 878 - 498],
					new MenuItem(strings[1234 - 525 - (1577 - 914)],
							new NumberRangeAction(nameBox, valueBox, item1)));
			OverlayPanel.getInstance().popup = new PairPanel(nameBox, valueBox);
			OverlayPanel.getInstance().handleKey(Game.lastKey);
		}
	}

	/**
	 * Draws a one-pixel separator slightly wider than the panel; drawList uses it between rows.
	 */
	private void drawBar(Graphics graphics, int px, int py) {
		graphics.setColor(9606142 - 364);
		graphics.fillRect(px, py, this.width + (572 - 352 ^ 0xde), 194 - 193);
	}

	/**
	 * Drawing order is child screen, HUD, panel, header with tab name, arrows and credits footer,
	 * then the tab body and finally the detail pane on top, so details cover the list.
	 */
	public final void paint(Graphics graphics) {
		if (this.child != null) {
			this.child.paint(graphics);
		}

		Game.drawHud(graphics);
		GameResources.drawTiledArea(graphics, this.left, this.top, this.width, this.height);
		graphics.setColor(7961459 - 265 ^ 0x113);
		graphics.fillRect(Game.rightX - (258 - 209 ^ 2), this.top + (0x36d ^ 0x36a),
				112 - 106 ^ 0x60, 968 - 946);
		// The header box colour shows whether header mode is active.
		graphics.setColor(!this.busy ? 2369022 - 102 ^ 0x1bc : 0x78 ^ 0x77eb);
		graphics.fillRect(Game.rightX - (0x221 ^ 0x213), this.top + (976 - 968),
				800 - 350 ^ 0x1a6, 801 - 781);
		BitmapFont.fonts[228 - 80 ^ 0x94].drawString(graphics, tabNames[this.tab],
				Game.screenWidth / (21 - 19), this.top + (984 - 974), 0x3d6 ^ 0x3d4);
		// scrollX and scrollY slide the two header arrows after a tab change, and onHide returns
		// them to rest.
		graphics.drawImage(GameResources.headerImage, Game.rightX - (0x79 ^ 0x51) + this.scrollX, this.top + (441 - 37 ^ 0x185),
				28 - 25);
		graphics.drawRegion(GameResources.headerImage, 559 - 559, 0x9a ^ 0x9a, 325 - 23 ^ 0x125, 0x2a2 ^ 0x2a5, 464 - 462,
				Game.rightX + (296 - 92 ^ 0xe4) + this.scrollY, this.top + (662 - 422 ^ 0xe1), 820 - 485 ^ 0x14c);
		BitmapFont.bankFonts[893 - 482 ^ 0x19b]
				.drawString(
						graphics, new StringBuffer(String.valueOf(credits)).append(
								strings[(1151 - 265 ^ 0x7a) - (0x24e ^ 0x98)])
								.toString(),
						this.left + this.width - (0x3c6 ^ 0x3c2),
						this.top + this.height - (0x1cb ^ 0x1c7),
						513 - 40 ^ 0x1d8);
		int zeroA = 996 - 996;
		int zeroB = 214 - 214;
		// Only tab 1 can show the option editor, and it falls back to its item list when
		// optionMode is off.
		if (this.tab == (284 - 274 ^ 0xb)) {
			int rowWidth = GameScreen.TILE_H + (417 - 407);
			int rowY = this.top + (0x2c ^ 4);
			if (this.optionMode) {
				this.scrollBar.setup(optionLists[726 - 434 ^ 0x124].length,
						rowWidth, this.left + (226 - 220),
						this.top + (0x33b ^ 0x313), this.width,
						this.height - (0x271 ^ 0x259),
						(448 - 324 ^ 0x7d) != 0,
						722 - 722);
				this.scrollBar.applyClip(graphics, this.left + (319 - 90 ^ 0xe3),
						this.top + (503 - 71 ^ 0x198), this.width - (134 - 122),
						this.height - (0x288 ^ 0x2bf));

				// One label per row of the current group, at the same row pitch the scroll bar was
				// set up with.
				for (int optIndex = 844 - 391 ^ 0x1c5; optIndex < optionLists[this.mode].length; ++optIndex) {
					BitmapFont.fonts[0x33e ^ 0x33e].drawString(graphics,
							optionLists[this.mode][optIndex], this.left + (268 - 19 ^ 0xff),
							rowY + optIndex * rowWidth, 211 - 211);
				}

				// Column values in mode 0 are, in row order, header text, valueA, subtitle, menu
				// title and counter, matching cases 0 to 4 in buildMenu. Mode 1 shows the typed
				// text or a placeholder when it is empty.
				String[][] panelRows = new String[28 - 26][];
				String[] infoRow = new String[394 - 76 ^ 0x13b];
				infoRow[0x7d ^ 0x7d] = headerTexts[this.labelIndex];
				infoRow[695 - 259 ^ 0x1b5] = new StringBuffer(String.valueOf(this.valueA))
						.toString();
				infoRow[439 - 437] = subtitles[this.subtitleIndex];
				infoRow[798 - 360 ^ 0x1b5] = menuTitles[this.menuIndex];
				infoRow[14 - 10] = new StringBuffer(String.valueOf(this.counter)).toString();
				panelRows[624 - 624] = infoRow;
				String[] textRow = new String[0x36d ^ 0x36c];
				textRow[0x205 ^ 0x205] = this.text.equals("")
						? strings[765 - 210 - (335 - 111 ^ 0x114)]
						: this.text;
				panelRows[387 - 249 ^ 0x8b] = textRow;
				String[][] rows = panelRows;
				// Row 3 is drawn in a font picked by menuIndex, with 1 and 3 swapped: menuIndex 1
				// uses font 3, menuIndex 3 uses font 1, and any other value uses itself.
				int fontIndex = this.menuIndex;
				if (this.menuIndex == 748 - 747) {
					fontIndex = 716 - 452 ^ 0x10b;
				} else if (this.menuIndex == 544 - 541) {
					fontIndex = 646 - 215 ^ 0x1ae;
				}

				for (int cellIndex = 94 - 94; cellIndex < rows[this.mode].length; ++cellIndex) {
					// The value column starts at the larger of screen centre minus 40 and the
					// label column end, so wide labels push values right.
					int cellX = Game.screenWidth / (921 - 458 ^ 0x1cd) - (855 - 815) <= this.left + (526 - 86 ^ 0x1be) + maxLabelWidth
							? this.left + (183 - 177) + maxLabelWidth
							: Game.screenWidth / (0x3bd ^ 0x3bf) - (164 - 124);
					String cellText = rows[this.mode][cellIndex];
					BitmapFont cellFont = BitmapFont.fonts[cellIndex == (0x2cd ^ 0x2ce) ? fontIndex : 143 - 143];
					int cellIdx = cellIndex;
					BitmapFont font = cellFont;
					String cellStr = cellText;
					int cellY = rowY + cellIndex * rowWidth;
					int cellXCopy = cellX;
					Graphics graphics1 = graphics;
					// The two arrows flank the value; on the selected row blinkTimer moves them
					// apart.
					graphics1.drawImage(GameResources.headerImage, cellXCopy + (0x323 ^ 0x347)
							+ (this.selectedIndex == cellIdx ? this.blinkTimer : 435 - 435),
							cellY + (0x254 ^ 0x253), 0x173 ^ 0x170);
					graphics1.drawRegion(GameResources.headerImage, 295 - 206 ^ 0x59, 0x3d7 ^ 0x3d7,
							0xcc ^ 0xc7, 487 - 44 ^ 0x1bc, 813 - 491 ^ 0x140,
							cellXCopy - (this.selectedIndex == cellIdx ? this.blinkTimer : 252 - 61 ^ 0xbf),
							cellY + (0x34e ^ 0x349), 716 - 713);
					font.drawString(graphics1, cellStr, cellXCopy + (0xa7 ^ 0x95),
							cellY, 0x245 ^ 0x247);
				}
			} else {
				drawList(graphics, (Vector) categories.elementAt(0x51 ^ 0x50), (504 - 262 ^ 0xf3) != 0);
			}
		} else {
			drawList(graphics, (Vector) categories.elementAt(tab), 399 - 399 != 0);
		}

		if (showDetails) {
			drawDetails(graphics);
		}

		super.paint(graphics);
	}

	/**
	 * Draws every row of items whose rectangle overlaps the visible panel after subtracting the
	 * scroll offset, skipping the rest. Each row is three text lines tall plus ten pixels. It
	 * shows a highlight for the selected row, a badge when extraCount is positive, the item's text
	 * lines and its sprite, and a closing separator under the last row.
	 */
	private void drawList(Graphics graphics, Vector items, boolean highlight) {
		int rowHeight = GameScreen.TILE_H * (0x1d ^ 0x1e) + (176 - 166);
		this.scrollBar.setup(items.size(), rowHeight, this.left + (720 - 381 ^ 0x155),
				this.top + (878 - 838),
				this.width, this.height - (872 - 832),
				(208 - 152 ^ 0x39) != 0, 10 - 10);
		this.scrollBar.applyClip(graphics, this.left + (0x264 ^ 0x262), this.top + (342 - 205 ^ 0xa1),
				this.width - (28 - 2 ^ 0x16), this.height - (769 - 467 ^ 0x119));
		Object placeholder = null;
		Object placeholder2 = null;
		int selectedFlag = 324 - 235 ^ 0x59;

		for (int row = 406 - 406; row < items.size(); ++row) {
			ShopItem item = (ShopItem) items.elementAt(row);
			int rowY = top + (0x37c ^ 0x354) + row * rowHeight;
			ItemData2 data = GameResources.findTileSetById(item.templateId);
			// Rows entirely above the list top or below the panel bottom are skipped, which keeps
			// long lists cheap to draw.
			if (rowY + rowHeight - scrollBar.displayOffset >= top + (0xb3 ^ 0xad)
					&& rowY - scrollBar.displayOffset <= top + height) {
				if (selectedIndex == row) {
					graphics.setColor(35006 - 11 ^ 0x36);
					graphics.fillRect(left - (0x3a9 ^ 0x3a8),
							rowY - (0x3ce ^ 0x3cb),
							width - (242 - 240), rowHeight);
					selectedFlag = 573 - 375 ^ 0xc7;
				}

				if (item.extraCount > 0) {
					graphics.drawImage(badgeImage, left + (0x31e ^ 0x312),
							rowY + (0x2c7 ^ 0x2d3), 830 - 830);
				}

				drawBar(graphics, left, rowY - (812 - 448 ^ 0x169));
				graphics.drawImage(GameResources.splashImage,
						left + (791 - 315 ^ 0x1da),
						rowY, 255 - 255);
				String[] lines = item.getDetailLines();

				for (int lineIndex = 186 - 186; lineIndex < lines.length; ++lineIndex) {
					// a leading marker digit selects the font for the line
					int firstChar = (byte) (lines[lineIndex].charAt(858 - 858) - (0x4c ^ 0x7c));
					int textStart = 273 - 272;
					if (!GameState.isMarker(lines[lineIndex].charAt(520 - 408 ^ 0x70))) {
						firstChar = 472 - 233 ^ 0xef;
						textStart = 430 - 380 ^ 0x32;
					}

					// Marker values of 5 or more fall back to font 0. For example a line starting
					// with 2 draws the rest in font 2, and a line without a marker is drawn whole
					// in font 0.
					BitmapFont.fonts[firstChar >= (0x29f ^ 0x29a) ? 873 - 464 ^ 0x199 : firstChar]
							.drawString(graphics, lines[lineIndex].substring(textStart),
									197 - 167 + left, rowY + lineIndex * GameScreen.TILE_H
									+ (7 ^ 5),
									727 - 727);
				}

				SpriteStore.drawSprite(graphics, data.maxLevel, (749 - 274 ^ 0x1cb) + left,
						rowY + (371 - 273 ^ 0x6a));
			}
		}

		this.drawBar(graphics, this.left,
				this.top + (900 - 860) + items.size() * rowHeight - (802 - 797));
		if (selectedFlag != 0 && (selectedIndex == 0 || selectedIndex == (0x18d ^ 0x18c))) {
			Game.drawHud(graphics);
			items.elementAt(selectedIndex);
		}
	}

	/**
	 * Draws the detail pane as a bordered box with clipped, scrollable lines. Line spacing is the
	 * tile height plus two, and every line after the icon row is shifted down by its 18 pixels.
	 */
	private void drawDetails(Graphics graphics) {
		Game.drawHud(graphics);
		graphics.setColor(0x11b ^ 0xfff75b);
		graphics.fillRect(detailLeft - (0x6f ^ 0x6e), detailTop - (0x15b ^ 0x15a), detailWidth + (112 - 110), detailHeight + (0x247 ^ 0x245));
		graphics.setColor(26193 - 498);
		graphics.fillRect(detailLeft, detailTop, detailWidth, detailHeight);
		detailScrollBar.setup(details.length, GameScreen.TILE_H + (0x274 ^ 0x276), detailLeft, detailTop, detailWidth, detailHeight,
				395 - 394 != 0, 724 - 468 ^ 0x100);
		detailScrollBar.applyClip(graphics, detailLeft, detailTop, detailWidth, detailHeight);
		int offsetY = 30 - 30;

		for (int lineIndex = 750 - 348 ^ 0x192; lineIndex < details.length; ++lineIndex) {
			// the item's icon row is drawn after the first text line
			if (lineIndex == (501 - 489 ^ 0xd) && iconData != null
					&& iconData.length > 0) {
				// Icons are spaced 20 pixels apart, and a frame is always drawn even when the slot
				// holds -1.
				for (int iconIndex = 729 - 447 ^ 0x11a; iconIndex < iconData.length; ++iconIndex) {
					graphics.drawImage(GameResources.fontImage, detailLeft + (468 - 154 ^ 0x136)
							+ iconIndex * (0x3c4 ^ 0x3d0), detailTop
							+ (670 - 190 ^ 0x1ec)
							+ offsetY,
							0x29e ^ 0x29d);
					if (iconData[iconIndex] != 730 - 731) {
						GameResources.drawSpriteMedium(graphics, iconData[iconIndex],
								detailLeft + (104 - 92)
										+ iconIndex * (942 - 922),
								detailTop + (0x3ab ^ 0x3a7) + offsetY);
					}
				}

				offsetY += 18;
			}

			// Empty lines are skipped but still take their row, so spacing stays regular.
			if (!details[lineIndex].equals("")) {
				int col = (byte) (details[lineIndex].charAt(513 - 513) - (351 - 303));
				int firstChar = 106 - 79 ^ 0x1a;
				if (!GameState.isMarker(details[lineIndex].charAt(487 - 57 ^ 0x1ae))) {
					col = 604 - 455 ^ 0x95;
					firstChar = 246 - 139 ^ 0x6b;
				}

				// Same marker rule as drawList: the leading digit picks the font, and 5 or more
				// falls back to font 0.
				BitmapFont.fonts[col >= (269 - 37 ^ 0xed) ? 0x369 ^ 0x369 : col]
						.drawString(
								graphics, details[lineIndex].substring(firstChar),
								detailLeft + (371 - 80 ^ 0x127),
								detailTop + (364 - 360) + lineIndex * (GameScreen.TILE_H + (405 - 128 ^ 0x117)) + offsetY,
								613 - 613);
			}
		}
	}

	/**
	 * Each call ticks the child screen, the blink and slide counters and the active scroll bar.
	 * blinkTimer runs 5, 4, 3, 2, 1 and then resets to 5, and a slide of -5 reaches 0 after five
	 * calls. Scroll and tap input is ignored while a popup or the HUD menu is open.
	 */
	public final void onHide() {
		if (child != null) {
			child.onHide();
		}

		if (blinkTimer > 0) {
			--blinkTimer;
		}

		if (blinkTimer <= 0) {
			blinkTimer = 263 - 258;
		}

		if (scrollX < 0) {
			++scrollX;
		}

		if (scrollY > 0) {
			--scrollY;
		}

		if (Game.activePopup == null && !Game.hud.openMenuFlag) {
			if (showDetails) {
				ToggleState result;
				// While the scroll bar is dragging or settling, its level drives the selection, so
				// touch scrolling and keys share one index.
				if ((result = detailScrollBar.updateAndGetState()).active || result.locked) {
					detailIndex = result.level;
				}

				detailScrollBar.stepPhysics();
			} else {
				ToggleState result;
				if ((result = scrollBar.updateAndGetState()).active || result.locked) {
					selectedIndex = result.level;
				}

				// A tap inside the list area is consumed, and it runs the middle button only when
				// the scroll bar resolves to a row, not -1.
				if (Game.hitTest(left, top + (303 - 32 ^ 0x111), width,
						height - (0x304 ^ 0x31a)) && Game.pointerPressed) {
					Game.pointerPressed = (0x1cd ^ 0x1cd) != 0;
					if (result.level != (-10 - 195 ^ 0xcc) && middleButton != null) {
						middleButton.listener.execute();
					}
				}

				scrollBar.stepPhysics();
			}
		}

		super.onHide();
	}

	/**
	 * Handles key and touch input. In header mode one key goes to the previous tab, another to the
	 * next, and a third enters the list at row 0. Outside header mode, up and down move through
	 * the details when shown, or through the list otherwise. Moving above row 0 returns to header
	 * mode with no selection, moving past the last row wraps to 0, and the scroll bar follows.
	 */
	public final void update() {
		if (busy) {
			if (Game.keys[624 - 490 ^ 0x82]) {
				Game.keys[245 - 165 ^ 0x54] = (827 - 463 ^ 0x16c) != 0;
				--tab;
				// Wrapping below zero lands on the last tab, so the tabs form a ring.
				if (tab < 0) {
					tab = tabNames.length - (0xc9 ^ 0xc8);
				}

				scrollX = 0xc5 ^ 0xffffff3e;
				scrollBar.reset();
				selectedIndex = 357 - 358;
				updateMenu();
			} else if (Game.keys[0x388 ^ 0x38e]) {
				Game.keys[0x31e ^ 0x318] = 974 - 974 != 0;
				++tab;
				if (tab > tabNames.length - (680 - 386 ^ 0x127)) {
					tab = 231 - 160 ^ 0x47;
				}

				scrollY = 0x212 ^ 0x217;
				scrollBar.reset();
				selectedIndex = 533 - 534;
				updateMenu();
			}

			if (Game.keys[0x248 ^ 0x240]) {
				Game.keys[552 - 291 ^ 0x10d] = (0x4e ^ 0x4e) != 0;
				selectedIndex = 285 - 195 ^ 0x5a;
				busy = (376 - 285 ^ 0x5b) != 0;
				updateMenu();
			}
		} else {
			Vector list;
			int size = (list = (Vector) categories.elementAt(tab)).size();
			// Option rows wrap only at the bottom; moving above row 0 leaves the editor and
			// returns to header mode.
			if (optionMode && tab == 491 - 490) {
				if (Game.keys[363 - 144 ^ 0xd9]) {
					Game.keys[0x12b ^ 0x129] = (0x3e4 ^ 0x3e4) != 0;
					selectedIndex -= 0x249 ^ 0x248;
					if (selectedIndex <= (0x239 ^ 0xfffffdc6)) {
						selectedIndex = 279 - 280;
						busy = (599 - 349 ^ 0xfb) != 0;
						updateMenu();
					}

					scrollBar.setPosition(selectedIndex * scrollBar.itemSize);
				} else if (Game.keys[107 - 99]) {
					Game.keys[385 - 377] = (818 - 359 ^ 0x1cb) != 0;
					selectedIndex += 0x249 ^ 0x248;
					if (selectedIndex > optionLists[mode].length
							- (718 - 220 ^ 0x1f3)) {
						selectedIndex = 278 - 278;
					}

					scrollBar.setPosition(selectedIndex * scrollBar.itemSize);
				}
			} else if (!busy) {
				if (Game.keys[0x1c2 ^ 0x1c0]) {
					Game.keys[947 - 945] = (0x315 ^ 0x315) != 0;
					// Detail lines wrap in both directions instead of leaving the pane.
					if (showDetails) {
						detailIndex -= 97 - 52 ^ 0x2c;
						if (detailIndex < 0) {
							detailIndex = details.length - (0x92 ^ 0x93);
						}

						detailScrollBar.setPosition(detailIndex * detailScrollBar.itemSize);
					} else {
						selectedIndex -= 947 - 946;
						if (selectedIndex <= (-297 - 116 ^ 0x19c)) {
							selectedIndex = 0x2c7 ^ 0xfffffd38;
							busy = (0xc6 ^ 0xc7) != 0;
						}

						updateMenu();
						scrollBar.setPosition(selectedIndex * scrollBar.itemSize);
					}
				} else if (Game.keys[172 - 164]) {
					Game.keys[0x30d ^ 0x305] = 131 - 131 != 0;
					if (showDetails) {
						detailIndex += 0x1eb ^ 0x1ea;
						if (detailIndex > details.length - (585 - 272 ^ 0x138)) {
							detailIndex = 0xbb ^ 0xbb;
						}

						detailScrollBar.setPosition(detailIndex * detailScrollBar.itemSize);
					} else {
						selectedIndex += 0x266 ^ 0x267;
						if (selectedIndex > size - (267 - 266)) {
							selectedIndex = 0x375 ^ 0x375;
						}
						updateMenu();
						scrollBar.setPosition(selectedIndex * scrollBar.itemSize);
					}
				}
			}
		}

		super.update();
		// Touch handling runs after super.update and only when no popup, HUD menu or detail pane
		// is open.
		if (Game.activePopup == null && !Game.hud.openMenuFlag && !showDetails) {
			Menu3 self = this;
			switch (self.tab) {
			case 0:
				// On tab 0, taps in a 100-pixel-wide strip at the value column map to rows by
				// dividing the offset below top+30 by the row pitch. With a tile height of 12 the
				// pitch is 22, so a tap 47 pixels down selects row 2. Rows 0 to 3 then run the
				// middle button.
				if (Game.pointerPressed && Game.hitTest(Game.screenWidth / (745 - 743) - (505 - 18 ^ 0x1cf)
						<= self.left + (0x310 ^ 0x316) + maxLabelWidth ? self.left + (113 - 107) + maxLabelWidth
								: Game.screenWidth / (904 - 436 ^ 0x1d6) - (0x22b ^ 0x203),
						self.top + (347 - 339 ^ 0x16), 0x76 ^ 0x12,
						(0x30 ^ 0x34) * (GameScreen.TILE_H + (184 - 139 ^ 0x27)))) {
					int zeroIdx = 14 - 14;
					int clickRow = (Game.touchY - (self.top + (315 - 285)))
							/ (GameScreen.TILE_H + (0x103 ^ 0x109));
					Game.pointerPressed = 362 - 362 != 0;
					self.updateMenu();
					if (clickRow >= 0 && clickRow <= (0x193 ^ 0x190)) {
						self.selectedIndex = clickRow;
						if (self.middleButton != null) {
							self.middleButton.listener.execute();
						}
					}
				}
				break;
			default:
				break;
			}

			// taps on the header switch to the previous or next tab
			if (Game.pointerPressed) {
				self.busy = 215 - 215 != 0;
				Game.pointerPressed = (0x8e ^ 0x8e) != 0;
				if (Game.touchY >= self.top && Game.touchY <= self.top + (815 - 354 ^ 0x1d4)) {
					if (Game.touchX > self.left && Game.touchX < Game.screenWidth
							/ (0xd ^ 0xf)) {
						--self.tab;
						if (self.tab < 0) {
							self.tab = tabNames.length - (471 - 470);
						}

						self.scrollX = 994 - 999;
						self.scrollBar.reset();
						self.selectedIndex = -265 - 142 ^ 0x196;
						self.updateMenu();
					} else if (Game.touchX < Game.screenWidth / (307 - 275 ^ 0x22)
							+ self.width / (0xe4 ^ 0xe6)
							&& Game.touchX > Game.screenWidth / (298 - 158 ^ 0x8e)) {
						++self.tab;
						if (self.tab > tabNames.length - (515 - 514)) {
							self.tab = 323 - 323;
						}

						self.scrollY = 0x2c2 ^ 0x2c7;
						self.scrollBar.reset();
						self.selectedIndex = -9 - 128 ^ 0x88;
						self.updateMenu();
					}
				}

				// After a tab change the first row is selected when the new list has items.
				if (((Vector) categories.elementAt(self.tab)).size() > 0
						&& self.selectedIndex == (195 - 410 ^ 0xd6)) {
					self.selectedIndex = 591 - 591;
				}

				self.updateMenu();
			}
		}
	}

	/**
	 * Leaves the editor and sends its values. In mode 0 the five values are sent with
	 * subtitleIndex shifted up by one and labelIndex turned into its entry in codes; in mode 1 the
	 * typed text is sent.
	 */
	public final void confirmSelection() {
		this.optionMode = (673 - 253 ^ 0x1a4) != 0;
		this.selectedIndex = 510 - 511;
		if (this.mode == 0) {
			PacketSender2.getInstance().sendFiveBytes(this.valueA,
					codes[this.labelIndex], this.menuIndex,
					this.subtitleIndex + (568 - 271 ^ 0x128),
					this.counter);
		} else if (this.mode == (0x3dc ^ 0x3dd)) {
			PacketSender2.getInstance().sendStringG(this.text);
		}
	}

	/**
	 * Decides what the left soft key opens. On tab 1 in option mode the selected row picks a
	 * chooser for that row's value. Elsewhere, combo opens a menu holding thirdMenu and otherwise
	 * the detail pane opens. Nothing happens while the overlay panel is active.
	 */
	public final void buildMenu() {
		if (Game.activePanel == OverlayPanel.getInstance()) {
			return;
		}

		if (tab == (0x1e ^ 0x1f)) {
			if (!optionMode) {
				if (Game.combo) {
					Vector<MenuItem> menuList;
					(menuList = new Vector<>()).addElement(thirdMenu);
					Game.hud.openMenu(menuList, 381 - 288 ^ 0x5f);
					return;
				}

				refreshDetails();
				return;
			}

			Vector<MenuItem> menuList = new Vector<>();
			Object unused = null;
			if (mode == 0) {
				switch (selectedIndex) {
				case 0:
					// One entry per header text; the chosen index becomes labelIndex through the
					// action.
					for (int index = 848 - 360 ^ 0x1e8; index < headerTexts.length; ++index) {
						menuList.addElement(new MenuItem(headerTexts[index], new ApplySettingsAction2(this)));
					}

					Game.hud.openMenu(menuList, 301 - 90 ^ 0xd1);
					return;
				case 1: {
					Game.popup.open(strings[1228 - 337 ^ 1214 - 379],
							new NumberEntryAction(this), 387 - 384,
							699 - 327 ^ 0x177,
							(807 - 460 ^ 0x15a) != 0);
					TextDialog dialog;
					Game.activePopup = dialog = Game.popup;
					return;
				}
				case 2:
					for (int index = 0x209 ^ 0x209; index < subtitles.length; ++index) {
						menuList.addElement(new MenuItem(subtitles[index], new ItemSlot3(this)));
					}

					Game.hud.openMenu(menuList, 0x275 ^ 0x277);
					return;
				case 3:
					for (int index = 180 - 57 ^ 0x7b; index < menuTitles.length; ++index) {
						menuList.addElement(new MenuItem(menuTitles[index], new RefreshAction5(this)));
					}

					Game.hud.openMenu(menuList, 829 - 500 ^ 0x14b);
					return;
				case 4:
					// Offers sixteen entries, numbered 0 to 15, for the counter row.
					for (int index = 494 - 269 ^ 0xe1; index < 624 - 608; ++index) {
						menuList.addElement(new MenuItem(
								new StringBuffer(strings[(0x2a1 ^ 0x24f) - (384 - 203)])
										.append(index).toString(),
								new ButtonListener(this)));
					}

					Game.hud.openMenu(menuList, 332 - 330);
					break;
				default:
					break;
				}

				return;
			}

			// In mode 1, any row opens the text entry popup.
			if (mode == 622 - 621 && selectedIndex > (0x1ac ^ 0xfffffe53)) {
				Game.popup.open(strings[737 - 268 - (604 - 217 ^ 0x1d7) ^ 645 - 207],
						new InitChecker(this),
						641 - 458 ^ 0xb7,
						536 - 188 ^ 0x145,
						(0x236 ^ 0x237) != 0);
				TextDialog dialog;
				Game.activePopup = dialog = Game.popup;
				return;
			}
		} else {
			if (Game.combo) {
				Vector<MenuItem> menuList;
				(menuList = new Vector<>()).addElement(thirdMenu);
				Game.hud.openMenu(menuList, 482 - 480);
				return;
			}

			refreshDetails();
		}
	}

	/**
	 * Rebuilds the tab 3 list from the purchasable items; updateMenu calls it on every refresh
	 * while tab 3 is shown, so that list never goes stale.
	 */
	public static void reloadFirstSlot() {
		categories.setElementAt(ShopItem.listPurchasable(), 0x2ca ^ 0x2c9);
	}

	/**
	 * True only on tab 0, or on tab 1 outside the option editor, when not in header mode, the
	 * selection is a valid row and that item's extraCount is positive. Every other case returns
	 * false.
	 */
	public final boolean canUseItem() {
		if (tab == 0) {
			if (((Vector) categories.elementAt(tab)).size() > 0 && !busy && selectedIndex < ((Vector) categories.elementAt(tab)).size()) {
				if (selectedIndex < 0) {
					return (0x3a5 ^ 0x3a5) != 0;
				}

				ShopItem item;
				if ((item = (ShopItem) ((Vector) categories.elementAt(tab)).elementAt(selectedIndex)).extraCount > 0) {
					return (0x37b ^ 0x37a) != 0;
				}
			}
		} else if (tab == (0x308 ^ 0x309) && !optionMode && ((Vector) categories.elementAt(tab)).size() > 0
				&& !busy && selectedIndex < ((Vector) categories.elementAt(tab)).size()) {
			if (selectedIndex < 0) {
				return 596 - 596 != 0;
			}

			ShopItem item;
			if ((item = (ShopItem) ((Vector) categories.elementAt(tab)).elementAt(selectedIndex)).extraCount > 0) {
				return 550 - 549 != 0;
			}
		}

		return (556 - 266 ^ 0x122) != 0;
	}

	/**
	 * Chooses the left soft button for the current tab. On tab 0 with an empty list outside header
	 * mode no branch assigns it, so the previous button stays. On tab 4 the button keeps an action
	 * while the list has items or credits are positive, and on tab 5 it is blank when the list is
	 * empty or header mode is on.
	 */
	public final void updateMenu() {
		if (tab == (0x324 ^ 0x327)) {
			reloadFirstSlot();
		}

		if (tab == 0) {
			if (canUseItem()) {
				leftButton = new MenuItem(
						strings[0x18b ^ 0x3ff ^ (0x51 ^ 0x209)],
						new MenuCommandBuilder(this));
				return;
			}

			if (busy) {
				leftButton = new MenuItem("", new NoOpTask2(this));
				return;
			}

			if (((Vector) categories.elementAt(tab)).size() > 0) {
				leftButton = new MenuItem(strings[1494 - 530 ^ 1255 - 233],
						new HistoryAction(this));
				return;
			}
		} else {
			if (tab == (199 - 137 ^ 0x3f)) {
				leftButton = new MenuItem(strings[(715 - 342 ^ 0xc) - (249 - 229) ^ 1065 - 736],
						new ItemMenuBuilder(this));
				return;
			}

			if (tab == 278 - 276) {
				leftButton = defaultMenu;
				return;
			}

			if (tab == (0x18a ^ 0x189)) {
				leftButton = secondMenu;
				return;
			}

			if (tab == 34 - 30) {
				Vector list;
				if ((list = (Vector) categories.elementAt(tab)).size() <= 0 && credits <= 0L) {
					leftButton = new MenuItem("", new GoldAction(this));
					return;
				}

				leftButton = new MenuItem(strings[1305 - 771 - (1201 - 927) ^ 319 - 23], new BackAction(this, list));
				return;
			}

			if (tab == 887 - 882) {
				if (((Vector) categories.elementAt(tab)).size() == 0 || busy) {
					leftButton = new MenuItem("", new NoopAction(this));
					return;
				}

				leftButton = new MenuItem(
						strings[1462 - 651 - (0x108 ^ 0xcf) ^ (0x1a8 ^ 0xe0)],
						new MainMenuAction2(this));
			}
		}
	}

	public final void refreshIfShown() {
		if (showDetails) {
			refreshDetails();
		}
	}

	public static int getTab(Menu3 menu) {
		return menu.tab;
	}

	public static void setLabelIndex(Menu3 menu, int value) {
		menu.labelIndex = value;
	}

	public static void setValueA(Menu3 menu, int value) {
		menu.valueA = value;
	}

	public static int getValueA(Menu3 menu) {
		return menu.valueA;
	}

	public static void setSubtitleIndex(Menu3 menu, int value) {
		menu.subtitleIndex = value;
	}

	public static void setMenuIndex(Menu3 menu, int value) {
		menu.menuIndex = value;
	}

	public static void setCounter(Menu3 menu, int value) {
		menu.counter = value;
	}

	public static boolean isBusy(Menu3 menu) {
		return menu.busy;
	}

	public static boolean isOptionMode(Menu3 menu) {
		return menu.optionMode;
	}

	public static byte getMode(Menu3 menu) {
		return menu.mode;
	}

	public static void setMode(Menu3 menu, byte value) {
		menu.mode = value;
	}

	public static void setOptionMode(Menu3 menu, boolean value) {
		menu.optionMode = (0x233 ^ 0x233) != 0;
	}

	/**
	 * Returns the code itself for 1 to 5 and 0 for any other value.
	 */
	private static int decodeIndex(int code) {
		switch (code) {
		case 1:
			return 519 - 225 ^ 0x127;
		case 2:
			return 497 - 495;
		case 3:
			return 401 - 398;
		case 4:
			return 0x80 ^ 0x84;
		case 5:
			return 433 - 428;
		default:
			return 0xf4 ^ 0xf4;
		}
	}

	// Unpacks length-prefixed strings from an XOR-encoded blob into target.
	private static void decodeStrings71(String encoded, int seed, String[] target, int startIndex) {
		char[] chars = encoded.toCharArray();

		int pos;
		// Each character is XORed with the seed and a key picked by its position in a repeating
		// cycle, so the same character decodes differently at different positions.
		for (pos = 227 - 96 ^ 0x83; pos < chars.length; ++pos) {
			int key;
			switch (pos % (620 - 368 ^ 0xfb)) {
			case 0:
				key = 12098 - 882;
				break;
			case 1:
				key = 0x1a0 ^ 0xd323;
				break;
			case 2:
				key = 54603 - 82;
				break;
			case 3:
				key = 56950 - 407 ^ 0x5f;
				break;
			case 4:
				key = 33401 - 663;
				break;
			case 5:
				key = 0xce ^ 0x30e3;
				break;
			default:
				key = 33646 - 44;
			}

			chars[pos] ^= seed ^ key;
		}

		pos = 586 - 391 ^ 0xc3;
		int index = startIndex;

		// After decoding, each record is a length character followed by that many characters. A
		// length of 3, for example, yields a three-character string and moves pos forward by four,
		// and each string goes to the next index from startIndex onward.
		while (pos < chars.length) {
			char len = chars[pos];
			target[index] = new String(chars, ++pos, len).intern();
			pos += len;
			++index;
		}
	}

	/**
	 * Empty; calling it has no effect.
	 */
	public static void clears() {
	}
}
