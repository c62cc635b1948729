/*
 * Dialog view that draws text in a frame in one of two modes. The plain mode is a clipped,
 * scrolling panel with an animated image above it. The titled mode lists labels with the text
 * below them and has no scrolling. The init methods set the content and soft buttons, then call
 * layout to fix the geometry. Each stop tick reads the keys, moves a row cursor and eases a pixel
 * offset toward it, and paint draws with that offset. The scroll fields are static, so every
 * instance shares them.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class TextListView extends AbstractView {

	// Image transforms cycled by the animated indicator
	private static int[] FRAME_SEQ;

	static {
		Static.regClass(191);
		cinitclone();
	}

	public static void cinitclone() {
		int[] seq = new int[4];
		seq[1] = 7;
		seq[2] = 3;
		seq[3] = 6;
		FRAME_SEQ = seq;
		// maxRowScroll starts at 0 until layout computes it.
		maxRowScroll = 0;
	}

	private String[] content;

	private int arrowFrame = 0;
	public boolean hasArrows = true;

	private int contentOffsetY;
	private int bottomMargin;
	private int rowScrollAmount;
	private int scrollViewportHeightMiddle;
	private int contentAreaHeight;

	// Smoothed scroll state
	private static int smoothScrollTarget;
	private static int smoothScrollCurrent;
	private static int smoothScrollVelocity;
	private static int smoothScrollDelta;
	private static int maxSmoothScroll;

	private static int maxRowScroll;

	private String[] buttonLabels;
	private boolean useButtons = false;
	private int buttonAreaHeight;

	public final void initFromText(String text, UiElement btn0, UiElement btn1, UiElement btn2) {
		// Wraps the text at 100 pixels and keeps all three buttons.
		content = BitmapFont.hudFont.wrapText(text, 100);
		leftButton = btn0; centerButton = btn1; rightButton = btn2;
		layout();
		rowScrollAmount = maxRowScroll;
		useButtons = false;
	}

	public final void initFromLines(String[] lines, UiElement btn0, UiElement btn1, UiElement btn2) {
		content = lines;
		// Uses the given lines as they are and keeps only the left button.
		leftButton = btn0; centerButton = null; rightButton = null;
		layout();
		rowScrollAmount = maxRowScroll;
		useButtons = false;
	}

	public final void initWithTitles(String text, String[] labels, UiElement btn0, UiElement btn1, UiElement btn2) {
		content = BitmapFont.hudFont.wrapText(text, Game.screenWidth - 60);
		leftButton = btn0; centerButton = btn1; rightButton = btn2;
		buttonLabels = labels;
		layout();
		rowScrollAmount = maxRowScroll;
		// Each label and each wrapped line takes 20 pixels, so 2 labels over 3 lines give 100.
		buttonAreaHeight = labels.length * 20 + 20 * content.length;
		useButtons = true;
	}

	/**
	 * Computes the text box geometry with 13-pixel rows. With arrows shown and 2 lines, the box
	 * height is 40 and the margin is 65 + (20 - 13) = 72. The clip is 26, the maximum scroll is 0
	 * and the row floor is 20/13 = 1.
	 */
	private void layout() {
		contentAreaHeight = 90;
		contentOffsetY = Game.centerY - 42;
		bottomMargin = 15;
		if (hasArrows) {
			contentAreaHeight -= 50;
			bottomMargin += 50;
		}
		scrollViewportHeightMiddle = contentAreaHeight;
		// Center short text vertically and shrink the clip to its height
		if (content.length * 13 < contentAreaHeight) {
			bottomMargin += contentAreaHeight / 2 - (content.length * 13) / 2;
			scrollViewportHeightMiddle -= (contentAreaHeight - content.length * 13);
		}
		// The pixel scroll limit is the text height minus the box height, so text that fits gets
		// 0.
		maxSmoothScroll = content.length * 13 - contentAreaHeight;
		if (maxSmoothScroll < 0) {
			maxSmoothScroll = 0;
		}
		// Half the box in rows; the row cursor is kept between this value and content.length minus
		// it.
		maxRowScroll = (contentAreaHeight / 2) / 13;
	}

	@Override
	public final void paint(Graphics g) {
		Game.resetGraphics(g);
		g.translate(0, contentOffsetY);
		if (useButtons) {
			Game.resetGraphics(g);
			// Centers the titled box vertically but never lets it start above y = 10.
			int startY = Game.centerY - buttonAreaHeight / 2 - 20;

			if (startY <= 10) {
				startY = 10;
			}

			Resources.drawFrame(g, 20, startY, Game.screenWidth - 40, buttonAreaHeight + 20);

			for (int i = 0; i < buttonLabels.length; i++) {
				BitmapFont.hudFont.drawString(g, buttonLabels[i], Game.centerX, i * 20 + 10 + startY, 2);
			}

			for (int i = 0; i < content.length; i++) {
				// Text rows start under the last label, 20 pixels apart.
				BitmapFont.bitmapFonts[0].drawString(g, content[i], Game.centerX, i * 20 + (buttonLabels.length - 1) * 20 + 42 + startY - 4, 2);
			}
			g.translate(0, contentOffsetY);
		} else {
			Resources.drawFrame(g, Game.centerX - 70, 12, 140, 100);

			if (hasArrows) {
				// Transform FRAME_SEQ[arrowFrame] is used with anchor 3, which is horizontal plus
				// vertical center in Graphics.
				g.drawRegion(
					Resources.heartImage,
					0, 0, 25, 25,
					FRAME_SEQ[arrowFrame],
					Game.centerX, 47, 3
				);
			}

			// Moves to the top of the text area, clips it to the viewport height and shifts up by
			// the current scroll so lines drawn 13 pixels apart slide under the clip.
			g.translate(0, bottomMargin);
			g.setClip(0, 0, Game.screenWidth, scrollViewportHeightMiddle);
			g.translate(0, -smoothScrollCurrent);

			for (int i = 0; i < content.length; i++) {
				BitmapFont.hudFont.drawString(g, content[i], Game.centerX, 13 * i, 2);
			}
		}
		super.paint(g);
	}

	@Override
	public final void stop() {
		// Steps the image transform through FRAME_SEQ's four entries once per tick.
		arrowFrame = (arrowFrame + 1) % 4;

		boolean scrolled = false;

		// Key 2 moves the row cursor back but not below maxRowScroll.
		if (Game.keyPressed[2]) {
			rowScrollAmount--;
			if (rowScrollAmount < maxRowScroll) {
				rowScrollAmount = maxRowScroll;
			}
			scrolled = true;
		} else if (Game.keyPressed[8]) {
			scrolled = true;
			// Key 8 moves the cursor only while the pixel offset is short of its limit, capped at
			// content.length minus maxRowScroll.
			if (smoothScrollCurrent < maxSmoothScroll) {
				rowScrollAmount++;
			}
			if (rowScrollAmount > content.length - maxRowScroll) {
				rowScrollAmount = content.length - maxRowScroll;
			}
		}

		if (scrolled) {
			// The cursor row becomes a pixel target that puts the row at mid-box. With 10 lines
			// and a 40-pixel box, row 2 gives 26 - 20 = 6, and row 9 gives 97, clamped to 90.
			smoothScrollTarget = rowScrollAmount * 13 - contentAreaHeight / 2;
			if (smoothScrollTarget < 0) {
				smoothScrollTarget = 0;
			}
			if (smoothScrollTarget > maxSmoothScroll) {
				smoothScrollTarget = maxSmoothScroll;
			}
		}

		// Ease the scroll position towards the target, keeping the fractional part
		if (smoothScrollCurrent != smoothScrollTarget) {
			// Fixed point with 4 fraction bits: each tick moves about a quarter of the gap, and
			// the leftover sixteenths carry over. A gap of 30 gives 120, a move of 7 and a carry
			// of 8.
			smoothScrollDelta = (smoothScrollTarget - smoothScrollCurrent) * 4;
			smoothScrollVelocity += smoothScrollDelta;
			smoothScrollCurrent += smoothScrollVelocity >> 4;
			smoothScrollVelocity &= 15;
		}

		super.stop();
	}

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	public static void clears() {
	}
}
