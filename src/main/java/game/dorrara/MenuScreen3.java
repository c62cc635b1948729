/*
 * Singleton screen that shows a framed panel with a row of page tabs and a scrollable list of
 * entries for the chosen page, plus a detail box with the chosen entry's description lines. The
 * constructor sizes and centres the panel and sets up its commands; loadMenu then fills the static
 * rows table from a stream, one Vector of entries per page. Each frame, onExit polls three scroll
 * helpers to turn taps or drags into row and page choices, handleInput does the same for keys, and
 * draw paints tabs, rows and the detail box from the shared selection state. showDetails switches
 * the screen into its focused state, in which the keys and scroll bar move the detail text instead
 * of the list.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen3 extends BaseScreen {

	public static MenuScreen3 getInstance() {
		if(instance == null)
			instance = new MenuScreen3();
		return instance;
	}

	public MenuScreen3() {
		lines = new String[] {""};
		pageNames = new String[] {
			strings13[1],
			strings13[2],
			strings13[3],
			strings13[4],
		};
		title = strings13[5];
		// Panel is the screen less a 10 px margin, capped at 176x220; on a 240 px wide screen it
		// becomes 176 wide and originX is 120 - 88 = 32.
		panelWidth = Game.screenWidth - 10;
		panelHeight = Game.screenHeight - BaseScreen.screenFlags - 10;
		if(panelWidth > 176)
			panelWidth = 176;
		if(panelHeight > 220)
			panelHeight = 220;
		// Touch screens at least 320 wide get a 300 px panel whose right half is kept for the
		// detail box, e.g. at width 360 originX is 30, focusX 180 and focusWidth 142.
		if(Game.screenWidth >= 320 && Game.touchScreen)
			panelWidth = 300;
		originX = Game.screenWidth / 2 - panelWidth / 2;
		originY = (Game.screenHeight - screenFlags) / 2 - panelHeight / 2;
		if(originY < 5)
			originY = 5;
		if(originX < 5)
			originX = 5;
		focusWidth = panelWidth;
		if(Game.touchScreen && panelWidth == 300) {
			focusX = originX + panelWidth / 2;
			focusY = originY + 55;
			focusWidth = panelWidth / 2 - 8;
			focusHeight = panelHeight - 54;
		}
		new StringBuffer(strings13[6]).append(panelHeight).append(strings13[7]).append(Game.screenHeight).toString();
		resetCommand = new UiElement(strings13[8], new ScreenResetAction(this));
		// On touch screens the OK label is empty.
		okCommand = new UiElement(Game.touchScreen ? "": strings13[9], new ExecuteOwnerCommand(this));
		cancelCommand = new UiElement("", new NoOpAction7(this));
		backCommand = resetCommand;
		selectCommand = okCommand;
		// Non-touch starts with the first row selected; touch keeps -1 so no row is highlighted
		// until tapped.
		if(!Game.touchScreen)
			selectedRow = 0;
		// A null buffer makes the first read throw a NullPointerException, which the catch
		// swallows, so rows stays empty and the four constructor page names remain.
		loadMenu(null);
	}

	/**
	 * Stream layout: a page-count byte, then per page a UTF name and an item-count byte, then per
	 * item a UTF name, a UTF text, a UTF list split on the same separator, and a cost byte. If a
	 * read fails partway, pages already read stay in rows and later pageNames slots stay null.
	 */
	public final void loadMenu(ByteBuffer byteBuffer) {
		rows = new Vector();
		Vector vector = null;
		int x = originX + 6;
		int y = originY + 55;
		try {
			byte pageCount = byteBuffer.input().readByte();
			pageNames = new String[pageCount];
			for(int i = 0; i < pageCount; i++) {
				pageNames[i] = byteBuffer.input().readUTF();
				byte itemCount = byteBuffer.input().readByte();
				vector = new Vector();
				for(int j = 0; j < itemCount; j++) {
					ItemData2 closurePermissionSlot;
					(closurePermissionSlot = new ItemData2(this)).name = byteBuffer.input().readUTF();
					closurePermissionSlot.description = (new StringBuffer(String.valueOf(closurePermissionSlot.name))).append(strings13[0]).append(byteBuffer.input().readUTF()).toString();
					String parts[] = GeometryUtils.split(byteBuffer.input().readUTF(), strings13[0]);
					// args holds the name followed by each split part; draw prints each as its own
					// line.
					closurePermissionSlot.args = new String[parts.length + 1];
					closurePermissionSlot.args[0] = closurePermissionSlot.name;
					for(int k = 0; k < parts.length; k++)
						closurePermissionSlot.args[k + 1] = parts[k];

					closurePermissionSlot.cost = byteBuffer.input().readByte();
					// quantity and level hold the row's screen x and y; with rowHeight 80, entries
					// sit 83 px apart, so the third entry is at originY + 55 + 166.
					closurePermissionSlot.quantity = x;
					closurePermissionSlot.level = y + j * (3 + rowHeight);
					vector.addElement(closurePermissionSlot);
				}

				rows.addElement(vector);
			}

		} catch(Exception exception) {
		}
	}

	public final void showDetails() {
		// Does nothing unless a page is loaded and selectedRow points at an entry of the current
		// page.
		if(rows.size() != 0 && currentPage > -1) {
			Vector vector = (Vector)rows.elementAt(currentPage);
			if(selectedRow >= 0 && selectedRow <= vector.size() - 1) {
				lines = GeometryUtils.split(((ItemData2)vector.elementAt(selectedRow)).description, strings13[0]);
				if(!Game.touchScreen) {
					if(lines.length == 1) {
						focusHeight = 35;
						// On non-touch screens one line gets a fixed 35 px box; with n lines the
						// box is n * (screenFlags - 3) + 5 high, e.g. 4 lines with screenFlags 18
						// give 65, capped at 150 and kept below originY.
						focusY = Game.screenHeight / 2 - BitmapFont.bitmapFonts[0].getHeight() / 2;
					} else {
						focusHeight = lines.length * (BaseScreen.screenFlags - 3) + 5;
						focusY = Game.screenHeight / 2 - lines.length * (BaseScreen.screenFlags - 3) / 2;
					}
					if(focusY < originY)
						focusY = originY;
					if(focusHeight > 150)
						focusHeight = 150;
					focusX = originX;
				}
				focused = true;
				if(!Game.touchScreen)
					selectCommand = cancelCommand;
				return;
			}
			return;
		}
	}

	public final void draw(Graphics graphics) {
		if(overlay != null)
			overlay.draw(graphics);
		int listWidth;
		if(Game.touchScreen && panelWidth == 300)
			listWidth = panelWidth / 2;
		else
			listWidth = panelWidth;
		AssetCache.drawLabelPanel(graphics, originX, originY, panelWidth, panelHeight, 25, title, false, 0);
		Game.resetClip(graphics);
		pageScroll.configure(pageNames.length, 2 + pageWidth, originX, originY + 32, panelWidth - 2, 25, false, 0);
		// Each tab is pageWidth wide and starts at originX + pageWidth * i, with a gold divider at
		// its left edge and one after the last tab.
		pageScroll.applyClip(graphics, originX + 2, originY + 25, panelWidth - 4, 25);
		for(int i = 0; i < pageNames.length;) {
			if(selectedPage == i) {
				graphics.setColor(0x636363);
				graphics.fillRect(originX + pageWidth * i, originY + 26, pageWidth, 25);
			}
			BitmapFont.bitmapFonts[0].drawString(graphics, pageNames[i], originX + pageWidth * i + pageWidth / 2, originY + 32, 2);
			graphics.setColor(0xddac0e);
			graphics.fillRect(originX + pageWidth * i, originY + 25, 1, 25);
			i++;
		}

		graphics.fillRect(originX + pageWidth * pageNames.length, originY + 25, 1, 25);
		Game.resetClip(graphics);
		if(rows.size() > 0) {
			// currentPage follows selectedPage only while selectedPage indexes a loaded page, so
			// an out-of-range tab keeps showing the last valid page.
			if(currentPage != selectedPage && selectedPage > -1 && selectedPage < rows.size())
				currentPage = selectedPage;
			Vector vector = (Vector)rows.elementAt(currentPage);
			rowScroll.configure(vector.size(), 2 + rowHeight, originX, originY + 55, listWidth - 2, panelHeight - 65, true, 0);
			rowScroll.applyClip(graphics, originX, originY + 52, listWidth - 2, panelHeight - 55);
			for(int j = 0; j < vector.size(); j++) {
				ItemData2 item;
				if((item = (ItemData2)vector.elementAt(j)) != null) {
					if(selectedRow == j) {
						graphics.setColor(0x636363);
						graphics.fillRect(originX + 4, item.level, listWidth, rowHeight);
					}
					Graphics rowGraphics = graphics;
					ItemData2 row = item;
					int iconWidth = 0;
					rowGraphics.setColor(0x7a6e40);
					rowGraphics.fillRect(row.quantity, row.level + rowHeight + 1, panelWidth, 1);
					// The row icon's sprite id is the entry's cost plus 8500; text is shifted
					// right by the icon's width plus 2, or not at all when no image is loaded.
					FrameSlot frame = SpriteManager.getEntry((short)(row.cost + 8500));
					if(frame != null && frame.image != null)
						iconWidth = frame.image.getWidth() + 2;
					SpriteManager.drawImageAt(rowGraphics, (short)(row.cost + 8500), row.quantity, row.level, 0);
					for(int i = 0; i < row.args.length; i++)
						BitmapFont.bitmapFonts[0].drawString(rowGraphics, row.args[i], row.quantity + iconWidth, row.level + i * (BaseScreen.screenFlags - 3), 0);

				}
			}

		}
		Game.resetClip(graphics);
		// Wide panels always show the detail box; narrow ones only while it is focused
		if(panelWidth < 300)
			if(!focused) {
				super.draw(graphics);
				return;
			}
		drawFocus(graphics);
		if(!focused) {
			super.draw(graphics);
			return;
		} else {
			scrollBar.configure(lines.length, screenFlags, focusX, focusY, focusWidth - 2, focusHeight - 10, true, 0);
			// The text starts 10 px lower on non-touch screens to match the 10 px offset drawFocus
			// uses for the box.
			scrollBar.applyClip(graphics, focusX, focusY + (Game.touchScreen ? 2 : 10), focusWidth - 2, focusHeight - 15);
			for(int i = 0; i < lines.length; i++)
				BitmapFont.bitmapFonts[0].drawString(graphics, lines[i], focusX + 4, focusY + i * (screenFlags - 3) + (Game.touchScreen ? 6 : 14), 0);

			super.draw(graphics);
			return;
		}
	}

	public final void onExit() {
		if(overlay != null)
			overlay.onExit();
		// Scrolling is only polled while no game dialog is open.
		if(Game.dialog == null) {
			if(Game.touchScreen) {
				KeyState keyState;
				if((keyState = rowScroll.updateAndPoll()).enabled || keyState.visible) {
					// A row tap while details are shown first runs the back command, then selects
					// the tapped row, and opens it through the select command only when the
					// gesture is not a drag and the screen is no longer focused.
					if(focused)
						backCommand.handler.execute();
					selectedRow = keyState.index;
					if(!rowScroll.dragging && !focused && selectCommand != null)
						selectCommand.handler.execute();
				}
				rowScroll.step();
				KeyState pageState;
				if((pageState = pageScroll.updateAndPoll()).enabled || pageState.visible) {
					selectedPage = pageState.index;
					// Tab scroll target is index * (pageWidth + 2), so page 2 scrolls to 164.
					pageScroll.scrollTo(selectedPage * (pageWidth + 2));
					if(backCommand != null && focused)
						backCommand.handler.execute();
				}
				pageScroll.step();
				scrollBar.updateAndPoll();
				scrollBar.step();
			} else
			if(!focused) {
				KeyState rowState;
				if((rowState = rowScroll.updateAndPoll()).enabled || rowState.visible)
					selectedRow = rowState.index;
				rowScroll.step();
				KeyState pageState;
				if((pageState = pageScroll.updateAndPoll()).enabled || pageState.visible) {
					selectedPage = pageState.index;
					pageScroll.scrollTo(selectedPage * (pageWidth + 2));
				}
				pageScroll.step();
			} else {
				scrollBar.updateAndPoll();
				scrollBar.step();
			}
		}
		super.onExit();
	}

	public final void handleInput() {
		if(focused) {
			if(Game.keyStates[2]) {
				Game.keyStates[2] = false;
				// While focused, keys 2 and 8 scroll the detail text by 50 px, clamped between 0
				// and maxX; each key flag is cleared so one press acts once.
				scrollBar.targetX -= 50;
				if(scrollBar.targetX < 0)
					scrollBar.targetX = 0;
			} else
			if(Game.keyStates[8]) {
				Game.keyStates[8] = false;
				scrollBar.targetX += 50;
				if(scrollBar.targetX > scrollBar.maxX)
					scrollBar.targetX = scrollBar.maxX;
			}
		} else {
			Vector vector = null;
			if(selectedPage > -1 && selectedPage < rows.size()) {
				vector = (Vector)rows.elementAt(selectedPage);
				if(Game.keyStates[2]) {
					Game.keyStates[2] = false;
					// Row selection wraps: stepping back from 0 goes to the last entry, and with 5
					// entries stepping on from 4 goes to 0; the list scrolls to selectedRow *
					// (rowHeight + 2).
					selectedRow--;
					if(selectedRow < 0)
						selectedRow = vector.size() - 1;
					rowScroll.scrollTo(selectedRow * (rowHeight + 2));
				} else
				if(Game.keyStates[8]) {
					Game.keyStates[8] = false;
					selectedRow++;
					if(selectedRow > vector.size() - 1)
						selectedRow = 0;
					rowScroll.scrollTo(selectedRow * (rowHeight + 2));
				}
			}
			// Keys 4 and 6 switch pages with wrap-around even when the current page has no loaded
			// rows.
			if(Game.keyStates[4]) {
				Game.keyStates[4] = false;
				selectedPage--;
				if(selectedPage < 0)
					selectedPage = pageNames.length - 1;
				pageScroll.scrollTo(selectedPage * (pageWidth + 2));
			} else
			if(Game.keyStates[6]) {
				Game.keyStates[6] = false;
				selectedPage++;
				if(selectedPage > pageNames.length - 1)
					selectedPage = 0;
				pageScroll.scrollTo(selectedPage * (pageWidth + 2));
			}
		}
		super.handleInput();
	}

	private void drawFocus(Graphics graphics) {
		graphics.setColor(0x645f);
		// On non-touch screens the box is drawn 10 px lower and 10 px shorter than focusY and
		// focusHeight.
		graphics.fillRect(focusX, focusY + (Game.touchScreen ? 0 : 10), focusWidth, focusHeight - 10);
		graphics.setColor(0xfff640);
		graphics.drawRect(focusX, focusY + (Game.touchScreen ? 0 : 10), focusWidth, focusHeight - 10);
	}

	public final void onShow() {
		super.onShow();
	}

	public final void onSwitch(BaseScreen baseScreen) {
		// The given screen becomes the overlay that draw paints first and onExit forwards to.
		overlay = baseScreen;
		super.onSwitch(baseScreen);
	}

	public static void clearState() {
	}

	private static MenuScreen3 instance;
	public static int rowHeight;
	private int pageWidth = 80;
	public String lines[];
	private String pageNames[];
	private String title;
	public BaseScreen overlay;
	private UiElement resetCommand;
	private UiElement cancelCommand;
	public UiElement okCommand;
	private static int originX = 0;
	private static int originY = 0;
	public static int panelWidth;
	private static int panelHeight;
	private int selectedPage;
	private int currentPage;
	public boolean focused;
	/**
	 * Static and shared by every instance: one Vector of ItemData2 entries per page, replaced as a
	 * whole by each loadMenu call.
	 */
	private static Vector rows;
	private int selectedRow = -1;
	private int focusX;
	private int focusY;
	private int focusWidth;
	private int focusHeight;
	private ScrollPhysics rowScroll = new ScrollPhysics();
	public ScrollPhysics scrollBar = new ScrollPhysics();
	private ScrollPhysics pageScroll = new ScrollPhysics();
	private static String[] strings13;

	static {
		Static.regClass(110);
		initStrings();
	}

	public static void initStrings() {
		strings13 = new String[266];
		decodeStrings18("", 21789, strings13, 0);
		"".toCharArray()[4] ^= 4395;
		int seed = 6168 << 16 | 16394;
		// rowHeight and rows are set here in the static initializer, before any instance lays out
		// rows.
		rowHeight = 80;
		rows = new Vector();
	}

	/**
	 * Returns its argument for 1 through 5 and 0 for any other value.
	 */
	private static int decodeIndex(int i) {
		switch(i) {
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
		return 43 - 43;
	}

	// XOR-decodes the packed data, then splits it into length-prefixed strings stored from index start
	private static void decodeStrings18(String s, int key, String table[], int start) {
		char chars[] = s.toCharArray();
		for(int k = 0; k < chars.length; k++) {
			int mask = 0;
			switch(k % 7) {
			case 0:
				mask = 7990;
				break;

			case 1:
				mask = 22175;
				break;

			case 2:
				mask = 50915;
				break;

			case 3:
				mask = 31526;
				break;

			case 4:
				mask = 14631;
				break;

			case 5:
				mask = 24589;
				break;

			case 6:
				mask = 35502;
				break;
			}
			// Each character is XORed with key and one of seven masks picked by k % 7.
			chars[k] ^= key ^ mask;
		}

		int pos = 0;
		int index = start;
		while(pos < chars.length) {
			// The decoded character gives the length of the next string, which is interned into
			// table and then skipped.
			int length = chars[pos++];
			table[index++] = (new String(chars, pos, length)).intern();
			pos += length;
		}
	}
}
