/*
 * A single-line text entry box driven by phone keypad or full-keyboard key codes and pointer taps.
 * handleKey sorts each code into cursor movement, backspace, a case change, multi-tap cycling
 * through per-key character strings (typeCharFromKey) or direct insertion (insertChar); every edit
 * then calls syncDisplayText to rebuild the masked copy and updateScroll to keep the cursor
 * visible. updateTimers must run once per tick: it counts keyTimer down so a pending multi-tap
 * letter is committed, and turns taps into focus changes or keyboard show/hide requests. paint
 * draws the box, the text shifted by scrollX and a blinking cursor. The lookup tables, lastKey,
 * caseMode and shift are static, so every instance shares them.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class TextInputField extends PlacementInfo {

	static {
		// Registration comes first, then cinitclone fills the static tables; this must finish
		// before any constructor runs, because initLayout reads encodedStrings[38].
		Static.regClass(178);
		cinitclone();
	}

	private static String[] encodedStrings;

	// Unpacks the string table: each entry is a length char followed by that many chars.
	private static void decodeStrings(String encoded, int keyBase, String[] target, int offset) {
		char[] buf = encoded.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int k;
			switch (i % 7) {
				case 0: k = 0x39A4; break;
				case 1: k = 0x4CAC; break;
				case 2: k = 0xF187; break;
				case 3: k = 0xAD29; break;
				case 4: k = 0x49FD; break;
				case 5: k = 0x52CA; break;
				default: k = 0x326C; break;
			}
			buf[i] = (char) (buf[i] ^ keyBase ^ k);
		}
		// The second pass reads one length prefix at p, then L chars, filling target in order from
		// offset until the buffer is used up.
		int p = 0;
		int t = offset;
		while (p < buf.length) {
			int L = buf[p++];
			target[t++] = new String(buf, p, L).intern();
			p += L;
		}
	}

	public static void clears() {
	}

	public static void cinitclone() {
		// 39 slots cover every index used below (0 to 37) plus entry 38, which initLayout reads.
		encodedStrings = new String[39];
		decodeStrings("", 58372, encodedStrings, 0);
		char[] clBytes = ("").toCharArray();
		clBytes[9] ^= 10209;
		int rdKeyHigh = 28246 << 16;
		int rdKeyLow = rdKeyHigh | 2834;
		// Selects delays[2] = 11, so a multi-tap letter stays open for 11 updateTimers calls after
		// each press.
		delayIndex = 2;
		int[] dly = new int[7];
		dly[0] = 18;
		dly[1] = 14;
		dly[2] = 11;
		dly[3] = 9;
		dly[4] = 6;
		dly[5] = 4;
		dly[6] = 2;
		delays = dly;
		cursorHeight = 0;
		// Indexed by itemIndex - 48: entries 0 to 9 for the digit keys, 10 and 11 for the codes
		// handleKey remaps to 58 and 59.
		multiTapChars = new String[]{encodedStrings[0], encodedStrings[1], encodedStrings[2], encodedStrings[3], encodedStrings[4],
				encodedStrings[5], encodedStrings[6], encodedStrings[7], encodedStrings[8],
				encodedStrings[9], encodedStrings[10], encodedStrings[11]};
		numericChars = new String[]{encodedStrings[12], encodedStrings[13], encodedStrings[14],
				encodedStrings[15], encodedStrings[16], encodedStrings[5], encodedStrings[17],
				encodedStrings[7], encodedStrings[18], encodedStrings[19], encodedStrings[12],
				encodedStrings[12]};
		// One entry per keyGroups row, since full-keyboard lookup turns row g into itemIndex g +
		// 48.
		predictiveChars = new String[]{encodedStrings[0], encodedStrings[20], encodedStrings[21],
				encodedStrings[22], encodedStrings[23], encodedStrings[24], encodedStrings[25], encodedStrings[26],
				encodedStrings[27], encodedStrings[28], encodedStrings[12], encodedStrings[12],
				encodedStrings[29], encodedStrings[30], encodedStrings[31], encodedStrings[32], encodedStrings[33]};
		// -1984 means no key is pending
		lastKey = -1984;
		// 0 forces lower case, 1 upper case for one letter only (reset to 0 on the next new key or
		// when the timer expires), 2 upper case, 3 takes the last char of the key's string.
		caseMode = 0;
		hints = new String[]{encodedStrings[34], encodedStrings[35], encodedStrings[36], encodedStrings[37]};
		// The key code that steps caseMode in handleKey.
		repeatKey = 11;
		// A code listed in row g maps to group g; the search stops at the first match, so a code
		// repeated in a later row would never reach it.
		keyGroups = new int[][]{{32, 48}, {49, 69}, {50, 84}, {51, 85}, {52, 68}, {53, 71}, {54, 74},
				{55, 67}, {56, 66}, {57, 77}, {42, 128}, {35, 137}, {33, 113}, {63, 97}, {64, 121, 122},
				{46, 111}, {44, 108}};
	}

	private static int[] delays;

	private static int cursorHeight;

	private static String[] multiTapChars;

	private static String[] numericChars;

	private static String[] predictiveChars;

	private String text;

	private String maskedText;

	private String renderText;

	private int cursorPos;

	private int tickCount;

	private int maxLength;

	private int scrollX;

	private static int lastKey;

	/**
	 * Ticks left before the pending multi-tap letter is committed; paint hides the cursor while it
	 * is above zero.
	 */
	private int keyTimer;

	private int multiTapIndex;

	/**
	 * Ticks the cursor stays solid after it moves, before blinking resumes.
	 */
	private int cursorBlink;

	/**
	 * 2 shows text masked; 2 and 3 use numericChars and accept only letters and digits in
	 * insertChar; 1 inserts codes directly.
	 */
	private int inputMode;

	public static boolean shift;

	private static int shiftTime;

	public static int caseMode;

	public static String[] hints;

	private static int repeatKey;

	public SceneElement font;

	private BaseScreen owner;

	public boolean focused;

	private boolean wasFocused;

	private boolean flagJ;

	private boolean showSelection;

	private static int delayIndex;

	private void initLayout() {
		// Subtracting -1 adds one pixel to the font's char height.
		cursorHeight = BitmapFont.extraFonts[0].getCharHeight() - (-1);
		font = new SceneElement(encodedStrings[38], new WrapperAction(this));
		// Hands the element to the owning screen, which keeps it in inputElement.
		if (owner != null)
			owner.inputElement = font;
	}

	public TextInputField(BaseScreen ownerScreen) {
		text = "";
		maskedText = "";
		renderText = "";
		maxLength = 500;
		cursorBlink = 10;
		flagJ = false;
		showSelection = true;
		text = "";
		owner = ownerScreen;
		initLayout();
	}

	public TextInputField(int x, int y, int w, int h) {
		text = "";
		maskedText = "";
		renderText = "";
		maxLength = 500;
		cursorBlink = 10;
		flagJ = false;
		showSelection = true;
		text = "";
		initLayout();
		// paint and updateTimers use frame, gap, hold and finished as x, y, width and height.
		frame = x;
		gap = y;
		hold = w;
		finished = h;
	}

	public TextInputField() {
		text = "";
		maskedText = "";
		renderText = "";
		maxLength = 500;
		cursorBlink = 10;
		flagJ = false;
		showSelection = true;
		text = "";
		initLayout();
	}

	public final void backspace() {
		if ((cursorPos <= 0) || (text.length() <= 0)) {
			return;
		}
		// Drops the char just before the cursor; the early return covers a cursor at the start.
		text = (text.substring(0, cursorPos - 1) + text.substring(cursorPos, text.length()));
		cursorPos -= 1;
		updateScroll();
		syncDisplayText();
		// Clearing lastKey makes the next press of the same key start a new letter instead of
		// cycling the old one.
		lastKey = -1984;
	}

	public final void updateScroll() {
		// Scroll is measured on what is drawn, so the masked text in mode 2.
		if (inputMode == 2) {
			renderText = maskedText;
		} else {
			renderText = text;
		}
		// When scrolled left but the end of the text leaves over 17 px empty on the right, shift
		// so the end sits 10 px from the right edge.
		if ((scrollX < 0) && (scrollX + BitmapFont.fontTitle.measureWidth(renderText) <
				hold - 4 - 13)) {
			scrollX = (hold - 10 - BitmapFont.fontTitle.measureWidth(renderText));
		}
		// Cursor off the left edge is brought back 40 px inside; e.g. prefix width 100 and scrollX
		// -120 give -20, so scrollX becomes -60 and the cursor shows at 40.
		if (scrollX + BitmapFont.fontTitle.measureWidth(renderText.substring(0, cursorPos)) <= 0) {
			scrollX = (-BitmapFont.fontTitle.measureWidth(renderText.substring(0, cursorPos)));
			scrollX += 40;
		} else if (scrollX + BitmapFont.fontTitle.measureWidth(renderText.substring(0, cursorPos)) >=
				hold - 12) {
			scrollX = (hold - 10 -
					BitmapFont.fontTitle.measureWidth(renderText.substring(0, cursorPos)) - 8);
		}
		if (scrollX > 0) {
			// 6 ^ 6 is 0: text is never shifted right of its origin.
			scrollX = 6 ^ 6;
		}
	}

	private void typeCharFromKey(int itemIndex) {
		String[] charSet;
		if (Game.fullKeyboard) {
			charSet = predictiveChars;
		} else if ((inputMode != 2) && (inputMode != 3)) {
			charSet = multiTapChars;
		} else {
			charSet = numericChars;
		}
		// A full-keyboard code becomes its keyGroups row + 48; a code found in no row is ignored.
		if (Game.fullKeyboard) {
			int findKey = itemIndex;
			itemIndex = -1;
			label73:
			for (int g = 0; g < keyGroups.length; g++) {
				for (int c = 0; c < keyGroups[g].length; c++) {
					if (keyGroups[g][c] == findKey) {
						itemIndex = g + 48;
						break label73;
					}
				}
			}
			if (itemIndex == -1) {
				return;
			}
		}
		// The same key again while pending replaces the char before the cursor with the next one
		// in the key's string and leaves the cursor where it is; with 4 chars, index 3 wraps to (3
		// + 1) % 4 = 0.
		if (itemIndex == lastKey) {
			multiTapIndex = ((multiTapIndex + 1) % charSet[itemIndex - 48].length());
			char ch = charSet[(itemIndex - 48)].charAt(multiTapIndex);
			if (caseMode == 0) {
				ch = Character.toLowerCase(ch);
			} else if (caseMode == 1) {
				ch = Character.toUpperCase(ch);
			} else if (caseMode == 2) {
				ch = Character.toUpperCase(ch);
			} else {
				ch = charSet[(itemIndex - 48)].charAt(charSet[(itemIndex - 48)].length() - 1);
			}
			String newText = (text.substring(0, cursorPos - 1) + ch);
			if (cursorPos < text.length()) {
				newText = (newText + text.substring(cursorPos, text.length()));
			}
			text = newText;
			// Each press restarts the commit window.
			keyTimer = delays[delayIndex];
			syncDisplayText();
		} else if (text.length() < maxLength) {
			// A one-shot capital ends once a different key follows an earlier press.
			if ((caseMode == 1) && (lastKey != -1984)) {
				caseMode = 0;
			}
			multiTapIndex = 0;
			char ch = charSet[(itemIndex - 48)].charAt(multiTapIndex);
			if (caseMode == 0) {
				ch = Character.toLowerCase(ch);
			} else if (caseMode == 1) {
				ch = Character.toUpperCase(ch);
			} else if (caseMode == 2) {
				ch = Character.toUpperCase(ch);
			} else {
				ch = charSet[(itemIndex - 48)].charAt(charSet[(itemIndex - 48)].length() - 1);
			}
			String newText = (text.substring(0, cursorPos) + ch);
			if (cursorPos < text.length()) {
				newText = (newText + text.substring(cursorPos, text.length()));
			}
			text = newText;
			keyTimer = delays[delayIndex];
			cursorPos += 1;
			syncDisplayText();
			updateScroll();
		}
		lastKey = itemIndex;
	}

	private void insertChar(int keyCode) {
		// Modes 2 and 3 keep only codes for ASCII digits and Latin letters.
		if (((inputMode == 2) || (inputMode == 3)) &&
				!(((keyCode >= 48) && (keyCode <= 57)) || ((keyCode >= 65) && (keyCode <= 90)) ||
						((keyCode >= 97) && (keyCode <= 122)))) {
			return;
		}
		if (text.length() < maxLength) {
			String newText = (text.substring(0, cursorPos) + (char) keyCode);
			if (cursorPos < text.length()) {
				newText = (newText + text.substring(cursorPos, text.length()));
			}
			text = newText;
			cursorPos += 1;
			syncDisplayText();
			updateScroll();
		}
	}

	public static void cycleCaseMode() {
		caseMode += 1;
		if (caseMode > 3) {
			caseMode = 0;
		}
		// Recording repeatKey as lastKey stops updateTimers from dropping caseMode 1 when the
		// timer runs out.
		lastKey = repeatKey;
		System.currentTimeMillis();
	}

	public final boolean handleKey(int keyCode) {
		if (!focused) {
			return true;
		}
		if (Game.fullKeyboard) {
			// Full keyboards use codes 8 and 127 for delete; keypads use 8, -8 and 204.
			if ((keyCode == 8) || (keyCode == 127)) {
				backspace();
				return true;
			}
		} else if ((keyCode == 8) || (keyCode == -8) || (keyCode == 204)) {
			backspace();
			return true;
		}
		if (!Game.fullKeyboard && (keyCode >= 65) && (keyCode <= 122)) {
			shift = true;
			shiftTime = 0;
		}
		if ((keyCode >= 65) && (keyCode <= 122)) {
			shift = true;
			shiftTime = 0;
		}
		// On a keypad with shift set, codes from 32 up are inserted as typed; a '-' right after
		// another '-' (lastKey still 45, keyTimer under the commit delay) turns the previous char
		// into '_'.
		if ((shift) && (!Game.fullKeyboard)) {
			if (keyCode == 45) {
				if ((keyCode == lastKey) && (keyTimer < delays[delayIndex])) {
					text = (text.substring(0, cursorPos - 1) + '_' + text.substring(cursorPos));
					renderText = text;
					syncDisplayText();
					updateScroll();
					lastKey = -1984;
					return false;
				}
				lastKey = 45;
			} else {
				lastKey = keyCode;
			}
			if (keyCode >= 32) {
				insertChar(keyCode);
				return true;
			}
		}
		if (keyCode == repeatKey) {
			caseMode += 1;
			if (caseMode > 3) {
				caseMode = 0;
			}
			// keyTimer 1 lets the next updateTimers tick close the case change.
			keyTimer = 1;
			lastKey = keyCode;
			return true;
		}
		int gk = keyCode;
		// '*' and '#' are moved to 58 and 59, the slots right after the digits in the char tables.
		if (gk == 42) {
			gk = 58;
		}
		if (gk == 35) {
			gk = 59;
		}
		// This branch falls through to return false even after typing, unlike the keypad branch
		// below.
		if ((Game.fullKeyboard) && (gk >= 48)) {
			if (shift) {
				insertChar(gk);
				keyTimer = 1;
			} else if ((inputMode == 0) || (inputMode == 2) || (inputMode == 3)) {
				typeCharFromKey(gk);
			} else if (inputMode == 1) {
				insertChar(gk);
				keyTimer = 1;
			}
		} else if ((gk >= 48) && (gk <= 59)) {
			if ((inputMode == 0) || (inputMode == 2) || (inputMode == 3)) {
				typeCharFromKey(gk);
			} else if (inputMode == 1) {
				insertChar(gk);
				keyTimer = 1;
			}
			return true;
		} else {
			// Any other key ends a pending multi-tap letter.
			multiTapIndex = 0;
			lastKey = -1984;
			// -3 and -4 move the cursor left and right; at either end the key falls through and
			// false is returned.
			if (gk == -3) {
				if (cursorPos > 0) {
					cursorPos -= 1;
					updateScroll();
					cursorBlink = 10;
					return true;
				}
			} else if (gk == -4) {
				if (cursorPos < text.length()) {
					cursorPos += 1;
					updateScroll();
					cursorBlink = 10;
					return true;
				}
			} else {
				if (gk == -8) {
					backspace();
					return true;
				}
				lastKey = gk;
			}
		}
		return false;
	}

	public final void paint(Graphics g) {
		boolean drawBackground = focused;
		if (inputMode == 2) {
			renderText = maskedText;
		} else {
			renderText = text;
		}
		if (drawBackground) {
			// When focused the light fill is drawn only if showSelection is set; unfocused fields
			// always get the darker fill.
			if (showSelection) {
				g.setColor(0xFFDB94);
				g.fillRect(frame + 1, gap + 1, hold - 1,
						finished - 1);
				g.setColor(0x795000);
			}
		} else {
			g.setColor(0xB3914E);
			g.fillRect(frame + 1, gap + 1, hold - 1, finished - 1);
			g.setColor(0x5B3F07);
		}
		g.drawRect(frame + 1, gap + 1, hold - 2,
				finished - 2);
		// Clipping to the inner area cuts off scrolled text at the border.
		g.setClip(frame + 3, gap + 1, hold - 8,
				finished - 4);
		g.setColor(0);
		BitmapFont.fontTitle.drawString(g, renderText, scrollX + 3 + 1 + frame,
				gap + (finished - BitmapFont.fontTitle.getCharHeight()) / 2, 6 ^ 6);
		// The cursor is solid while cursorBlink > 0, otherwise on for 5 ticks and off for 5
		// (tickCount 0 to 4 shown, 5 to 9 hidden).
		boolean blinkOn = (cursorBlink > 0) || ((tickCount / 5 % 2 == 0));
		if ((focused) && (keyTimer == 0) && (blinkOn)) {
			g.setColor(145575 - 145575);
			// x is the text origin plus the width of the text before the cursor, one pixel left of
			// that edge.
			g.fillRect(
					scrollX + frame + 3 + 2 +
							BitmapFont.fontTitle.measureWidth(renderText.substring(0, cursorPos)) - 1,
					gap + (finished - cursorHeight) / 2 + 1, 1, cursorHeight);
		}
	}

	private void syncDisplayText() {
		// Only mode 2 keeps a masked copy.
		if (inputMode != 2) {
			return;
		}
		maskedText = "";
		for (int i = 0; i < text.length(); i++) {
			maskedText += encodedStrings[10];
		}
		// While a letter is pending, the char before the cursor is shown in plain text so the
		// current multi-tap choice can be seen; updateTimers re-masks it when keyTimer reaches 0.
		if ((keyTimer > 0) && (cursorPos > 0)) {
			maskedText = (maskedText.substring(0, cursorPos - 1) +
					text.charAt(cursorPos - 1) +
					maskedText.substring(cursorPos, maskedText.length()));
		}
	}

	public final void updateTimers() {
		tickCount += 1;
		if (keyTimer > 0) {
			keyTimer -= 1;
			// Expiry commits the letter: cycling restarts, a one-shot capital ends unless the last
			// key was the case key, and the pending key is cleared.
			if (keyTimer == 0) {
				multiTapIndex = 0;
				if ((caseMode == 1) && (lastKey != repeatKey)) {
					caseMode = 0;
				}
				lastKey = -1984;
				syncDisplayText();
			}
		}
		if (cursorBlink > 0) {
			cursorBlink -= 1;
		}
		// Taps are handled only while pressed, when no other screen holds focus and no popup is
		// visible.
		if (!Game.pointerPressed || ((Game.focusScreen != null) && (Game.focusScreen != Game.currentScreen))
				|| (Game.popup.visible)) {
			return;
		}
		if (Game.isPointerInside(0, 0, Game.screenWidth, Game.screenHeight)) {
			// The first tap inside only focuses; a tap while focused consumes the press and asks
			// for the keyboard, resizing the canvas only the first time.
			if (Game.isPointerInside(frame, gap, hold, finished)) {
				if (!focused) {
					focused = true;
					return;
				}
				Game.pointerPressed = false;
				if (!Game.keyboardShown) {
					wasFocused = true;
					Game.keyboardShown = true;
					Game.canvas.sizeChanged(0, 0);
				}
				KeyboardState.showRequested = true;
				return;
			}
			// A tap elsewhere on screen hides the keyboard only if this field opened it, then
			// drops focus.
			if (wasFocused) {
				Game.pointerPressed = false;
				Game.keyboardShown = false;
				Game.canvas.sizeChanged(0, 0);
				wasFocused = false;
			}
			focused = false;
		}
	}

	public final String getText() {
		return text;
	}

	public final void setText(String newText) {
		// Null is ignored; otherwise pending multi-tap state is reset and the cursor moves to the
		// end.
		if (newText == null) {
			return;
		}
		lastKey = -1984;
		keyTimer = 0;
		multiTapIndex = 0;
		text = newText;
		renderText = newText;
		syncDisplayText();
		cursorPos = text.length();
		updateScroll();
	}

	public final void setMaxLength(int maxLen) {
		maxLength = maxLen;
	}

	public final void setInputMode(int mode) {
		inputMode = mode;
		// Rebuilds the masked copy so a switch to mode 2 takes effect at once.
		syncDisplayText();
	}

	private static int keyToGroup(int keyState) {
		switch (keyState) {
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
		return 0;
	}

	private static int[][] keyGroups;

}
