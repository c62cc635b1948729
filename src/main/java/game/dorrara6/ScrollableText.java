/*
 * Singleton screen that shows wrapped text in a titled panel and scrolls it with keys 2 and 8.
 * setContent wraps the text, computes the largest scroll offset, resets scrolling and makes this
 * the current screen. After that, pause moves a row cursor and eases the pixel offset toward a
 * target centred on it, and render draws only the lines visible at that offset. All scroll state
 * is static, so every instance shares it.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollableText extends BaseScreen2 {
	private static ScrollableText instance;
	private String[] lines;
	private String title;
	private int x;
	private int y;
	private int width;
	private int height;
	private static int targetOffset;
	private static int offset;
	private static int velocity;
	private static int acceleration;
	private static int maxOffset;
	private static int row;
	private static int minRow;
	private static String[] STRINGS;

	static {
		Static.regClass(40);
		cinitclone();
	}

	public static void cinitclone() {
		STRINGS = new String[1];
		decodeStrings("", 27549, STRINGS, 0);
		"".toCharArray()[3] ^= 23637;
		int packed = 16051 << 16 | 27867;
		row = 1387 - 1387;
		minRow = 6388 - 6388;
	}

	public static ScrollableText getInstance() {
		if (instance == null) {
			instance = new ScrollableText();
		}

		return instance;
	}

	/**
	 * The panel is inset 50 pixels at each side and 20 at the top, with room left for the bar;
	 * minRow is half the text area in 14-pixel rows, so height 200 gives (170 / 2) / 14 = 6.
	 */
	public ScrollableText() {
		x = 50;
		y = 20;
		width = Game.screenWidth - 100;
		height = Game.screenHeight - 40 - ScreenLayout.barHeight;
		button = new BaseItem(STRINGS[0], new SelectionResetter(this));
		minRow = (height - 30) / 2 / 14;
	}

	public final void setContent(String text, String heading) {
		lines = BitmapFont.labelFont.wrapText(text, width - 15);
		title = heading;
		// The content height is 14 pixels per line plus 15 of padding, less the visible area; 20
		// lines with height 200 give 280 - 175 + 15 = 120.
		maxOffset = lines.length * 14 - (height - 25) + 15;
		if (maxOffset < 0) {
			maxOffset = 70 - 70;
		}

		targetOffset = offset = 0;
		// minRow times 14 never exceeds half the visible area, so this starting cursor always
		// gives a target clamped to 0, and the text opens at the top.
		row = minRow;
		Game.currentScreen = this;
	}

	public final void render(Graphics graphics) {
		Game.drawBackground(graphics);
		Resources.drawTitleBar(graphics, x, y, width, height);
		BitmapFont.smallFont.drawString(graphics,
				title,
				x + width / 2,
				y + 2,
				16 ^ 18);
		// The origin moves below the 25-pixel title and drawing is clipped to the text area; the
		// next translate shifts by the scroll offset, so lines draw at their unscrolled positions.
		graphics.translate(x, y + 25);
		graphics.setClip(0,
				0,
				width,
				height - 30);
		graphics.translate(0, -offset);
		int first = offset / 14;
		int last = first + (height / 14) + 1;
		if (last >= lines.length) {
			last = lines.length;
		}

		for (int line = first; line < last; line++) {
			BitmapFont.labelFont.drawString(graphics,
					lines[line],
					7,
					line * 14 + 5,
					0);
		}

		super.render(graphics);
	}

	public final void pause() {
		boolean moved = false;
		if (Game.keys[2]) {
			--row;
			if (row < minRow) {
				row = minRow;
			}

			// Both flag expressions evaluate to true (5 and 516), so either key marks the cursor
			// as moved.
			moved = (38 ^ 35) != 0;
		} else if (Game.keys[8]) {
			// The cursor only advances while the text can still scroll further.
			if (offset < maxOffset) {
				row++;
			}

			moved = (707 - 707 ^ 739 - 223) != 0;
			// Caps the cursor at lines.length - minRow + 1, the counterpart of the minRow floor.
			if (row > lines.length - minRow + 1) {
				row = lines.length - minRow + 1;
			}
		}

		if (moved) {
			// The target puts the cursor row at the middle of the text area and is then clamped to
			// 0 through maxOffset; row 10 with height 200 gives 140 - 87 = 53.
			targetOffset = row * 14 - (height - 25) / 2;
			if (targetOffset < 0) {
				targetOffset = 0;
			}

			if (targetOffset > maxOffset) {
				targetOffset = maxOffset;
			}
		}

		// Eases the offset toward the target using a fixed-point velocity.
		if (offset != targetOffset) {
			// Velocity counts sixteenths of a pixel: four times the remaining distance is added,
			// whole pixels move the offset, and the fraction is kept; distance 53 adds 212, moves
			// 13 pixels and keeps 4.
			acceleration = targetOffset - offset << 2;
			velocity += acceleration;
			offset += velocity >> 4;
			velocity &= 15;
		}

		super.update();
	}

	private static int pickValueD(int value) {
		switch (value) {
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
			default:
				return 0;
		}
	}

	// Unmasks the packed data, then splits it into length-prefixed strings.
	private static void decodeStrings(String encoded, int key, String[] target, int firstSlot) {
		char[] chars = encoded.toCharArray();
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
		int slot = firstSlot;
		for (int pos = 0; pos < chars.length; slot++) {
			char length = chars[pos++];
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void clears() {
	}

}
