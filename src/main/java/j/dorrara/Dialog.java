/*
 * A single-line text field for keypad and keyboard input, drawn on a MIDP Graphics. Keys come in
 * through keyPressed, which sends them to backspace, caret movement, direct insertion through
 * insertChar, or multi-tap cycling through handleMultiTap. Each edit refreshes the masked copy and
 * the horizontal scroll. update must run once per frame: it counts down the multi-tap window,
 * drives caret blinking and handles pointer focus, and paint draws the box, text and caret from
 * that same state. lastKey, caseMode, keyPending and the key tables are static, so all instances
 * share one multi-tap sequence and one case setting.
 */
package j.dorrara;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class Dialog extends Bounds {

	/**
	 * Only a focused field reacts to keys and draws its caret; update sets and clears this from
	 * pointer taps.
	 */
	public boolean focused;
	private boolean wordWrap;
	private boolean highlighted;
	private String text;
	/**
	 * Holds one strings[10] per character of text; it is shown instead of text when inputMode is
	 * 2.
	 */
	private String maskedText;
	/**
	 * Either text or maskedText, chosen by inputMode; scroll and caret positions are measured on
	 * this string.
	 */
	private String displayText;
	/**
	 * Insertion index into text, kept between 0 and text.length() by every edit and caret move.
	 */
	private int caretPos;
	/**
	 * Frame counter for blinking: the caret shows while blinkCounter / 5 is even, so five frames
	 * on and five off.
	 */
	private int blinkCounter;
	/**
	 * New characters are refused once text has this many, but multi-tap can still replace the last
	 * one.
	 */
	private int maxLength;
	/**
	 * Horizontal pixel offset of the text; updateScroll never leaves it above zero.
	 */
	private int scrollX;
	/**
	 * Frames left in which pressing the same key again replaces the last character; the caret is
	 * hidden while it is above zero.
	 */
	private int repeatTimer;
	private int tapIndex;
	private int idleTimer;
	/**
	 * Mode 2 masks the text; modes 2 and 3 use keyMapNumeric and restrict insertChar to ASCII
	 * letters and digits; mode 1 inserts keypad digits directly; modes 0, 2 and 3 use multi-tap.
	 */
	private int inputMode;
	/**
	 * Set by any key code from 65 to 122; after that, printable keys on the non-actors path are
	 * inserted directly instead of through multi-tap.
	 */
	public static boolean keyPending;
	private static int pendingTime;
	/**
	 * Cycles 0 to 3: 0 lowercases, 1 and 2 uppercase, 3 takes the last character of the key's
	 * string; mode 1 drops back to 0 after one character.
	 */
	public static int caseMode;
	public static String[] labels;
	/**
	 * Key code 11, which cycles caseMode instead of typing.
	 */
	private static int idleKey;
	public LabeledItem keyHandler;
	private BaseScreen owner;
	private boolean sizeNotified;
	private static String keyMapAlpha[];
	private static String keyMapNumeric[];
	private static String keyMapSymbols[];
	/**
	 * Each row lists the character codes that belong to one multi-tap key; the row index plus 48
	 * gives that key's code.
	 */
	private static int[][] keyGroups;
	private static int delayIndex;
	// last key code handled; -1984 when no key is pending
	private static int lastKey;
	private static int[] delays;
	/**
	 * Caret height in pixels: the first glyph font's height plus one.
	 */
	private static int fontHeight;

	private static String strings[];

	private static int codeFor(int value) {
		switch (value) {
			case 0:
			default:
				return 0;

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
	}

	/**
	 * Shared by every constructor; it reads strings[38], so cinitclone must already have run,
	 * which the static initializer ensures.
	 */
	private void init() {
		fontHeight = BitmapFont.glyphFonts[0].getHeight() + 1;
		keyHandler = new LabeledItem(strings[38], new DelegateAction(this));
		if (owner != null) {
			owner.keyHandler = keyHandler;
		}
	}

	public Dialog(BaseScreen screen) {
		wordWrap = false;
		highlighted = true;
		text = "";
		maskedText = "";
		displayText = "";
		caretPos = 0;
		blinkCounter = 0;
		maxLength = 500;
		scrollX = 0;
		repeatTimer = 0;
		tapIndex = 0;
		idleTimer = 10;
		inputMode = 0;
		text = "";
		owner = screen;
		init();
	}

	public Dialog() {
		wordWrap = false;
		highlighted = true;
		text = "";
		maskedText = "";
		displayText = "";
		caretPos = 0;
		blinkCounter = 0;
		maxLength = 500;
		scrollX = 0;
		repeatTimer = 0;
		tapIndex = 0;
		idleTimer = 10;
		inputMode = 0;
		text = "";
		init();
	}

	public Dialog(int left, int top, int right, int bottom) {
		wordWrap = false;
		highlighted = true;
		text = "";
		maskedText = "";
		displayText = "";
		caretPos = 0;
		blinkCounter = 0;
		maxLength = 500;
		scrollX = 0;
		repeatTimer = 0;
		tapIndex = 0;
		idleTimer = 10;
		inputMode = 0;
		text = "";
		init();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Clearing lastKey ends any multi-tap sequence, so the next press starts a new character
	 * instead of replacing one.
	 */
	public final void backspace() {
		if (caretPos > 0 && text.length() > 0) {
			text = new StringBuffer(String.valueOf(text.substring(0, caretPos - 1))).append(text.substring(caretPos, text.length())).toString();
			--caretPos;
			updateScroll();
			updateDisplayMask();
			lastKey = -1984;
		}
	}

	/**
	 * Example: right = 100 and a caret 150 pixels into the text passes the threshold of 88, so
	 * scrollX becomes 100 - 10 - 150 - 8 = -68.
	 */
	public final void updateScroll() {
		if (inputMode == 2) {
			displayText = maskedText;
		} else {
			displayText = text;
		}

		// If the text is scrolled but now ends short of the right edge, for example after a
		// deletion, it is pulled back so its end sits 10 pixels from the right.
		if (scrollX < 0 && BitmapFont.fontMono.measureWidth(displayText) + scrollX < right - 4 - 13) {
			scrollX = right - 10 - BitmapFont.fontMono.measureWidth(displayText);
		}

		// A caret that leaves the left edge is placed 40 pixels in, so some earlier text stays
		// visible.
		if (scrollX + BitmapFont.fontMono.measureWidth(displayText.substring(0, caretPos)) <= 0) {
			scrollX = -BitmapFont.fontMono.measureWidth(displayText.substring(0, caretPos));
			scrollX += 40;
		} else if (scrollX + BitmapFont.fontMono.measureWidth(displayText.substring(0, caretPos)) >= right - 12) {
			scrollX = right - 10 - BitmapFont.fontMono.measureWidth(displayText.substring(0, caretPos)) - 8;
		}

		if (scrollX > 0) {
			scrollX = 0;
		}

	}

	/**
	 * A press of the same key as lastKey cycles the character before the caret; any other key
	 * inserts its string's first character and advances the caret. Example: with a four-character
	 * key string, presses give tapIndex 0, 1, 2, 3, and a fifth press wraps to 0.
	 */
	private void handleMultiTap(int key) {
		String[] keyMap;
		if (Game3.actors) {
			keyMap = keyMapSymbols;
		} else if (inputMode != 2 && inputMode != 3) {
			keyMap = keyMapAlpha;
		} else {
			keyMap = keyMapNumeric;
		}

		// Here key is a character code; for example 69 appears in keyGroups[1], so it becomes 49
		// and uses keyMap[1]. Codes found in no row are dropped.
		if (Game3.actors) {
			// map the typed character to its key group; group codes start at 48
			int groupKey = -1;
			search:
			for (int group = 0; group < keyGroups.length; ++group) {
				for (int member = 0; member < keyGroups[group].length; ++member) {
					if (keyGroups[group][member] == key) {
						groupKey = group + 48;
						break search;
					}
				}
			}

			key = groupKey;
			if (groupKey == -1) {
				return;
			}
		}

		// Replacing at caretPos - 1 relies on the previous press of this key having inserted that
		// character; caret moves and backspace reset lastKey to -1984 to keep this true.
		if (key == lastKey) {
			tapIndex = (tapIndex + 1) % keyMap[key - 48].length();
			char tapped = keyMap[key - 48].charAt(tapIndex);
			char ch;
			if (caseMode == 0) {
				ch = Character.toLowerCase(tapped);
			} else if (caseMode == 1) {
				ch = Character.toUpperCase(tapped);
			} else if (caseMode == 2) {
				ch = Character.toUpperCase(tapped);
			} else {
				ch = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
			}

			String updated = new StringBuffer(String.valueOf(text.substring(0, caretPos - 1))).append(ch).toString();
			if (caretPos < text.length()) {
				updated = new StringBuffer(String.valueOf(updated)).append(text.substring(caretPos, text.length())).toString();
			}

			text = updated;
			repeatTimer = delays[delayIndex];
			updateDisplayMask();
		} else if (text.length() < maxLength) {
			// A one-shot shift ends when a different key starts a new character while an earlier
			// one was still pending.
			if (caseMode == 1 && lastKey != -1984) {
				caseMode = 0;
			}

			tapIndex = 0;
			char tapped = keyMap[key - 48].charAt(tapIndex);
			char ch;
			if (caseMode == 0) {
				ch = Character.toLowerCase(tapped);
			} else if (caseMode == 1) {
				ch = Character.toUpperCase(tapped);
			} else if (caseMode == 2) {
				ch = Character.toUpperCase(tapped);
			} else {
				ch = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
			}

			String updated = new StringBuffer(String.valueOf(text.substring(0, caretPos))).append(ch).toString();
			if (caretPos < text.length()) {
				updated = new StringBuffer(String.valueOf(updated)).append(text.substring(caretPos, text.length())).toString();
			}

			text = updated;
			repeatTimer = delays[delayIndex];
			++caretPos;
			updateDisplayMask();
			updateScroll();
		}

		// Stored so the next press of the same key within the window cycles instead of inserting.
		lastKey = key;
	}

	/**
	 * The character goes in at the caret, pushing the rest right, and is dropped silently at
	 * maxLength.
	 */
	private void insertChar(int ch) {
		// modes 2 and 3 accept only letters and digits
		if (inputMode == 2 || inputMode == 3) {
			boolean isDigit = ch >= 48 && ch <= 57;
			boolean isUpper = ch >= 65 && ch <= 90;
			boolean isLower = ch >= 97 && ch <= 122;
			boolean allowed = isDigit || isUpper || isLower;
			if (!allowed) {
				return;
			}
		}

		if (text.length() < maxLength) {
			String updated = new StringBuffer(String.valueOf(text.substring(0, caretPos))).append((char)ch).toString();
			if (caretPos < text.length()) {
				updated = new StringBuffer(String.valueOf(updated)).append(text.substring(caretPos, text.length())).toString();
			}

			text = updated;
			++caretPos;
			updateDisplayMask();
			updateScroll();
		}

	}

	/**
	 * Setting lastKey to idleKey keeps update's timeout from cancelling a one-shot shift.
	 */
	public static void cycleCase() {
		++caseMode;
		if (caseMode > 3) {
			caseMode = 0;
		}

		lastKey = idleKey;
		System.currentTimeMillis();
	}

	/**
	 * Returns true when the key was used or the field is unfocused, and false otherwise, including
	 * caret moves blocked at either end.
	 */
	public final boolean keyPressed(int key) {
		if (!focused) {
			return true;
		} else {
			if (Game3.actors) {
				if (key == 8 || key == 127) {
					backspace();
					return true;
				}
			} else if (key == 8 || key == -8 || key == 204) {
				backspace();
				return true;
			}

			if (!Game3.actors && key >= 65 && key <= 122) {
				keyPending = true;
				pendingTime = 0;
			}

			if (key >= 65 && key <= 122) {
				keyPending = true;
				pendingTime = 0;
			}

			if (keyPending && !Game3.actors) {
				// When '-' follows '-' and repeatTimer is below the current delay, the character
				// before the caret becomes '_' and no new character is added.
				if (key == 45) {
					if (key == lastKey && repeatTimer < delays[delayIndex]) {
						text = new StringBuffer(String.valueOf(text.substring(0, caretPos - 1))).append('_').append(text.substring(caretPos)).toString();
						displayText = text;
						updateDisplayMask();
						updateScroll();
						lastKey = -1984;
						return false;
					}

					lastKey = 45;
				} else {
					lastKey = key;
				}

				if (key >= 32) {
					insertChar(key);
					return true;
				}
			}

			// repeatTimer = 1 makes the next update end the sequence, clearing tapIndex and
			// lastKey while keeping the chosen case.
			if (key == idleKey) {
				++caseMode;
				if (caseMode > 3) {
					caseMode = 0;
				}

				repeatTimer = 1;
				lastKey = key;
				return true;
			}

			// '*' and '#' become 58 and 59, just past '9', so they pass the 48..59 range check and
			// use entries 10 and 11 of the key maps.
			if (key == 42) {
				key = 58;
			}

			if (key == 35) {
				key = 59;
			}

			if (Game3.actors && key >= 48) {
				if (keyPending) {
					insertChar(key);
					repeatTimer = 1;
				} else if (inputMode != 0 && inputMode != 2 && inputMode != 3) {
					if (inputMode == 1) {
						insertChar(key);
						repeatTimer = 1;
					}
				} else {
					handleMultiTap(key);
				}
			} else {
				if (key >= 48 && key <= 59) {
					if (inputMode != 0 && inputMode != 2 && inputMode != 3) {
						if (inputMode == 1) {
							insertChar(key);
							repeatTimer = 1;
						}
					} else {
						handleMultiTap(key);
					}

					return true;
				}

				// Any other key ends a multi-tap sequence; -3 and -4 move the caret one step left
				// and right.
				tapIndex = 0;
				lastKey = -1984;
				if (key == -3) {
					if (caretPos > 0) {
						--caretPos;
						updateScroll();
						idleTimer = 10;
						return true;
					}
				} else if (key == -4) {
					if (caretPos < text.length()) {
						++caretPos;
						updateScroll();
						idleTimer = 10;
						return true;
					}
				} else {
					if (key == -8) {
						backspace();
						return true;
					}

					lastKey = key;
				}
			}

			return false;
		}
	}

	/**
	 * right and bottom are used as width and height here, as in update's pointer test.
	 */
	public final void paint(Graphics graphics) {
		int boxLeft = left;
		int boxTop = top;
		int boxWidth = right;
		int boxHeight = bottom;
		boolean isFocused = focused;
		if (inputMode == 2) {
			displayText = maskedText;
		} else {
			displayText = text;
		}

		if (isFocused) {
			if (highlighted) {
				graphics.setColor(16767892);
				graphics.fillRect(boxLeft + 1, boxTop + 1, boxWidth - 1, boxHeight - 1);
				graphics.setColor(7950336);
			}
		} else {
			graphics.setColor(11768142);
			graphics.fillRect(boxLeft + 1, boxTop + 1, boxWidth - 1, boxHeight - 1);
			graphics.setColor(5979911);
		}

		graphics.drawRect(boxLeft + 1, boxTop + 1, boxWidth - 2, boxHeight - 2);
		graphics.setClip(boxLeft + 3, boxTop + 1, boxWidth - 8, boxHeight - 4);
		graphics.setColor(0);
		BitmapFont.fontMono.drawString(graphics, displayText, 4 + scrollX + boxLeft, boxTop + (boxHeight - BitmapFont.fontMono.getHeight()) / 2, 0);
		// The caret shows only when no multi-tap character is pending, and then either solidly
		// during idleTimer or in the blink's on phase.
		if (focused && repeatTimer == 0 && (idleTimer > 0 || (blinkCounter / 5) % 2 == 0)) {
			graphics.setColor(0);
			graphics.fillRect(5 + scrollX + boxLeft + BitmapFont.fontMono.measureWidth(displayText.substring(0, caretPos)) - 1, boxTop + (boxHeight - fontHeight) / 2 + 1, 1, fontHeight);
		}
	}

	/**
	 * Only mode 2 rebuilds the mask; in other modes maskedText is left as it was.
	 */
	private void updateDisplayMask() {
		if (inputMode == 2) {
			maskedText = "";

			for (int i = 0; i < text.length(); ++i) {
				maskedText = new StringBuffer(String.valueOf(maskedText)).append(strings[10]).toString();
			}

			// keep the character just typed visible while multi-tap is still pending
			if (repeatTimer > 0 && caretPos > 0) {
				maskedText = new StringBuffer(String.valueOf(maskedText.substring(0, caretPos - 1))).append(text.charAt(caretPos - 1)).append(maskedText.substring(caretPos, maskedText.length())).toString();
			}

		}
	}

	/**
	 * Call once per frame; the timers count frames.
	 */
	public final void update() {
		++blinkCounter;
		if (repeatTimer > 0) {
			--repeatTimer;
			// When the window closes, the pending character is committed: the sequence resets, a
			// one-shot shift ends unless the case key was last, and the mask hides the revealed
			// character.
			if (repeatTimer == 0) {
				tapIndex = 0;
				if (caseMode == 1 && lastKey != idleKey) {
					caseMode = 0;
				}

				lastKey = -1984;
				updateDisplayMask();
			}
		}

		if (idleTimer > 0) {
			--idleTimer;
		}

		// The first tap inside the box focuses it. A second tap consumes the pointer and, the
		// first time, sets Game3.camera and calls sizeChanged, remembered in sizeNotified. A tap
		// elsewhere undoes that and unfocuses.
		if (Game3.pointerPending && (Game3.loaded == null || Game3.loaded == Game3.debugMode) && !Game3.hud.visible) {
			int boxLeft = left;
			int boxTop = top;
			int boxWidth = right;
			int boxHeight = bottom;
			if (Game3.isPointerIn(0, 0, Game3.screenWidth, Game3.screenHeight)) {
				if (Game3.isPointerIn(boxLeft, boxTop, boxWidth, boxHeight)) {
					if (!focused) {
						focused = true;
					} else {
						Game3.pointerPending = false;
						if (!Game3.camera) {
							sizeNotified = true;
							Game3.camera = true;
							Game3.canvas.sizeChanged(0, 0);
						}

						GridMenu.altLayout = true;
					}
				} else {
					if (sizeNotified) {
						Game3.pointerPending = false;
						Game3.camera = false;
						Game3.canvas.sizeChanged(0, 0);
						sizeNotified = false;
					}

					focused = false;
				}
			}

		}
	}

	public final String getText() {
		return text;
	}

	/**
	 * null is ignored; otherwise any multi-tap sequence is reset and the caret moves to the end.
	 */
	public final void setText(String value) {
		if (value == null) {
			return;
		}

		lastKey = -1984;
		repeatTimer = 0;
		tapIndex = 0;
		text = value;
		displayText = value;
		updateDisplayMask();
		caretPos = value.length();
		updateScroll();
	}

	public final void setMaxLength(int length) {
		maxLength = length;
	}

	public final void setInputMode(int mode) {
		inputMode = mode;
		updateDisplayMask();
	}

	/**
	 * Each character is XORed with mask combined with one of seven constants chosen by its index
	 * mod 7. The result is then read as length-prefixed entries: one character gives the length,
	 * the next len characters form an interned string stored from offset onward.
	 */
	private static void decodeStrings(String raw, int mask, String[] dest, int offset) {
		char[] chars = raw.toCharArray();
		int outIdx = offset;
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0: key = 14756; break;
				case 1: key = 19628; break;
				case 2: key = 61831; break;
				case 3: key = 44329; break;
				case 4: key = 18941; break;
				case 5: key = 21194; break;
				default: key = 12908; break;
			}
			chars[i] ^= (mask ^ key);
		}
		// length-prefixed entries
		int pos = 0;
		while (pos < chars.length) {
			int len = chars[pos];
			dest[outIdx++] = new String(chars, pos + 1, len).intern();
			pos += 1 + len;
		}
	}

	/**
	 * Builds the shared tables and must run before any constructor.
	 */
	public static void cinitclone() {
		strings = new String[39];
		decodeStrings("", 58372, strings, 0);
		"".toCharArray()[9] ^= 10209;
		int seed = 1851132690;
		delayIndex = 2;
		// Multi-tap window lengths in frames; delayIndex 2 selects 11.
		delays = new int[]{18, 14, 11, 9, 6, 4, 2};
		fontHeight = 0;
		// The alpha and numeric maps have 12 entries for key codes 48 to 59. The symbols map has
		// 17, one per keyGroups row, and only the actors path reaches entries 12 to 16.
		keyMapAlpha = new String[]{strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[10], strings[11]};
		keyMapNumeric = new String[]{strings[12], strings[13], strings[14], strings[15], strings[16], strings[5], strings[17], strings[7], strings[18], strings[19], strings[12], strings[12]};
		keyMapSymbols = new String[]{strings[0], strings[20], strings[21], strings[22], strings[23], strings[24], strings[25], strings[26], strings[27], strings[28], strings[12], strings[12], strings[29], strings[30], strings[31], strings[32], strings[33]};
		lastKey = -1984;
		caseMode = 0;
		labels = new String[]{strings[34], strings[35], strings[36], strings[37]};
		idleKey = 11;
		keyGroups = new int[17][];
		keyGroups[0] = new int[]{32, 48};
		keyGroups[1] = new int[]{49, 69};
		keyGroups[2] = new int[]{50, 84};
		keyGroups[3] = new int[]{51, 85};
		keyGroups[4] = new int[]{52, 68};
		keyGroups[5] = new int[]{53, 71};
		keyGroups[6] = new int[]{54, 74};
		keyGroups[7] = new int[]{55, 67};
		keyGroups[8] = new int[]{56, 66};
		keyGroups[9] = new int[]{57, 77};
		keyGroups[10] = new int[]{42, 128};
		keyGroups[11] = new int[]{35, 137};
		keyGroups[12] = new int[]{33, 113};
		keyGroups[13] = new int[]{63, 97};
		keyGroups[14] = new int[]{64, 121, 122};
		keyGroups[15] = new int[]{46, 111};
		keyGroups[16] = new int[]{44, 108};
	}

	public static void clears() {}

	static {
		Static.regClass(178);
		cinitclone();
	}

}
