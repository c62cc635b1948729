/*
 * Shows a scrollable, touch- and key-driven list panel drawn over another screen, with one
 * singleton instance. setItems stores a Vector and a mode that picks the row height, the row
 * painter, the option menu built by buildMenu and the action run by onAction. Each frame
 * handleInput turns drags, taps and up/down keys into a scroll target and selection, then eases
 * scrollPos toward that target; render draws the child screen, the panel, a bouncing title and
 * only the visible rows. The scroll and selection fields are static, so every reader shares one
 * scroll state.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ListScreen2 extends BaseScreen {
	
	public static ListScreen2 instance;
	
	/**
	 * Set to 0 on entry and to -1 when setItems receives an empty list while this screen is
	 * Game.pickups.
	 */
	public byte state = 0;
	
	public Vector items;
	
	/**
	 * Screen drawn behind this panel and given onPause each frame; onEnter fills it with
	 * Game.display when it is null.
	 */
	private BaseScreen child;
	
	private int viewWidth;
	
	private int viewHeight;
	
	private int itemHeight;
	
	private int mode;
	
	/**
	 * Drag, tap and key input set scrollTarget, and handleInput moves scrollPos toward it a step
	 * per frame. scrollVelocity keeps the leftover fraction of each step.
	 */
	private static int scrollTarget;
	
	private static int scrollPos;
	
	private static int scrollVelocity;
	
	private static int scrollDelta;
	
	/**
	 * Largest resting scroll offset; a drag may pass it by 30 pixels, and onPause then pulls
	 * scrollTarget back.
	 */
	public static int maxScroll;
	
	public static int selectedIndex;
	
	private int savedScroll = 0;
	
	private boolean scrollSaved = false;
	
	private String title;
	
	public Vector itemList;
	
	private int nameOffset = 0;
	
	private int nameDirection = 1;
	
	private int titleOffset = 25;
	
	/**
	 * Horizontal scroll offsets for text too wide for its row. They move one pixel per frame and
	 * flip direction at each end; nameDirection is shared by the title and the detail line in
	 * paintDetailItems.
	 */
	private int detailOffset = 0;
	
	private int detailDirection = 1;
	
	private int itemOffset = 0;
	
	private int itemDirection = 1;
	
	private String[] extraLabels;
	
	public static ListScreen2 getInstance() {
		if (instance == null) {
			instance = new ListScreen2();
		}
		return instance;
	}
	
	/**
	 * Re-entering while this screen is Game.pickups keeps the current selection and scroll;
	 * otherwise both reset before the layout is recomputed.
	 */
	public final void onEnter() {
		if (Game.pickups == this) {
			return;
		}
		selectedIndex = 0;
		state = 0;
		scrollPos = scrollTarget = 0;
		if (child == null) {
			child = Game.display;
		}
		super.onEnter();
		onLoad();
	}
	
	/**
	 * maxScroll is content height minus the visible list height. Example: a 240x320 canvas gives
	 * viewHeight 264, so 232 pixels are visible; 10 rows of 40 give maxScroll 168. A list shorter
	 * than the view clamps to 0.
	 */
	public final void onLoad() {
		viewWidth = Game.canvasWidth - 41;
		viewHeight = Game.canvasHeight - 56;
		maxScroll = itemList.size() * itemHeight - (viewHeight - 32);
		if (maxScroll < 0) {
			maxScroll = 0;
		}
	}
	
	public ListScreen2() {
		// Reads stringTable41, which the static initializer fills before any instance exists.
		clearWidget = new Widget(stringTable41[0], new ClearListAction2(this));
		selectWidget = new Widget(stringTable41[1], new SelectAction3(this));
		refreshWidget = new Widget(stringTable41[2], new RefreshPanelAction(this));
	}
	
	public final void buildMenu() {
		Vector menuItems = new Vector();
		// Modes 1, 3, 4 and 5 get a use entry, with mode 5 listing its packet entry first; the
		// menu opens only if at least one entry was added.
		if (mode == 4 || mode == 3 || mode == 5 || mode == 1) {
			if (mode == 5) {
				menuItems.addElement(new Widget(stringTable41[3], new ShortPacketSender(this)));
			}
			menuItems.addElement(new Widget(stringTable41[4], new UseItemCommand(this)));
		}
		if (mode == 0) {
			menuItems.addElement(new Widget(stringTable41[5], new OpenListAction(this)));
		}
		if (mode == 1) {
			if (((AnimatedActor) itemList.elementAt(0)).cI == Game.display.currentMenu.cI) {
				menuItems.addElement(new Widget(stringTable41[6], new OpenMenuTask(this)));
			}
			// Adds the menu-select entry only when the selected actor's cI matches the current
			// menu's, the current menu's af is 0 or 1, and the actor's an differs from the menu's.
			if (((AnimatedActor) itemList.elementAt(selectedIndex)).cI == Game.display.currentMenu.cI && (Game.display.currentMenu.af == 0 || Game.display.currentMenu.af == 1) && !((AnimatedActor) itemList.elementAt(selectedIndex)).an.equals(Game.display.currentMenu.an)) {
				menuItems.addElement(new Widget(stringTable41[7], new MenuSelectAction(this)));
			}
		} else if (mode == 2 && Game.display.currentMenu.af == 0) {
			menuItems.addElement(new Widget(stringTable41[8], new RemoveFirstEffectTask(this)));
		}
		if (menuItems.size() > 0) {
			Game.hud.showOptions(menuItems, 0);
		}
	}
	
	public final void onAction(Object item) {
		if (mode == 2) {
			ScrollTextScreen.getInstance().open(((KeyedName) item).lowerName, stringTable41[9]);
		} else if (mode == 5) {
			PacketSender.getInstance().sendShortAfterReset(((ItemInfo) item).level);
		} else {
			Game.debugMode.showPopup(stringTable41[10], new ShowInfoAction(this, item), 0, 100, false);
			Game.loaded = Game.debugMode;
		}
	}
	
	/**
	 * Row height is 30 in mode 2 and 40 otherwise. maxScroll uses the viewHeight from the last
	 * onLoad, and mode 6 needs extraLabels, built here once, before rows are painted.
	 */
	public final void setItems(Vector itemsVec, int mode, String title) {
		selectedIndex = 0;
		// An empty list for the pickups screen keeps the previous itemList, so the positioning and
		// maxScroll below still use the old entries.
		if (itemsVec.size() == 0 && Game.pickups == this) {
			state = -1;
		} else {
			itemList = itemsVec;
		}
		this.mode = mode;
		if (mode == 2) {
			itemHeight = 30;
		} else {
			itemHeight = 40;
		}
		this.title = title;
		computeItemPositions();
		if (itemList != null) {
			maxScroll = itemList.size() * itemHeight - (viewHeight - 32);
		}
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		if (mode == 6 && extraLabels == null) {
			String[] labels = new String[3];
			labels[0] = stringTable41[11];
			labels[1] = stringTable41[12];
			labels[2] = stringTable41[13];
			extraLabels = labels;
		}
	}
	
	/**
	 * Modes 2 and 5 hold KeyedName and ItemInfo entries and are skipped. Each actor sits at x 25,
	 * vertically centred in its row: with i=2, itemHeight 40 and cN 30, idY = 20+80+15-5 = 110.
	 */
	private void computeItemPositions() {
		if (mode != 2 && mode != 5) {
			for (int i = 0; i < itemList.size(); i++) {
				AnimatedActor entity = (AnimatedActor) itemList.elementAt(i);
				entity.idX = 25;
				entity.idY = (short) (itemHeight / 2 + i * itemHeight + entity.cN / 2 - 5);
			}
		}
	}
	
	/**
	 * Springs back from overscroll only once the eased position is close to the target, so a drag
	 * that is still settling is not cut short.
	 */
	public final void onPause() {
		if (Math.abs(scrollTarget - scrollPos) < 15) {
			if (scrollPos < 0) {
				scrollTarget = 0;
			}
		}
		if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > maxScroll) {
			scrollTarget = maxScroll;
		}
	}
	
	public final void handleInput() {
		boolean selectionChanged = false;
		if (Game.isInside(20, 46, viewWidth, viewHeight - 24)) {
			if (Game.dragging) {
				if (!scrollSaved) {
					savedScroll = scrollPos;
					scrollSaved = true;
				}
				// The drag offset is applied to the scroll saved at the start of the drag, not to
				// the moving position, so the list follows the finger without building up error.
				scrollTarget = savedScroll + Game.pressY - Game.pointerY;
				if (scrollTarget < -30) {
					scrollTarget = -30;
				}
				if (scrollTarget > maxScroll + 30) {
					scrollTarget = maxScroll + 30;
				}
			}
			if (Game.tapped) {
				Game.tapped = false;
				scrollSaved = false;
				// Movement under 10 pixels counts as a tap. Example: scrollTarget 80, pressY 130,
				// itemHeight 40 gives (80+130-46)/40 = 4; 46 is roughly the list's top edge on
				// screen.
				if (Math.abs(Game.pointerY - Game.pressY) < 10) {
					int clickedIndex = (scrollTarget + Game.pressY - 46) / itemHeight;
					// Tapping the already selected row activates it
					if (clickedIndex == selectedIndex) {
						if (selectWidget != null) {
							selectWidget.listener.fire();
						} else if (refreshWidget != null) {
							refreshWidget.listener.fire();
						}
					}
					selectedIndex = clickedIndex;
					if (selectedIndex < 0) {
						selectedIndex = 0;
					}
					if (selectedIndex >= itemList.size()) {
						selectedIndex = itemList.size() - 1;
					}
					nameOffset = 0;
					selectionChanged = true;
				}
			}
		}
		// Keys 2 and 8 move the selection up and down, wrapping from the first row to the last and
		// back.
		if (Game.isKeyHeld(2)) {
			selectedIndex -= 1;
			if (selectedIndex < 0) {
				selectedIndex = itemList.size() - 1;
			}
			nameOffset = 0;
			selectionChanged = true;
		} else if (Game.isKeyHeld(8)) {
			selectedIndex += 1;
			if (selectedIndex >= itemList.size()) {
				selectedIndex = 0;
			}
			selectionChanged = true;
			nameOffset = 0;
		}
		if (selectionChanged) {
			// Centres the selected row in the view. Example: row 5, itemHeight 40, viewHeight 264
			// gives 200-116 = 84, clamped to 0..maxScroll.
			scrollTarget = selectedIndex * itemHeight - (viewHeight - 31) / 2;
			if (scrollTarget < 0) {
				scrollTarget = 0;
			}
			if (scrollTarget > maxScroll) {
				scrollTarget = maxScroll;
			}
		}
		
		// Ease the scroll position towards its target
		if (scrollPos != scrollTarget) {
			// The gap is multiplied by 4 and added to the velocity, and the position moves by
			// velocity/16, about a quarter of the gap per frame. Example: gap 100 moves 25; the
			// next gap of 75 moves 18 and keeps 12 in scrollVelocity.
			scrollDelta = scrollTarget - scrollPos << 2;
			scrollVelocity += scrollDelta;
			scrollPos += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
		
		super.handleInput();
		if (child != null) {
			child.onPause();
		}
	}
	
	public final void render(Graphics g) {
		// Render child screen first (stack behind this one)
		if (child != null) {
			child.render(g);
		}
		Game.render(g);
		GameResources.drawPanelBackground(g, 20, 20, viewWidth, viewHeight);
		g.setClip(25, 20, viewWidth - 10, 20);
		int titleWidth = BitmapFont.hudFont.measureWidth(title);
		if (titleWidth > viewWidth - 25) {
			// The title bounces between x 25 and viewWidth-35-titleWidth, one pixel per frame.
			if (nameDirection == 1) {
				titleOffset -= 1;
				if (titleOffset < viewWidth - 35 - titleWidth) {
					nameDirection = -1;
				}
			} else {
				titleOffset += 1;
				if (titleOffset > 25) {
					nameDirection = 1;
				}
			}
		}
		BitmapFont.titleFont.drawString(g, title, titleOffset, 24, 0);
		Game.render(g);
		// The clip is set before the scroll translation so it stays fixed on screen, while rows
		// are drawn at i*itemHeight in content coordinates.
		g.translate(20, 47);
		g.setClip(4, 0, viewWidth - 8, viewHeight - 31);
		g.translate(0, -scrollPos);
		// The highlight is drawn before the rows so their text lies on top.
		GameResources.drawBox(g, 4, selectedIndex * itemHeight, viewWidth - 9, itemHeight);
		int itemPaddingY;
		if (mode == 5) {
			// Draws only the visible rows. Example: scrollPos 84, itemHeight 40, viewHeight 264
			// gives rows 2 to 8. An overscroll of -30 still gives start 0, because integer
			// division truncates toward zero.
			int startIndex = scrollPos / itemHeight;
			int endIndex = startIndex + viewHeight / itemHeight + 1;
			if (endIndex >= itemList.size()) {
				endIndex = itemList.size();
			}
			for (int i = startIndex; i < endIndex; i++) {
				ItemInfo itemData = (ItemInfo) itemList.elementAt(i);
				itemPaddingY = 0;
				// A sprite for the level moves the text 12 pixels right; sprite ids are
				// level+1000.
				if (itemData.level != -1 && SpriteManager.getSpriteEntry(itemData.level) != null) {
					itemPaddingY = 12;
					SpriteManager.drawSprite(g, (short) (itemData.level + 1000), 16, i * itemHeight + 12);
				}
				String info = itemData.name + stringTable41[14] + (itemData.type > -1 ? String.valueOf(itemData.type) : stringTable41[15]);
				BitmapFont.fontTable[0].drawString(g, info, itemPaddingY + 11, i * itemHeight + 4, 0);
				int textWidth = BitmapFont.fontTable[0x0].measureWidth(info);
				if (itemData.flags > -1) {
					// iconOverlay is a strip of 11x11 icons, with flags choosing the row.
					g.drawRegion(GameResources.iconOverlay, 0, itemData.flags * 11, 11, 11, 0, itemPaddingY + 11 + 17 + textWidth, i * itemHeight + 4, 0);
				}
				info = stringTable41[16] + itemData.description + stringTable41[17] + itemData.timeStart + stringTable41[18] + itemData.count;
				if (i == selectedIndex) {
					int detailWidth = BitmapFont.hudFont.measureWidth(info);
					if (detailWidth > viewWidth - 10 && selectedIndex == i) {
						if (detailDirection == 1) {
							detailOffset -= 1;
							if (detailOffset < viewWidth - 20 - detailWidth) {
								detailDirection = -1;
							}
						} else {
							detailOffset += 1;
							if (detailOffset > 5) {
								detailDirection = 1;
							}
						}
					}
				}
				BitmapFont.hudFont.drawString(g, info, 11 + (i == selectedIndex ? detailOffset : 0), i * itemHeight + 20, 0);
			}
		} else {
			if (mode == 2) {
				paintSimpleItems(g);
			} else {
				paintDetailItems(g);
			}
		}
		super.render(g);
	}
	
	private void paintSimpleItems(Graphics g) {
		int startIndex = scrollPos / itemHeight;
		int endIndex = startIndex + viewHeight / itemHeight + 1;
		if (endIndex >= itemList.size()) {
			endIndex = itemList.size();
		}
		// Rows are visited from the bottom of the visible range up.
		for (int i = endIndex - 1; i >= startIndex; i--) {
			KeyedName namedEntry = (KeyedName) itemList.elementAt(i);
			BitmapFont.boldFont.drawString(g, namedEntry.name, 7, i * itemHeight, 0);
			String description;
			// Text too wide for the row shows only its first wrapped line followed by a table
			// suffix.
			if (BitmapFont.hudFont.measureWidth(namedEntry.lowerName) > viewWidth - 10) {
				String[] wrapped = BitmapFont.menuFont.wrapText(namedEntry.lowerName, viewWidth - 10);
				description = wrapped[0] + stringTable41[19];
			} else {
				description = namedEntry.lowerName;
			}
			BitmapFont.hudFont.drawString(g, description, 7, i * itemHeight + 15, 0);
		}
	}
	
	private void paintDetailItems(Graphics g) {
		int startIndex = scrollPos / itemHeight;
		int endIndex = startIndex + viewHeight / itemHeight + 1;
		if (endIndex >= itemList.size()) {
			endIndex = itemList.size();
		}
		for (int i = startIndex; i < endIndex; i++) {
			AnimatedActor actorInfo = (AnimatedActor) itemList.elementAt(i);
			actorInfo.drawCharacter(g);
			String details = stringTable41[20] + (actorInfo.N > -1 ? String.valueOf(actorInfo.N) : stringTable41[15]);
			// Adds one entry to the detail line per Item in aU, naming its monster and value and
			// its bonus when above zero.
			for (int j = 0; j < actorInfo.aU.size(); j++) {
				Item objectItem = (Item) actorInfo.aU.elementAt(j);
				ItemInfo4 monsterInfo = GameResources.findMonsterById(objectItem.monsterId);
				details = details + stringTable41[21] + ItemInfo4.names[monsterInfo.width] + stringTable41[22] + objectItem.valueText;
				if (objectItem.bonus > 0) {
					details = details + stringTable41[23] + objectItem.bonus;
				}
			}
			int iconOffsetX = 0;
			if (actorInfo.cI != -1 && SpriteManager.getSpriteEntry(actorInfo.cI) != null) {
				iconOffsetX = 8;
				SpriteManager.drawSprite(g, (short) (actorInfo.cI + 1000), 45, i * itemHeight + 12);
			}
			String coordText = Game.formatValue(actorInfo.bs, actorInfo.aW);
			// The 30-pixel margin makes the marquee scroll a little past the end of the name.
			int nameWidth = BitmapFont.fontTable[0].measureWidth(actorInfo.an + coordText + (mode == 6 && actorInfo.af < 3 ? stringTable41[21] + extraLabels[actorInfo.af] : "") + (mode == 7 ? stringTable41[24] + actorInfo.bZ + stringTable41[25] + actorInfo.ca : "")) + 30;
			if (nameWidth > viewWidth - 55 && selectedIndex == i) {
				if (itemDirection == 1) {
					itemOffset -= 1;
					if (itemOffset < viewWidth - 65 - nameWidth) {
						itemDirection = -1;
					}
				} else {
					itemOffset += 1;
					if (itemOffset > 5) {
						itemDirection = 1;
					}
				}
			}
			// This clip is in content coordinates: after the -scrollPos translation, y = scrollPos
			// is the top of the list area. It keeps names clear of the 45-pixel icon column.
			g.setClip(45, scrollPos, viewWidth - 49, viewHeight - 31);
			BitmapFont.fontTable[0].drawString(g, actorInfo.an + stringTable41[21] + coordText + (mode == 6 && actorInfo.af < 3 ? stringTable41[21] + extraLabels[actorInfo.af] : "") + (mode == 7 ? stringTable41[24] + actorInfo.bZ + stringTable41[25] + actorInfo.ca : ""), iconOffsetX + 45 + (i == selectedIndex ? itemOffset : 0), i * itemHeight + 5, 0);
			int nameHeight = BitmapFont.fontTable[0].measureWidth(actorInfo.an + stringTable41[21] + coordText + (mode == 6 && actorInfo.af < 3 ? stringTable41[21] + extraLabels[actorInfo.af] : "") + (mode == 7 ? stringTable41[24] + actorInfo.bZ + stringTable41[25] + actorInfo.ca : ""));
			if (actorInfo.cT > -1) {
				g.drawRegion(GameResources.iconOverlay, 0, actorInfo.cT * 11, 11, 11, 0, iconOffsetX + 45 + (i == selectedIndex ? itemOffset : 0) + nameHeight + 5, i * itemHeight + 5, 0);
			}
			int detailsWidth;
			if ((detailsWidth = BitmapFont.hudFont.measureWidth(details)) > viewWidth - 45 && selectedIndex == i) {
				if (nameDirection == 1) {
					nameOffset -= 1;
					if (nameOffset < viewWidth - 55 - detailsWidth) {
						nameDirection = -1;
					}
				} else {
					nameOffset += 1;
					if (nameOffset > 5) {
						nameDirection = 1;
					}
				}
			}
			BitmapFont.hudFont.drawString(g, details, 45 + (i == selectedIndex ? nameOffset : 0), i * itemHeight + 20, 0);
			// Widens the clip again so the next row's character, drawn at x 25, is not cut off.
			g.setClip(0, scrollPos, viewWidth - 4, viewHeight - 31);
		}
	}
	
	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int mapFlag(int flags) {
		switch (flags) {
			case 1 -> {return 1;}
			case 2 -> {return 2;}
			case 3 -> {return 3;}
			case 4 -> {return 4;}
			case 5 -> {return 5;}
			default -> {return 0;}
		}
	}

	public static BaseScreen getChild(ListScreen2 s) { return s.child; }

	/**
	 * Sets the child to null; the passed screen is never read.
	 */
	public static void clearChild(ListScreen2 s, BaseScreen c) { s.child = null; }

	public static int getMode(ListScreen2 s) { return s.mode; }

	public static void layoutItems(ListScreen2 s) { s.computeItemPositions(); }

	public static int getItemHeight(ListScreen2 s) { return s.itemHeight; }

	public static int getViewHeight(ListScreen2 s) { return s.viewHeight; }
	
	public static void clears() { }
	
	private static String[] stringTable41;
	
	public static void cinitclone() {
		// 26 entries, filled from index 0 by decodeStrings.
		stringTable41 = new String[26];
		String _data = "";
		decodeStrings(_data, 53504, stringTable41, 300 - 300);
		"".toCharArray()[5] ^= 12480;
		int unusedValue = 0x6f667aca;
		selectedIndex = 461-461;
	}
	
	// Decodes the packed string table: each entry is a length char followed by its characters
	private static void decodeStrings(String data, int key, String[] table, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0 -> mask = 19069;
				case 1 -> mask = 49400;
				case 2 -> mask = 10730;
				case 3 -> mask = 5203;
				case 4 -> mask = 2085;
				case 5 -> mask = 63619;
				default -> mask = 61102;
			}
			// Each char is XORed with the key combined with one of seven masks, chosen by position
			// modulo 7.
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			// Each entry is interned, so equal entries share one String.
			table[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}
	
	static {
		// Registers the class before the table is built, and both run before any instance or
		// static method is used.
		Static.regClass(251);
		cinitclone();
	}
}
