/*
 * Single-line text field for a keypad device. Key codes become characters either directly or by
 * multi-tap cycling, where pressing one key again before a timeout replaces the last character
 * with the next one in that key's cycle string. handleKey routes each code to insertChar,
 * cycleKey, backspace or cursor movement, and each edit path calls syncMaskedText and updateScroll
 * so the masked copy and the horizontal scroll follow text and cursorPos. tick advances the timers
 * by one step per call and handles touch activation, and draw paints the box, the scrolled text
 * and the cursor. The character tables are shared static state built once by initStrings.
 */
package c.dorrara;

import c.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Text-input widget.
 * Supports character entry via numeric keys (multi-tap).
 *
 * @see KeypadGrid
 */
public final class Dialog extends Bounds2 {
	private boolean locked;
	/**
	 * Every constructor sets this to true; while the field is active, draw fills the background
	 * only when it is true.
	 */
	private boolean highlighted;
	/** Whether the input is currently active and accepting keystrokes. */
	public boolean active;
	/**
	 * Shared string table filled by decodeStrings; initStrings and initLabel read fixed entries
	 * from it.
	 */
	private static String[] strings;

	/**
	 * Multi-tap timeout lengths in ticks, indexed by cursorIndex.
	 */
	private static int[] repeatDelays;

	static {
		Static.regClass(178);
		initStrings();
	}

	/**
	 * Builds all the shared static tables: it decodes the string table, then fills the delay
	 * table, the three per-key cycle tables, the mode labels and the key-group table, and resets
	 * lastKey, caseMode and commitKey. The static initializer runs it, so calling it again
	 * rebuilds every table.
	 */
	public static void initStrings() {
		strings = new String[1206 - 901 - (0x42 ^ 0x156) ^ (7 ^ 0x3d)];
		decodeStrings("", 59055 - 510 - (532 - 71 ^ 0x160),
				strings, 525 - 156 ^ 0x153 ^ 650 - 616);
		"".toCharArray()[213 - 167 ^ 0x27] ^= 10513 - 310 ^ 0x3a;
		int seed = 28867 - 621 << (0x2d7 ^ 0x2c7) | 3314 - 480;
		cursorIndex = 627 - 625;
		// Seven decreasing delays of 18, 14, 11, 9, 6, 4 and 2 ticks; cursorIndex is set to 2
		// above, so every multi-tap keystroke starts keyTimer at 11.
		int[] delays = new int[0x297 ^ 0x290];
		delays[288 - 288] = 190 - 28 ^ 0xb0;
		delays[442 - 309 ^ 0x84] = 620 - 430 ^ 0xb0;
		delays[0x3c1 ^ 0x3c3] = 0x5c ^ 0x57;
		delays[383 - 51 ^ 0x14f] = 841 - 500 ^ 0x15c;
		delays[96 - 92] = 721 - 715;
		delays[393 - 388] = 0x38a ^ 0x38e;
		delays[0x1c4 ^ 0x1c2] = 533 - 531;
		repeatDelays = delays;
		cursorHeight = 0x2f9 ^ 0x2f9;
		// Twelve cycles indexed by key code minus 48, so codes 48 to 59 each get one entry; the
		// specials table below has the same layout.
		String[] letters = new String[0x2cf ^ 0x2c3];
		letters[358 - 358] = strings[3 ^ 0x104 ^ (7 ^ 0x100)];
		letters[558 - 121 ^ 0x1b4] = strings[(0x10d ^ 0x341)
				- (1144 - 268 ^ 0x127)];
		letters[586 - 584] = strings[(54 - 13 ^ 0x1e7)
				- (390 - 253) ^ (328 - 262 ^ 0x105)];
		letters[66 - 63] = strings[1082 - 876
				- (655 - 596) ^ (0x47 ^ 0xd7)];
		letters[0xb3 ^ 0xb7] = strings[823 - 415 ^ 569 - 157];
		letters[525 - 225 ^ 0x129] = strings[(576 - 243 ^ 0x136)
				- (351 - 261 ^ 0x5d) ^ (601 - 287 ^ 0x14b)];
		letters[864 - 858] = strings[60 - 9 ^ 0x55
				^ (0x3bb ^ 0x3db)];
		letters[222 - 215] = strings[285 - 31
				- (0x1aa ^ 0x15d)];
		letters[0x1b5 ^ 0x1bd] = strings[(436 - 432
				^ 0x185)
				- (0x149 ^ 6) ^ (251 - 17 ^ 0xd0)];
		letters[663 - 297 ^ 0x167] = strings[(778 - 199 ^ 0xfc)
				- (585 - 200 ^ 0x3c)
				^ (0x293 ^ 0x398)];
		letters[569 - 559] = strings[948 - 409
				- (1523 - 994)];
		letters[808 - 797] = strings[601 - 94 ^ 0x97
				^ 867 - 508];
		multiTapLetters = letters;
		String[] specials = new String[20 - 8];
		specials[0xfb ^ 0xfb] = strings[(640 - 497 ^ 0x1e)
				- (380 - 302 ^ 0x40) ^ 1077 - 934];
		specials[486 - 152 ^ 0x14f] = strings[(0x1b6 ^ 0xd5)
				- (540 - 198)];
		specials[379 - 108 ^ 0x10d] = strings[1122 - 419
				- (1478 - 789)];
		specials[449 - 152 ^ 0x12a] = strings[444 - 225
				^ 0xf7 ^ (0x124 ^ 0x107)];
		specials[503 - 353 ^ 0x92] = strings[(0x378 ^ 0x155)
				- (0x278 ^ 0x2c0) ^ 1055 - 698];
		specials[295 - 289 ^ 3] = strings[(198 - 142 ^ 0x137)
				- (182 - 166 ^ 0x11a)];
		specials[953 - 463 ^ 0x1ec] = strings[1582 - 878
				- (331 - 167 ^ 0x134)
				^ 736 - 447];
		specials[336 - 329] = strings[730 - 493 ^ 0x124
				^ (0xee ^ 0x120)];
		specials[481 - 284 ^ 0xcd] = strings[(0xca ^ 0x269)
				- (284 - 154 ^ 0x58) ^ (0x1c8 ^ 0x13)];
		specials[568 - 559] = strings[(0xb8 ^ 0x1a6)
				- (582 - 486 ^ 0xb) ^ (0xe3 ^ 0x43)];
		specials[0x297 ^ 0x29d] = strings[929 - 327
				^ 1208 - 610];
		specials[0x2a0 ^ 0x2ab] = strings[322 - 284
				^ (0x1c8 ^ 0x1e2)];
		multiTapSpecial = specials;
		// Seventeen cycles, one per keyGroups row, because cycleKey turns group number g into key
		// code 48 + g and then indexes this table with g.
		String[] alts = new String[655 - 459 ^ 0xd5];
		alts[598 - 327 ^ 0x10f] = strings[(0x152 ^ 0x36d)
				- (0x199 ^ 0x133) ^ 1351 - 946];
		alts[629 - 183 ^ 0x1bf] = strings[1310 - 884
				- (344 - 100 ^ 0x162)];
		alts[0x37e ^ 0x37c] = strings[1510 - 564
				- (0x1b1 ^ 0x22c)];
		alts[1 ^ 2] = strings[(0x3d8 ^ 0x10f) - (1103 - 188 ^ 0x152)];
		alts[0x2a0 ^ 0x2a4] = strings[362 - 71
				^ 1090 - 782];
		alts[819 - 479 ^ 0x151] = strings[(914 - 164 ^ 0x46)
				- (724 - 390 ^ 0x9f) ^ (242 - 89 ^ 0x56)];
		alts[458 - 452] = strings[0x87 ^ 0x325
				^ (0x20a ^ 0x1b1)];
		alts[418 - 193 ^ 0xe6] = strings[854 - 420
				- (601 - 350 ^ 0x6b) ^ (0x14e ^ 0x76)];
		alts[0x1df ^ 0x1d7] = strings[620 - 255 ^ 0x142
				^ (559 - 456 ^ 0x53)];
		alts[305 - 296] = strings[129 - 93
				^ (0x14 ^ 0x2c)];
		alts[66 - 56] = strings[856 - 671
				^ (224 - 214 ^ 0xbf)];
		alts[0x62 ^ 0x69] = strings[(0x215 ^ 0x133)
				- (1414 - 620)];
		alts[0x207 ^ 0x20b] = strings[1312 - 313
				- (0x34b ^ 0x81)];
		alts[0x2c6 ^ 0x2cb] = strings[(0x3e2 ^ 0x34e)
				- (598 - 315 ^ 0x18c) ^ 928 - 917];
		alts[142 - 16 ^ 0x70] = strings[(0x204 ^ 0xb9)
				- (0x228 ^ 0xb6)];
		alts[0x227 ^ 0x228] = strings[(264 - 214 ^ 0x11e)
				- (1043 - 905) ^ (0x177 ^ 0x1f5)];
		alts[690 - 454 ^ 0xfc] = strings[1202 - 350
				^ (0x209 ^ 0x17c)];
		multiTapAlt = alts;
		// lastKey starts at -1984, the value every reset path stores to mean that no key is being
		// cycled; cycleKey also compares against it.
		lastKey = -1691 - 145 ^ 0x94;
		caseMode = 0x382
				^ 0x382;
		String[] labels = new String[32 - 28];
		labels[397 - 325 ^ 0x48] = strings[(429 - 267 ^ 0x93)
				- (749 - 479 ^ 0x101)];
		labels[860 - 859] = strings[0x3c1 ^ 0x1bb ^ (0x2c8 ^ 0x91)];
		labels[0x203 ^ 0x201] = strings[652 - 144 ^ (570 - 97 ^ 1)];
		labels[0x1dd ^ 0x1de] = strings[(616 - 382 ^ 0x1e0)
				- (746 - 401 ^ 0x1bc)];
		modeLabels = labels;
		// commitKey evaluates to 11; handleKey treats that code as the case-mode key, and tick
		// checks it before dropping one-shot upper case.
		commitKey = 790 - 324 ^ 0x1d9;
		// Seventeen rows of raw key codes, one row holding three codes and the rest two; cycleKey
		// scans them in order, and the first row that contains a code decides its group.
		int[][] keyRows = new int[443 - 19 ^ 0x1b9][];
		int[] row0 = new int[866 - 864];
		row0[965 - 494 ^ 0x1d7] = 754 - 722;
		row0[302 - 301] = 334 - 243 ^ 0x6b;
		keyRows[0x16 ^ 0x16] = row0;
		int[] row1 = new int[321 - 194 ^ 0x7d];
		row1[0x17d ^ 0x17d] = 0x46 ^ 0x77;
		row1[0xc7 ^ 0xc6] = 154 - 85;
		keyRows[470 - 469] = row1;
		int[] row2 = new int[797 - 795];
		row2[913 - 913] = 132 - 82;
		row2[685 - 684] = 481 - 437 ^ 0x78;
		keyRows[454 - 204 ^ 0xf8] = row2;
		int[] row3 = new int[0x105 ^ 0x107];
		row3[259 - 119 ^ 0x8c] = 0x15f ^ 0x16c;
		row3[960 - 959] = 0x7e ^ 0x2b;
		keyRows[712 - 709] = row3;
		int[] row4 = new int[0x16c ^ 0x16e];
		row4[157 - 5 ^ 0x98] = 0x216 ^ 0x222;
		row4[55 - 54] = 348 - 9 ^ 0x117;
		keyRows[959 - 955] = row4;
		int[] row5 = new int[419 - 417];
		row5[4 ^ 4] = 0x122 ^ 0x117;
		row5[434 - 221 ^ 0xd4] = 0x2e1 ^ 0x2a6;
		keyRows[0x346 ^ 0x343] = row5;
		int[] row6 = new int[506 - 504];
		row6[0x309 ^ 0x309] = 884 - 471 ^ 0x1ab;
		row6[571 - 411 ^ 0xa1] = 0x2dc ^ 0x296;
		keyRows[686 - 680] = row6;
		int[] row7 = new int[906 - 904];
		row7[480 - 480] = 466 - 135 ^ 0x17c;
		row7[765 - 764] = 350 - 126 ^ 0xa3;
		keyRows[809 - 802] = row7;
		int[] row8 = new int[770 - 768];
		row8[174 - 81 ^ 0x5d] = 995 - 939;
		row8[0x1d0 ^ 0x1d1] = 586 - 520;
		keyRows[565 - 376 ^ 0xb5] = row8;
		int[] row9 = new int[226 - 179 ^ 0x2d];
		row9[143 - 143] = 154 - 113 ^ 0x10;
		row9[830 - 829] = 0x145 ^ 0x108;
		keyRows[597 - 366 ^ 0xee] = row9;
		int[] row10 = new int[84 - 82];
		row10[0x40 ^ 0x40] = 381 - 140 ^ 0xdb;
		row10[595 - 594] = 623 - 495;
		keyRows[0xd0 ^ 0xda] = row10;
		int[] row11 = new int[0x38c ^ 0x38e];
		row11[489 - 479 ^ 0xa] = 291 - 222 ^ 0x66;
		row11[554 - 553] = 1020 - 883;
		keyRows[99 - 88] = row11;
		int[] row12 = new int[583 - 581];
		row12[907 - 458 ^ 0x1c1] = 0xd9 ^ 0xf8;
		row12[428 - 427] = 457 - 392 ^ 0x30;
		keyRows[573 - 561] = row12;
		int[] row13 = new int[0xb2 ^ 0xb0];
		row13[838 - 402 ^ 0x1b4] = 969 - 906;
		row13[553 - 149 ^ 0x195] = 934 - 837;
		keyRows[361 - 227 ^ 0x8b] = row13;
		int[] row14 = new int[327 - 126 ^ 0xca];
		row14[368 - 368] = 551 - 442 ^ 0x2d;
		row14[0x376 ^ 0x377] = 682 - 362 ^ 0x139;
		row14[0x1d8 ^ 0x1da] = 0x288 ^ 0x2f2;
		keyRows[535 - 383 ^ 0x96] = row14;
		int[] row15 = new int[143 - 100 ^ 0x29];
		row15[0x13e ^ 0x13e] = 583 - 537;
		row15[82 - 81] = 131 - 20;
		keyRows[343 - 303 ^ 0x27] = row15;
		int[] row16 = new int[317 - 32 ^ 0x11f];
		row16[16 - 16] = 0x75 ^ 0x59;
		row16[0x36a ^ 0x36b] = 830 - 722;
		keyRows[130 - 114] = row16;
		keyGroups = keyRows;
	}

	/**
	 * The insert paths keep this at most maxLength characters, but setText stores its argument
	 * without checking the length.
	 */
	private String text;
// Raw input text
	private String maskedText;
// Display text used in masked input mode
	private String drawText;
// Text currently being drawn
	private int cursorPos;
// Cursor position within text
	private int blinkTick;
// Cursor blink phase accumulator
	private int maxLength;
// Maximum allowed character count
	private int scrollX;
// Horizontal scroll offset for overflow text
	private static int cursorHeight;
// Cached glyph height for cursor rendering
	private int keyTimer;
// Countdown before confirming multi-tap character
	private int charIndex;
// Index within current multi-tap character cycle
	private static int lastKey;
// Last key code handled
	private int cursorBlink;
// Cursor visibility countdown during navigation
	public static boolean multiTapPending;
// Set once letter key codes arrive directly
	private static int multiTapCount;
	private static String[] multiTapLetters;
// Per-key character cycles for the default input mode
	private static String[] multiTapSpecial;
// Per-key character cycles for input modes 2 and 3
	private static String[] multiTapAlt;
// Per-key character cycles used while Game.actors is set
	private int inputMode;
// Current input mode code
	private static int[][] keyGroups;
	/**
	 * Index into repeatDelays; only initStrings assigns it.
	 */
	private static int cursorIndex;
	private static int commitKey;
	/**
	 * Stepped 0 to 3 by the commit key. Mode 0 gives lower case, 1 and 2 upper case, and 3 takes
	 * the last character of the key's cycle. Mode 1 drops back to 0 once the character after it is
	 * finished, either in cycleKey or on the timeout in tick.
	 */
	public static int caseMode;
	public static String[] modeLabels;
	public Element label;
// Element handed to the owner screen
	private BaseScreen owner;
	/**
	 * Set by the dialog whose tap raised Game.resizedFlag, so only that dialog clears the flag and
	 * calls sizeChanged again when a tap lands outside it.
	 */
	private boolean resized;

	/**
	 * Caches the cursor height as the first font's character height plus one, and creates the
	 * label element with a TickerAction bound to this dialog. Only the BaseScreen constructor has
	 * set owner by this point, so only it hands the label to a screen as owner.dialog.
	 */
	private void initLabel() {
		cursorHeight = BitmapFont.fonts[616 - 616].getCharHeight() + (0x143 ^ 0x142);
		label = new Element(strings[1285 - 393 - (949 - 275 ^ 0x1f4)],
				new TickerAction(this));
		if (owner != null) {
			owner.dialog = label;
		}
	}

	/**
	 * Starts empty with a 500-character limit, highlighted, inactive and in input mode 0;
	 * cursorBlink 10 keeps the cursor solid for the first ten ticks. owner is assigned before
	 * initLabel so that the label reaches the screen.
	 */
	public Dialog(BaseScreen screen) {
		locked = (353 - 309 ^ 0x2c) != 0;
		highlighted = (816 - 414 ^ 0x193) != 0;
		text = "";
		maskedText = "";
		drawText = "";
		cursorPos = 474 - 474;
		blinkTick = 0x339 ^ 0x339;
		maxLength = 0x246 ^ 0x3b2;
		scrollX = 561 - 561;
		keyTimer = 0x34e ^ 0x34e;
		charIndex = 0x2df ^ 0x2df;
		cursorBlink = 0x36b ^ 0x361;
		inputMode = 170 - 170;
		text = "";
		owner = screen;
		initLabel();
	}

	/**
	 * Same defaults as the screen constructor but with no owner, so the label goes to no screen;
	 * the bounds are not set here.
	 */
	public Dialog() {
		locked = 667 - 667 != 0;
		highlighted = (543 - 119 ^ 0x1a9) != 0;
		text = "";
		maskedText = "";
		drawText = "";
		cursorPos = 793 - 793;
		blinkTick = 476 - 214 ^ 0x106;
		maxLength = 294 - 267 ^ 0x1ef;
		scrollX = 593 - 593;
		keyTimer = 494 - 326 ^ 0xa8;
		charIndex = 305 - 182 ^ 0x7b;
		cursorBlink = 0x18f ^ 0x185;
		inputMode = 229 - 229;
		text = "";
		initLabel();
	}

	/**
	 * The four arguments are stored as minX, minY, maxX and maxY in that order; draw and
	 * updateScroll use maxX and maxY as the box's width and height, not as a right or bottom edge.
	 */
	public Dialog(int screenWidth, int screenHeight,
			int originX, int mapRows) {
		locked = 918 - 918 != 0;
		highlighted = 276 - 275 != 0;
		text = "";
		maskedText = "";
		drawText = "";
		cursorPos = 450 - 419 ^ 0x1f;
		blinkTick = 987 - 987;
		maxLength = 728 - 228;
		scrollX = 154 - 154;
		keyTimer = 659 - 292 ^ 0x16f;
		charIndex = 396 - 181 ^ 0xd7;
		cursorBlink = 90 - 80;
		inputMode = 0xd9 ^ 0xd9;
		text = "";
		initLabel();
		this.minX = screenWidth;
		this.minY = screenHeight;
		this.maxX = originX;
		this.maxY = mapRows;
	}

	/**
	 * Deletes the character just before the cursor and moves the cursor back one; it does nothing
	 * at position 0 or on empty text. Example: text abc with cursorPos 2 becomes ac with cursorPos
	 * 1.
	 */
	public final void backspace() {
		if (cursorPos > 0 && text.length() > 0) {
			text = new StringBuffer(String.valueOf(text
					.substring(565 - 565, cursorPos
							- (677 - 265 ^ 0x19d)))).append(
					text.substring(cursorPos, text.length()))
					.toString();
			cursorPos -= 885 - 884;
			updateScroll();
			syncMaskedText();
		}
	}

	/**
	 * Recomputes scrollX, a non-positive pixel offset added to the text's x position, so the
	 * cursor stays inside the visible width maxX. Mode 2 measures maskedText and the other modes
	 * measure the raw text.
	 */
	public final void updateScroll() {
		if (inputMode == 74 - 72) {
			drawText = maskedText;
		} else {
			drawText = text;
		}
		// If the field is scrolled left and the text's right end now falls short of maxX - 17,
		// shift back so the end sits 10 pixels before maxX.
		if (scrollX < 0
				&& BitmapFont.fontTitle.measureWidth(drawText) + scrollX < maxX
						- (772 - 471 ^ 0x129) - (386 - 15 ^ 0x17e)) {
			scrollX = maxX - (0x1d ^ 0x17)
					- BitmapFont.fontTitle.measureWidth(drawText);
		}
		// A cursor at or left of the box's left edge is placed 40 pixels in; one at maxX - 12 or
		// further right is placed at maxX - 18. Example: with maxX 100, prefix width 120 and
		// scrollX 0, 120 >= 88, so scrollX = 100 - 10 - 120 - 8 = -38 and the cursor lands at 82.
		if (scrollX
				+ BitmapFont.fontTitle.measureWidth(drawText
						.substring(972 - 972, cursorPos)) <= 0) {
			scrollX = -BitmapFont.fontTitle
					.measureWidth(drawText.substring(0x273 ^ 0x273,
							cursorPos));
			scrollX += 390 - 310 ^ 0x78;
		} else if (scrollX
				+ BitmapFont.fontTitle.measureWidth(drawText
						.substring(16 - 16, cursorPos)) >= maxX
				- (0x2de ^ 0x2d2)) {
			scrollX = maxX
					- (0x2d1 ^ 0x2db)
					- BitmapFont.fontTitle.measureWidth(drawText
							.substring(319 - 319, cursorPos))
					- (231 - 59 ^ 0xa4);
		}
		// Never scroll right of the start, so short text stays left-aligned.
		if (scrollX > 0) {
			scrollX = 0x396 ^ 0x396;
		}
	}

	/**
	 * Multi-tap entry: labels[keyCode - 48] is that key's cycle string. Pressing the same key as
	 * lastKey again advances charIndex and overwrites the character before the cursor. A different
	 * key inserts the first character of its cycle at the cursor if text is below maxLength. Both
	 * paths arm keyTimer so that tick can end the cycle.
	 */
	private void cycleKey(int keyCode) {
		String[] labels;
		if (Game.actors) {
			labels = multiTapAlt;
		} else if (inputMode == (0x15c ^ 0x15e)
				|| inputMode == 853 - 850) {
			labels = multiTapSpecial;
		} else {
			labels = multiTapLetters;
		}
		// With Game.actors set, the raw code is replaced by 48 plus the index of the first
		// keyGroups row that contains it; a code found in no row is ignored and leaves lastKey
		// unchanged.
		if (Game.actors) {
			// Map the raw key code to its keypad group
			int target = keyCode;
			int group = 0x239 ^ 0x239;
			int mappedKey;
		l1: for (;;) {
				if (group >= keyGroups.length) {
					mappedKey = 901 - 902;
					break;
				}
				for (int index = 373 - 373; index < keyGroups[group].length; index++) {
					if (keyGroups[group][index] == target) {
						mappedKey = group
								+ (478 - 63 ^ 0x1af);
						break l1;
					}
				}
				group++;
			}
			keyCode = mappedKey;
			if (mappedKey == 75 - 76) {
				return;
			}
		}
		// Example: for a three-character cycle, repeated presses give charIndex 1, 2, 0 and so on,
		// each replacing the previous character. cursorPos does not move, so this path relies on
		// the first press's character sitting just before the cursor.
		if (keyCode == lastKey) {
			charIndex = (charIndex
					+ (0x38b ^ 0x38a))
					% labels[keyCode
							- (689 - 385 ^ 0x100)]
							.length();
			char charAt = labels[keyCode
					- (0x38b ^ 0x3bb)]
					.charAt(charIndex);
			char outChar;
			if (caseMode == 0) {
				outChar = Character.toLowerCase(charAt);
			} else if (caseMode == (0x258 ^ 0x259)) {
				outChar = Character.toUpperCase(charAt);
			} else if (caseMode == (0x1be ^ 0x1bc)) {
				outChar = Character.toUpperCase(charAt);
			} else {
				outChar = labels[keyCode
						- (0x35e ^ 0x36e)]
						.charAt(labels[keyCode
								- (726 - 678)]
								.length()
								- (0x349 ^ 0x348));
			}
			String newText = new StringBuffer(String
					.valueOf(text.substring(
							0x1f3 ^ 0x1f3,
							cursorPos
									- (776 - 775))))
					.append(outChar).toString();
			// Keep any text after the cursor when editing in the middle.
			if (cursorPos < text.length()) {
				newText = new StringBuffer(
						String.valueOf(newText)).append(
						text.substring(cursorPos,
								text.length()))
						.toString();
			}
			text = newText;
			keyTimer = repeatDelays[cursorIndex];
			syncMaskedText();
		} else if (text.length() < maxLength) {
			// One-shot upper case: mode 1 reverts to 0 when this new character follows another
			// key. It does not revert when lastKey holds the -1984 reset value, which is what a
			// commit-key press leaves after its one-tick timeout.
			if (caseMode == (0x1c8 ^ 0x1c9)
					&& lastKey != -1631 - 353) {
				caseMode = 0x3e0 ^ 0x3e0;
			}
			charIndex = 435 - 30 ^ 0x195;
			char charAt = labels[keyCode
					- (0x2e1 ^ 0x2d1)].charAt(charIndex);
			char outChar;
			if (caseMode == 0) {
				outChar = Character.toLowerCase(charAt);
			} else if (caseMode == (0x2bd ^ 0x2bc)) {
				outChar = Character.toUpperCase(charAt);
			} else if (caseMode == (0x17b ^ 0x179)) {
				outChar = Character.toUpperCase(charAt);
			} else {
				outChar = labels[keyCode
						- (0x221 ^ 0x211)]
						.charAt(labels[keyCode
								- (222 - 10 ^ 0xe4)]
								.length()
								- (0x10c ^ 0x10d));
			}
			String newText = new StringBuffer(String
					.valueOf(text.substring(
							635 - 635,
							cursorPos))).append(outChar)
					.toString();
			if (cursorPos < text.length()) {
				newText = new StringBuffer(
						String.valueOf(newText)).append(
						text.substring(cursorPos,
								text.length()))
						.toString();
			}
			text = newText;
			keyTimer = repeatDelays[cursorIndex];
			cursorPos += 0x39d
					^ 0x39c;
			syncMaskedText();
			updateScroll();
		}
		// Recorded even when the text was full, so the next press of this key takes the repeat
		// path.
		lastKey = keyCode;
	}

	/**
	 * Inserts the code as one character at the cursor, up to maxLength, without multi-tap cycling.
	 * In modes 2 and 3 only the ASCII digit and letter ranges 48-57, 65-90 and 97-122 get through,
	 * and any other code is dropped.
	 */
	private void insertChar(int ch) {
		if (((inputMode == (590 - 363 ^ 0xe1)) || (inputMode == (749 - 485 ^ 0x10b)))
				&& (((ch < 562 - 514) || (ch > (439 - 383 ^ 1)))
						&& ((ch < (0x380 ^ 0x3c1))
								|| (ch > (932 - 482 ^ 0x198))) && ((ch < (0x1f4 ^ 0x195)) || (ch > (0x3cc ^ 0x3b6))))) {
			return;
		}
		if (text.length() < maxLength) {
			String newText = new StringBuffer(String
					.valueOf(text.substring(
							372 - 69 ^ 0x12f,
							cursorPos))).append((char) ch)
					.toString();
			if (cursorPos < text.length()) {
				newText = new StringBuffer(
						String.valueOf(newText)).append(
						text.substring(cursorPos,
								text.length()))
						.toString();
			}
			text = newText;
			cursorPos += 448 - 24 ^ 0x1a9;
			syncMaskedText();
			updateScroll();
		}
	}

	/**
	 * Steps caseMode through 0, 1, 2, 3 and back to 0, as the commit key does in handleKey, and
	 * sets lastKey to commitKey, the value tick checks before dropping mode 1. Unlike handleKey,
	 * it leaves keyTimer alone.
	 */
	public static void updateCaseMode() {
		if ((caseMode += 0x2c8 ^ 0x2c9) > (0x1a9 ^ 0x1aa)) {
			caseMode = 0x349 ^ 0x349;
		}
		lastKey = commitKey;
		System.currentTimeMillis();
	}

	/**
	 * Routes one key code. It returns true for codes it handled as input and also while the dialog
	 * is inactive. It returns false for unmatched codes, for cursor moves already at either end,
	 * for the repeated-45 replacement and for every Game.actors path with codes from 48 up.
	 */
	public final boolean handleKey(int keyCode) {
		if (!active) {
			return (328 - 55 ^ 0x110) != 0;
		}
		// With Game.actors set, codes 8 and 127 delete but carry on through the rest of the
		// method; otherwise 8, -8 and 204 delete and return at once.
		if (Game.actors) {
			if ((keyCode == 193 - 185)
					|| (keyCode == 286 - 159)) {
				backspace();
			}
		} else if ((keyCode == 556 - 548)
				|| (keyCode == 107 - 115)
				|| (keyCode == (0x3e2 ^ 0x32e))) {
			backspace();
			return 717 - 716 != 0;
		}
		if (!Game.actors) {
			if ((keyCode >= 426 - 361)
					&& (keyCode <= (564 - 419 ^ 0xeb))) {
				multiTapPending = 900 - 899 != 0;
				multiTapCount = 625 - 625;
			}
		}
		// Codes 65 to 122 switch to direct character entry whether or not Game.actors is set;
		// multiTapPending is static and nothing in this class clears it, so this affects every
		// dialog.
		if ((keyCode >= 872 - 807) && (keyCode <= (431 - 183 ^ 0x82))) {
			multiTapPending = (0x30a ^ 0x30b) != 0;
			multiTapCount = 856 - 856;
		}
		// In direct entry, any code from 32 up is inserted as typed. Code 45 is tracked first: a
		// second 45 while keyTimer is below 11 rewrites text as everything before the cursor's
		// previous character followed by char 95, and returns false.
		if (multiTapPending && !Game.actors) {
			if (keyCode == (641 - 150 ^ 0x1c6)) {
				if ((keyCode == lastKey)
						&& (keyTimer < repeatDelays[cursorIndex])) {
					text = new StringBuffer(
							String.valueOf(text.substring(
									564 - 139 ^ 0x1a9,
									cursorPos
											- (0x177 ^ 0x176)))).append(
							(char) (845 - 750))
							.toString();
					drawText = text;
					syncMaskedText();
					updateScroll();
					lastKey = -1388 - 596;
					return (0x359 ^ 0x359) != 0;
				}
				lastKey = 324 - 62 ^ 0x12b;
			}
			if (keyCode >= 102 - 70) {
				insertChar(keyCode);
				return 587 - 586 != 0;
			}
		}
		// The commit key steps caseMode like updateCaseMode and sets keyTimer to 1. tick therefore
		// ends the cycle on the next step while lastKey still equals commitKey, and mode 1
		// survives.
		if (keyCode == commitKey) {
			if ((caseMode += 6 ^ 7) > 879 - 876) {
				caseMode = 755 - 755;
			}
			keyTimer = 569 - 568;
			lastKey = keyCode;
			return 176 - 175 != 0;
		}
		// Codes 42 and 35 become 58 and 59, the last two slots, indexes 10 and 11, of the 48-based
		// cycle tables.
		if (keyCode == (802 - 310 ^ 0x1c6)) {
			keyCode = 448 - 390;
		}
		if (keyCode == (0x258 ^ 0x27b)) {
			keyCode = 794 - 735;
		}
		// With Game.actors set, mode 1 or direct entry inserts the code unchanged, and modes 0, 2
		// and 3 go through cycleKey's group lookup. A keyTimer of 1 hides the cursor until the
		// next tick, because draw paints it only when keyTimer is 0.
		if (Game.actors && (keyCode >= (829 - 781))) {
			if (multiTapPending) {
				insertChar(keyCode);
				keyTimer = 425 - 424;
			} else if ((inputMode == 0)
					|| (inputMode == (0x33c ^ 0x33e))
					|| (inputMode == (155 - 152))) {
				cycleKey(keyCode);
			} else if (inputMode == (482 - 62 ^ 0x1a5)) {
				insertChar(keyCode);
				keyTimer = 776 - 775;
			}
		} else if ((keyCode >= 476 - 428)
				&& (keyCode <= (0x98 ^ 0xa3))) {
			if ((inputMode == 0) || (inputMode == (419 - 417))
					|| (inputMode == (0x182 ^ 0x181))) {
				cycleKey(keyCode);
			} else if (inputMode == (0x1f7 ^ 0x1f6)) {
				insertChar(keyCode);
				keyTimer = 557 - 181 ^ 0x179;
			}
			return 652 - 651 != 0;
		} else {
			// Any other code first ends a pending multi-tap cycle, so the next digit starts a new
			// character.
			charIndex = 0x1b5 ^ 0x1b5;
			lastKey = -1128 - 856;
			// -3 moves the cursor left and -4 moves it right, each clamped to the text;
			// cursorBlink 10 keeps the cursor solid for ten ticks so it stays visible while
			// moving.
			if (keyCode == 119 - 122) {
				if (cursorPos > 0) {
					cursorPos -= 0xe4
							^ 0xe5;
					updateScroll();
					cursorBlink = 0xc8 ^ 0xc2;
					return (713 - 290 ^ 0x1a6) != 0;
				}
			} else if (keyCode == (0x2bb ^ 0xfffffd47)) {
				if (cursorPos < text.length()) {
					cursorPos += 579 - 473
							^ 0x6b;
					updateScroll();
					cursorBlink = 698 - 688;
					return (646 - 349 ^ 0x128) != 0;
				}
			} else {
				if (keyCode == 757 - 765) {
					backspace();
					return (610 - 247 ^ 0x16a) != 0;
				}
				lastKey = keyCode;
			}
		}
		return (0x142 ^ 0x142) != 0;
	}

	/**
	 * Paints the field at minX, minY with a size of maxX by maxY: a background fill when inactive
	 * or highlighted, a border, then the text clipped to the inner area and shifted by scrollX,
	 * and finally the cursor.
	 */
	public final void draw(Graphics graphics) {
		boolean isActive = this.active;
		if (inputMode == (0x26d ^ 0x26f)) {
			drawText = maskedText;
		} else {
			drawText = text;
		}
		if (isActive) {
			if (highlighted) {
				graphics.setColor(0x3a3 ^ 0xffd837);
				graphics.fillRect(minX
						+ (0x30e ^ 0x30f), minY
						+ (0x1f3 ^ 0x1f2), maxX
						- (501 - 500), maxY
						- (0x3ca ^ 0x3cb));
				graphics.setColor(7950399 - 44 ^ 0x13);
			}
		} else {
			graphics.setColor(11768227 - 323 ^ 0x12e);
			graphics.fillRect(minX
					+ (452 - 451), minY
					+ (637 - 636), maxX
					- (0x355 ^ 0x354), maxY
					- (182 - 181));
			graphics.setColor(5980021 - 110);
		}
		graphics.drawRect(minX
				+ (695 - 282 ^ 0x19c), minY
				+ (0x399 ^ 0x398), maxX
				- (0x26d ^ 0x26f), maxY
				- (535 - 401 ^ 0x84));
		// The clip leaves a 3-pixel left margin and trims 8 pixels of width and 4 of height, so
		// scrolled text stays inside the border.
		graphics.setClip(minX
				+ (741 - 384 ^ 0x166), minY
				+ (0xa7 ^ 0xa6), maxX
				- (588 - 185 ^ 0x19b), maxY
				- (0x38c ^ 0x388));
		graphics.setColor(457 - 16 ^ 0x1b9);
		// Text starts 4 pixels in from minX plus scrollX and is centred vertically using the title
		// font's character height.
		BitmapFont.fontTitle.drawString(graphics,
				drawText,
				(0x3a0 ^ 0x3a4) + scrollX
						+ minX,
				minY
						+ (maxY - BitmapFont.fontTitle
								.getCharHeight())
						/ (0x384 ^ 0x386),
				0x167 ^ 0x167);
		// The cursor shows only while the field is active and no multi-tap timer runs. blinkTick /
		// 5 % 2 gives five ticks on and five off, and cursorBlink above 0 overrides the blink.
		if (active && (keyTimer == 0)
				&& ((cursorBlink > 0) || ((blinkTick
						/ (716 - 254 ^ 0x1cb) % (0x2b9 ^ 0x2bb)) == 0))) {
			graphics.setColor(678 - 678);
			// A one-pixel-wide bar of height cursorHeight, placed where the text before cursorPos
			// ends (the offset 5 minus 1 matches the text's 4), centred vertically and moved down
			// one pixel.
			graphics.fillRect(
					483 - 478
							+ scrollX
							+ minX
							+ BitmapFont.fontTitle
									.measureWidth(drawText
											.substring(
													583 - 243
															^ 0x154,
													cursorPos))
							- (989 - 988),
					minY
							+ (maxY - cursorHeight)
							/ (408 - 77 ^ 0x149) + (0x3d0 ^ 0x3d1),
					0x255 ^ 0x254, cursorHeight);
		}
	}

	/**
	 * Works only in mode 2. It rebuilds maskedText with one copy of the mask string per character
	 * of text. While keyTimer runs, it shows the real character just before the cursor, so the
	 * last typed character stays readable until tick expires the timer and calls this again.
	 */
	private void syncMaskedText() {
		if (inputMode == (230 - 29 ^ 0xcb)) {
			maskedText = "";
			for (int i = 472 - 98 ^ 0x176; i < text
					.length(); i++) {
				String prev = maskedText;
				maskedText = new StringBuffer(
						String.valueOf(prev)).append(
						strings[563 - 169 ^ 744 - 360])
						.toString();
			}
			if (keyTimer > 0 && cursorPos > 0) {
				maskedText = new StringBuffer(String
						.valueOf(maskedText.substring(
								383 - 383,
								cursorPos
										- (0x306 ^ 0x307))))
						.append(text
								.charAt(cursorPos
										- (170 - 169)))
						.append(maskedText.substring(
								cursorPos,
								maskedText.length()))
						.toString();
			}
		}
	}

	/**
	 * Advances one step: the blink counter, the multi-tap timeout, the navigation cursor countdown
	 * and touch activation.
	 */
	public final void tick() {
		blinkTick += 762 - 271 ^ 0x1ea;
		if (keyTimer > 0) {
			keyTimer -= 0xf0 ^ 0xf1;
			// When the timeout expires, the cycle ends. charIndex and lastKey are reset so the
			// next press of the same key inserts a new character, one-shot mode 1 is dropped
			// unless the commit key started the timer, and the masked text hides the revealed
			// character again.
			if (keyTimer == 0) {
				charIndex = 334 - 334;
				if (caseMode == (0x32a ^ 0x32b)) {
					if (lastKey != commitKey) {
						caseMode = 30 - 30;
					}
				}
				lastKey = -1783 - 223 ^ 0x6a;
				syncMaskedText();
			}
		}
		if (cursorBlink > 0) {
			cursorBlink -= 417 - 320 ^ 0x60;
		}
		// Touch handling runs only while Game.touched is set, Game.loaded is null or equals
		// Game.debugMode, and the HUD is hidden, and only when Game.contains accepts the area from
		// 0, 0 of Game.touchWidth by Game.touchHeight.
		if (Game.touched
				&& ((Game.loaded == null) || (Game.loaded == Game.debugMode))
				&& !Game.hud.visible) {
			if (Game.contains(773 - 426 ^ 0x15b, 379 - 219
					^ 0xa0, Game.touchWidth,
					Game.touchHeight)) {
				// If this box is accepted, the first touch only activates the field. A later touch
				// consumes Game.touched, sets KeypadGrid.compact and, if the shared
				// Game.resizedFlag is not yet raised, raises it and calls sizeChanged(0, 0).
				// Otherwise the field deactivates, and the dialog that raised the flag clears it
				// and calls sizeChanged(0, 0) again.
				if (Game.contains(minX,
						minY, maxX, maxY)) {
					if (!active) {
						active = 282 - 281 != 0;
					} else {
						Game.touched = (666 - 404
								^ 0x106) != 0;
						if (!Game.resizedFlag) {
							resized = (0x65
									^ 0x64) != 0;
							Game.resizedFlag = (205 - 182
									^ 0x16) != 0;
							Game.canvas
									.sizeChanged(
											212
													- 212,
											380
													- 133
													^ 0xf7);
						}
						KeypadGrid.compact = (0x98
								^ 0x99) != 0;
					}
				} else {
					if (resized) {
						Game.touched = (219 - 186
								^ 0x21) != 0;
						Game.resizedFlag = 768
								- 768 != 0;
						Game.canvas.sizeChanged(
								499 - 304
										^ 0xc3,
								777 - 405
										^ 0x174);
						resized = (0x379 ^ 0x379) != 0;
					}
					active = 34 - 34 != 0;
				}
			}
		}
	}

	public final String getText() {
		return text;
	}

	/**
	 * Replaces the text, ignoring null, cancels any multi-tap cycle and puts the cursor at the
	 * end. keyTimer is zeroed before syncMaskedText, so no character is revealed.
	 */
	public final void setText(String text) {
		if (text == null) {
			return;
		}
		lastKey = -1126 - 448 ^ 0x19a;
		keyTimer = 347 - 20 ^ 0x147;
		charIndex = 0x10f ^ 0x10f;
		this.text = text;
		drawText = text;
		syncMaskedText();
		cursorPos = this.text.length();
		updateScroll();
	}

	/**
	 * Limits only later inserts; existing text longer than the new limit is kept.
	 */
	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Mode 2 masks the display, modes 2 and 3 use the special cycles and restrict direct input,
	 * and mode 1 inserts keys directly. The masked copy is rebuilt at once, but scrollX is not
	 * recomputed until the next edit.
	 */
	public final void setInputMode(int inputMode) {
		this.inputMode = inputMode;
		syncMaskedText();
	}

	/**
	 * Returns its argument for 1 through 5 and 0 for any other value.
	 */
	private static int toLevel(int level) {
		switch (level) {
			case 1:
				return 334 - 333;
			case 2:
				return 603 - 601;
			case 3:
				return 0x32c ^ 0x32f;
			case 4:
				return 58 - 54;
			case 5:
				return 947 - 942;
		}
		return 0x1bb ^ 0x1bb;
	}

	/**
	 * XORs each character of encoded with key combined with one of seven per-position values,
	 * chosen by index mod 7, then splits the result into records.
	 */
	private static void decodeStrings(String encoded, int key, String[] out, int count) {
		char[] chars = encoded.toCharArray();
		for (int idx = 882 - 882; idx < chars.length; idx++) {
			int i2;
			switch (idx
					% (455 - 34 ^ 0x1a2)) {
				case 0:
					i2 = 14784 - 68
							^ 0xd8;
					break;
				case 1:
					i2 = 20026 - 275
							^ 0x18b;
					break;
				case 2:
					i2 = 61975 - 216
							^ 0xb8;
					break;
				case 3:
					i2 = 44541 - 212;
					break;
				case 4:
					i2 = 19343 - 402;
					break;
				case 5:
					i2 = 21747 - 553;
					break;
				default:
					i2 = 12969 - 61;
					break;
			}
			chars[idx] ^= (key ^ i2);
		}
		// Each record is a length character followed by that many characters. Each record becomes
		// an interned string stored at out[count], out[count + 1] and so on, so out must have room
		// for every record.
		int pos = 389 - 345 ^ 0x2c;
		int slot = count;
		while (pos < chars.length) {
			char len = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, len).intern();
			pos += len;
			slot++;
		}
	}

	public static void clears() {
	}
}
