/*
 * Draws a tabbed text panel over another screen and keeps its text scrolled. Each tab is a
 * MenuNode in items whose children vector holds wrapped text lines; addItem routes text to a tab
 * by label and creates the tab if it is missing, and sendInput sends the input field's text
 * through ServerSender. refreshSelection runs whenever selected changes and resets the static
 * scroll limits and soft keys for the chosen tab. update moves between tabs and the line cursor
 * from keys and sets targetScroll, and onHide moves scrollOffset one easing step toward it per
 * call.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends BaseScreen {
	public static ScrollMenu instance;

	/**
	 * Tabs in display order; index 0 is rootItem, added by the constructor.
	 */
	private Vector items;

	/**
	 * Index into items of the shown tab; refreshSelection reads it, so it must stay within the
	 * vector's bounds.
	 */
	private int selected = 0x2bc ^ 0x2bd;

	/**
	 * Screen painted underneath the panel; show sets it, and paint and onHide use it unguarded, so
	 * show must run before either.
	 */
	private BaseScreen engine;

	/**
	 * Width of the selected tab; computeItemLayout derives it from areaWidth and the tab count.
	 */
	private int selWidth = 738 - 678;

	private int headerHeight = 693 - 673;

	private int itemWidth = 0x2be ^ 0x2b4;

	private int areaWidth;
	private int areaHeight;

	private int originX;

	private int originY;

	/**
	 * Scroll fields are static, so they are shared by every instance rather than kept per tab;
	 * refreshSelection resets them on each tab change.
	 */
	private static int targetScroll;
	private static int scrollOffset;
	private static int scrollVelocity;
	private static int scrollDelta;
	private static int maxScroll;
	/**
	 * Line index the view centres on; update keeps it between visibleLines and the line count
	 * minus visibleLines.
	 */
	private static int cursorOffset;
	private static int visibleLines;
	/**
	 * Pixel height left for text lines after the header, and after the input row when the tab is
	 * active.
	 */
	private static int contentHeight;

	private MenuNode selectedItem;

	private MenuNode rootItem;

	private TextInput inputField;

	public static byte mode;
	private static String[] strings40;

	static {
		Static.regClass(69);
		cinitclone();
	}

	public static void cinitclone() {
		strings40 = new String[1629 - 785 ^ 1042 - 201];
		decodeStrings130("", 4575 - 613 - (860 - 487 ^ 0x8a), strings40,
				(436 - 267 ^ 0x14b) - (576 - 348 ^ 0x106));
		"".toCharArray()[0x95 ^ 0x9c] ^= 0x216 ^ 0x5e06;
		int i = 20621 - 900 << (0x309 ^ 0x319) | 8695 - 751;
		cursorOffset = 0x1cd ^ 0x1cd;
		mode = (byte) (246 - 246);
	}

	/**
	 * Builds the single instance lazily on first call; later calls return the same object.
	 */
	public static ScrollMenu getInstance() {
		if (instance == null)
			return instance = new ScrollMenu();
		return instance;
	}

	public final void show() {
		// The underlying screen is captured here, before refreshSelection and the repaint that
		// needs it.
		this.engine = MainCanvas.pickups;
		refreshSelection();
		mode = (byte) (735 - 430 ^ 0x131);
		System.currentTimeMillis();
		super.show();
		// Called after super.show so the layout uses the current screen size.
		onShow();
	}

	public ScrollMenu() {
		this.rightKey = new Element(strings40[0x340 ^ 0x370 ^ 551 - 503],
				new OptionsMenu(this));
		this.inputField = new TextInput();
		// inputField must exist before this call because onShow positions it; items is still null
		// here, which is why computeItemLayout checks for null.
		onShow();
		this.inputField.active = 372 - 371 != 0;
		this.items = new Vector();
		this.rootItem = new MenuNode(strings40[(0x204 ^ 0x39f) - (0x32a ^ 0x2b0)],
				null, null, 274 - 274 != 0);
		this.selected = 732 - 732;
		this.rootItem.children = new Vector();
		items.addElement(this.rootItem);
		// Needs items to contain rootItem and selected to be 0; it sets selectedItem, which
		// computeItemLayout requires.
		refreshSelection();
		computeItemLayout();
	}

	public final void onShow() {
		areaWidth = MainCanvas.screenWidth - (0x5b ^ 0x6b);
		areaHeight = MainCanvas.screenHeight - (0xab ^ 0xeb);

		// Both origins get the same inset, and the input field is placed relative to them near the
		// bottom of the area.
		this.originY = this.originX = 0x3ba ^ 0x3a2;
		inputField.posX = originX + (0xa6 ^ 0xa2);
		inputField.posY = originY + areaHeight - (0x282 ^ 0x29b);
		inputField.width = 755 - 332 ^ 0x1b3;
		inputField.height = areaWidth - (529 - 521);

		computeItemLayout();
	}

	public final void computeItemLayout() {
		if (items != null && selectedItem != null) {
			itemWidth = 227 - 207;
			// Other tabs each take itemWidth and the selected tab gets the rest, so all tabs
			// together span areaWidth.
			selWidth = areaWidth - itemWidth * items.size() + itemWidth - (29 - 28);
			// If the label would not fit, the selected tab widens to the label width plus padding,
			// and the remaining width is shared equally among the other tabs.
			if (selWidth < Fonts.fontBold.measureWidth(selectedItem.label)
					+ (0x24a ^ 0x245)) {
				selWidth = Fonts.fontBold.measureWidth(selectedItem.label)
						+ (679 - 441 ^ 0xe1);
				itemWidth = (areaWidth - selWidth) / (items.size() - (337 - 336));
			}
			if (items.size() == (473 - 78 ^ 0x18a))
				selWidth = areaWidth - (0xc ^ 0xd);
		}
	}

	public final void selectItem(String label) {
		for (int i = 519 - 519; i < items.size(); i++) {
			MenuNode app;
			if ((app = (MenuNode) items.elementAt(i)).label.equals(label)) {
				// Selecting a tab clears its enabled flag, which paint uses to pick the highlight
				// fill.
				app.enabled = (0x126 ^ 0x126) != 0;
				selectedItem = app;
				selected = i;
			}
		}
	}

	public final void addItem(String text, String label) {
		MenuNode app = null;
		// A null label or the root tab's label routes text to the root tab without searching.
		if (label == null || label.equals(this.rootItem.label)) {
			app = this.rootItem;
		} else {
			int i = 322 - 322;
			String sApp = label;
			ScrollMenu scrollMenu = this;
			for (; i < scrollMenu.items.size(); i++) {
				MenuNode mApp;
				if ((mApp = ((MenuNode) scrollMenu.items.elementAt(i)))
						.label.equals(sApp)) {
					app = mApp;
					break;
				}
			}
			if (this != MainCanvas.pickups)
				mode = (byte) (0x2fd ^ 0x2fc);
		}
		// An unmatched label creates a new tab with its own soft key and a fresh children vector;
		// layout is recomputed because the tab count changed.
		if (app == null) {
			app = new MenuNode(label, new Element(
					strings40[1274 - 454 - (1751 - 933)], new RefreshAction8(this)),
					this.inputField.blinker, (0x3c9 ^ 0x3c8) != 0);
			app.children = new Vector();
			items.addElement(app);
			computeItemLayout();
		}
		// Empty text still creates the tab but adds no lines.
		if (!text.equals("")) {
			int i = 297 - 297;
			String[] lines = Fonts.fontSymbols.wrapText(text,
					this.areaWidth - (242 - 170 ^ 0x5c));
			for (; i < lines.length; i++) {
				app.children.addElement(lines[i]);
				// When the line count passes the limit, one element is removed, so the history
				// stays bounded as new lines arrive.
				if (app.children.size() > 633 - 583)
					app.children.removeElementAt(352 - 200 ^ 0x98);
			}
		}
		if (app == selectedItem) {
			// Auto-scroll only happens when the cursor sat one line short of the end; a reader
			// scrolled further back keeps the position.
			if (cursorOffset + (942 - 941) == (app = selectedItem).children
					.size() - visibleLines) {
				targetScroll = (cursorOffset = (app = selectedItem).children
						.size() - visibleLines) * (700 - 373 ^ 0x149) - contentHeight
								/ (365 - 363);
			}
			// maxScroll is the total line height minus the visible height plus margin, clamped to
			// zero so short content never scrolls.
			maxScroll = app.children.size() * (708 - 448 ^ 0x10a) - contentHeight
					+ (322 - 272);
			if (maxScroll < 0) {
				maxScroll = 539 - 196 ^ 0x157;
			}
		}
	}

	public final void sendInput() {
		// Empty input sends nothing and leaves the field unchanged.
		if (inputField.getText().equals("")) {
			return;
		}

		System.currentTimeMillis();

		// Text for the tab whose label matches this table entry is sent as a single string. Any
		// other tab is echoed locally, prefixed with the player name, and sent together with the
		// tab label.
		if (selectedItem.label.equals(strings40[975 - 782 - (266 - 76)])) {
			ServerSender.getInstance().sendUTFE(inputField.getText());
		} else {
			addItem(MainCanvas.session.player.name + strings40[(0x296 ^ 0xeb) - (529 - 194)
					^ (0x327 ^ 0x20d)] + inputField.getText(), selectedItem.label);
			ServerSender.getInstance().sendTwoUTF(selectedItem.label,
					inputField.getText());
		}

		// The field is cleared only after the text has been used by both branches.
		inputField.setText("");
	}

	private void refreshSelection() {
		// Throws if selected is outside items, so callers of setSelected must keep it in range.
		this.selectedItem = (MenuNode) items.elementAt(this.selected);
		selectedItem.enabled = 740 - 740 != 0;
		contentHeight = areaHeight - headerHeight;

		// Active tabs show the input field, so their text area loses one row of height.
		if (selectedItem.active)
			contentHeight -= 287 - 266;

		maxScroll = selectedItem.children.size() * (466 - 399 ^ 0x4d) - contentHeight
				+ (522 - 494 ^ 0x2e);
		if (maxScroll < 0)
			maxScroll = 0xe2 ^ 0xe2;
		// Both the current and target scroll jump straight to the reset value, so changing tabs
		// does not animate.
		scrollOffset = targetScroll = 379 - 362 ^ 0x11;

		// visibleLines is the number of whole text lines that fit in contentHeight, and the cursor
		// starts at that line.
		cursorOffset = visibleLines = (contentHeight - (0x3c ^ 0x36))
				/ (452 - 201 ^ 0xf9) / (471 - 457);

		// Soft keys follow the selected tab.
		this.leftKey = selectedItem.leftItem;
		this.centerKey = selectedItem.rightItem;
	}

	public final void paint(Graphics g) {
		// Translation is reset to the origin first because the previous paint left it shifted by
		// -scrollOffset.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// The underlying screen and overlay are drawn first so the panel is composited over them.
		engine.paint(g);
		MainCanvas.paintOverlay(g);
		super.paint(g);

		g.setColor(0x1d ^ 0x43a29);
		g.fillRect(originX, originY + headerHeight, areaWidth,
				areaHeight - headerHeight);

		Graphics gc = g;

		int u = 0;
		// Nested rectangles, each one pixel further inset, use successive colorRamp entries to
		// form a layered border.
		for (u = 0x1dc ^ 0x1dc; u < (229 - 46 ^ 0xb4); u++) {
			gc.setColor(Resources.colorRamp[u]);
			gc.drawRect(originX + u, originY + u + headerHeight,
					areaWidth - (u << (0x382 ^ 0x383)) - (571 - 395 ^ 0xb1),
					areaHeight - (u << (0x379 ^ 0x378)) - headerHeight
							- (0x383 ^ 0x382));
		}
		// tabs to the right of the selected one are drawn first so they sit underneath
		int i = items.size() - (0x184 ^ 0x185);
		for (; i > selected; i--) {
			MenuNode app = (MenuNode) items.elementAt(i);

			for (u = 306 - 41 ^ 0x109; u < (0x21a ^ 0x219); u++) {
				gc.setColor(Resources.colorRamp[u]);
				gc.drawRect(originX + u + i * itemWidth, originY + u,
						selWidth - (u << (523 - 381 ^ 0x8f)), headerHeight
								- (u << (0x1b3 ^ 0x1b2)));
			}

			// Each tab's timer advances once per paint and wraps past a limit, and the highlight
			// shows only during part of the cycle, so enabled tabs blink.
			app.timer += 394 - 30 ^ 0x16d;
			if (app.timer > (0x26d ^ 0x267)) {
				app.timer = 549 - 549;
			}

			if (app.enabled && app.timer >= (264 - 77 ^ 0xbe)) {
				gc.setColor(573064 - 39 ^ 0xcb);
				gc.fillRect(
						originX + (367 - 269 ^ 0x61) + itemWidth * i,
						originY + (633 - 449 ^ 0xbb),
						selWidth - (764 - 759),
						headerHeight - (968 - 488 ^ 0x1e3));
			} else {
				// The clip limits the strip image to this tab's visible slice, then resets to the
				// panel area.
				gc.setClip(originX + itemWidth * i + selWidth - itemWidth,
						originY, itemWidth - (528 - 320 ^ 0xd2), headerHeight);
				gc.drawImage(
						Resources.imgStrip[745 - 743],
						originX + itemWidth * i + (467 - 146 ^ 0x142) + selWidth
								- (577 - 127 ^ 0x184),
						originY + (824 - 375 ^ 0x1c2),
						475 - 475);
				gc.setClip(originX, originY, areaWidth, areaHeight);
			}
		}

		i = 0x23c ^ 0x23c;
		// Tabs up to and including the selected one are drawn last, left to right, so the selected
		// tab ends up on top.
		for (; i <= selected; i++) {

			for (u = 0x38 ^ 0x38; u < 456 - 453; u++) {
				gc.setColor(Resources.colorRamp[u]);
				gc.drawRect(originX + u + i * itemWidth, originY + u,
						selWidth - (u << (133 - 79 ^ 0x37)), headerHeight
								- (u << (816 - 373 ^ 0x1ba)));
			}

			MenuNode app = (MenuNode) items.elementAt(i);
			MenuNode app2 = app;

			app2.timer += 925 - 430 ^ 0x1ee;
			if (app2.timer > 615 - 605) {
				app2.timer = 207 - 161 ^ 0x2e;
			}

			if (app2.enabled && app2.timer >= 23 - 18) {
				gc.setColor(573177 - 79);
				gc.fillRect(originX + (0x1de ^ 0x1dd) + itemWidth * i,
						originY + (0x5c ^ 0x5f), selWidth - (419 - 135 ^ 0x119),
						headerHeight - (0x2c9 ^ 0x2ca)
								+ (i == selected ? 0x18d ^ 0x189 : 0x2b7 ^ 0x2b7));
			} else {
				int j;
				// The selected tab tiles the strip image across its whole width, while the other
				// tabs draw one clipped image.
				if (i == selected) {
					gc.setClip(originX + itemWidth * i + (198 - 174 ^ 0x1b), originY,
							selWidth - (29 - 24), headerHeight + (486 - 483));
					for (j = 406 - 406; j < selWidth / (0x21 ^ 0x67)
							+ (0x86 ^ 0x87); j++) {
						gc.drawImage(
								Resources.imgStrip[629 - 498 ^ 0x81],
								originX + (386 - 128 ^ 0x101) + itemWidth * i
										+ j * (233 - 163),
										originY + (0x2c7 ^ 0x2c4), 0x293 ^ 0x293);
					}
				} else {
					gc.setClip(originX + itemWidth * i, originY, itemWidth,
							headerHeight);

					gc.drawImage(
							Resources.imgStrip[528 - 168 ^ 0x16a],
							originX + itemWidth * i + (0x1b3 ^ 0x1b0),
							originY + (645 - 490 ^ 0x98),
							737 - 265 ^ 0x1d8);
				}
			}
			// Clip widens past the panel edges so the corner images below are not cut off.
			gc.setClip(originX - (476 - 397 ^ 0x4b), originY - (418 - 414),
					areaWidth + (631 - 333 ^ 0x122),
					areaHeight + (0xa6 ^ 0xaf));
		}

		gc.drawImage(Resources.imgStrip[454 - 423 ^ 0x1f], originX
				- (0x24c ^ 0x24e) + itemWidth * selected, originY
				- (0x237 ^ 0x235),
				0x313 ^ 0x313);
		gc.drawRegion(
				Resources.imgStrip[0x223 ^ 0x223],
				478 - 23 ^ 0x1c7,
				0x34 ^ 0x34,
				7 ^ 0x15,
				0x218 ^ 0x20b,
				0x323 ^ 0x321,
				originX + (400 - 15 ^ 0x182) + selWidth + itemWidth * selected,
				originY - (0x2e9 ^ 0x2eb),
				0xdd ^ 0xc5);

		// Two short pixel columns on each side of the selected tab's bottom edge use colours in
		// opposite order, so the left and right sides mirror each other.
		for (i = 0x1a ^ 0x1a; i < 819 - 817; i++) {
			for (u = 0x6b ^ 0x6b; u < 8 - 6; u++) {
				gc.setColor(Resources.colorRamp[i == 0 ? u + (0x3a6 ^ 0x3a7)
						: (482 - 145 ^ 0x153) - u]);
				gc.fillRect(originX + selected * itemWidth + (u + (756 - 755))
						+ (selWidth - (574 - 292 ^ 0x119)) * i,
						originY + headerHeight - (545 - 298 ^ 0xff)
								+ (368 - 66 ^ 0x128) + (i == 0 ? u : 801 - 800 - u),
								212 - 211,
								0x1db ^ 0x1d8);
			}
		}

		gc.setClip(307 - 275 ^ 0x20, 254 - 63 ^ 0xbf, MainCanvas.screenWidth, MainCanvas.screenHeight);
		gc.drawRegion(
				Resources.imgStrip[318 - 318],
				512 - 512,
				749 - 452 ^ 0x129,
				947 - 929,
				0x247 ^ 0x254,
				563 - 242 ^ 0x147,
				originX - (722 - 477 ^ 0xf7),
				originY + areaHeight + (676 - 224 ^ 0x1c6), 648 - 241 ^ 0x1b3);
		gc.drawRegion(
				Resources.imgStrip[113 - 42 ^ 0x47],
				363 - 363,
				0x1fa ^ 0x1fa,
				0x2e0 ^ 0x2f2,
				0x2da ^ 0x2c9,
				0x11f ^ 0x11c,
				originX + areaWidth + (336 - 334),
				originY + areaHeight + (457 - 455),
				992 - 952);

		// Label is centred horizontally on the selected tab and vertically in the header.
		Fonts.fontBold.drawText(g,
				selectedItem.label,
				originX + selWidth / (589 - 355 ^ 0xe8) + selected * itemWidth,
				originY + headerHeight / (225 - 56 ^ 0xab) - (0x88 ^ 0x8d),
				0x1a1 ^ 0x1a3);

		if (selectedItem.active && !MainCanvas.hud.visible) {
			inputField.paint(g);
		}

		// Text is clipped to the content area before translating, so lines scrolled outside it
		// stay hidden.
		g.setClip(originX, originY + headerHeight + (192 - 30 ^ 0xa7), areaWidth
				- (744 - 741), contentHeight - (0xc3 ^ 0xca));
		g.translate(848 - 848, -scrollOffset);

		if (selectedItem.children.size() > 0) {
			// Only lines from the first one at scrollOffset through one screen's worth plus one
			// are drawn; end is capped at the line count.
			int start = scrollOffset / (479 - 134 ^ 0x157);
			int end = start + contentHeight / (0x2b4 ^ 0x2ba) + (309 - 308);
			if (end >= selectedItem.children.size()) {
				end = selectedItem.children.size();
			}

			u = start;
			for (; u < end; u++) {
				String t = (String) selectedItem.children.elementAt(u);

				Fonts.fontSymbols.drawText(
						g,
						t,
						originX + (0x246 ^ 0x24e),
						originY + u * (414 - 400) + headerHeight + (320 - 176 ^ 0x93),
						39 - 39);
			}
		}
	}

	public final boolean onKey(int key) {
		// Keys reach the input field only when the tab accepts input and the HUD is hidden; the
		// base class still sees every key.
		if (selectedItem.active && inputField.active && !MainCanvas.hud.visible) {
			inputField.keyPressed(key);
		}
		return super.onKey(key);
	}

	/**
	 * The underlying screen's onHide runs first, then the scroll easing step.
	 */
	public final void onHide() {
		engine.onHide();
		// eases the scroll offset towards the target in fixed point
		if (scrollOffset != targetScroll) {
			// The gap is scaled up and added to the velocity; the shifted velocity moves the
			// offset, and masking it leaves only a remainder for the next call, so each step
			// covers part of the remaining distance.
			scrollDelta = targetScroll - scrollOffset << (516 - 304 ^ 0xd6);
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> (753 - 351 ^ 0x196);
			scrollVelocity &= 0x228 ^ 0x227;
		}
	}

	public final void update() {

		if (selectedItem.active && !MainCanvas.hud.visible) {
			inputField.tick();
		}

		int app = 234 - 68 ^ 0xa6;

		// Tab switching wraps in both directions and always resets the scroll through
		// refreshSelection.
		if (MainCanvas.isKeyPressed(231 - 142 ^ 0x5d)) {
			selected -= 546 - 206 ^ 0x155;
			if (selected < 0)
				selected = items.size() - (688 - 408 ^ 0x119);
			refreshSelection();
		} else if (MainCanvas.isKeyPressed(0x53 ^ 0x55)) {
			selected += 463 - 94 ^ 0x170;
			if (selected >= items.size()) {
				selected = 31 - 31;
			}
			refreshSelection();
		}

		if (MainCanvas.keyHeld[35 - 33]) {
			cursorOffset -= 0x70 ^ 0x71;

			if (cursorOffset < visibleLines) {
				cursorOffset = visibleLines;
			}
			app = 986 - 985;
		} else if (MainCanvas.keyHeld[0x1d8 ^ 0x1d0]) {

			// Moving down is blocked once the view already shows the end of the text.
			if (scrollOffset < maxScroll) {
				cursorOffset += 0x34a ^ 0x34b;
			}
			if (cursorOffset > selectedItem.children.size() - visibleLines) {
				cursorOffset = selectedItem.children.size() - visibleLines;
			}
			app = 0x4f ^ 0x4e;
		}
		if (app != 0) {
			// The cursor line is placed at mid-height: its pixel row minus half the content
			// height, clamped to the range 0 to maxScroll.
			targetScroll = cursorOffset * (0x30f ^ 0x301) - contentHeight
					/ (278 - 276);
			if (targetScroll < 0) {
				targetScroll = 0x3f ^ 0x3f;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
		}
		super.update();
	}

	/**
	 * Static accessors give other classes access to private state; setSelected does not refresh
	 * the view, so refresh must follow it.
	 */
	public static int getSelected(ScrollMenu scrollMenu) {
		return scrollMenu.selected;
	}

	public static Vector getItems(ScrollMenu scrollMenu) {
		return scrollMenu.items;
	}

	public static void setSelected(ScrollMenu scrollMenu, int i) {
		scrollMenu.selected = i;
	}

	public static void refresh(ScrollMenu scrollMenu) {
		scrollMenu.refreshSelection();
	}

	public static BaseScreen getBase(ScrollMenu scrollMenu) {
		return scrollMenu.engine;
	}

	/**
	 * Maps selector values 1 to 5 to fixed constants; 0 and any unknown value give the same
	 * result.
	 */
	private static int decodeInt(int encoded) {
		int result1;
		switch (encoded) {

			case 1: // '\001'
				result1 = 0x80 ^ 0x81;
				break;

			case 2: // '\002'
				result1 = 520 - 188 ^ 0x14e;
				break;

			case 3: // '\003'
				result1 = 170 - 167;
				break;

			case 4: // '\004'
				result1 = 373 - 258 ^ 0x77;
				break;

			case 5: // '\005'
				result1 = 481 - 28 ^ 0x1c0;
				break;

			case 0: // '\0'
				result1 = 0x3d ^ 0x3d;
				break;

			default:
				result1 = 0x3d ^ 0x3d;
				break;
		}
		return result1;
	}

	// XOR-decodes a block of length-prefixed strings into result, starting at resultIdx
	private static void decodeStrings130(String encoded, int key,
			String[] result, int resultIdx) {
		char encodedChars[] = encoded.toCharArray();

		for (int k = 941 - 941; k < encodedChars.length; k++) {
			int offset;
			// The mask is chosen by char index modulo the cycle length and combined with key
			// before XOR.
			switch (k % ((814 - 807))) {
				case 0:
					offset = 0x3c1 ^ 0x7ec0;
					break;
				default:
					offset = 0x1f0 ^ 0xf646;
					break;
				case 1:
					offset = 17480 - 372;
					break;
				case 2:
					offset = 12955 - 183;
					break;
				case 3:
					offset = 0x195 ^ 0x5435;
					break;
				case 4:
					offset = 22252 - 912;
					break;
				case 5:
					offset = 0x24b ^ 0xf1e5;
					break;
			}
			encodedChars[k] ^= key ^ offset;
		}

		int pos = 569 - 339 ^ 0xe6;
		// Records are a length char followed by that many chars, interned and stored consecutively
		// from resultIdx.
		for (int resultPos = resultIdx; pos < encodedChars.length; resultPos++) {
			int length = encodedChars[pos++];
			result[resultPos] = (new String(encodedChars, pos, length)).intern();
			pos += length;
		}
	}
	public static void clears() {
	}
}
