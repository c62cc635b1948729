/*
 * Singleton scrollable info panel drawn over a child screen, showing either an item's details
 * (setItem) or wrapped free text (setText). Both fill the lines Vector and call recalcScroll,
 * which bounds the scroll and resets it to the top. Each update reads two engine flags to move
 * topLine, derives targetOffset from it and eases currentOffset toward that. paint draws the
 * child, then the panel body shifted up by currentOffset. The scroll fields are static and shared
 * by every Game, and the static initializer builds stringTable before the constructor reads it.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Game
extends BaseScreen {
	/**
	 * Created lazily by getInstance and dropped by clearInstance; the static scroll fields keep
	 * their values until setText or setItem calls recalcScroll.
	 */
	private static Game instance;
	private Vector lines;
	private short width;
	private short height;
	private BaseScreen child;
	/**
	 * 0 selects the item layout with icon and subtitle, which setItem sets; any other value
	 * selects the text layout, and setText sets 2.
	 */
	private int mode = 0x2cb ^ 0x2cb;
	/**
	 * -1 means no frame cell is drawn in the text layout; 0 or more picks a 12-pixel row of
	 * Resources.footerImage.
	 */
	private int frameIndex = 897 - 898;
	/**
	 * -1 means no icon sprite is drawn in the item layout.
	 */
	private short iconIndex = (short)(0x188 ^ 0xfffffe77);
	private String title;
	private String subtitle = "";
	/**
	 * Pixel offsets: currentOffset eases toward targetOffset, which stays in 0..maxOffset, and
	 * velocity carries the fractional remainder in its low 4 bits from frame to frame.
	 */
	private static int targetOffset;
	private static int currentOffset;
	private static int velocity;
	private static int delta;
	private static int maxOffset;
	/**
	 * topLine ranges from visibleLines to lines.size() - visibleLines + 1, and targetOffset is
	 * derived from it.
	 */
	private static int topLine;
	private static int visibleLines;
	/**
	 * Horizontal offset of a subtitle too wide for the panel; it moves one pixel per paint, and
	 * shakeDirection (1 or -1) flips at either limit.
	 */
	public int shakeOffset = 679 - 679;
	public int shakeDirection = 0x309 ^ 0x308;
	/**
	 * Entries 0 and 1 label the two soft keys, and entries 2 to 8 prefix the seven item detail
	 * lines in order.
	 */
	private static String[] stringTable;

	public static Game getInstance() {
		if (Game.instance == null) {
			Game.instance = new Game();
		}
		return Game.instance;
	}

	public final void onEnter() {
		// A child set earlier is kept; only an unset child falls back to Game3.pickups.
		if (this.child == null) {
			this.child = Game3.pickups;
		}
		super.onEnter();
	}

	public Game() {
		// stringTable already exists here because class initialization built it. The panel is 150
		// by 170, so visibleLines = (170 - 30) / 2 / 14 = 5 rows of 14 pixels.
		super.rightKey = new MenuItem(stringTable[134 - 26 ^ 0x1e8 ^ 0x3c5 ^ 0x241], new CommandHandler(this));
		super.leftKey = new MenuItem(stringTable[797 - 134 - (1308 - 994) ^ 0x7a ^ 0x126], new ScrollHandler(this));
		this.width = (short)(0x3a4 ^ 0x332);
		this.height = (short)(0x2bf ^ 0x215);
		visibleLines = (this.height - (627 - 218 ^ 0x187)) / (497 - 251 ^ 0xf4);
		visibleLines /= 594 - 580;
	}

	public final void setText(String title, String text) {
		this.title = title;
		this.mode = 0x285 ^ 0x287;
		this.lines = new Vector();
		// Wraps to 135 pixels (width 150 minus 15) with fontTable[0] and stores one Vector entry
		// per wrapped line.
		String[] wrapped = BitmapFont.fontTable[526 - 252 ^ 0x112].wrapText(text, this.width - (145 - 39 ^ 0x65));
		int i = 0x28d ^ 0x28d;
		while (i < wrapped.length) {
			this.lines.addElement(wrapped[i]);
			++i;
		}
		this.recalcScroll();
	}

	private void recalcScroll() {
		// maxOffset = 14 * lines - 145 + 20. For example, 12 lines give 43, while 8 lines give
		// -13, which is clamped to 0 so short content never scrolls.
		maxOffset = this.lines.size() * (0x36b ^ 0x365) - (this.height - (327 - 302)) + (480 - 344 ^ 0x9c);
		if (maxOffset < 460 - 460) {
			maxOffset = 460 - 460;
		}
		currentOffset = targetOffset = 0x167 ^ 0x167;
		// Both offsets return to the top, and topLine restarts at visibleLines.
		topLine = visibleLines;
	}

	public final void setItem(ItemInfo data) {
		this.title = data.name.toUpperCase();
		this.mode = 74 - 13 ^ 0x3d;
		this.iconIndex = data.iconId;
		this.lines = new Vector();
		this.subtitle = data.subtitle;
		// Seven label-plus-value lines use stringTable entries 2 to 8; the third value goes
		// through Game3.formatDate.
		this.lines.addElement(new StringBuffer(stringTable[1439 - 737 - (930 - 596) ^ 440 - 236 ^ 0x1be]).append(data.firstDetail).toString());
		this.lines.addElement(new StringBuffer(stringTable[(720 - 131 ^ 0x34) - (0x2c1 ^ 0xb7)]).append(data.secondDetail).toString());
		this.lines.addElement(new StringBuffer(stringTable[843 - 352 - (0x35 ^ 0x1d2)]).append(Game3.formatDate(data.date)).toString());
		this.lines.addElement(new StringBuffer(stringTable[0x244 ^ 0xe5 ^ 894 - 218]).append(data.fourthDetail).toString());
		this.lines.addElement(new StringBuffer(stringTable[734 - 319 - (586 - 91 ^ 0x76)]).append(data.fifthDetail).toString());
		this.lines.addElement(new StringBuffer(stringTable[1851 - 887 - (1229 - 730) ^ 0x34c ^ 0x29a]).append(data.sixthDetail).toString());
		this.lines.addElement(new StringBuffer(stringTable[(662 - 310 ^ 0xac) - (0x151 ^ 0x112) ^ (914 - 473 ^ 0x38)]).append(data.seventhDetail).toString());
		this.frameIndex = data.frame;
		if (data.hasDescription) {
			// The description is wrapped to the same 135 pixels and appended after the detail
			// lines.
			String[] wrapped = BitmapFont.fontTable[457 - 179 ^ 0x116].wrapText(data.description, this.width - (231 - 134 ^ 0x6e));
			int i = 236 - 236 ^ 0;
			while (i < wrapped.length) {
				this.lines.addElement(wrapped[i]);
				++i;
			}
		}
		this.recalcScroll();
	}

	public final void update() {
		int changed = 401 - 401 ^ 0;
		// engine[2] moves topLine up one line. engine[8] moves it down one only while
		// currentOffset is below maxOffset. Either flag sets changed so the target is recomputed.
		if (Game3.engine[0x1dd ^ 0x1df]) {
			if (--topLine < visibleLines) {
				topLine = visibleLines;
			}
			changed = 0x205 ^ 0x204;
		} else if (Game3.engine[668 - 660]) {
			changed = 458 - 335 ^ 0x7a;
			if (currentOffset < maxOffset) {
				topLine += 371 - 258 ^ 0x70;
			}
			if (topLine > this.lines.size() - visibleLines + (528 - 229 ^ 0x12a)) {
				topLine = this.lines.size() - visibleLines + (0x28e ^ 0x28f);
			}
		}
		if (changed != 0) {
			// targetOffset = topLine * 14 - 72, clamped to 0..maxOffset. For example, topLine 5
			// gives -2, hence 0, and topLine 8 gives 40.
			targetOffset = topLine * (611 - 493 ^ 0x78) - (this.height - (0x262 ^ 0x27b)) / (602 - 357 ^ 0xf7);
			if (targetOffset < 0) {
				targetOffset = 310 - 25 ^ 0x11d;
			}
			if (targetOffset > maxOffset) {
				targetOffset = maxOffset;
			}
		}
		if (currentOffset != targetOffset) {
			// Fixed point with 4 fraction bits: the gap times 4 is added to velocity, the offset
			// moves velocity / 16, and velocity & 15 is kept. From 0 toward 40 the steps are +10
			// (0 left), then 120 >> 4 = +7 (8 left), then 100 >> 4 = +6. That is about a quarter
			// of the gap per frame, and a one-pixel gap still closes once the remainder builds up.
			delta = targetOffset - currentOffset << (188 - 106 ^ 0x50);
			velocity += delta;
			currentOffset += velocity >> (0x36a ^ 0x36e);
			velocity &= 757 - 742;
		}
		super.update();
		if (this.child != null) {
			this.child.onHide();
		}
	}

	public final void paint(Graphics g) {
		// The child is drawn first so the panel covers it. The panel's 150x170 area is then
		// centred on (Game3.enemies, Game3.bullets).
		if (this.child != null) {
			this.child.paint(g);
		}
		Game3.paint(g);
		g.translate(Game3.enemies - this.width / (365 - 238 ^ 0x7d), Game3.bullets - this.height / (0x26a ^ 0x268));
		Resources.drawTiledBackground(g, 713 - 432 ^ 0x119, 345 - 239 ^ 0x6a, this.width, this.height);
		g.setClip((0x1f6 ^ 0x1f6) + 0, 0x158 ^ 0x0158, this.width, this.height);
		// The title is centred at x = 75, y = 4 before the body clip and scroll translate, so it
		// stays fixed while the body scrolls.
		BitmapFont.fontDigits.drawString(g, this.title, this.width >> 963 - 962 ^ 0, 334 - 330 ^ 0, 114 - 112);
		// The body clip runs from y = 27 and is 140 tall. It is set before the -currentOffset
		// translate, so the clip stays put while the text moves.
		g.setClip((0x138 ^ 0x138) + 0, 0x238 ^ 0x223, this.width, this.height - (0x174 ^ 0x16a));
		g.translate(338 - 338 ^ 0x0, -Game.currentOffset);
		if (this.mode == 0) {
			Game screen = this;
			int y2 = 986 - 952;
			// A set icon is drawn at (75, 34) and pushes the following text down 6 pixels.
			if (screen.iconIndex != 286 - 287) {
				SpriteManager.drawSprite(g, (short)(screen.iconIndex + (0x135 ^ 0x2dd)), screen.width / (521 - 519), 525 - 358 ^ 0x85);
				y2 += 6;
			}
			if (screen.mode == 0) {
				if (!screen.subtitle.equals("")) {
					int w2;
					// Only a subtitle wider than 150 pixels oscillates. For a 200-pixel subtitle
					// the limit is 100 - 75 + 10 = 35, so the offset runs to -36 and +36 before it
					// reverses.
					if ((w2 = BitmapFont.fontChat.measureWidth(screen.subtitle)) > screen.width) {
						if (screen.shakeDirection == 436 - 435) {
							screen.shakeOffset -= 819 - 818;
						} else {
							screen.shakeOffset += 0xdf ^ 0xde;
						}
						if (Math.abs(screen.shakeOffset) > w2 / (516 - 514) - screen.width / (0x21b ^ 0x219) + (0x31f ^ 0x315)) {
							screen.shakeDirection = -screen.shakeDirection;
						}
					}
					// The subtitle is clipped to x 3..147 and centred at 75 plus shakeOffset.
					g.setClip((0x14d ^ 0x14e) + 0, 99 - 99, screen.width - (0x136 ^ 0x130), screen.height);
					BitmapFont.fontSmall.drawString(g, screen.subtitle, (screen.width >> (0x251 ^ 0x250) ^ 0) + screen.shakeOffset, y2, 30 - 28);
					y2 += 14;
				}
			}
			int i = 500 - 56 ^ 0x1bc;
			// Each line sits at x = 5, and rows are 14 pixels apart, the same row height that
			// recalcScroll and update assume.
			while (i < screen.lines.size()) {
				int x2 = 517 - 263 ^ 0xfb;
				String line = (String)screen.lines.elementAt(i);
				BitmapFont.fontChat.drawString(g, line, x2, y2, 495 - 56 ^ 0x1b7);
				y2 += 14;
				++i;
			}
		} else {
			Game screen = this;
			int y3 = 374 - 212 ^ 0x80;
			if (screen.frameIndex > 534 - 535) {
				// Copies the 12x12 cell at y = frameIndex * 12 of footerImage to (5, 34) with
				// TOP|LEFT anchor (20), and the text then starts 15 pixels lower.
				g.drawRegion(Resources.footerImage, 0 + 0, screen.frameIndex * (446 - 229 ^ 0xd5), 0x19d ^ 0x191, 0x22f ^ 0x223, 591 - 475 ^ 0x74, 309 - 304, 492 - 6 ^ 0x1c4, 129 - 109);
				y3 += 15;
			}
			int i2 = 0 + (0x1c8 ^ 0x1c8);
			while (i2 < screen.lines.size()) {
				int x3 = 0x3ba ^ 0x3bf;
				String line2 = (String)screen.lines.elementAt(i2);
				BitmapFont.fontChat.drawString(g, line2, x3, y3, 0x18d ^ 0x18d);
				y3 += 14;
				++i2;
			}
		}
		// BaseScreen painting runs last, so it lands on top of the panel.
		super.paint(g);
	}

	// Unmasks the data and splits it into length-prefixed strings stored from pos on.
	private static void decodeInto(String encoded, int key, String[] target, int pos) {
		char[] data;
		final int keyMask = key;
		data = encoded.toCharArray();
		int i = 844 - 844 ^ 0;
		// Masks cycle every seven chars (i % 7), each one XORed together with key.
		while (i < data.length) {
			switch (i % (579 - 572)) {
				case 0: {
					data[i] = (char)(data[i] ^ keyMask ^ 0x311 ^ 0x2bd3);
					break;
				}
				case 1: {
					data[i] = (char)(data[i] ^ keyMask ^ 18129 - 293 ^ 0x15f);
					break;
				}
				case 2: {
					data[i] = (char)(data[i] ^ keyMask ^ 0x3a ^ 0xbba9);
					break;
				}
				case 3: {
					data[i] = (char)(data[i] ^ keyMask ^ 37179 - 131 ^ 0x8e);
					break;
				}
				case 4: {
					data[i] = (char)(data[i] ^ keyMask ^ 0xdc ^ 0x2624);
					break;
				}
				case 5: {
					data[i] = (char)(data[i] ^ keyMask ^ 0x132 ^ 0x3fd);
					break;
				}
				default: {
					data[i] = (char)(data[i] ^ keyMask ^ 40847 - 352 ^ 0x109);
				}
			}
			++i;
		}
		int i2 = 317 - 138 ^ 0xb3;
		// Each record is one length char followed by that many chars, interned into target[pos++].
		// A length running past the end makes new String throw, and more records than slots
		// overflow target.
		while (i2 < data.length) {
			int len = data[i2];
			target[pos] = new String(data, ++i2, len).intern();
			i2 += len;
			++pos;
		}
	}

	public static void clears() {
	}

	public static void cinitclone() {
		// Nine slots, matching the highest index 8 read by setItem.
		stringTable = new String[479 - 191 - (419 - 31 ^ 0x1c0) ^ (0x3dc ^ 0x309)];
		Game.decodeInto("", (15058 - 14 ^ 0x52) - (722 - 181 ^ 0xaf), Game.stringTable, (683 - 298 ^ 0x1f4) - (731 - 614));
		"".toCharArray()[797 - 783] ^= 21212 - 272;
		int value = (0x218 ^ 0x3549) << 968 - 952 | 8108 - 295 ^ 0xb3;
		// The constructor sets visibleLines again, to 5, after this reset.
		topLine = 0x364 ^ 0x364 ^ 0;
		visibleLines = 952 - 952;
	}

	static {
		Static.regClass(12);
		// Runs at class initialization, so stringTable is ready before any constructor or setItem
		// reads it.
		Game.cinitclone();
	}

	public static BaseScreen getChild(Game screen) {
		return screen.child;
	}

	public static void clearChild(Game screen, BaseScreen child) {
		// The child argument is ignored and the child becomes null, so the next onEnter reassigns
		// Game3.pickups.
		screen.child = null;
	}

	public static Vector getLines(Game screen) {
		return screen.lines;
	}

	public static void clearInstance(Game screen) {
		// The argument is ignored; the singleton is dropped, and getInstance builds a new Game on
		// its next call.
		Game.instance = null;
	}

	public static int getMode(Game screen) {
		return screen.mode;
	}

	public static void setSubtitle(Game screen, String subtitle) {
		screen.subtitle = subtitle;
	}

	public static short getIcon(Game screen) {
		return screen.iconIndex;
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 0x2ab ^ 0x2aa;
			}
			case 2: {
				return 0x399 ^ 0x39b;
			}
			case 3: {
				return 566 - 379 ^ 0xb8;
			}
			case 4: {
				return 29 - 25;
			}
			case 5: {
				return 442 - 437;
			}
		}
		return 458 - 83 ^ 0x177;
	}

}
