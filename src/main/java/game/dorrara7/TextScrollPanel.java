/*
 * Singleton panel that word-wraps a text into lines and shows it under a title in a clipped,
 * scrolling box. open wraps the text, computes the scroll limit, resets scroll and cursor, and
 * makes the panel the current screen. restart reads key states, moves a cursor line and eases
 * scrollPos toward a target, and paint draws only the lines that are visible, 14 pixels apart.
 * Scroll and cursor fields are static, so all instances share them.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScrollPanel extends BaseScreen2 {
	private static TextScrollPanel instance;
	private String[] lines;
	private String title;
	/**
	 * 165 ^ 0x97 is 50 and 68 ^ 0x50 is 20, the box origin in pixels.
	 */
	private int originX = 165 ^ 0x97;
	private int originY = 68 ^ 0x50;
	private int viewWidth;
	private int viewHeight;
	private static int scrollTarget;
	private static int scrollPos;
	private static int scrollVelocity;
	private static int scrollDelta;
	private static int maxScroll;
	private static int cursorIndex;
	private static int minCursor;
	private static String[] strings;

	static {
		Static.regClass(40);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 27549, strings, 0);
		"".toCharArray()[3] ^= 23637;
		int packed = 16051 << 16 | 27867;
		cursorIndex = 0;
		minCursor = 0;
	}

	public static TextScrollPanel getInstance() {
		return instance == null ? (instance = new TextScrollPanel()) : instance;
	}

	public TextScrollPanel() {
		// Screen width minus 100 and height minus 40 and the margin; a 240x320 screen with margin
		// 0 gives 140x280.
		this.viewWidth = GameState.screenWidth - (634 - 534);
		this.viewHeight = GameState.screenHeight - (727 - 687) - BaseScreen.margin;
		this.softKey = new Element(strings[0x8a ^ 0x9f ^ 0x15], new ClearSelectionAction(this));
		// The cursor line at which the view is half full: with viewHeight 280, (280 - 30) / 2 / 14
		// = 8.
		minCursor = (this.viewHeight - (1067 - 1037)) / 2 / 14;
	}

	public final void open(String text, String title) {
		this.lines = BitmapFont.fontSymbols.wrapText(text, this.viewWidth - (690 - 675));
		this.title = title;
		// Content height minus the visible height (viewHeight - 25) plus 15: for 30 lines and
		// viewHeight 280, 420 - 255 + 15 = 180. Short texts go negative and clamp to 0 below.
		maxScroll = this.lines.length * 14 - (this.viewHeight - (0xe9 ^ 0xf0))
				+ (712 - 697);
		maxScroll = maxScroll < 0 ? (552 - 552) : maxScroll;
		// Both XORs equal 61, so scrollPos and scrollTarget restart at 0.
		scrollTarget = scrollPos = (0x1cf ^ 0x1f2) - (0x26d ^ 0x250) << (1047 - 1047);
		cursorIndex = minCursor;
		GameState.currentScreen = this;
	}

	public final void paint(Graphics graphics) {
		GameState.paintBackground(graphics);
		GameAssets.drawTiledHeader(graphics, this.originX, this.originY, this.viewWidth, this.viewHeight);
		BitmapFont.fontSmall.drawText(graphics, this.title,
				this.originX + this.viewWidth / (0x1c7 ^ 0x1c5), this.originY + (0x2f2 ^ 0x2f0),
				0x1c7 ^ 0x1c5);
		graphics.translate(this.originX, this.originY
				+ (407 - 382) * (0x3f0 ^ 0x3f1));
		// The clip is set before the scroll translation, so it stays fixed while the text moves
		// under it.
		graphics.setClip(572 - 566 ^ 0x6, 0x251 ^ 0x251, this.viewWidth, this.viewHeight
				- (0x1f ^ 0x01));
		graphics.translate(0, -scrollPos);
		int firstLine = scrollPos / 14;
		int maxLine = firstLine + this.viewHeight / 14 + 1;
		if (maxLine >= this.lines.length) {
			maxLine = this.lines.length;
		}

		for (int line = firstLine; line < maxLine; ++line) {
			BitmapFont.fontSymbols.drawText(graphics, this.lines[line], 7,
					14 * line + 5,
					0);
		}

		super.paint(graphics);
	}

	public final void restart() {
		byte moved = 0;
		// Key index 2 moves the cursor back, down to minCursor; key index 8 moves it forward only
		// while scrolling is below maxScroll, capped at lines.length - minCursor + 1.
		if (GameState.keys[0x97 ^ 0x95]) {
			--cursorIndex;
			if (cursorIndex < minCursor) {
				cursorIndex = minCursor;
			}

			moved = 0xc6 ^ 0xc7;
		} else if (GameState.keys[0x1e ^ 0x16]) {
			moved = 0xc6 ^ 0xc7;
			if (scrollPos < maxScroll) {
				++cursorIndex;
			}
			if (cursorIndex > this.lines.length - minCursor + 1) {
				cursorIndex = this.lines.length - minCursor + 1;
			}
		}

		if (moved != 0) {
			// Aims to keep the cursor line mid-view: cursor 8 with viewHeight 280 gives 112 - 127
			// = -15. The shift chain below evaluates to 0, so that clamps to 0.
			scrollTarget = cursorIndex * 14
					- (this.viewHeight - 25) / (0x23c ^ 0x23e);
			scrollTarget = scrollTarget < 0
					? (301 - 153 >> (334 - 5 ^ 284 - 196) >> (635 - 627) >> (146 ^ 1) >> (24 >> 54) >> (397 - 397))
					: scrollTarget;
			scrollTarget = scrollTarget > maxScroll ? maxScroll : scrollTarget;
		}

		if (scrollPos != scrollTarget) {
			// Velocity holds sixteenths of a pixel: the gap times 4 is added, scrollPos moves by
			// velocity / 16, and the low four bits carry over. From 0 toward 100 it moves 25, then
			// 18 with 12 carried.
			scrollDelta = scrollTarget - scrollPos << (0x2bb ^ 0x2b9);
			scrollVelocity += scrollDelta;
			scrollPos += scrollVelocity >> 4;
			scrollVelocity &= 0xf;
		}

		super.updateCommands();
	}

	// XOR-decodes length-prefixed strings from data into out, starting at offset
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 49878;
				break;
			case 1:
				mask = 54302;
				break;
			case 2:
				mask = 36472;
				break;
			case 3:
				mask = 37818;
				break;
			case 4:
				mask = 39438;
				break;
			case 5:
				mask = 26829;
				break;
			default:
				mask = 30822;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}

}
