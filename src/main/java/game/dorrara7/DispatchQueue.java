/*
 * Shows a scrollable, selectable list in a framed panel painted over another screen, with touch
 * dragging, tap selection and wrapping key navigation. open supplies the rows and a mode that
 * decides both the row type and the painter: mode 5 rows are ItemInfo2, mode 2 rows are
 * TextMessage2, and other modes use CharacterSprite. show resets cursor and scroll, then calls
 * layout, which needs rows already set by open. Each frame, update turns input into a scroll
 * target that scrollPos eases toward, and paint draws only the visible slice shifted by scrollPos.
 * Cursor and scroll state are static, so every instance shares them.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class DispatchQueue extends BaseScreen {

	public static DispatchQueue instance;

	/**
	 * Set to -1 by open when it gets an empty list while this screen is active (the old rows are
	 * kept then); show clears it to 0.
	 */
	public byte emptyFlag = 0;

	/**
	 * Screen painted underneath this panel; show fills it with GameCanvas.display when unset.
	 */
	private BaseScreen overlay;
	/**
	 * List content; the element type depends on mode, and every painter and action casts to that
	 * type.
	 */
	public Vector rows;
	public Vector entries;
	private int viewWidth;
	private int viewHeight;
	private int dragStartScroll = 0;
	private boolean dragging = false;
	private int scrollX = 0;
	private int scrollDir = 1;
	private int titleX = 25;
	private int selectedX = 0;
	private int selectedDir = 1;
	private int rowX = 0;
	private int rowDir = 1;
	private int rowHeight;
	private int mode;
	private String title;
	private String[] extraLabels;

	private static String[] strings;
	/**
	 * Scroll values are in content pixels; scrollTarget may overshoot by 30 during a drag, and
	 * scrollPos eases toward it in update.
	 */
	private static int scrollTarget;
	private static int scrollPos;
	private static int scrollVelocity;
	private static int scrollDelta;
	public static int maxScroll;
	public static int cursorIndex;

	static {
		Static.regClass(251);
		initStrings();
	}

	/**
	 * Fills the 26-slot table from index 0 and resets the shared cursor; the constructor reads
	 * labels from this table, so the static block runs this first.
	 */
	public static void initStrings() {
		String stringsData = "";
		strings = new String[26];
		decodeStrings(stringsData, 53504, strings, 0);
		String decr = "";
		decr.toCharArray()[5] ^= 12480;
		int id = 0x6f667aca;
		cursorIndex = 0;
	}

	/**
	 * Creates the single instance lazily on first call and returns the same object afterwards.
	 */
	public static DispatchQueue getInstance() {
		if (instance == null) {
			return instance = new DispatchQueue();
		}
		return instance;
	}

	/**
	 * Re-showing the active screen returns early so the cursor and scroll are not reset.
	 */
	public final void show() {
		if (GameCanvas.activeScreen == this) {
			return;
		}
		cursorIndex = 0;
		emptyFlag = 0;
		scrollPos = scrollTarget = 0;
		if (overlay == null) {
			overlay = GameCanvas.display;
		}
		super.show();
		layout();
	}

	/**
	 * Example: screenHeight 320 gives viewHeight 264, and 10 rows of 40 give maxScroll = 400 - 232
	 * = 168; a list shorter than the view clamps to 0.
	 */
	public final void layout() {
		viewWidth = GameCanvas.screenWidth - 41;
		viewHeight = GameCanvas.screenHeight - 56;
		if ((maxScroll = rows.size() * rowHeight - (viewHeight - 32)) < 0) {
			maxScroll = 0;
		}
	}

	/**
	 * The three soft commands take their labels from the string table, so initStrings must already
	 * have filled it.
	 */
	public DispatchQueue() {
		super();
		rightCommand = new Element(strings[0], new ListClearTask2(this));
		centerCommand = new Element(strings[1], new QueueDispatchTask(this));
		leftCommand = new Element(strings[2], new RefreshAction11(this));
	}

	/**
	 * Modes 1, 3, 4 and 5 get the strings[4] action, with mode 5 adding strings[3] before it; mode
	 * 0 gets strings[5]. Mode 1 adds options only when the first row or the selected row shares
	 * the current menu's clanId, and the second also needs actionCode 0 or 1 and a different
	 * label. The menu opens only if at least one action was added.
	 */
	public final void buildActions() {
		Vector actions = new Vector();
		if (mode == 4 || mode == 3 || mode == 5 || mode == 1) {
			if (mode == 5) {
				Element k2 = new Element(strings[3], new ShortWriteAction(this));
				actions.addElement(k2);
			}
			Element i = new Element(strings[4], new MenuItemAction(this));
			actions.addElement(i);
		}
		if (mode == 0) {
			Element k3 = new Element(strings[5], new ListSelectAction(this));
			actions.addElement(k3);
		}
		if (mode == 1) {
			if (((CharacterSprite) rows.elementAt(0)).clanId == GameCanvas.display.currentMenu.clanId) {
				Element h1 = new Element(strings[6], new InitMenuTask(this));
				actions.addElement(h1);
			}
			if ((((CharacterSprite) rows.elementAt(cursorIndex)).clanId == GameCanvas.display.currentMenu.clanId) && ((GameCanvas.display.currentMenu.actionCode == 0) || (GameCanvas.display.currentMenu.actionCode == 1)) && (!((CharacterSprite) rows.elementAt(cursorIndex)).label.equals(GameCanvas.display.currentMenu.label))) {
				Element k4 = new Element(strings[7], new ShowInfoAction(this));
				actions.addElement(k4);
			}
		} else if (mode == 2 && GameCanvas.display.currentMenu.actionCode == 0) {
			Element k5 = new Element(strings[8], new RemoveItemCommand(this));
			actions.addElement(k5);
		}
		int j = actions.size();
		if (j > 0) {
			GameCanvas.hud.showItems(actions, 0);
		}
	}

	/**
	 * Mode 2 opens the message text and mode 5 sends the row's level; any other mode opens a
	 * dialog whose action keeps the chosen row, and stores that dialog in GameCanvas.loaded as
	 * well.
	 */
	public final void activate(Object e) {
		if (mode == 2) {
			TextScrollPanel.getInstance().open(((TextMessage2) e).lowerName, strings[9]);
			return;
		}
		if (mode == 5) {
			ServerSender.getInstance().sendShortN(((ItemInfo2) e).level);
			return;
		}
		MessageBox dialog = GameCanvas.debugMode;
		String msgStr = strings[10];
		SelectItemAction3 selAction = new SelectItemAction3(this, e);
		dialog.open(msgStr, selAction, 0, 100, false);
		GameCanvas.loaded = GameCanvas.debugMode;
	}

	public final void open(Vector list, int mode, String title) {
		cursorIndex = 0;
		if (list.size() == 0 && GameCanvas.activeScreen == this) {
			emptyFlag = -1;
		} else {
			rows = list;
		}
		this.mode = mode;
		// Message rows are 30 px high and all others 40 px; maxScroll and the row anchors below
		// depend on this value.
		if (mode == 2) {
			rowHeight = 30;
		} else {
			rowHeight = 40;
		}
		this.title = title;
		updateItemPositions();
		// viewHeight comes from layout, so before the first show this bound is only provisional;
		// show recomputes it through layout.
		if (rows != null) {
			maxScroll = rows.size() * rowHeight - (viewHeight - 32);
		}
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		// Mode 6 rows index extraLabels by actionCode, so three defaults are filled in once if
		// none exist.
		if (mode == 6 && extraLabels == null) {
			String[] defaults = new String[3];
			defaults[0] = strings[11];
			defaults[1] = strings[12];
			defaults[2] = strings[13];
			extraLabels = defaults;
		}
	}

	/**
	 * Modes 2 and 5 hold rows that are not CharacterSprite, so the cast below would fail for them.
	 * Example: row 2 at height 40 with rowSpan 20 gets idY = 80 + 20 + 10 - 5 = 105.
	 */
	private void updateItemPositions() {
		if (mode == 2 || mode == 5) {
			return;
		}
		int i = 0;
		while (i < rows.size()) {
			CharacterSprite item = (CharacterSprite) rows.elementAt(i);
			item.idX = (short) 25;
			item.idY = (short) (i * rowHeight + rowHeight / 2 + item.rowSpan / 2 - 5);
			i++;
		}
	}

	/**
	 * Once the eased position is close to its target and lies in the overscroll band, the target
	 * is pulled back to the nearest bound, so a released drag springs back into range.
	 */
	public final void snapScroll() {
		if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0) {
			scrollTarget = 0;
		}
		if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > maxScroll) {
			scrollTarget = maxScroll;
		}
	}

	public final void update() {
		boolean moved = false;
		// Dragging maps pointer motion straight onto the target, measured from the scroll value
		// where the drag began, and it is clamped to 30 px of overscroll on either side.
		if (GameCanvas.hitTest(20, 46, viewWidth, viewHeight - 24)) {
			if (GameCanvas.pointerDown) {
				if (!dragging) {
					dragStartScroll = scrollPos;
					dragging = true;
				}
				scrollTarget = dragStartScroll + (GameCanvas.pressY - GameCanvas.pointerY);
				if (scrollTarget < -30) {
					scrollTarget = -30;
				}
				if (scrollTarget > maxScroll + 30) {
					scrollTarget = maxScroll + 30;
				}
			}
			if (GameCanvas.tapPending) {
				GameCanvas.tapPending = false;
				dragging = false;
				// A release within 10 px of the press counts as a tap, not a drag.
				int delta = GameCanvas.pointerY - GameCanvas.pressY;
				if (Math.abs(delta) < 10) {
					// Converts the press to a content row. Example: scrollTarget 0, pressY 130,
					// rowHeight 40 gives (0 + 130 - 46) / 40 = 2.
					int idx = (scrollTarget + GameCanvas.pressY - 46) / rowHeight;
					// Tapping the already selected row runs its command
					if (idx == cursorIndex) {
						if (centerCommand != null) {
							centerCommand.action.perform();
						} else if (leftCommand != null) {
							leftCommand.action.perform();
						}
					}
					cursorIndex = idx;
					if (cursorIndex < 0) {
						cursorIndex = 0;
					}
					if (cursorIndex >= rows.size()) {
						cursorIndex = rows.size() - 1;
					}
					scrollX = 0;
					moved = true;
				}
			}
		}
		// Up and down keys wrap around the list ends; both reset the info marquee so the new
		// selection starts unscrolled.
		if (GameCanvas.keyHeld(2)) {
			cursorIndex -= 1;
			if (cursorIndex < 0) {
				cursorIndex = rows.size() - 1;
			}
			scrollX = 0;
			moved = true;
		} else if (GameCanvas.keyHeld(8)) {
			cursorIndex += 1;
			if (cursorIndex >= rows.size()) {
				cursorIndex = 0;
			}
			moved = true;
			scrollX = 0;
		}
		if (moved) {
			// Centers the cursor row. Example: cursor 5, rowHeight 40, viewHeight 264 gives 200 -
			// 116 = 84, then clamped to 0..maxScroll.
			scrollTarget = cursorIndex * rowHeight - (viewHeight - 31) / 2;
			if (scrollTarget < 0) {
				scrollTarget = 0;
			}
			if (scrollTarget > maxScroll) {
				scrollTarget = maxScroll;
			}
		}
		// Ease the scroll position toward the target
		if (scrollPos != scrollTarget) {
			// Each frame moves about a quarter of the remaining distance, with the low 4 bits of
			// scrollVelocity kept as a fraction. Example: 0 to 100 gives 400, a step of 25 and
			// remainder 0; the next gap of 75 gives 300, a step of 18 and remainder 12.
			int diff = scrollTarget - scrollPos << 2;
			scrollDelta = diff;
			scrollVelocity += scrollDelta;
			scrollPos += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
		super.update();
		if (overlay != null) {
			overlay.snapScroll();
		}
	}

	public final void paint(Graphics graphics) {
		// The underlying screen is drawn first so the panel sits on top of it.
		if (overlay != null) {
			overlay.paint(graphics);
		}
		GameCanvas.paintScene(graphics);
		int x = 20;
		int y = 20;
		int w = viewWidth;
		int h = viewHeight;
		Painter.drawTiledHeader(graphics, x, y, w, h);
		graphics.setClip(25, 20, viewWidth - 10, 20);
		int textW;
		// Marquee the title when it does not fit
		if ((textW = FontSet.fontSymbols.measureWidth(title)) > viewWidth - 25) {
			// The title bounces between x = 25 and viewWidth - 35 - textW, one pixel per frame.
			if (scrollDir == 1) {
				titleX -= 1;
				if (titleX < viewWidth - 35 - textW) {
					scrollDir = -1;
				}
			} else {
				titleX += 1;
				if (titleX > 25) {
					scrollDir = 1;
				}
			}
		}
		FontSet.fontSmall.drawText(graphics, title, titleX, 24, 0);
		GameCanvas.paintScene(graphics);
		// After this translation, row i is drawn at content y i * rowHeight and the clip hides
		// anything outside the list area.
		graphics.translate(20, 47);
		graphics.setClip(4, 0, viewWidth - 8, viewHeight - 31);
		graphics.translate(0, -scrollPos);
		// The selection box is drawn before the rows so their text sits over it.
		Painter.drawBox(graphics, 4, cursorIndex * rowHeight, viewWidth - 9, rowHeight);
		if (mode == 5) {
			paintDispatchList(graphics);
		} else if (mode == 2) {
			drawTextList(graphics);
		} else {
			drawItemList(graphics);
		}
		super.paint(graphics);
	}

	private void paintDispatchList(Graphics graphics) {
		// Only the visible rows are drawn. Example: scrollPos 84, rowHeight 40, viewHeight 264
		// gives rows 2 to 8; overscroll above the top still yields first 0, because integer
		// division truncates toward zero.
		int first = scrollPos / rowHeight;
		int last = first + viewHeight / rowHeight + 1;
		if (last >= rows.size()) {
			last = rows.size();
		}
		for (int i = first; i < last; i++) {
			ItemInfo2 info = (ItemInfo2) rows.elementAt(i);
			int iconX = 0;
			// A cached sprite for the row shifts its headline 12 px right.
			if (info.level != -1 && SpriteCache.getEntry(info.level) != null) {
				iconX = 12;
				SpriteCache.drawSprite(graphics, (short) (info.level + 1000), 16, i * rowHeight + 12);
			}
			String headline = String.valueOf(info.name) + strings[14]
					+ (info.rank > -1 ? String.valueOf(info.rank) : strings[15]);
			FontSet.fontsByKind[0].drawText(graphics, headline, iconX + 11, i * rowHeight + 4, 0);
			int headlineWidth = FontSet.fontsByKind[0].measureWidth(headline);
			if (info.badgeIndex > -1) {
				// Badges are 11x11 cells stacked vertically in imgShade, selected by badgeIndex *
				// 11.
				graphics.drawRegion(Painter.imgShade, 0, info.badgeIndex * 11, 11, 11, 0,
						iconX + 11 + 17 + headlineWidth, i * rowHeight + 4, 0);
			}
			String details = strings[16] + info.detail + strings[17] + info.current + strings[18] + info.maximum;
			int detailsWidth;
			// Marquee the selected row's details when they do not fit
			if (i == cursorIndex && (detailsWidth = FontSet.fontSymbols.measureWidth(details)) > viewWidth - 10 && cursorIndex == i) {
				// The selected row's details bounce between x = 5 and viewWidth - 20 -
				// detailsWidth.
				if (selectedDir == 1) {
					selectedX -= 1;
					if (selectedX < viewWidth - 20 - detailsWidth) {
						selectedDir = -1;
					}
				} else {
					selectedX += 1;
					if (selectedX > 5) {
						selectedDir = 1;
					}
				}
			}
			FontSet.fontSymbols.drawText(graphics, details, 11 + (i == cursorIndex ? selectedX : 0),
					i * rowHeight + 20, 0);
		}
	}

	private void drawTextList(Graphics graphics) {
		int first = scrollPos / rowHeight;
		int last = first + viewHeight / rowHeight + 1;
		if (last >= rows.size()) {
			last = rows.size();
		}
		// Rows are drawn bottom-up over the same visible range used by the other painters.
		int i = last - 1;
		while (i >= first) {
			TextMessage2 msg = (TextMessage2) rows.elementAt(i);
			FontSet.fontBold.drawText(graphics, msg.name, 7, i * rowHeight, 0);
			String previewText;
			if (FontSet.fontSymbols.measureWidth(msg.lowerName) > viewWidth - 10) {
				// Text that is too wide is cut to its first wrapped line plus a suffix.
				String wrapped = FontSet.fontMono.wrapText(msg.lowerName, viewWidth - 10)[0];
				previewText = String.valueOf(wrapped) + strings[19];
			} else {
				previewText = msg.lowerName;
			}
			FontSet.fontSymbols.drawText(graphics, previewText, 7, i * rowHeight + 15, 0);
			i--;
		}
	}

	private void drawItemList(Graphics graphics) {
		int start = scrollPos / rowHeight;
		int end = start + viewHeight / rowHeight + 1;
		if (end >= rows.size()) {
			end = rows.size();
		}
		for (int i = start; i < end; i++) {
			CharacterSprite person = (CharacterSprite) rows.elementAt(i);
			person.paintAvatar(graphics);
			// The info line starts with the quantity and then appends name, color code and stack
			// count for each carried item.
			String infoText = strings[20] + (person.quantity > -1 ? String.valueOf(person.quantity) : strings[15]);
			for (int j = 0; j < person.itemList.size(); j++) {
				ItemInfo5 item = (ItemInfo5) person.itemList.elementAt(j);
				ItemTemplate template = Painter.findMapLayer(item.templateId);
				infoText = infoText + strings[21] + ItemTemplate.names[template.nameIndex] + strings[22] + item.colorCode;
				if (item.stackCount > 0) {
					infoText = infoText + strings[23] + item.stackCount;
				}
			}
			int i3 = 0;
			// A cached clan sprite pushes the label 8 px right.
			if (person.clanId != -1 && SpriteCache.getEntry(person.clanId) != null) {
				i3 = 8;
				SpriteCache.drawSprite(graphics, (short) (person.clanId + 1000), 45, i * rowHeight + 12);
			}
			String statText = GameCanvas.formatStat(person.statValue, person.statKind);
			int width;
			// The label marquee runs only on the selected row, using the same composed text that
			// is drawn below, plus 30 px.
			if ((width = FontSet.fontsByKind[0].measureWidth(person.label + statText
					+ (mode == 6 && person.actionCode < 3 ? strings[21] + extraLabels[person.actionCode] : "")
					+ (mode == 7 ? strings[24] + person.rowCount + strings[25] + person.columnCount : "")) + 30) > viewWidth - 55
					&& cursorIndex == i) {
				if (rowDir == 1) {
					rowX -= 1;
					if (rowX < viewWidth - 65 - width) {
						rowDir = -1;
					}
				} else {
					rowX += 1;
					if (rowX > 5) {
						rowDir = 1;
					}
				}
			}
			// Clipping at x = 45 keeps the scrolling text clear of the avatar; the clip is
			// restored at the end of each row.
			graphics.setClip(45, scrollPos, viewWidth - 49, viewHeight - 31);
			FontSet.fontsByKind[0].drawText(graphics, person.label + strings[21] + statText
					+ (mode == 6 && person.actionCode < 3 ? strings[21] + extraLabels[person.actionCode] : "")
					+ (mode == 7 ? strings[24] + person.rowCount + strings[25] + person.columnCount : ""),
					i3 + 45 + (i == cursorIndex ? rowX : 0), i * rowHeight + 5, 0);
			int tickWidth = 0;
			int labelWidth = FontSet.fontsByKind[0].measureWidth(person.label + strings[21] + statText
					+ (mode == 6 && person.actionCode < 3 ? strings[21] + extraLabels[person.actionCode] : "")
					+ (mode == 7 ? strings[24] + person.rowCount + strings[25] + person.columnCount : ""));
			if (person.iconId > -1) {
				graphics.drawRegion(Painter.imgShade, 0, person.iconId * 11, 11, 11, 0,
						i3 + 45 + (i == cursorIndex ? rowX : 0) + labelWidth + 5, i * rowHeight + 5, 0);
			}
			int width2;
			// This marquee shares scrollDir with the title marquee in paint.
			if ((width2 = FontSet.fontSymbols.measureWidth(infoText)) > viewWidth - 45 && cursorIndex == i) {
				if (scrollDir == 1) {
					scrollX -= 1;
					if (scrollX < viewWidth - 55 - width2) {
						scrollDir = -1;
					}
				} else {
					scrollX += 1;
					if (scrollX > 5) {
						scrollDir = 1;
					}
				}
			}
			FontSet.fontSymbols.drawText(graphics, infoText, 45 + (i == cursorIndex ? scrollX : 0), i * rowHeight + 20, 0);
			graphics.setClip(0, scrollPos, viewWidth - 4, viewHeight - 31);
		}
	}

	/**
	 * These static accessors expose private fields and updateItemPositions to code outside the
	 * class.
	 */
	public static BaseScreen getOverlay(DispatchQueue x) {
		return x.overlay;
	}

	public static void setOverlay(DispatchQueue x, BaseScreen value) {
		x.overlay = null;
	}

	public static int getMode(DispatchQueue x) {
		return x.mode;
	}

	public static void relayout(DispatchQueue x) {
		x.updateItemPositions();
	}

	public static int getRowHeight(DispatchQueue x) {
		return x.rowHeight;
	}

	public static int getViewHeight(DispatchQueue x) {
		return x.viewHeight;
	}

	/**
	 * Values 1 to 5 map to themselves; any other value, including negatives, maps to 0.
	 */
	private static int mapIndex(int index) {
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
		default:
			return 0;
		}
	}

	// Each entry is stored as a length char followed by that many chars
	private static void decodeStrings(String data, int key, String[] out, int count) {
		// Each char is XORed with key XOR one of seven masks picked by position mod 7, so position
		// 7 reuses the first mask.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 19069;
				break;
			case 1:
				mask = 49400;
				break;
			case 2:
				mask = 10730;
				break;
			case 3:
				mask = 5203;
				break;
			case 4:
				mask = 2085;
				break;
			case 5:
				mask = 63619;
				break;
			default:
				mask = 61102;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		int offset = 0;
		// Output starts at slot count, so out must have room for every decoded entry after it.
		int index = count;
		while (offset < chars.length) {
			int len = chars[offset++];
			out[index] = new String(chars, offset, len).intern();
			offset += len;
			index++;
		}
	}

	public static void reset() {
	}
}
