/*
 * Shows a tabbed text panel over whichever screen was current when it opened. Each MenuEntry tab
 * holds wrapped text lines in its children vector, and enabled tabs also show a text field whose
 * submissions are sent through PacketSender. addItem finds or creates the tab named by a label,
 * appends lines and may auto-scroll. updateInput switches tabs and moves lineOffset, and onLeave
 * eases scrollPos toward scrollTarget. The scroll fields are static and shared, and loadSelected
 * must run after any change of selectedIndex so that selected and the scroll limits match it.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenu extends BaseScreen {
	
	public static ListMenu instance;
	
	private Vector items;
	/**
	 * Overwritten with 0 in the constructor before the first loadSelected.
	 */
	private int selectedIndex = 1;
	private BaseScreen background;
	private MenuEntry selected;
	private MenuEntry rootItem;
	
	private int width;
	private int height;
	private int originX;
	private int originY;
	
	/**
	 * Pixel width of one tab; itemPitch is the step between the left edges of neighbouring tabs,
	 * so tabs overlap when itemPitch is smaller than itemWidth2.
	 */
	private int itemWidth2 = 60;
	/**
	 * Height of the tab strip; the text area starts below it.
	 */
	private int topMargin = 20;
	private int itemPitch = 10;
	
	private static int scrollTarget;
	private static int scrollPos;
	private static int scrollSpeed;
	private static int scrollAccel;
	private static int maxScroll;
	/**
	 * Line index the view follows; it is clamped to no less than visibleLines and no more than the
	 * line count minus visibleLines.
	 */
	private static int lineOffset;
	private static int visibleLines;

	private static int textHeight;
	private TextInputField inputField;
		
	static { Static.regClass(69); initStringTable(); }
	public static byte flag;
	
	private static String[] stringTable21;

	/**
	 * Fills the five-slot string table used for sprite names, the root label, the special tab
	 * label and the chat separator, then resets lineOffset and flag.
	 */
	public static void initStringTable(){
		stringTable21 = new String[5];
		decodeStrings156("",3451,stringTable21,0);
		"".toCharArray()[9] ^= 23568;
		int packed = 19721 << 16 | 7944;
		lineOffset = 0;
		flag = 0;
	}

	
	
	public static ListMenu getInstance() {
		if (instance == null)
			return instance = new ListMenu();
		else {
			return instance;
		}
	}

	/**
	 * The screen that was current before this one becomes the background that paint draws first
	 * and that onLeave forwards to.
	 */
	public final void show() {
		background = Game.currentScreen;
		loadSelected();
		flag = 0;
		
		System.currentTimeMillis();
		 
		super.show();
		onShow();
	}

	/**
	 * onShow runs before items exists, so its updateScroll call returns early, and the root entry
	 * at index 0 is selected once the vector is filled.
	 */
	public ListMenu() {
		menuSprite = new MotionSprite(stringTable21[0], new MainMenuBuilder(this));
		inputField = new TextInputField();
		onShow();
		inputField.focused = true;
		items = new Vector();
		rootItem = new MenuEntry(stringTable21[1],null,null,false);
		selectedIndex = 663 ^663;
		rootItem.children = new Vector();
		items.addElement(rootItem);
		loadSelected();
		updateScroll();
	}

	public final void onShow() {
		width = Game.screenWidth - 48;
		height = Game.screenHeight - 64;
		originX = originY = 24;
		inputField.x = originX + 4;
		inputField.y = originY + height - 25;
		inputField.height = 20;
		inputField.width = width - 8;
		updateScroll();
	}

	public final void updateScroll() {
		if (items == null || selected == null) {
			return;
		}
		itemPitch = 20;
		// Leaves room for the other tabs at one pitch each: for width 192 and three tabs this
		// gives 192 - 60 + 20 - 1 = 151.
		itemWidth2 = width - itemPitch * items.size() + itemPitch - 1;
		// tabs overlap when the selected label would not fit
		if (itemWidth2 < BitmapFont.fontMedium.measureWidth(selected.label) + 15) {
			itemWidth2 = BitmapFont.fontMedium.measureWidth(selected.label) + 15;
			// Widens the selected tab to fit its label and spreads the rest of the width over the
			// other size - 1 steps.
			itemPitch = (width - itemWidth2) / (items.size() - 1);
		}
		if (items.size() == 1) {
			itemWidth2 = width - 1;
		}
	}

	/**
	 * Selects the last tab whose label matches and clears its visible flag; if no label matches,
	 * nothing changes. loadSelected is not called here.
	 */
	public final void selectItem(String label) {
		for (int n = 0; n < items.size(); n++) {
			MenuEntry entry;
			if ((entry = (MenuEntry) items.elementAt(n)).label.equals(label)) {
				entry.visible = false;
				selected = entry;
				selectedIndex = n;
			}
		}
	}

	/**
	 * An empty text only makes sure the tab exists. Each line is wrapped to width - 20 pixels, and
	 * older lines are dropped past 50.
	 */
	public final void addItem(String text, String parentLabel) {
		MenuEntry parent = null;
		if (parentLabel == null || parentLabel.equals(rootItem.label)) {
			parent = rootItem;
		} else {
			MenuEntry e = null;
			int i = 0;
			while (true) {
				if (i >= this.items.size()) {
					e = null;
					
					break;
				}
				if (((MenuEntry) this.items.elementAt(i)).label.equals(parentLabel)) {
					e = (MenuEntry) this.items.elementAt(i);
					break;
				}
				i++;
			}
			parent = e;
			// Evaluates to 1; show sets it back to 0.
			if(this != Game.currentScreen) flag = 719 ^ 719 ^ (609 - 608);
		}
		if (parent == null) {
			parent = new MenuEntry(parentLabel, new MotionSprite(stringTable21[2], new RefreshAction10(this)), inputField.font, true);
			parent.children = new Vector();
			items.addElement(parent);
			updateScroll();
		}
		if (!text.equals("")) {
			String path[] = BitmapFont.fontHud.wrapText(text, this.width - 20);
			for (int i = 0; i < path.length; i++) {
				parent.children.addElement(path[i]);
				// keep at most 50 lines per entry
				if (parent.children.size() > 50) {
					parent.children.removeElementAt(0);
				}
			}
		}
		if (parent == selected) {
			// Jumps to the last page only when lineOffset is exactly one line short of the new
			// end, so the view keeps following while it is at the bottom.
			if (lineOffset + 1 == selected.children.size() - visibleLines) {
				scrollTarget = (lineOffset = selected.children.size() - visibleLines) * 14 - textHeight / 2;
			}
			// Each line is 14 px, and 50 px of slack is added; for 10 lines and textHeight 215
			// this is 140 - 215 + 50 = -25, clamped to 0.
			if ((maxScroll = selected.children.size() * 14 - textHeight + 50) < 0) {
				maxScroll = 0;
			}
		}
	}

	/**
	 * Sends nothing for empty input. On the special tab the text goes out alone; on any other tab
	 * it is echoed locally with the player's name and sent with the tab label.
	 */
	public final void submitInput() {
		if (inputField.getText().equals("")) {
			return;
		}
		System.currentTimeMillis();
		if (selected.label.equals(stringTable21[3])) {
			PacketSender.getInstance().sendStringAlt(inputField.getText());
		} else {
			addItem(Game.session.player.name + stringTable21[4] + inputField.getText(), selected.label);
			PacketSender.getInstance().sendTwoStrings(selected.label, inputField.getText());
		}
		inputField.setText("");
	}

	private void loadSelected() {
		// selectedIndex must be inside items, or elementAt throws.
		selected = (MenuEntry) items.elementAt(selectedIndex);
		selected.visible = false;
		textHeight = height - topMargin;
		if (selected.enabled) {
			// Enabled tabs lose 21 px of text area to the input field.
			textHeight -= 21;
		}
		if ((maxScroll = selected.children.size() * 14 - textHeight + 50) < 0) {
			maxScroll = 0;
		}
		scrollPos = scrollTarget = 0;
		// Half a view of lines: for textHeight 215, (215 - 10) / 2 / 14 = 7.
		lineOffset = visibleLines = (textHeight - 10) / 2 / 14;
		normalWidget = selected.normalWidget;
		pressedWidget = selected.pressedWidget;
	}

	public final void paint(Graphics g) {
		// Clears any translation left over from earlier drawing so all coordinates are absolute.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		background.paint(g);
		Game.paintCommon(g);
		super.paint(g);
		g.setColor(0x43a34);
		g.fillRect(originX, originY + topMargin, width, height - topMargin);
		for (int i = 0; i < 3; i++) {
			g.setColor(GameResources.colorPalette[i]);
			g.drawRect(originX + i, originY + i + topMargin, width - (i << 1) - 1, height - (i << 1) - topMargin - 1);
		}
		// tabs after the selected one, drawn back to front
		for (int n = items.size() - 1; n > selectedIndex; n--) {
			int n2;
			MenuEntry menuEntry = (MenuEntry) items.elementAt(n);
			for (int j = 0; j < 3; j++) {
				g.setColor(GameResources.colorPalette[j]);
				g.drawRect(originX + j + n * itemPitch, originY + j, itemWidth2 - (j << 1), topMargin - (j << 1));
			}
			// frame cycles 0..10 on each paint; a tab whose visible flag is set is filled with the
			// highlight colour in frames 5..10, which makes it blink.
			menuEntry.frame += 1;
			if (menuEntry.frame > 10) {
				menuEntry.frame = 0;
			}
			if (!menuEntry.visible || (n2 = menuEntry.frame) < 5) {
				g.setClip(originX + n * itemPitch + itemWidth2 - itemPitch, originY, itemPitch - 2, topMargin);
				g.drawImage(GameResources.uiSprites[2], originX + n * itemPitch + 3 + itemWidth2 - 70, originY + 3, 0);
				g.setClip(originX, originY, width, height);
			} else
			if (n2 >= 5) {
				g.setColor(0x8beaa);
				g.fillRect(originX + 3 + n * itemPitch, originY + 3, itemWidth2 - 5, topMargin - 3);
			}
		}

		int n;
		for (int j = 0; j <= selectedIndex; j++) {
			MenuEntry menuEntry;
			int n2;
			for (int k = 0; k < 3; k++) {
				g.setColor(GameResources.colorPalette[k]);
				g.drawRect(originX + k + j * itemPitch, originY + k, itemWidth2 - (k << 1), topMargin - (k << 1));
			}
			menuEntry = (MenuEntry) items.elementAt(j);
			menuEntry.frame += 1;
			if (menuEntry.frame > 10) {
				menuEntry.frame = 0;
			}
			if (menuEntry.visible && (n2 = menuEntry.frame) >= 5) {
				g.setColor(0x8beaa);
				g.fillRect(originX + 3 + j * itemPitch, originY + 3, itemWidth2 - 5, topMargin - 3 + ((j == selectedIndex) ? 4 : 0));
			} else
			if (j == selectedIndex) {
				g.setClip(originX + j * itemPitch + 3, originY, itemWidth2 - 5, topMargin + 3);
				// Tiles the 70 px strip image across the widened selected tab.
				for (int i = 0; i < itemWidth2 / 70 + 1; i++) {
					g.drawImage(GameResources.uiSprites[2], originX + 3 + j * itemPitch + i * 70, originY + 3, 0);
				}
			} else {
				g.setClip(originX + j * itemPitch, originY, itemPitch, topMargin);
				g.drawImage(GameResources.uiSprites[2], originX + j * itemPitch + 3, originY + 3, 0);
			}


			g.setClip(originX - 4, originY - 4, width + 8, height + 9);
		}
		g.drawImage(GameResources.uiSprites[0], originX - 2 + itemPitch * selectedIndex, originY - 2, 0);
		g.drawRegion(GameResources.uiSprites[0], 0, 0, 18, 19, 2, originX + 3 + itemWidth2 + itemPitch * selectedIndex, originY - 2, 24);
		for (n = 0; n < 2; n++) {
			for (int l = 0; l < 2; l++) {
				g.setColor(GameResources.colorPalette[(n == 0) ? (l + 1) : (2 - l)]);
				g.fillRect(originX + selectedIndex * itemPitch + (l + 1) + (itemWidth2 - 3) * n, originY + topMargin - 8 + 6 + ((n == 0) ? l : 1 - l), 1, 3);
			}
		}
		g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		g.drawRegion(GameResources.uiSprites[0], 0, 0, 18, 19, 6, originX - 2, originY + height + 2, 36);
		g.drawRegion(GameResources.uiSprites[0], 0, 0, 18, 19, 3, originX + width + 2, originY + height + 2, 40);
		BitmapFont.fontMedium.drawString(g, selected.label,originX + itemWidth2 / 2 + selectedIndex * itemPitch,originY + topMargin / 2 - 5,2);
		if(selected.enabled && ! Game.hud.active ) inputField.paint(g);
		g.setClip(originX, originY + topMargin + 5, width - 3, textHeight - 9);
		g.translate(0, -scrollPos);
		if(selected.children.size() > 0) {
			// only the lines inside the visible area
			int i = scrollPos / 14, j = i + textHeight / 14 + 1;
			if (j >= selected.children.size()) {
				j = selected.children.size();
			}

			for (n = i; n < j; n++) {
				String elementAt = (String) selected.children.elementAt(n);
				BitmapFont.fontHud.drawString(g, elementAt,originX + 8,originY + n * 14 + topMargin + 3,0);
			}
		}

	}

	/**
	 * Keys reach the text field only when the selected tab is enabled, the field has focus and the
	 * HUD is not active.
	 */
	public final boolean canHandle(int keyCode) {
		if (selected.enabled && inputField.focused && !Game.hud.active) {
			inputField.handleKey(keyCode);
		}
		return super.canHandle(keyCode);
	}

	public final void onLeave() {
		background.onLeave();
		// ease scrollPos towards scrollTarget
		if (scrollPos != scrollTarget) {
			// Adds four times the distance to a speed held in 1/16 px. For target 100 and pos 0,
			// speed 400 moves pos by 25, and the & 15 keeps only the fractional remainder.
			scrollSpeed += (scrollAccel = scrollTarget - scrollPos << 2);
			scrollPos += scrollSpeed >> 4;
			scrollSpeed &= 15;
		}
	}

	public final void updateInput() {
		boolean moved = false;
		if (selected.enabled && !Game.hud.active) {
			inputField.updateTimers();
		}
		// Keys 4 and 6 step the selected tab left or right, wrapping at both ends.
		if (Game.isKeyPressed(4)) {
			if ((selectedIndex -= 1) < 0) {
				selectedIndex = items.size() - 1;
			}
			loadSelected();
		} else if (Game.isKeyPressed(6)) {
			if ((selectedIndex += 1) >= items.size()) {
				selectedIndex = 0;
			}
			loadSelected();
		}
		if (Game.keyHeld[2]) {
			moved = true;
			if ((lineOffset -= 1) < visibleLines) {
				lineOffset = visibleLines;
			}
		} else if (Game.keyHeld[8]) {
			moved = true;
			// Moves down only while the view can still scroll, and never past the last page start.
			if (scrollPos < maxScroll) {
				lineOffset += 1;
			}
			if (lineOffset > selected.children.size() - visibleLines) {
				lineOffset = selected.children.size() - visibleLines;
			}
		}
		if (moved) {
			// Places line lineOffset about half a text area from the top: 7 * 14 - 107 = -9, which
			// is clamped to 0.
			if ((scrollTarget = lineOffset * 14 - textHeight / 2) < 0) {
				scrollTarget = 0;
			}
			if (scrollTarget > maxScroll) {
				scrollTarget = maxScroll;
			}
		}
		super.updateInput();
	}

	public static int getSelectedIndex(ListMenu listMenu) {
		return listMenu.selectedIndex;
	}

	public static Vector getItems(ListMenu listMenu) {
		return listMenu.items;
	}

	/**
	 * Sets the index only; call reloadSelected afterwards so selected and the scroll state follow
	 * it.
	 */
	public static void setSelectedIndex(ListMenu listMenu, int selectedIndex) {
		listMenu.selectedIndex = selectedIndex;
	}

	public static void reloadSelected(ListMenu listMenu) {
		listMenu.loadSelected();
	}

	public static BaseScreen getBackground(ListMenu listMenu) {
		return listMenu.background;
	}

	/**
	 * Returns n for 1..5 and 0 for anything else.
	 */
	private static int mapIndex(int n) {
		int n2;
		switch (n) {case 1: { n2 = 1; break; } case 2: { n2 = 2; break; } case 3: { n2 = 3; break; } case 4: { n2 = 4; break; } case 5: { n2 = 5; break; } default: { n2 = 0; break; } }
		return n2;
	}
	
	/**
	 * XORs each char with one of seven constants combined with xorKey, chosen by position mod 7.
	 * It then reads the result as length-prefixed runs, each interned into result starting at
	 * result_index.
	 */
	private static void decodeStrings156( String in_data, int xorKey  ,String[] result, int result_index ){ 	
		char[] data = in_data.toCharArray();	 
		for (int i = 0; i < data.length; ++i) {
            switch ( i % 7 ) {
                case 0: { data[ i ] ^= 32001 ^ xorKey ; break; }
                case 1: { data[ i ] ^= 17108 ^ xorKey ; break; }
                case 2: { data[ i ] ^= 12772 ^ xorKey ; break; }
                case 3: { data[ i ] ^= 21920 ^ xorKey ; break; }
                case 4: { data[ i ] ^= 21340 ^ xorKey ; break; }
                case 5: { data[ i ] ^= 62382 ^ xorKey ; break; }
                default: { data[ i ] ^= 63414 ^ xorKey ; break; }
            }
        }	
        int p = 0;
        int i;
		for (i = result_index; p < data.length; i++) {
			int len = (int)data[p++];
			result[i] = new String(data,p,len).intern();
			p += len;
		}		
	}

	
	public static void clearCaches ( ) { 
		
	}

}
