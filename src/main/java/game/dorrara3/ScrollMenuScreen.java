/*
 * Scrollable list screen that shows each entry of GameScreen.itemList as word-wrapped lines inside
 * a framed panel drawn over the game display. onEnter, run by show, rebuilds the lines and the
 * scroll limit. update turns pointer drags, taps and key slots 8 and 2 into a selected line and a
 * target offset, then eases scrollY toward that offset. paint draws the title, a highlight box and
 * the text, clipped and shifted by scrollY. Lines are 15 pixels tall, so line indexes and pixel
 * offsets convert by multiplying or dividing by 15.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenuScreen extends BaseScreen {

	public static ScrollMenuScreen instance;
	/**
	 * Counts wrapped lines, not bubbles, and selectedIndex is a line index.
	 */
	public int itemCount;
	public int selectedIndex;
	/**
	 * Offset that scrolling eases toward; scrollY is the drawn offset.
	 */
	private int targetScrollY;
	private int scrollY;
	/**
	 * Keeps the leftover movement in sixteenths of a pixel between updates.
	 */
	private int scrollVelocity;
	private int scrollDelta;
	private int maxScrollY;
	private Vector items;
	private boolean dragging;
	/**
	 * scrollY at the moment the current drag began.
	 */
	private int dragStartY;

	private static String[] strings;

	static {
		Static.regClass(78);
		cinitclone();
	}

	public ScrollMenuScreen() {
		items = new Vector();
		this.leftCommand = new UiElement(strings[0], new ResetCommand(this));
	}

	public final void show() {
		super.show();
		this.onEnter();
	}

	public final void onEnter() {
		this.items = new Vector();
		this.itemCount = 0;
		for (int i = 0; i < GameScreen.itemList.size(); ++i) {
			MessageBubble bubble;
			(bubble = (MessageBubble) GameScreen.itemList.elementAt(i)).lines = BitmapFont.fontDigits.wrapText(bubble.render, Game2.screenWidth - 44);
			this.items.addElement(bubble);
			this.itemCount += bubble.lines.length;
		}
		// Example: 30 lines on a 320-pixel-tall screen give 450 - 260 + 35 = 225; a short list
		// clamps to 0.
		this.maxScrollY = this.itemCount * 15 - (Game2.screenHeight - 60) + 35;
		if (this.maxScrollY < 0) {
			this.maxScrollY = 0;
		}
		// Both offsets are reset so that a reopened list starts at the top.
		this.scrollY = this.targetScrollY = 0;
	}

	public final void paint(Graphics graphics) {
		Game2.display.paint(graphics);
		GameAssets.drawFramePanel(graphics, 20, 20, Game2.screenWidth - 40, Game2.screenHeight - 60);
		BitmapFont.fontLarge.drawText(graphics, strings[1], Game2.screenWidth / 2, 26, 2);
		// The clip starts below the title; after both translations, line y values are in content
		// coordinates.
		graphics.setClip(20, 46, Game2.screenWidth - 40, Game2.screenHeight - 90);
		graphics.translate(20, 47);
		graphics.translate(0, -this.scrollY);
		if (this.items.size() > 0) {
			// The box y of selectedIndex * 15 + 2 lines up with lineY, which starts at 2 and steps
			// by 15.
			GameAssets.drawBox(graphics, 4, this.selectedIndex * 15 + 2, Game2.screenWidth - 49, 15);
		}
		int lineY = 2;
		for (int i = 0; i < this.items.size(); ++i) {
			MessageBubble bubble = (MessageBubble) this.items.elementAt(i);
			for (int line = 0; line < bubble.lines.length; ++line) {
				BitmapFont.fontDigits.drawText(graphics, bubble.lines[line], 8, lineY, 0);
				lineY += 15;
			}
		}
		// Translation and clip are restored so that super.paint draws in screen coordinates.
		Game2.resetTranslate(graphics);
		graphics.setClip(0, 0, Game2.screenWidth, Game2.screenHeight);
		super.paint(graphics);
	}

	public final void update() {
		int moved = 0;
		// Pointer input counts only inside the panel.
		if (Game2.isPointerIn(20, 20, Game2.screenWidth - 40, Game2.screenHeight - 60)) {
			if (Game2.pointerDown) {
				if (!this.dragging) {
					this.dragStartY = this.scrollY;
					this.dragging = true;
				}
				if (Math.abs(Game2.pointerPressY - Game2.pointerY) != 0) {
					// The target moves by the pointer's travel since the press: dragStartY 30,
					// press y 200 and pointer y 170 give 60, clamped to 0..maxScrollY.
					this.targetScrollY = this.dragStartY + (Game2.pointerPressY - Game2.pointerY);
					if (this.targetScrollY < 0) {
						this.targetScrollY = 0;
					}
					if (this.targetScrollY > this.maxScrollY) {
						this.targetScrollY = this.maxScrollY;
					}
				}
			}
			if (Game2.pointerReleased) {
				Game2.pointerReleased = false;
				// A release maps the pointer to a line: a target of 60 and pointer y 107 give (60
				// + 107 - 47) / 15 = 8, clamped to 0..itemCount-1 with the floor applied last.
				this.selectedIndex = (this.targetScrollY + Game2.pointerY - 47) / 15;
				if (this.selectedIndex > this.itemCount - 1) {
					this.selectedIndex = this.itemCount - 1;
				}
				if (this.selectedIndex < 0) {
					this.selectedIndex = 0;
				}
				this.dragging = false;
			}
		}
		if (Game2.keyPressed[8]) {
			Game2.keyPressed[8] = false;
			++this.selectedIndex;
			if (this.selectedIndex > this.itemCount - 1) {
				this.selectedIndex = this.itemCount - 1;
			}
			moved = 1;
		} else if (Game2.keyPressed[2]) {
			Game2.keyPressed[2] = false;
			--this.selectedIndex;
			if (this.selectedIndex < 0) {
				this.selectedIndex = 0;
			}
			moved = 1;
		}
		if (this.scrollY != this.targetScrollY) {
			// Each update adds four times the remaining distance to the velocity and moves scrollY
			// by velocity/16, about a quarter of the gap. From 0 to 100 this moves 25, then 18
			// with 12 sixteenths kept.
			this.scrollDelta = this.targetScrollY - this.scrollY << 2;
			this.scrollVelocity += this.scrollDelta;
			this.scrollY += this.scrollVelocity >> 4;
			this.scrollVelocity &= 15;
			if (this.scrollY < 0) {
				this.scrollY = 0;
			}
			if (this.scrollY > this.maxScrollY) {
				this.scrollY = this.maxScrollY;
			}
		}
		if (moved != 0) {
			// Key moves aim to put the selected line one fifth of the panel height below the top;
			// the clamps on scrollY keep the view in range.
			this.targetScrollY = this.selectedIndex * 15 - (Game2.screenHeight - 60) / 5;
		}
		super.update();
	}

	public final void hide() {
		// The game display underneath is hidden along with the screen.
		Game2.display.hide();
		super.hide();
	}

	private static int mapScrollStep(int arg1) {
		switch (arg1) {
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

	// Decodes the packed string table: each entry is a length char followed by that many chars.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 0xA3FB;
					break;
				case 1:
					mask = 0x32FC;
					break;
				case 2:
					mask = 0x3900;
					break;
				case 3:
					mask = 0x9C99;
					break;
				case 4:
					mask = 0x2456;
					break;
				case 5:
					mask = 0xB6B3;
					break;
				default:
					mask = 0x590D;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 0x2778, strings, 0);
		"".toCharArray()[0] ^= 0x6640;
		int seed = 0x402E0AC7;
	}

	public static void clears() {
	}
}
