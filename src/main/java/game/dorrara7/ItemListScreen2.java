/*
 * Shows up to three item slots in a row over the rendered world, and lets the player move a
 * selection among them by key or tap. setItems stores the item array and builds the soft-key
 * Elements. paint draws the slots, then the selected item's name, count and optional icon. onHide
 * advances the items and turns input into a new selectedIndex, then swaps the soft keys by whether
 * that index holds an item. selectedIndex is kept between setItems calls and stays within 0 to 2.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen2 extends BaseScreen {
	
	public static ItemListScreen2 instance;
	
	static {
		// Registers the class under id 119, then fills the string table, which setItems, paint and
		// onHide all index into.
		Static.regClass(119);
		cinitclone();
	}
	
	/**
	 * Lazily creates the single shared screen, so its items and selectedIndex persist between
	 * uses.
	 */
	public static ItemListScreen2 getInstance() {
		if (instance == null) instance = new ItemListScreen2();
		return instance;
	}
	
	public ItemTable2[] items;
	public ItemTable2[] slots;
	public Element hintLabel;
	/**
	 * Index of the highlighted slot, 0 to 2. It may be past the item count, which means an empty
	 * slot is selected.
	 */
	public int selectedIndex = 0;
	
	/**
	 * Returns at once when the socket client is not connected, so the earlier items and keys stay
	 * in place.
	 */
	public final void setItems(ItemTable2[] items) {
		if (!SocketClient.getInstance().connected) return;
		GameState.overlay.reset();
		if (!GameState.display.dirty2) {
			GameState.refreshDisplay();
		}
		this.items = items;
		this.slots = new ItemTable2[items.length];
		this.slots = items;
		// Each command wraps an action bound to this screen; which ones become soft keys depends
		// on the selection below.
		leftCommand = new Element(strings[0x289 ^ 0x89 ^ (1267 - 425 ^ 0x14a)], new StageSwitchAction(this));
		rightCommand = new Element(strings[737 - 474 ^ (0x1ab ^ 0xad)], new CloseAction2(this));
		hintLabel = new Element(strings[1267 - 328 ^ 0x91 ^ (896 - 367 ^ 0x129)], new ConfirmAction2(this));
		thirdCommand = new Element(strings[1256 - 504 - (1045 - 270 ^ 0x1ea)], new ExitAction(this));
		// A selected slot that holds an item gets the left and center commands. An empty slot gets
		// the close command on the left and no center key, e.g. two items with selectedIndex 2
		// take the else branch.
		if (selectedIndex < slots.length) {
			super.leftKey = leftCommand;
			super.centerKey = hintLabel;
		} else {
			super.leftKey = rightCommand;
			super.centerKey = null;
		}
		super.rightKey = thirdCommand;
		// The hint text is one of two strings, chosen by whether the selected item's colorA equals
		// 1; it stays unchanged when the selected slot is empty.
		if (items.length > 0 && selectedIndex < items.length) {
			if (items[selectedIndex].colorA == (0xd4 ^ 0xd5)) {
				hintLabel.name = strings[1429 - 574 ^ (861 - 142 ^ 0x19a)];
			} else {
				hintLabel.name = strings[730 - 683 - (335 - 292)];
			}
		}
	}
	
	private Element leftCommand;
	private Element rightCommand;
	private Element thirdCommand;
	
	/**
	 * Draws the world and background first, then a title above centre, the slots and the selected
	 * item's details, and the base screen's soft keys last.
	 */
	public final void paint(Graphics g) {
		OverworldScene.getInstance();
		OverworldScene.renderWorld(g);
		GameState.paintBackground(g);
		BitmapFont.fontBold.drawText(g, strings[(0x3ab ^ 0x1ae) - (0x1cb ^ 0x3cb)], GameState.centerX, GameState.centerY - (734 - 669), 0x2bc ^ 0x2be);
		// The row origin is 60 left of and 30 above centre, so the three slots start at
		// centerX-60, centerX-20 and centerX+20.
		int i1 = GameState.centerX - (589 - 124 ^ 0x1ed);
		int i2 = GameState.centerY - (163 - 133);
		int i = 0x1f ^ 0x1f;
		int slotX = i1;
		// three slots in a row, 40 pixels apart
		while (i < (567 - 171 ^ 0x18f)) {
			// The fill colour depends on selection and, for occupied slots, on whether colorA
			// equals 1; slots past the item count keep the first colour set.
			if (i == selectedIndex) {
				g.setColor(0x19 ^ 0xf09f19);
				if (i < items.length) {
					g.setColor(items.length > 0 && items[i].colorA != 256 - 255 ? 4 ^ 0x21a8a1 : 0x2f0 ^ 0xf09df0);
				}
			} else {
				g.setColor(0x1a1 ^ 0xa26aa1);
				if (i < items.length) {
					g.setColor(items.length > 0 && items[i].colorA != (613 - 387 ^ 0xe3) ? 35116 - 167 : 10645068 - 844);
				}
			}
			// Each slot is a filled 34 by 84 box inset 3 pixels, with a border of the same size.
			g.fillRect(slotX + (387 - 365 ^ 0x15), i2 - (773 - 763), 282 - 248, 925 - 841);
			g.setColor(1380335 - 97 ^ 0x18e);
			g.drawRect(slotX + (627 - 163 ^ 0x1d3), i2 - (0x3af ^ 0x3a5), 0x33a ^ 0x318, 979 - 895);
			if (i < slots.length) {
				// The draw position, 20 right of and 64 below the slot origin, is stored on the
				// item before it is drawn there.
				slots[i].idX = (short) (slotX + (0xe ^ 0x1a));
				slots[i].idY = (short) (i2 + (519 - 455));
				slots[i].drawAt(g, slots[i].idX, slots[i].idY);
			}
			i++;
			slotX += 40;
		}
		if (selectedIndex < slots.length) {
			// The name line ends with the enemies count, shown as 1 when the count is zero or
			// negative.
			BitmapFont.fontBold.drawText(g, new StringBuffer(String.valueOf(items[selectedIndex].name)).append(strings[(1354 - 346 ^ 0xa3) - (960 - 115)]).append(items[selectedIndex].enemies > 0 ? (int) items[selectedIndex].enemies : 0xf3 ^ 0xf2).toString(), GameState.centerX, GameState.centerY + (180 - 135), 975 - 973);
			// Items whose colorA is 0 get a second line built around lastCommand.
			if (items[selectedIndex].colorA == 0) {
				String s;
				s = new StringBuffer(strings[(0x3c4 ^ 0xb5) - (0x321 ^ 0x2b1) ^ 1127 - 641]).append(items[selectedIndex].lastCommand).append(strings[598 - 541 - (233 - 25 ^ 0xff) ^ (0x203 ^ 0x201)]).toString();
				BitmapFont.fontBold.drawText(g, s, GameState.centerX, GameState.centerY + (0xae ^ 0x94), 669 - 667);
			}
			// A cacheB of -1 means no icon. Otherwise row cacheB of an 11 pixel strip is drawn 15
			// pixels left of the centred name line, whose width is measured from the same text.
			if (items[selectedIndex].cacheB != (194 - 417 ^ 0xde)) {
				int width = BitmapFont.fontBold.measureWidth(new StringBuffer(String.valueOf(items[selectedIndex].name)).append(strings[937 - 763 - (824 - 656)]).append(items[selectedIndex].enemies > 0 ? (int) items[selectedIndex].enemies : 663 - 662).toString());
				g.drawRegion(Resources.imgShade, 0x2b9 ^ 0x2b9, items[selectedIndex].cacheB * (0x125 ^ 0x12e), 0x2ca ^ 0x2c1, 0x300 ^ 0x30b, 77 - 77, GameState.centerX - width / (0xcb ^ 0xc9) - (655 - 260 ^ 0x184), GameState.centerY + (0x346 ^ 0x376), 423 - 403);
			}
		}
		super.paint(g);
	}
	
	/**
	 * Advances the overlay and each slot item, then applies at most one key step plus any tap;
	 * changed records that the soft keys must be rebuilt.
	 */
	public final void onHide() {
		GameState.overlay.update();
		for (int i = 954 - 954; i < slots.length; i++) {
			slots[i].tick();
		}
		int changed = 0x13f ^ 0x13f;
		// Key 4 moves left and wraps from 0 to 2; key 6 below moves right and wraps from 2 to 0.
		// Either way the hint label is refreshed for the new slot and blanked when that slot holds
		// no item.
		if (GameState.isKeyHit(925 - 921)) {
			selectedIndex--;
			changed = 0x2b1 ^ 0x2b0;
			if (selectedIndex < 0) selectedIndex = 0x3bc ^ 0x3be;
			if (items.length > 0) {
				if (selectedIndex < items.length) {
					if (items[selectedIndex].colorA == ((0x223 ^ 0x222))) {
						hintLabel.name = strings[233 - 152 ^ 0xbb ^ 1000 - 768];
					} else {
						hintLabel.name = strings[206 - 69 - (722 - 393 ^ 0x1cc)];
					}
				} else {
					hintLabel.name = "";
				}
			}
		} else if (GameState.isKeyHit(510 - 504)) {
			selectedIndex++;
			changed = 0xd1 ^ 0xd0;
			if (selectedIndex > (540 - 478 ^ 0x3c)) selectedIndex = 132 - 132;
			if (items.length > 0) {
				if (selectedIndex < items.length) {
					if (items[selectedIndex].colorA == (0x71 ^ 0x70)) {
						hintLabel.name = strings[1270 - 846 - (166 - 50 ^ 0x9d) ^ (167 - 115 ^ 0x89)];
					} else {
						hintLabel.name = strings[944 - 354 - (455 - 6 ^ 0x121) ^ (0x3e ^ 0x154)];
					}
				} else {
					hintLabel.name = "";
				}
			}
		}
		// Stays -1 when no slot was tapped.
		int touchedIndex = 350 - 351;
		// The tap area is 115 by 84, starting 58 left of and 40 above centre. The column is
		// (pointerX - (centerX - 58)) / 38, so a tap 80 pixels into the area gives slot 2.
		if (GameState.pointerClicked && GameState.isPointerIn(GameState.centerX - (366 - 308), GameState.centerY - (0x52 ^ 0x7a), 332 - 217, 361 - 277)) {
			touchedIndex = (GameState.pointerX - ((GameState.centerX - (392 - 133 ^ 0x139)))) / (0x2c ^ 0xa);
			changed = 933 - 932;
		}
		if (changed != 0) {
			if (selectedIndex < slots.length) {
				super.leftKey = leftCommand;
				super.centerKey = hintLabel;
			} else {
				super.leftKey = rightCommand;
				super.centerKey = null;
			}
			// tapping the already selected slot triggers the left command
			if (touchedIndex == selectedIndex) {
				leftKey.listener.run3();
			}
			if (touchedIndex < (635 - 359 ^ 0x117) && touchedIndex >= 0) selectedIndex = touchedIndex;
		}
		super.onHide();
	}
	
	/**
	 * Returns 1 through 5 unchanged and 0 for any other input.
	 */
	private static int clampIndex(int i) {
		switch (i) {
			case 1:
				return 0x316 ^ 0x317;
			case 2:
				return 0x3a0 ^ 0x3a2;
			case 3:
				return 0x1cc ^ 0x1cf;
			case 4:
				return 545 - 108 ^ 0x1b1;
			case 5:
				return 883 - 878;
			default:
				return 0xf8 ^ 0xf8;
		}
	}
	
	// XOR-decodes the blob, then splits it into length-prefixed strings
	private static void decodeStrings(String s, int key, String[] out, int start) {
		char[] c = s.toCharArray();
		// Each char is XORed with the key and with one of seven pad values picked by pos % 7.
		for (int pos = 900 - 900; pos < c.length; pos++) {
			int p = 0;
			switch (pos % (667 - 430 ^ 0xea)) {
				case 0:
					p = 55711 - 365 ^ 0x1af;
					break;
				case 1:
					p = 641 - 188;
					break;
				case 2:
					p = 0x5419 ^ 0x26c;
					break;
				case 3:
					p = 6207 - 364;
					break;
				case 4:
					p = 20967 - 411 ^ 0x31;
					break;
				case 5:
					p = 0x6bac ^ 0x3d8;
					break;
				default:
					p = 48055 - 285 ^ 0x26;
			}
			c[pos] ^= key ^ p;
		}
		// Each string's length is the char just before it, e.g. chars 3,a,b,c,2,d,e give "abc" in
		// out[start] and "de" in out[start+1].
		for (int j = 336 - 238 ^ 0x62, k = start; j < c.length; k++) {
			out[k] = new String(c, ++j, c[j - 1]).intern();
			j += c[j - 1];
		}
	}
	
	private static String[] strings;
	
	public static void cinitclone() {
		// Sized for nine strings, filled from index 0.
		strings = new String[(880 - 424 ^ 0x101) - (0x2e9 ^ 0x2fa) ^ (290 - 118 ^ 0x13)];
		decodeStrings("", 0x346 ^ 0x3d5 ^ 57395 - 755, strings, 1307 - 478 ^ (3 ^ 0x33e));
		String s = "";
		char[] c = s.toCharArray();
		c[34 - 33] ^= 25660 - 52 ^ 0x12e;
		int i = 22159 - 440 << (80 - 59 ^ 5) | 10221 - 785;
	}
	
	public static void clears() {}
}
