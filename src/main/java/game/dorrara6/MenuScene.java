/*
 * Runs a one-column list menu drawn over a map whose draw position circles slowly. open and reset
 * rebuild the item data, snapshot the current wave point as the map offset, and clear selection
 * and scroll. update eases the list toward its target scroll each frame. handleInput moves the
 * selection by keys, presses or drags, and a short tap runs the primary item's action.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class MenuScene extends BaseScreen {
	private static MenuScene instance;
	private int phase;
	private int offsetX;
	private int offsetY;
	private int amplitude = 271 - 126 ^ 89;
	private int viewWidth = 0x18c ^ 0x10b;
	private int viewHeight = 217 - 126;
	private static int targetScroll;
	private static int scroll;
	private static int scrollVelocity;
	private static int scrollDelta;
	private static int maxScroll;
	/**
	 * Row index into items, or -1 during a drag, which hides the highlight and blocks the tap
	 * action.
	 */
	public static int selected;
	public static String[] items;
	public static String[] descriptions;
	public static short[] shortTable;
	public static byte[] byteTable;
	private boolean wasTouched;
	private int dragStart;
	private static String[] labels;

	static {
		Static.regClass(68);
		cinitclone();
	}

	/**
	 * Creates the shared instance on first use. After release() the next call builds a new one,
	 * but the static list state is kept.
	 */
	public static MenuScene getInstance() {
		if (instance == null) {
			instance = new MenuScene();
		}
		return instance;
	}

	public final void open() {
		// initData must run before super.open so items exist, and updateWave before reset so reset
		// copies a fresh wave point.
		initData();
		super.open();
		Game.scene.resetView();
		this.updateWave();
		this.reset();
	}

	public MenuScene() {
		initData();
		// The index expressions evaluate to 0 and 1: labels[0] names the secondary item and
		// labels[1] the primary item, whose action a confirmed tap runs.
		this.secondaryItem = new BaseItem(
				labels[(1070 - 339 ^ 62) - (1213 - 795) ^ 1056 - 733],
				new ExitAction4(this));
		this.primaryItem = new BaseItem(
				labels[(545 - 484 ^ 321) - (771 - 485) ^ (807 - 489 ^ 0x161)],
				new ApplyModeAction(this));
	}

	public final void reset() {
		initData();
		MapScreen.baseX2 = MapScreen.frameCount;
		MapScreen.fieldIndex = MapScreen.frameCount2;
		scroll = targetScroll = (0x36a ^ 874);
		scrollVelocity = (0x15a ^ 0x15a);
		scrollDelta = (0x28f ^ 655);
		selected = 0xe0 ^ 224;
		// Rows are 16 px (shift by 4) and the usable height is viewHeight - 10 = 81. One item
		// gives 16 - 81 < 0, which is clamped to 0.
		maxScroll = (items.length << (699 - 449 ^ 0xfe)) - (viewHeight - (292 - 282));
		if (maxScroll < 0) {
			maxScroll = 76 - 76;
		}
	}

	public final void refresh() {
		initData();
		this.reset();
	}

	public final void update() {
		if (scroll != targetScroll) {
			// Moves a quarter of the remaining gap per frame: the gap is multiplied by 4 here and
			// the sum divided by 16 below. With scroll 0 and target 32, delta is 128 and scroll
			// moves 8; the next gap of 24 moves 6.
			scrollDelta = targetScroll - scroll << (244 - 242);
			scrollVelocity += scrollDelta;
			scroll += scrollVelocity >> (0x3d5 ^ 0x3d1);
			// Keeps the low four bits as carry so small gaps still close. A gap of 1 adds 4 per
			// frame and moves 1 px on the fourth frame.
			scrollVelocity = scrollVelocity & (45 - 30);
		}
		this.updateWave();
	}

	public final void handleInput() {
		int moveDirection = 469 - 413 ^ 56;
		// Input code 2 moves back one row and code 8 forward one, each wrapping around the list
		// ends.
		if (Game.isHeld(0x375 ^ 0x377)) {
			selected -= 506 - 68 ^ 439;
			if (selected < 0) {
				selected = items.length - (272 - 271);
			}
			moveDirection = 341 - 340;
		} else if (Game.isHeld(753 - 391 ^ 0x162)) {
			selected += 478 - 477;
			if (selected >= items.length) {
				selected = 918 - 918;
			}
			moveDirection = 0x3a2 ^ 0x3a3;
		}

		if (moveDirection != 0) {
			// Centres the selected row: its top (selected * 16) minus 40, which is half of 81,
			// clamped to 0..maxScroll. Row 5 gives 80 - 40 = 40.
			targetScroll = (selected << 569 - 565) - ((viewHeight - (84 - 74)) / (644 - 642));
			if (targetScroll < (579 - 269 ^ 310)) {
				targetScroll = 579 - 269 ^ 310;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
		}

		super.handleInput();
		if (Game.pointerDown
				&& Game.isInRegion(Game.originX - (0x105 ^ 0x138), Game.originY - (0x111 ^ 0x102), 0xf7 ^ 0x8f,
						0x220 ^ 580)) {
			if (!this.wasTouched) {
				this.dragStart = scroll;
				this.wasTouched = (0xe3 ^ 226) != 0;
			}

			int clickValue;
			// While pressed inside the 120 x 100 box at (originX - 61, originY - 19), row =
			// (targetScroll + pointerY - (originY - 20)) / 16, clamped to a valid index. With
			// targetScroll 0, a pointer 35 px below originY - 20 gives row 2.
			if ((clickValue = (targetScroll + Game.pointerY - (Game.originY - (0x3ba ^ 0x3ae)))
					/ (108 - 54 ^ 0x26)) < 0) {
				clickValue = 476 - 476;
			}
			if (clickValue > items.length - (315 - 314)) {
				clickValue = items.length - (495 - 286 ^ 208);
			}

			selected = clickValue;
			// Any vertical movement makes the press a drag: the target follows the finger from the
			// scroll saved at press start, and selected becomes -1.
			if (Math.abs(Game.dragStartY - Game.pointerY) != 0) {
				targetScroll = this.dragStart
						+ (Game.dragStartY - Game.pointerY);
				if (targetScroll < (287 - 287)) {
					targetScroll = 287 - 287;
				}
				if (targetScroll > maxScroll) {
					targetScroll = maxScroll;
				}

				selected = 239 - 356 ^ 0x74;
			}
		}

		// The pending flag is consumed before the box test, so each click is handled once even
		// outside the list.
		if (Game.pendingClick) {
			this.wasTouched = (487 - 103 ^ 0x180) != 0;
			Game.pendingClick = (790 - 360 ^ 0x1ae) != 0;
			int listY = Game.originY - (155 - 136);
			int listX = Game.originX - (775 - 407 ^ 0x14d);
			if (Game.pointerX >= listX
					&& Game.pointerX <= listX + (459 - 339)
					&& Game.pointerY >= listY
					&& Game.pointerY <= listY + (825 - 725)) {
				int clickIndex;
				if ((clickIndex = (targetScroll + Game.pointerY - (Game.originY - (0x10 ^ 4)))
						/ (0x1f4 ^ 0x1e4)) < 0) {
					clickIndex = 112 - 23 ^ 89;
				}
				if (clickIndex > items.length - (0x235 ^ 564)) {
					clickIndex = items.length - (469 - 241 ^ 0xe5);
				}

				// Under 10 px of movement counts as a tap. The action runs only with a row
				// selected and the scroll settled.
				if (Math.abs(Game.dragStartY - Game.pointerY) < (714 - 325 ^ 0x18f)) {
					selected = clickIndex;
					if (scroll == targetScroll && selected != 689 - 690 && this.primaryItem != null) {
						this.primaryItem.callback.run2();
					}
				}
			}
		}
	}

	private void updateWave() {
		this.phase += 0x6e ^ 111;
		if (this.phase > (0x328 ^ 0x240)) {
			this.phase = 478 - 167 ^ 311;
		}
		// phase wraps to 0 after 360. The products with amplitude (200) are divided by 1024 and
		// offset by 380, so the point circles around (380, 380).
		this.offsetX = GeometryUtil.cos(this.phase) * this.amplitude >> (0x28d ^ 0x287);
		this.offsetY = GeometryUtil.sin(this.phase) * this.amplitude >> (0x18d ^ 391);
		MapScreen.frameCount = this.offsetX + (257 - 145 ^ 268);
		MapScreen.frameCount2 = this.offsetY + (905 - 477 ^ 208);
		Game.scene.repaint();
	}

	public static void drawAll(Graphics g) {
		Game.render(g);
		g.translate(-MapScreen.baseX2, -MapScreen.fieldIndex);
		TileMap.drawTiles(g);
		TileMap.drawCells(g);
	}

	public final void paint(Graphics g) {
		drawAll(g);
		Game.render(g);
		BitmapText.paint(g);
		g.drawImage(Game.getMapImage(), Game.originX,
				Game.originY - (310 - 242 ^ 2), 850 - 847);
		GameAssets.drawTiledPanel(g, Game.originX - (560 - 490),
				Game.originY - (0x3bf ^ 0x3a1), 0x28e ^ 0x202, 929 - 829);
		g.setClip(Game.originX - (347 - 278), Game.originY
				- (958 - 930), this.viewWidth, this.viewHeight);
		g.translate(117 - 117, -scroll);
		// -1 means no selection. A 122 x 18 rectangle under a 120 x 16 one, both at row top
		// selected * 16, leaves a 1 px border.
		if (selected != (78 - 257 ^ 0xb2)) {
			g.setColor(11909057 - 267);
			g.fillRect(Game.originX - (0x8b ^ 0xb6), Game.originY
					- (689 - 668) + (selected << (170 - 115 ^ 0x33)), 82 - 24 ^ 0x40, 0x339 ^ 0x32b);
			g.setColor(35575 - 384 ^ 0x1f2);
			g.fillRect(Game.originX - (542 - 405 ^ 0xb5),
					Game.originY - (399 - 379) + (selected << (413 - 157 ^ 0x104)), 951 - 831, 204 - 76 ^ 0x90);
		}
		// Each item is drawn 16 px below the previous one, starting 19 px above originY.
		for (int i = 866 - 866; i < items.length; i++) {
			BitmapFont.glyphFonts[0x3b8 ^ 0x3b8].drawString(g, items[i], Game.originX,
					Game.originY - (265 - 261 ^ 0x17) + (i << 875 - 871), 448 - 11 ^ 0x1b7);
		}
		super.paint(g);
	}

	public static void release() {
		instance = null;
	}

	/**
	 * Rebuilds the static data: items gets one entry, labels[2]. descriptions gets one 15-char
	 * string, each char being its table byte masked to 8 bits and XORed with a constant. Selection
	 * returns to row 0.
	 */
	private static void initData() {
		String[] arr = new String[((2478 & 8140) + (1296 & 3128)) >> 16 ^ 1];
		arr[0x158 ^ 344] = labels[1379 - 652 - (0x221 ^ 828)
				^ (0x266 ^ 990)];
		items = arr;
		// description text is rebuilt from an encoded byte table
		byte[] temp = new byte[317 - 97 ^ 0xd3];
		temp[0x383 ^ 0x383] = (byte) (772 - 337 ^ 0x19a);
		temp[896 - 406 ^ 0x1eb] = (byte) (240 - 74 ^ 0x99);
		temp[360 - 231 ^ 0x83] = (byte) (0x37d ^ 0x351);
		temp[399 - 396] = (byte) (437 - 204 ^ 0xd6);
		temp[0x14e ^ 0x14a] = (byte) (262 - 222);
		temp[67 - 62] = (byte) (423 - 370 ^ 0x41);
		temp[56 - 17 ^ 0x21] = (byte) (41 - 1 ^ 0x1c);
		temp[444 - 326 ^ 0x71] = (byte) (0x101 ^ 0x13c);
		temp[993 - 985] = (byte) (0x25 ^ 0xa);
		temp[0x234 ^ 0x23d] = (byte) (0x357 ^ 0x369);
		temp[603 - 457 ^ 0x98] = (byte) (366 - 303);
		temp[0x2fa ^ 0x2f1] = (byte) (177 - 94 ^ 0x27);
		temp[1009 - 997] = (byte) (523 - 477);
		temp[0x2b6 ^ 0x2bb] = (byte) (0xed ^ 0xd8);
		temp[115 - 95 ^ 0x1a] = (byte) (0x175 ^ 0x15f);
		char[] chars = new char[476 - 391 ^ 0x5a];
		chars[578 - 303 ^ 0x113] = (char) (temp[480 - 480] & 984 - 729 ^ 578 - 488);
		chars[757 - 432 ^ 0x144] = (char) (temp[773 - 385 ^ 0x185] & (742 - 353 ^ 0x17a) ^ (0x3a6 ^ 0x3fc));
		chars[306 - 304] = (char) (temp[655 - 259 ^ 0x18e] & (772 - 277 ^ 0x110) ^ (770 - 331 ^ 0x1ed));
		chars[755 - 752] = (char) (temp[578 - 175 ^ 0x190] & (387 - 385 ^ 0xfd) ^ (0xc2 ^ 0x98));
		chars[0x37c ^ 0x378] = (char) (temp[0x2b1 ^ 0x2b5] & 748 - 493 ^ 1055 - 965);
		chars[0x22 ^ 0x27] = (char) (temp[689 - 496 ^ 0xc4] & (0x20 ^ 0xdf) ^ (0x123 ^ 0x179));
		chars[0x1d8 ^ 0x1de] = (char) (temp[605 - 599] & (610 - 223 ^ 0x17c) ^ 626 - 536);
		chars[0x174 ^ 0x173] = (char) (temp[0x149 ^ 0x14e] & (0x1fb ^ 0x104) ^ 106 - 16);
		chars[691 - 482 ^ 0xd9] = (char) (temp[117 - 109] & 689 - 434 ^ (0x3da ^ 0x380));
		chars[908 - 421 ^ 0x1ee] = (char) (temp[260 - 57 ^ 0xc2] & (562 - 447 ^ 0x8c) ^ 394 - 304);
		chars[0x1ab ^ 0x1a1] = (char) (temp[541 - 264 ^ 0x11f] & (0xa1 ^ 0x5e) ^ 833 - 743);
		chars[501 - 490] = (char) (temp[591 - 354 ^ 0xe6] & (0x313 ^ 0x3ec) ^ (691 - 410 ^ 0x143));
		chars[112 - 100] = (char) (temp[477 - 465] & 1063 - 808 ^ (431 - 88 ^ 0x10d));
		chars[708 - 494 ^ 0xdb] = (char) (temp[860 - 847] & 619 - 364 ^ (632 - 488 ^ 0xca));
		chars[208 - 145 ^ 0x31] = (char) (temp[440 - 346 ^ 0x50] & (95 - 57 ^ 0xd9) ^ (0x170 ^ 0x12a));
		descriptions = new String[336 - 335];
		descriptions[0x386 ^ 902] = new String(chars);
		shortTable = new short[0x229 ^ 0x228];
		shortTable[32 - 32] = (short) (19141 - 194 ^ 186);
		byteTable = new byte[374 - 240 ^ 0x87];
		byteTable[0x22a ^ 0x22a] = (byte) (636 - 259 ^ 0x179);
		selected = 433 - 375 ^ 0x3a;
	}

	/**
	 * Fills the three-entry labels array from index 0, then builds the list data and zeroes
	 * selection and scroll.
	 */
	public static void cinitclone() {
		labels = new String[(185 - 8 ^ 0x1ea) - (549 - 298 ^ 0x47) ^ 867 - 711];
		decodeStrings("",
				(0x33f ^ 0x2ca9) - (1275 - 379 ^ 0xe0), labels, (586 - 455 ^ 0x32) - (476 - 249 ^ 0x52));
		""
				.toCharArray()[0x191 ^ 0x199] ^= 0x1ae
				^ 0x1378;
		int key = 30193 - 129 << (0x379 ^ 0x369) | 25170 - 52 ^ 0x1ec;
		initData();
		selected = 0x367 ^ 0x367;
		targetScroll = 579 - 214 ^ 0x16d;
		scroll = 667 - 242 ^ 425;
		scrollVelocity = 0x9e ^ 158;
		scrollDelta = 0xd1 ^ 209;
		maxScroll = 292 - 137 ^ 155;
	}

	private static int mapValue(int value) {
		switch (value) {
		case 1:
			return 553 - 383 ^ 0xab;
		case 2:
			return 896 - 414 ^ 0x1e0;
		case 3:
			return 412 - 409;
		case 4:
			return 733 - 729;
		case 5:
			return 524 - 428 ^ 0x65;
		default:
			return 0x3d8 ^ 0x3d8;
		}
	}

	// unpacks length-prefixed strings from an XOR-masked buffer into destArray
	private static void decodeStrings(String data, int keyIndex, String[] destArray, int startIndex) {
		// Each char is XORed with keyIndex and one of seven masks chosen by position mod 7. The
		// result is read as records of one length char followed by that many chars, each interned
		// into the next slot from startIndex. For example, decoded [2, 'a', 'b', 1, 'c'] fills
		// "ab" then "c".
		char[] s = data.toCharArray();
		for (int i = 0x179 ^ 0x179; i < s.length; i++) {
			int k;
			int mod = i % (0x9b ^ 0x9c);
			switch (mod) {
				case 0: k = 0x117 ^ 0xc8d9; break;
				case 1: k = 58752 - 13 ^ 0x1d7; break;
				case 2: k = 0x1ed ^ 0xd489; break;
				case 3: k = 22295 - 316 ^ 0x136; break;
				case 4: k = 56620 - 199; break;
				case 5: k = 57785 - 23; break;
				default: k = 22040 - 164;
			}
			s[i] ^= keyIndex ^ k;
		}
		int p = 626 - 483 ^ 0x8f;
		int d = startIndex;
		while (p < s.length) {
			int l = (int)(s[p]);
			p++;
			destArray[d] = new String(s, p, l).intern();
			p += l;
			d++;
		}
	}

	public static void clears() {
	}
}
