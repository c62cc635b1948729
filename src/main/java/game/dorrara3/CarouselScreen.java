/*
 * A tabbed message-list overlay drawn on top of the screen that was current when it was shown.
 * Each tab is a MenuEntry whose children vector holds wrapped text lines, and a TextInputField
 * near the bottom takes input on tabs whose visible flag is set. openTab appends wrapped text to a
 * tab found by label, creating and laying out a new tab when none matches. selectCurrent
 * recomputes list height, scroll limits and soft-key commands whenever the selection changes;
 * update sets a scroll target and hide eases scrollPos toward it. Scroll fields are static, so all
 * instances share them, though getInstance keeps a single one.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CarouselScreen extends BaseScreen {
	private static int mapIndex(int v) {
		switch (v) {
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 1: return 1;
		case 5: return 5;
		}
		return 0;
	}

	/**
	 * Index into tabs of the shown tab; update wraps it at both ends.
	 */
	private int selectedIndex = 1;
	private Vector tabs;
	private BaseScreen parentScreen;
	/**
	 * Pixel width of the selected tab's header; layoutTabs recomputes it.
	 */
	private int offsetX = 60;
	/**
	 * Height of the header strip; the list panel starts this far below originY.
	 */
	private int offsetY = 20;
	/**
	 * Horizontal step between tab headers, reset by layoutTabs.
	 */
	private int tabWidth = 10;
	private int width;
	private int height;
	private int originX;
	private int originY;
	/**
	 * Sub-pixel carry, in sixteenths, kept between easing steps in hide.
	 */
	private static int scrollVel;
	private static int listHeight;
	private static int scrollPos;
	private static int maxScroll;
	private static int scrollDelta;
	private static int targetScroll;
	private MenuEntry currentTab;
	/**
	 * Half the number of 14-pixel rows that fit, used as the lowest value of itemOffset.
	 */
	private static int visibleCount;
	/**
	 * Row the scroll target is centred on.
	 */
	private static int itemOffset;
	private MenuEntry homeTab;
	private TextInputField inputPanel;
	public static byte state;
	private static String[] strings;
	public static CarouselScreen instance;

	static {
		Static.regClass(69);
		cinitclone();
	}

	public static CarouselScreen getInstance() {
		if (instance == null)
			instance = new CarouselScreen();
		return instance;
	}

	public CarouselScreen() {
		this.centerCommand = new UiElement(strings[0], new MainMenuCommand(this));
		inputPanel = new TextInputField();
		// Sets width and height before selectCurrent reads height; its layoutTabs call returns
		// early here because tabs is still null.
		onEnter();
		inputPanel.active = 1 != 0;
		tabs = new Vector();
		homeTab = new MenuEntry(strings[1], null, null, 0 != 0);
		selectedIndex = 0;
		homeTab.children = new Vector();
		tabs.addElement(homeTab);
		selectCurrent();
		// Runs only now that currentTab is set, since layoutTabs returns early without it.
		layoutTabs();
	}

	public final void show() {
		// The screen current at this moment is painted behind this one and hidden with it.
		parentScreen = Game3.currentScreen;
		selectCurrent();
		state = 0;
		System.currentTimeMillis();
		super.show();
		onEnter();
	}

	public final void onEnter() {
		// Example: a 240x320 screen gives width 192, height 256, and an input field at x 28, y
		// 255, width 184.
		width = Game3.screenWidth - 48;
		height = Game3.screenHeight - 64;
		originX = originY = 24;
		inputPanel.x = originX + 4;
		inputPanel.y = originY + height - 25;
		inputPanel.height = 20;
		inputPanel.width = width - 8;
		layoutTabs();
	}

	public final void update() {
		if (currentTab.visible && !Game3.popupMenu.isOpen)
			inputPanel.update();

		boolean scrolled = false;

		// Key 4 steps left and key 6 right, wrapping: with three tabs, index 0 goes to 2.
		if (Game3.isKeyPressed(4)) {
			selectedIndex -= 1;
			if (selectedIndex < 0)
				selectedIndex = tabs.size() - 1;
			selectCurrent();
		} else if (Game3.isKeyPressed(6)) {
			selectedIndex += 1;
			if (selectedIndex >= tabs.size())
				selectedIndex = 0;
			selectCurrent();
		}

		if (Game3.keyHeld[2]) {
			// Held key 2 moves the target up, but never below visibleCount.
			itemOffset--;
			if (itemOffset < visibleCount)
				itemOffset = visibleCount;
			scrolled = true;
		} else if (Game3.keyHeld[8]) {
			// Held key 8 advances only while scrollPos is below maxScroll, and is capped at
			// children.size() - visibleCount.
			if (scrollPos < maxScroll)
				itemOffset++;
			if (itemOffset > currentTab.children.size() - visibleCount)
				itemOffset = currentTab.children.size() - visibleCount;
			scrolled = true;
		}

		if (scrolled) {
			// Centres the target row: itemOffset 10 with listHeight 200 gives 140 - 100 = 40, then
			// clamped to 0..maxScroll.
			targetScroll = itemOffset * 14 - listHeight / 2;
			if (targetScroll < 0)
				targetScroll = 0;
			if (targetScroll > maxScroll)
				targetScroll = maxScroll;
		}

		super.update();
	}

	private void selectCurrent() {
		currentTab = (MenuEntry) tabs.elementAt(selectedIndex);
		// Clearing enabled stops the blinking highlight that paint draws for a tab.
		currentTab.enabled = 0 != 0;
		listHeight = height - offsetY;
		if (currentTab.visible)
			listHeight -= 21;
		// Allows 50 pixels past the last row: 30 lines and listHeight 200 give 420 - 200 + 50 =
		// 270.
		maxScroll = currentTab.children.size() * 14 - listHeight + 50;
		if (maxScroll < 0)
			maxScroll = 0;
		targetScroll = scrollPos = 0;
		// listHeight 200 gives (190 / 2) / 14 = 6.
		itemOffset = visibleCount = (listHeight - 10) / 2 / 14;
		leftCommand = currentTab.leftCommand;
		rightCommand = currentTab.rightCommand;
	}

	public final void paint(Graphics g) {
		// Clears any earlier translation so all drawing below uses absolute screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		parentScreen.paint(g);
		Game3.drawOverlay(g);
		super.paint(g);
		g.setColor(0x43A34);
		g.fillRect(originX, originY + offsetY, width, height - offsetY);

		for (int i = 0; i < 3; ++i) {
			g.setColor(Resources.palette[i]);
			g.drawRect(originX + i, originY + i + offsetY, width - (i << 1) - 1,
					height - (i << 1) - offsetY - 1);
		}

		// Tabs right of the selection are drawn first, from the rightmost, so the selected tab and
		// those left of it are painted over them.
		for (int i = tabs.size() - 1; i > selectedIndex; --i) {
			MenuEntry tab = (MenuEntry) tabs.elementAt(i);
			for (int j = 0; j < 3; ++j) {
				g.setColor(Resources.palette[j]);
				g.drawRect(originX + j + i * tabWidth, originY + j, offsetX - (j << 1), offsetY - (j << 1));
			}
			// timer advances once per paint and cycles 0..10; enabled tabs show the fill only
			// while it is 5 or more, which makes them blink.
			tab.timer += 1;
			if (tab.timer > 10)
				tab.timer = 0;
			if (tab.enabled && tab.timer >= 5) {
				g.setColor(0x8BEAA);
				g.fillRect(originX + 3 + tabWidth * i, originY + 3,
						offsetX - 5, offsetY - 3);
			} else {
				// Only a strip tabWidth - 2 wide at the tab's right end shows, since the tab to
				// its left covers the rest.
				g.setClip(originX + tabWidth * i + offsetX - tabWidth, originY, tabWidth - 2, offsetY);
				g.drawImage(Resources.numberImages[2], originX + tabWidth * i + 3 + offsetX - 70, originY + 3, 0);
				g.setClip(originX, originY, width, height);
			}
		}

		for (int i = 0; i <= selectedIndex; ++i) {
			for (int j = 0; j < 3; ++j) {
				g.setColor(Resources.palette[j]);
				g.drawRect(originX + j + i * tabWidth, originY + j, offsetX - (j << 1), offsetY - (j << 1));
			}

			MenuEntry tab = (MenuEntry) tabs.elementAt(i);
			MenuEntry tabRef = tab;
			tabRef.timer += 1;
			if (tabRef.timer > 10)
				tabRef.timer = 0;
			if (tabRef.enabled && tabRef.timer >= 5) {
				g.setColor(0x8BEAA);
				g.fillRect(originX + 3 + tabWidth * i, originY + 3,
						offsetX - 5,
						offsetY - 3 + (i == selectedIndex ? 4 : 0));
			} else if (i == selectedIndex) {
				g.setClip(originX + tabWidth * i + 3, originY, offsetX - 5,
						offsetY + 3);
				// Tiles the 70-pixel-wide image across the whole header width.
				for (int k = 0; k < offsetX / 70 + 1; ++k)
					g.drawImage(Resources.numberImages[2],
							originX + 3 + tabWidth * i + k * 70, originY + 3,
							0);
			} else {
				g.setClip(originX + tabWidth * i, originY, tabWidth, offsetY);
				g.drawImage(Resources.numberImages[2], originX + tabWidth * i + 3,
						originY + 3, 0);
			}

			// Restores a clip slightly larger than the panel so the frame edges stay visible.
			g.setClip(originX - 4, originY - 4, width + 8, height + 9);
		}

		g.drawImage(Resources.numberImages[0], (originX - 2) + tabWidth * selectedIndex, originY - 2, 0);
		g.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 2,
				originX + 3 + offsetX + tabWidth * selectedIndex, originY - 2, 24);
		int doubleIdx = 0;

		// small corner marks at the bottom edges of the selected tab
		while (doubleIdx < 2) {
			int singleIdx = 0;

			while (singleIdx < 2) {
				g.setColor(Resources.palette[doubleIdx == 0 ? singleIdx + 1 : 2 - singleIdx]);
				g.fillRect(originX + selectedIndex * tabWidth + (singleIdx + 1) + (offsetX - 3) * doubleIdx,
						originY + offsetY - 8 + 6 + (doubleIdx == 0 ? singleIdx : 1 - singleIdx), 1, 3);
				singleIdx++;
			}
			doubleIdx++;
		}

		// The bottom corners sit outside the panel, so the clip is reset to the full screen.
		g.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
		g.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 6, originX - 2, originY + height + 2, 36);
		g.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 3, originX + width + 2, originY + height + 2, 40);

		BitmapFont.titleFont.drawText(g, currentTab.label, originX + offsetX / 2 + selectedIndex * tabWidth,
				originY + offsetY / 2 - 5, 2);
		if (currentTab.visible && !Game3.popupMenu.isOpen)
			inputPanel.paint(g);

		// Clips to the panel inside its frame; after the translate, row i lands at originY + i*14
		// + offsetY + 3 minus scrollPos.
		g.setClip(originX, originY + offsetY + 5, width - 3, listHeight - 9);
		g.translate(0, -scrollPos);
		if (currentTab.children.size() > 0) {
			// Draws only rows that overlap the window: scrollPos 40 and listHeight 200 give rows 2
			// to 16.
			int start = scrollPos / 14;
			int end = start + listHeight / 14 + 1;
			if (end >= currentTab.children.size())
				end = currentTab.children.size();
			for (int i = start; i < end; ++i) {
				String child = (String) currentTab.children.elementAt(i);
				BitmapFont.textFont.drawText(g, child, originX + 8, originY + i * 14 + offsetY + 3, 0);
			}
		}
	}

	public final boolean handleKey(int key) {
		// Keys go to the input field only on visible tabs with an active field and no open popup;
		// the base class still gets every key.
		if (currentTab.visible && inputPanel.active && !Game3.popupMenu.isOpen)
			inputPanel.keyPressed(key);
		return super.handleKey(key);
	}

	public final void hide() {
		parentScreen.hide();
		// eases the list scroll position toward its target
		if (scrollPos != targetScroll) {
			// Adds four times the distance to the velocity and moves by velocity/16, keeping the
			// low four bits: from 0 toward 100 it moves 25, then 18 with 12 carried.
			scrollDelta = targetScroll - scrollPos << 2;
			scrollVel += scrollDelta;
			scrollPos += scrollVel >> 4;
			scrollVel &= 15;
		}
	}

	public static BaseScreen getParentScreen(CarouselScreen screen) {
		return screen.parentScreen;
	}

	public static void reloadSelected(CarouselScreen screen) {
		screen.selectCurrent();
	}

	/**
	 * Changes the index without selectCurrent, so currentTab, scroll limits and commands stay
	 * stale until reloadSelected is called.
	 */
	public static void setSelectedIndex(CarouselScreen screen, int index) {
		screen.selectedIndex = index;
	}

	public static Vector getTabs(CarouselScreen screen) {
		return screen.tabs;
	}

	public static int getSelectedIndex(CarouselScreen screen) {
		return screen.selectedIndex;
	}

	public final void layoutTabs() {
		if (tabs == null || currentTab == null)
			return;
		tabWidth = 20;
		// Example: width 192 with three tabs gives 192 - 60 + 20 - 1 = 151.
		offsetX = width - tabWidth * tabs.size() + tabWidth - 1;

		// The selected header must fit its title plus 15 pixels; the other tabs then share what is
		// left.
		if (offsetX < BitmapFont.titleFont.measureText(currentTab.label) + 15) {
			offsetX = BitmapFont.titleFont.measureText(currentTab.label) + 15;
			tabWidth = (width - offsetX) / (tabs.size() - 1);
		}
		// A single tab spans the whole panel width.
		if (tabs.size() == 1)
			offsetX = width - 1;
	}

	/**
	 * Every match is applied and the loop does not stop, so with duplicate labels the last one
	 * wins; selectCurrent is not called.
	 */
	public final void selectTab(String label) {
		for (int i = 0; i < tabs.size(); ++i) {
			MenuEntry tab = (MenuEntry) tabs.elementAt(i);
			if (tab.label.equals(label)) {
				tab.enabled = (294 ^ 294) != 0;
				currentTab = tab;
				selectedIndex = i;
			}
		}
	}

	public final void openTab(String message, String label) {
		MenuEntry tab;
		// A null label or the home tab's label sends the message to the home tab; otherwise the
		// first tab with that label is used.
		if (label != null && !label.equals(homeTab.label)) {
			tab = null;
			for (int i = 0; i < tabs.size(); i++) {
				MenuEntry candidate = (MenuEntry) tabs.elementAt(i);
				if (candidate.label.equals(label)) {
					tab = candidate;
					break;
				}
			}
			if (this != Game3.currentScreen)
				state = 1;
		} else {
			tab = homeTab;
		}

		if (tab == null) {
			// A new tab is created with visible set, so it gets the input field, and its right
			// command is the field's input command.
			tab = new MenuEntry(label, new UiElement(strings[2], new DelegatingTask(this)), inputPanel.inputCommand,
					1 != 0);
			tab.children = new Vector();
			tabs.addElement(tab);
			layoutTabs();
		}

		// An empty message adds no lines, but a missing tab is still created.
		if (!message.equals("")) {
			String[] wrapped = BitmapFont.textFont.wrapText(message, width - 20);
			for (int i = 0; i < wrapped.length; ++i) {
				tab.children.addElement(wrapped[i]);
				// Keeps at most 50 lines per tab, dropping the oldest.
				if (tab.children.size() > 50)
					tab.children.removeElementAt(0);
			}
		}

		if (tab == currentTab) {
			// Follows new text only if the view was at the bottom before one line was added: size
			// 21, visibleCount 6 and itemOffset 14 move the offset to 15.
			if (itemOffset + 1 == currentTab.children.size() - visibleCount) {
				itemOffset = currentTab.children.size() - visibleCount;
				targetScroll = itemOffset * 14 - listHeight / 2;
			}
			maxScroll = currentTab.children.size() * 14 - listHeight + 50;
			if (maxScroll < 0)
				maxScroll = 0;
		}
	}

	public final void submitInput() {
		// Empty input is neither sent nor echoed.
		if (inputPanel.getText().equals("")) {
			return;
		}
		System.currentTimeMillis();
		// A tab whose label is strings[3] sends the text alone with no local echo; any other tab
		// echoes the player's name, strings[4] and the text, then sends the label and the text.
		if (currentTab.label.equals(strings[3])) {
			PacketSender2.getInstance().sendUTFQuiet(inputPanel.getText());
		} else {
			openTab(new StringBuffer(String.valueOf(Game3.player.character.name)).append(strings[4])
					.append(inputPanel.getText()).toString(), currentTab.label);
			PacketSender2.getInstance().sendStrings(currentTab.label, inputPanel.getText());
		}
		inputPanel.setText("");
	}

	public static void clears() {
	}

	/**
	 * XORs each character with mask XOR one of seven constants picked by position mod 7, then
	 * splits the result into length-prefixed entries stored from target[offset] on.
	 */
	private static void decodeStrings(String source, int mask, String[] target, int offset) {
		char[] buffer = source.toCharArray();

		for (int index = 0; index < buffer.length; ++index) {
			switch (index % 7) {
			case 0:
				buffer[index] = (char) (buffer[index] ^ (mask ^ 32001));
				break;
			case 1:
				buffer[index] = (char) (buffer[index] ^ (mask ^ 17108));
				break;
			case 2:
				buffer[index] = (char) (buffer[index] ^ (mask ^ 12772));
				break;
			case 3:
				buffer[index] = (char) (buffer[index] ^ (mask ^ 21920));
				break;
			case 4:
				buffer[index] = (char) (buffer[index] ^ (mask ^ 21340));
				break;
			case 5:
				buffer[index] = (char) (buffer[index] ^ (mask ^ 62382));
				break;
			default:
				buffer[index] = (char) (buffer[index] ^ (mask ^ 63414));
				break;
			}
		}

		// each entry is a length character followed by that many characters
		int index = 0;
		int counter = offset;
		while (index < buffer.length) {
			char length = buffer[index++];
			target[counter++] = new String(buffer, index, length).intern();
			index += length;
		}
	}

	/**
	 * Called from the static initializer, so strings is filled before the constructor reads
	 * strings[0].
	 */
	public static void cinitclone() {
		strings = new String[5];
		decodeStrings("", 3451, strings, 0);
		"".toCharArray()[9] ^= 0x5C10;
		int r = 19721 << 16 | 7944;
		itemOffset = 0;
		state = 0;
	}
}
