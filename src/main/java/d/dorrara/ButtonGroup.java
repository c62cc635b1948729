/*
 * Shows a scrollable popup list of MenuItem labels inside a framed panel near the bottom of the
 * screen, driven by keys and the pointer. setItems sizes the frame from the widest label and the
 * screen size, then resets the selection and scroll state. handleInput moves the selection, drags
 * the scroll target and runs the center command on a tap. paint eases scrollOffset towards
 * targetScroll each frame and draws the rows, the highlight, the cursor and the border sparkles.
 * animateSlide lowers scrollBase, the y where row 0 is drawn, to originY, so the rows slide up
 * into place.
 */
package d.dorrara;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ButtonGroup extends BaseCanvas {
	/**
	 * MenuItem entries; paint and handleInput read it without a null check, so setItems must have
	 * run with a non-empty vector first.
	 */
	public Vector items;

	/**
	 * Index into items, or -1 while a drag is scrolling the list, which suppresses the highlight.
	 */
	public int selected;

	public boolean active;

	/**
	 * Pixel scroll actually used for drawing, moved a fraction of the way to targetScroll on each
	 * paint.
	 */
	public int scrollOffset = 0;

	/**
	 * Scroll position the list is heading for, kept within 0 to maxScroll.
	 */
	public int targetScroll;

	/**
	 * Screen y of row 0 before scrolling; it starts one row above the screen bottom and
	 * animateSlide moves it up to originY.
	 */
	private int scrollBase;

	private int originX;

	private int originY;

	private int viewWidth;

	private int contentHeight;

	/**
	 * Largest scroll in pixels: the rows that do not fit, times the row height.
	 */
	public int maxScroll = 0;

	private int bobTick = 0;

	private int bobOffset = 0;

	private int velocity;

	/**
	 * Running sum for the scroll easing; only its low 4 bits survive a frame, as a carried
	 * fraction.
	 */
	private int acceleration;

	/**
	 * True from the first pointer-down inside the frame until the pointer is released.
	 */
	private boolean dragged;

	/**
	 * Scroll value when the drag began; the drag distance is added to it.
	 */
	private int savedScroll = 0;

	/**
	 * Upper limit on the number of rows shown at once.
	 */
	public static int maxVisible;

	/**
	 * Static, so every list advances the same sparkle animation, one step per drawSparkles call.
	 */
	private static int animTick;

	private static String[] strings;

	/**
	 * XORs each character with key and a step picked by its index modulo 7, then splits the result
	 * into length-prefixed entries stored from dst[offset].
	 */
	private static void decodeStrings(String raw, int key, String[] dst,
			int offset) {
		char[] buf = raw.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int step;
			switch (i % 7) {
			case 0:
				step = 8212;
				break;
			case 1:
				step = 45663;
				break;
			case 2:
				step = 27947;
				break;
			case 3:
				step = 23085;
				break;
			case 4:
				step = 45119;
				break;
			case 5:
				step = 17208;
				break;
			default:
				step = 64071;
				break;
			}
			buf[i] ^= key ^ step;
		}
		// each entry is a length character followed by that many characters
		int k = 0;
		for (int i = offset; k < buf.length; i++) {
			int len = buf[k];
			k++;
			dst[i] = new String(buf, k, len).intern();
			k += len;
		}
	}

	/**
	 * Returns v for 1 to 5 and 0 for any other value.
	 */
	private static int pickStep(int v) {
		switch (v) {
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

	static {
		Static.regClass(262);
	}

	static {
		cinitclone();
	}

	/**
	 * Fills the two labels used by the constructor for the left and right commands, and resets
	 * maxVisible and animTick.
	 */
	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 10056, strings, 0);
		"".toCharArray()[7] ^= 16912;
		int marker = 24480 << 16 | 0x7692;
		maxVisible = 99;
		animTick = 0;
	}

	public static void clears() {
	}

	/**
	 * The center command shares the left command's action, so a tap on a row runs the same action
	 * as the left command.
	 */
	public ButtonGroup() {
		leftCommand = new MenuItem(strings[0], new ListCallback(this));
		centerCommand = new MenuItem("", leftCommand.action);
		rightCommand = new MenuItem(strings[1], new CursorCallback(this));
	}

	// strips leading '#' and space characters
	private static String trimLeading(String s) {
		if (s == null) {
			return "";
		}
		while (s.length() > 0
				&& (s.charAt(0) == '#' || s.charAt(0) == ' ')) {
			s = s.substring(1);
		}
		return s;
	}

	public final void selectFirst() {
		if (items == null || items.size() == 0) {
			return;
		}
		selected = 0;
		updateScrollTarget();
	}

	public final void selectRandom() {
		if (items == null || items.size() == 0) {
			return;
		}
		// nextInt(size) yields 0 to size-1, so the pick is always a valid row.
		selected = GameScreen.random.nextInt(items.size());
		updateScrollTarget();
	}

	public final void syncScroll() {
		updateScrollTarget();
	}

	// keeps the selected row two rows below the top of the view
	public void updateScrollTarget() {
		// With fontHeight 16 and selected 5, the target is 80 - 32 = 48, then clamped to
		// maxScroll.
		targetScroll = selected * InputScreen.fontHeight
				- (InputScreen.fontHeight << 1);
		if (targetScroll < 0) {
			targetScroll = 0;
		}
		if (targetScroll > maxScroll) {
			targetScroll = maxScroll;
		}
	}

	/**
	 * A null or empty vector is ignored and leaves the previous list and state untouched.
	 */
	public final void setItems(Vector vItems, int align) {
		if (vItems != null && vItems.size() > 0) {
			items = vItems;

			viewWidth = 0;
			contentHeight = 0;
			for (int i = 0; i < vItems.size(); i++) {
				String txt = trimLeading(((MenuItem) vItems.elementAt(i)).label);
				// Widths are measured with the highlight font, so the selected row's text also
				// fits.
				int w = TextRenderer.mainFonts[0].measureText(txt);
				if (w > viewWidth) {
					viewWidth = w;
				}
			}
			// Adds 32 px for the cursor and padding, then clamps to 100..screenWidth-10; on
			// screens narrower than 110 px the second clamp wins.
			viewWidth += 32;
			if (viewWidth < 100) {
				viewWidth = 100;
			}
			if (viewWidth > Game3.screenWidth - 10) {
				viewWidth = Game3.screenWidth - 10;
			}

			// With screenHeight 320 and fontHeight 16, 17 rows fit; for 30 items contentHeight is
			// 17*16+6 = 278 and maxScroll is 13*16 = 208.
			int avail = (Game3.screenHeight - 40) / InputScreen.fontHeight;
			if (avail < 1) {
				avail = 1;
			}
			if (avail > maxVisible) {
				avail = maxVisible;
			}
			int visible = vItems.size() > avail ? avail : vItems.size();

			contentHeight = visible * InputScreen.fontHeight + 6;
			maxScroll = (items.size() - visible) * InputScreen.fontHeight;
			if (maxScroll < 0) {
				maxScroll = 0;
			}

			// Places the bottom of the frame 27 px above the screen bottom.
			originY = Game3.screenHeight - 27 - contentHeight;

			// alignment: 0 left, 1 right, 2 centred on both axes, otherwise centred horizontally
			if (align == 0) {
				originX = 2;
			} else if (align == 1) {
				originX = Game3.screenWidth - viewWidth - 2;
			} else if (align == 2) {
				originX = (Game3.screenWidth >> 1) - (viewWidth >> 1);
				originY = Game3.screenHeight - contentHeight >> 1;
			} else {
				originX = (Game3.screenWidth >> 1) - (viewWidth >> 1);
			}
			// On screens under 200 px high this cancels the next line's 10 px lift, so only taller
			// screens move the frame up.
			if (Game3.screenHeight < 200) {
				originY += 10;
			}

			originY -= 10;
			if (originY < 2) {
				originY = 2;
			}

			scrollBase = Game3.screenHeight - InputScreen.fontHeight;
			active = true;
			selected = 0;

			scrollOffset = 0;
			targetScroll = 0;
			acceleration = 0;
			velocity = 0;
			dragged = false;
			bobTick = 0;
			bobOffset = 0;

			// Forces a redraw in touch mode so the new list appears at once.
			if (Game3.touchMode) {
				Game3.refresh();
			}
		}
	}

	/**
	 * Wraps at both ends; after a drag (selected -1) a step of +1 lands on row 0 and -1 on the
	 * last row.
	 */
	private void moveSelection(int dir) {
		if (items == null || items.size() == 0) {
			return;
		}
		selected += dir;
		if (selected < 0) {
			selected = items.size() - 1;
		}
		if (selected > items.size() - 1) {
			selected = 0;
		}
		updateScrollTarget();
	}

	public final void handleInput() {
		// Key code 2 steps back one row and key code 8 steps forward one row.
		if (Game3.isKeyPressed(2)) {
			moveSelection(-1);
		} else if (Game3.isKeyPressed(8)) {
			moveSelection(1);
		}
		if (Game3.pointerDown && Game3.isPointerInside(originX, originY, viewWidth, contentHeight)) {
			// On the first frame of a drag, snaps scrollOffset to the target so the easing in
			// paint does not fight the finger.
			if (!dragged) {
				savedScroll = scrollOffset;
				dragged = true;
				scrollOffset = targetScroll;
			}
			int top = scrollBase + 2;
			// Maps the pointer to a row: with rows starting at y 100, pointerY 140, targetScroll
			// 32 and fontHeight 16, row = (32+40)/16 = 4.
			int row = (targetScroll + Game3.pointerY - top) / InputScreen.fontHeight;
			if (row < 0) {
				row = 0;
			}
			if (row > items.size() - 1) {
				row = items.size() - 1;
			}
			selected = row;
			if (Math.abs(Game3.pointerStartY - Game3.pointerY) != 0) {
				// Moves the list with the finger: dragging 20 px upwards raises the scroll target
				// by 20.
				targetScroll = savedScroll + (Game3.pointerStartY - Game3.pointerY);
				if (targetScroll < 0) {
					targetScroll = 0;
				}
				if (targetScroll > maxScroll) {
					targetScroll = maxScroll;
				}
				// dragging clears the selection
				selected = -1;
			}
		}
		if (Game3.pointerReleased) {
			dragged = false;
			if (Game3.isPointerInside(originX, originY, viewWidth, contentHeight)) {
				// Consumes the release so later handlers in the same frame do not act on it.
				Game3.pointerReleased = false;
				int top = scrollBase + 2;
				int row = (targetScroll + Game3.pointerY - top) / InputScreen.fontHeight;
				if (row < 0) {
					row = 0;
				}
				if (row > items.size() - 1) {
					row = items.size() - 1;
				}
				// a tap without scrolling activates the row under the pointer
				if (Math.abs(Game3.pointerStartY - Game3.pointerY) <= 10 && scrollOffset == targetScroll) {
					selected = row;
					if (selected != -1 && centerCommand != null) {
						centerCommand.action.perform();
					}
				}
			}
		}
		super.updateCommands();
	}

	public final void processInput() {
		handleInput();
	}

	// sparkles running around the border of the list frame
	private void drawSparkles(Graphics g) {
		animTick += 1;
		int left = originX - 2;
		int top = originY - 2;
		int width = viewWidth + 4;
		int height = contentHeight + 5;
		int perimeter = width + height << 1;
		int[] colors = new int[6];
		colors[0] = 0xFFFFFF;
		colors[1] = 0xFF3333;
		colors[2] = 0xFF66CC;
		colors[3] = 0x33CCFF;
		colors[4] = 0xFFFFFF;
		colors[5] = 0x33FF66;
		for (int n = 0; n < 6; n++) {
			// The second modulo keeps pos within 0..perimeter-1 even when the first remainder is
			// negative.
			int pos = ((animTick * (n + 2) + n * perimeter / 6) % perimeter + perimeter) % perimeter;
			int x;
			int y;
			if (pos < width) {
				x = left + pos;
				y = top;
			} else if (pos < width + height) {
				x = left + width - 1;
				y = top + pos - width;
			} else if (pos < width + height + width) {
				x = left + width - 1 - (pos - width - height);
				y = top + height - 1;
			} else {
				x = left;
				y = top + height - 1 - (pos - width - height - width);
			}
			int phase = (animTick * 3 + n * 47) % 100;
			int color = colors[n % colors.length];
			if (phase < 30) {
				// Halves each RGB channel, dimming the dot for 30 of every 100 phase steps.
				color = color >> 1 & 0x7F7F7F;
			}
			g.setColor(color);
			g.fillRect(x - 1, y - 1, 3, 3);
			g.drawLine(x - 2, y, x - 2, y);
			g.drawLine(x + 2, y, x + 2, y);
			g.drawLine(x, y - 2, x, y - 2);
			g.drawLine(x, y + 2, x, y + 2);
			g.drawLine(x - 3, y, x - 3, y);
			g.drawLine(x + 3, y, x + 3, y);
			g.drawLine(x, y - 3, x, y - 3);
			g.drawLine(x, y + 3, x, y + 3);
			// Adds quarter-brightness outer tips during the last 39 phase steps.
			if (phase > 60) {
				g.setColor(color >> 2 & 0x3F3F3F);
				g.drawLine(x - 4, y, x - 4, y);
				g.drawLine(x + 4, y, x + 4, y);
				g.drawLine(x, y - 4, x, y - 4);
				g.drawLine(x, y + 4, x, y + 4);
			}
		}
	}

	// bobbing arrow beside the selected row, or a triangle when no image is loaded
	private void drawCursor(Graphics g, int rowY) {
		int centerY = rowY + (InputScreen.fontHeight >> 1);
		if (Resources.selectionArrow != null) {
			bobTick += 1;
			int frame = bobTick % 12;
			bobOffset = frame < 3 ? frame
					: frame < 6 ? 6 - frame
					: frame < 9 ? 6 - frame : frame - 12;
			int x = bobOffset + (Resources.selectionArrow.getWidth() >> 1);
			// Transform 2 mirrors the image horizontally, and anchor 3 centres it on the point.
			g.drawRegion(Resources.selectionArrow, 0, 0, Resources.selectionArrow.getWidth(),
					Resources.selectionArrow.getHeight(), 2, x, centerY, 3);
			return;
		}
		g.setColor(0xFFFF00);
		g.fillTriangle(2, centerY - 4, 2, centerY + 4, 10, centerY);
	}

	/**
	 * Uses items without a check, so setItems must have succeeded first.
	 */
	public final void paint(Graphics g) {
		Game3.drawOverlay(g);
		// eases the scroll position towards the target
		if (scrollOffset != targetScroll) {
			// Moves a quarter of the gap per frame: a gap of 40 gives 160, so the list moves 10; a
			// gap of 1 needs four frames to build up 16 before moving one pixel.
			velocity = targetScroll - scrollOffset << 2;
			acceleration += velocity;
			scrollOffset += acceleration >> 4;
			acceleration &= 15;
			if (scrollOffset < 0) {
				scrollOffset = 0;
			}
			if (scrollOffset > maxScroll) {
				scrollOffset = maxScroll;
			}
		}
		Resources.drawPanel(g, originX - 2, originY - 2, viewWidth + 4, contentHeight + 5);
		drawSparkles(g);
		// The clip starts at originY, so rows never cover the panel's top border.
		g.setClip(originX - 2, originY, viewWidth + 5, contentHeight + 3);
		// After this translate, row 0 sits at scrollBase+2 and text x values are relative to the
		// frame's left edge plus 5.
		g.translate(originX + 5, scrollBase + 2);
		for (int i = 0; i < items.size(); i++) {
			TextRenderer font = TextRenderer.defaultFont;
			int rowY = i * InputScreen.fontHeight - scrollOffset;
			int textY = rowY + 3;
			boolean highlighted = selected != -1 && i == selected;
			if (highlighted) {
				g.setColor(0x8885);
				g.fillRect(-3, rowY, viewWidth - 4, InputScreen.fontHeight);
				g.setColor(0x8885);
				g.drawRect(-3, rowY, viewWidth - 5, InputScreen.fontHeight - 1);
				font = TextRenderer.mainFonts[0];
				drawCursor(g, rowY);
			}
			String s = trimLeading(((MenuItem) items.elementAt(i)).label);
			// Text starts just past the arrow image, or at 20 px to clear the fallback triangle.
			int textX = Resources.selectionArrow != null ? Resources.selectionArrow.getWidth() + 2 : 20;
			// In touch mode every row uses the touch font, including the highlighted one.
			if (Game3.touchMode) {
				TextRenderer.touchFont.drawString(g, s, textX, textY, 0);
			} else {
				font.drawString(g, s, textX, textY, 0);
			}
		}
		super.paintCommands(g);
	}

	// slides the list up into its resting position
	public final void animateSlide() {
		if (scrollBase > originY) {
			int stepSize = scrollBase - originY >> 1;
			if (stepSize < 1) {
				stepSize = 1;
			}
			scrollBase -= stepSize;
		}
		if (scrollBase < originY) {
			scrollBase = originY;
		}
	}
}
