/*
 * Shows a 10 by 10 grid of 16 pixel cells, with a banner image in every cell, a text label for
 * each loaded entry and a byte cursor moved by keys or taps. loadEntries fills the labels from a
 * packet. onShow sets the soft keys and the grid origin, which paint and update both read. Cursor
 * values run 0 to 99, with row cursor / 10 and column cursor % 10.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextListScreen extends BaseScreen {
	
	private static TextListScreen instance;
	
	static {
		// Registers class id 121 and fills the string table before any instance uses it.
		Static.regClass(121);
		cinitclone();
	}
	
	public static TextListScreen getInstance() {
		if (instance == null) instance = new TextListScreen();
		return instance;
	}
	
	public Vector entries = new Vector();
	
	/**
	 * Reads a count byte, then that many value bytes. Values below 10, negatives included, get the
	 * first table string as a prefix. A negative count reads nothing, and a read failure keeps
	 * only the entries added before it.
	 */
	public final void loadEntries(Packet data) {
		try {
			entries = new Vector();
			byte count = data.getDataInput().readByte();
			for (int i = 624 - 624; i < count; i++) {
				byte value = data.getDataInput().readByte();
				entries.addElement(new StringBuffer(String.valueOf(value < (0x28d ^ 0x287) ? strings[750 - 335 ^ 0xe0 ^ (0x1a ^ 0x165)] : "")).append(value).toString());
			}
		} catch (Exception e) {
			return;
		}
	}
	
	public byte cursor;
	
	public final void paint(Graphics g) {
		GameState.display.paint(g);
		GameState.paintBackground(g);
		int i;
		// The origin comes from onShow; the tiled frame starts 5 pixels outside the 160 pixel grid
		// and is 171 pixels square.
		int x = this.originX;
		int y = this.originY;
		Resources.drawTiledArea(g, x - (0x209 ^ 0x20c), y - (0x3c2 ^ 0x3c7), 325 - 154, 707 - 342 ^ 0x1c6);
		g.setColor(16777167 - 129 ^ 0xb1);
		// The highlight is one cell, e.g. cursor 23 fills the 16 pixel square at x+48, y+32.
		g.fillRect(x + (cursor % (527 - 401 ^ 0x74) << (0x46 ^ 0x42)), y + (cursor / (322 - 312) << 664 - 660), 0x2be ^ 0x2ae, 825 - 809);
		for (i = 678 - 678; i < 752 - 652; i++) {
			g.drawImage(Resources.imgBanner, x + (i % (475 - 465) << (0x12f ^ 0x12b)), y + (i / (897 - 887) << (323 - 173 ^ 0x92)), 408 - 308 ^ 0x64);
		}
		for (i = 609 - 344 ^ 0x109; i < entries.size(); i++) {
			String s = (String) entries.elementAt(i);
			// Entry i is written in cell i, inset 3 pixels right and 2 down.
			BitmapFont.fontsByKind[0x1b5 ^ 0x1b4].drawText(g, s, x + (516 - 238 ^ 0x115) + (i % (384 - 374) << (0x35f ^ 0x35b)), y + (0x21a ^ 0x218) + (i / (0x3d1 ^ 0x3db) << (218 - 181 ^ 0x21)), 797 - 408 ^ 0x185);
		}
		super.paint(g);
	}
	
	public final void onHide() {
		GameState.display.onHide();
		super.onHide();
	}
	
	/**
	 * Handles one arrow key per call and clears its flag so it acts once. Keys 8 and 2 move a row,
	 * keys 6 and 4 move one cell. Past 99 wraps to 0 and below 0 wraps to 99, so from cursor 95
	 * key 8 gives 105, then 0.
	 */
	public final void update() {
		if (GameState.keyStates[297 - 76 ^ 0xd5]) {
			GameState.keyStates[393 - 230 ^ 0xab] = (0x264 ^ 0x264) != 0;
			cursor += 779 - 453 ^ 0x14c;
			if (cursor > (0x12e ^ 0x14d)) cursor = 319 - 275 ^ 0x2c;
		} else if (GameState.keyStates[530 - 526]) {
			GameState.keyStates[267 - 146 ^ 0x7d] = (317 - 154 ^ 0xa3) != 0;
			cursor -= 943 - 942;
			if (cursor < 0) cursor = 310 - 211;
		} else if (GameState.keyStates[0xec ^ 0xea]) {
			GameState.keyStates[0x151 ^ 0x157] = (770 - 486 ^ 0x11c) != 0;
			cursor += 475 - 329 ^ 0x93;
			if (cursor > (0x232 ^ 0x251)) cursor = 691 - 691;
		} else if (GameState.keyStates[864 - 862]) {
			GameState.keyStates[0x165 ^ 0x167] = (529 - 157 ^ 0x174) != 0;
			cursor -= 308 - 298;
			if (cursor < 0) cursor = 905 - 445 ^ 0x1af;
		}
		// a tap on the 10x10 grid selects the cell under the pointer
		if (GameState.isPointerIn(originX, originY, 571 - 217 ^ 0x1c2, 296 - 151 ^ 0x31) && GameState.pointerClicked) {
			// E.g. a tap 37 right of and 50 below the origin gives column 2, row 3 and cursor 32.
			// The result is kept within 0 to 99, the click is consumed and the left soft key's
			// action runs.
			int col = (GameState.lastPointerX - originX) / (0x92 ^ 0x82);
			cursor = (byte) ((GameState.lastPointerY - originY) / (0x10 ^ 0) * (0x29d ^ 0x297) + col);
			if (cursor <= 0) cursor = 0x135 ^ 0x135;
			if (cursor > (0x1dc ^ 0x1bf)) cursor = 293 - 194;
			GameState.pointerClicked = 372 - 372 != 0;
			if (leftKey != null) {
				leftKey.listener.run3();
			}
		}
		super.update();
	}
	
	/**
	 * Runs onShow as well, so the keys and grid origin are set on every show.
	 */
	public final void show() {
		super.show();
		onShow();
	}
	
	public final void onShow() {
		super.onShow();
		super.leftKey = new Element(strings[(328 - 268 ^ 0x1df) - (858 - 459) ^ (505 - 217 ^ 0x175)], new MenuAction(this));
		super.rightKey = new Element(strings[0x1b1 ^ 0xab ^ (165 - 47 ^ 0x16e)], new ResetAction4(this));
		// The grid starts 80 left of centerX. Vertically it is centred in the height minus 35,
		// then raised 80, but never placed above y=10; e.g. height 320 gives 62.
		originX = GameState.centerX - (0x354 ^ 0x304);
		originY = (GameState.screenHeight - (488 - 453)) / (0x326 ^ 0x324) - (644 - 259 ^ 0x1d1);
		if (originY < (769 - 316 ^ 0x1cf)) originY = 795 - 458 ^ 0x15b;
	}
	
	/**
	 * Top-left of the grid, set in onShow and read by paint and update.
	 */
	private int originX;
	private int originY;
	
	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int clampIndex(int i) {
		switch (i) {
			case 1:
				return 193 - 192;
			case 2:
				return 0x7b ^ 0x79;
			case 3:
				return 0x2f1 ^ 0x2f2;
			case 4:
				return 0x293 ^ 0x297;
			case 5:
				return 633 - 493 ^ 0x89;
			default:
				return 0x2d3 ^ 0x2d3;
		}
	}
	
	// XOR-decodes the blob, then splits it into length-prefixed strings
	private static void decodeStrings(String s, int key, String[] out, int start) {
		char[] c = s.toCharArray();
		// XORs each char with the key and a pad picked by pos % 7, then splits the chars into
		// strings, each preceded by its length char.
		for (int pos = 467 - 224 ^ 0xf3; pos < c.length; pos++) {
			int p = 0;
			switch (pos % (443 - 436)) {
				case 0:
					p = 50525 - 808;
					break;
				case 1:
					p = 0x190 ^ 0xcfc1;
					break;
				case 2:
					p = 40641 - 342 ^ 6;
					break;
				case 3:
					p = 3171 - 301;
					break;
				case 4:
					p = 10536 - 395 ^ 0x112;
					break;
				case 5:
					p = 58754 - 653;
					break;
				default:
					p = 9323 - 283 ^ 0x50;
			}
			c[pos] ^= key ^ p;
		}
		for (int j = 508 - 508, k = start; j < c.length; k++) {
			out[k] = new String(c, ++j, c[j - 1]).intern();
			j += c[j - 1];
		}
	}
	
	private static String[] strings;
	
	public static void cinitclone() {
		// Three slots, filled from index 0.
		strings = new String[(0x321 ^ 0x118) - (0x294 ^ 0x254) ^ 427 - 49];
		decodeStrings("", (0x19d ^ 0x841e) - (1518 - 677), strings, (246 - 88 ^ 0xcb) - (847 - 360 ^ 0x1b2));
		String s = "";
		char[] c = s.toCharArray();
		c[0x387 ^ 0x386] ^= 23433 - 351;
		int i = (0x31d ^ 0x1878) << (541 - 129 ^ 0x18c) | 8418 - 51 ^ 0xd7;
	}
	
	public static void clears() {}
}
