/*
 * A panel, normally reached through getInstance, that shows a title over scrollable text lines. It
 * holds either an item's stat sheet with icon and subtitle (mode 0, from showItem) or plain
 * wrapped text (mode 2, from setTitleAndBody). Both fill lines and then call resetScroll, which
 * sets the scroll limit and parks the cursor at minCursor. Each updateInput moves the cursor,
 * derives a target offset and eases scrollPos toward it; paintSoftKeys draws the listener
 * underneath and then the panel shifted up by scrollPos. The scroll fields are static, so all
 * instances share them.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollableTextView extends game.dorrara8.BaseScreen {

	/**
	 * Built lazily by getInstance; clearInstance drops it, so the next call makes a fresh view.
	 */
	private static game.dorrara8.ScrollableTextView instance;

	/**
	 * Screen drawn under the panel; its onHide runs on every update, and onEnter sets it to
	 * GameCanvas.pickups when it is unset.
	 */
	private game.dorrara8.BaseScreen listener;

	/**
	 * 0 draws the stat sheet; paintSoftKeys sends any other value, such as the 2 set by
	 * setTitleAndBody, to the plain-text branch.
	 */
	private int mode = 0;
	private int iconIndex = -1;
	private short icon = -1;
	private Vector lines;
	private short width;
	private short height;
	private String title;

	private static String[] strings;

	public int textOffset = 0;
	public int textDirection = 1;
	private String scrollText = "";
	private static int maxScroll;
	private static int targetScroll;
	private static int scrollPos;
	/**
	 * Keeps only the 4-bit fractional remainder of the easing step between frames.
	 */
	private static int scrollVelocity;
	private static int scrollDelta;
	/**
	 * Line index centered in the view, kept from minCursor up to lines.size() - minCursor + 1.
	 */
	private static int cursor;
	private static int minCursor;

	public static game.dorrara8.BaseScreen getListener(game.dorrara8.ScrollableTextView obj) {
		return obj.listener;
	}

	/**
	 * Nulls the listener whatever val is, so the next onEnter falls back to GameCanvas.pickups.
	 */
	public static void clearListener(game.dorrara8.ScrollableTextView obj, game.dorrara8.BaseScreen val) {
		obj.listener = null;
	}

	public static Vector getLines(game.dorrara8.ScrollableTextView obj) {
		return obj.lines;
	}

	public static void clearInstance(game.dorrara8.ScrollableTextView obj) {
		game.dorrara8.ScrollableTextView.instance = null;
	}

	public static int getMode(game.dorrara8.ScrollableTextView obj) {
		return obj.mode;
	}

	public static void setScrollText(game.dorrara8.ScrollableTextView obj, String scrollText) {
		obj.scrollText = scrollText;
	}

	public static short getIconId(game.dorrara8.ScrollableTextView obj) {
		return obj.icon;
	}

	static {
		Static.regClass(12);
		cinitclone();
	}

	/**
	 * Fills the nine-slot table: entries 0 and 1 label the soft keys and entries 2 to 8 prefix the
	 * stat lines.
	 */
	public static void cinitclone() {
		strings = new String[9];
		decodeStrings("", 14308, strings, 0);
		"".toCharArray()[14] ^= 20940;
		int marker = (0x3751 << 16) | 7734;
		cursor = 0;
		minCursor = 0;
	}

	public ScrollableTextView() {
		super();
		this.width = 150;
		this.height = 170;
		super.rightItem = new game.dorrara8.LabeledItem(strings[0], new game.dorrara8.PanelResetter(this));
		super.leftItem = new game.dorrara8.LabeledItem(strings[1], new game.dorrara8.MenuBuilderTask(this));
		// (170 - 30) / 2 / 14 = 5, the number of 14-pixel lines in half the text area; a cursor at
		// 5 targets 70 - 72 < 0, which is the top.
		minCursor = (height - 30) / 2 / 14;
	}

	public static game.dorrara8.ScrollableTextView getInstance() {
		if (instance == null) {
			game.dorrara8.ScrollableTextView.instance = new game.dorrara8.ScrollableTextView();
		}
		return instance;
	}

	public final void onEnter() {
		if (listener == null) {
			listener = GameCanvas.pickups;
		}
		super.onEnter();
	}

	public final void setTitleAndBody(String title, String body) {
		this.title = title;
		mode = 2;
		lines = new Vector();
		final String[] wrapped = BitmapFont.glyphFonts[0].wrapText(body, width - 15);
		for (int i = 0; i < wrapped.length; i++) {
			lines.addElement(wrapped[i]);
		}
		resetScroll();
	}

	private void resetScroll() {
		// Content is 14 pixels a line plus 20, against 145 visible pixels (height - 25). For
		// example, 12 lines give 168 - 145 + 20 = 43, while 7 lines give -27, which is clamped to
		// 0 so short text never scrolls.
		maxScroll = lines.size() * 14 - (height - 25) + 20;
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		scrollPos = targetScroll = 0;
		cursor = minCursor;
	}

	public final void showItem(game.dorrara8.ItemInfo info) {
		title = info.name.toUpperCase();
		mode = 0;
		icon = info.iconId;
		lines = new Vector();
		scrollText = info.subtitle;
		// Seven prefixed stat lines come first, followed by the wrapped description only when
		// hasDescription is set.
		lines.addElement(new StringBuffer(strings[2]).append(info.firstValue).toString());
		lines.addElement(new StringBuffer(strings[3]).append(info.secondValue).toString());
		lines.addElement(new StringBuffer(strings[4]).append(GameCanvas.formatNumber(info.amount)).toString());
		lines.addElement(new StringBuffer(strings[5]).append(info.thirdValue).toString());
		lines.addElement(new StringBuffer(strings[6]).append(info.fourthValue).toString());
		lines.addElement(new StringBuffer(strings[7]).append(info.fifthValue).toString());
		lines.addElement(new StringBuffer(strings[8]).append(info.sixthValue).toString());
		iconIndex = info.iconIndex;
		if (info.hasDescription) {
			final String[] wrapped = BitmapFont.glyphFonts[0].wrapText(info.description, width - 15);
			for (int i = 0; i < wrapped.length; i++) {
				lines.addElement(wrapped[i]);
			}
		}
		resetScroll();
	}

	public final void updateInput() {
		boolean scrolled = false;
		if (GameCanvas.engine[2]) {
			if (--cursor < minCursor) {
				cursor = minCursor;
			}
			scrolled = true;
		} else if (GameCanvas.engine[8]) {
			scrolled = true;
			// The cursor advances only while scroll room remains, and either key keeps it inside
			// its range.
			if (scrollPos < maxScroll) {
				cursor += 1;
			}
			if (cursor > lines.size() - minCursor + 1) {
				cursor = lines.size() - minCursor + 1;
			}
		}
		if (scrolled) {
			// Centers the cursor line in the 145-pixel text area: cursor 6 gives 84 - 72 = 12,
			// then the result is clamped to 0..maxScroll.
			targetScroll = cursor * 14 - (height - 25) / 2;
			if (targetScroll < 0) {
				targetScroll = 0;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
		}
		// ease the scroll position toward the target with a 4-bit fractional velocity
		if (scrollPos != targetScroll) {
			final int dist = targetScroll - scrollPos;
			// Velocity gains four times the distance in sixteenths and scrollPos moves by its
			// whole part, about a quarter of the gap per frame. For example, a gap of 12 adds 48,
			// moves 3 and keeps 0.
			scrollDelta = dist << 2;
			scrollVelocity += scrollDelta;
			scrollPos += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
		super.updateInput();
		if (listener != null) {
			listener.onHide();
		}
	}

	public final void paintSoftKeys(Graphics graphics) {
		// Painting the listener first puts this panel on top of it.
		if (listener != null) {
			listener.paintSoftKeys(graphics);
		}
		GameCanvas.drawBackdrop(graphics);
		graphics.translate(GameCanvas.enemies - width / 2, GameCanvas.bullets - height / 2);
		Resources.drawPanel(graphics, 0, 0, width, height);
		graphics.setClip(0, 0, width, height);
		BitmapFont.fontLarge.drawString(graphics, title, width >> 1, 4, 2);
		// Clipping below the 27-pixel title band hides scrolled lines under the title.
		graphics.setClip(0, 27, width, height - 30);
		graphics.translate(0, -scrollPos);
		if (mode == 0) {
			int y = 34;
			if (icon != -1) {
				IconRenderer.draw(graphics, (short) (icon + 1000), width / 2, 34);
				y += 6;
			}
			if (mode == 0 && !scrollText.equals("")) {
				final int textWidth = BitmapFont.fontSmall.stringWidth(scrollText);
				// Subtitles wider than the panel bounce one pixel per paint, turning once
				// |textOffset| exceeds half the overflow plus 10; text 250 pixels wide turns past
				// 125 - 75 + 10 = 60.
				if (textWidth > width) {
					if (textDirection == 1) {
						textOffset -= 1;
					} else {
						textOffset += 1;
					}
					if (Math.abs(textOffset) > textWidth / 2 - width / 2 + 10) {
						textDirection = -textDirection;
					}
				}
				graphics.setClip(3, 0, width - 6, height);
				BitmapFont.fontMedium.drawString(graphics, scrollText, (width >> 1) + textOffset, y, 2);
				y += 14;
			}
			for (int i = 0; i < lines.size(); i++) {
				final String line = (String) lines.elementAt(i);
				BitmapFont.fontSmall.drawString(graphics, line, 5, y, 0);
				y += 14;
			}
		} else {
			int y = 34;
			if (iconIndex > -1) {
				// Icons are 12-pixel cells stacked vertically, so the cell at y = iconIndex * 12
				// is cut out and drawn at (5, 34), anchored top-left.
				graphics.drawRegion(Resources.itemIcons, 0, iconIndex * 12, 12, 12, 0, 5, 34, 20);
				y += 15;
			}
			for (int i = 0; i < lines.size(); i++) {
				final String line = (String) lines.elementAt(i);
				BitmapFont.fontSmall.drawString(graphics, line, 5, y, 0);
				y += 14;
			}
		}
		super.paintSoftKeys(graphics);
	}

	private static int selectFlags(int sel) {
		switch (sel) {
			case 1 -> {
				return 1;
			}
			case 2 -> {
				return 2;
			}
			case 3 -> {
				return 3;
			}
			case 4 -> {
				return 4;
			}
			case 5 -> {
				return 5;
			}
			default -> {
				return 0;
			}
		}
	}

	/**
	 * Same scheme as the other decoders: XOR with key and a position-mod-7 mask, then
	 * length-prefixed entries interned from offset.
	 */
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0 -> {
					mask = 10434;
				}
				case 1 -> {
					mask = 17651;
				}
				case 2 -> {
					mask = 48019;
				}
				case 3 -> {
					mask = 36918;
				}
				case 4 -> {
					mask = 9976;
				}
				case 5 -> {
					mask = 719;
				}
				default -> {
					mask = 40742;
				}
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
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
