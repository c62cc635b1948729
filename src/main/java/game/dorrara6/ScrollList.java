/*
 * Shows the chat history as a scrollable panel of wrapped text. onShow wraps every message from
 * MapScreen.chatHistory, counts the lines and derives maxOffset. Each update turns pointer drags,
 * taps and keys 8 and 2 into a new targetOffset and selected line, then eases offset toward
 * targetOffset. render draws all lines in 15-pixel rows shifted up by offset, with a highlight on
 * the selected row. onEnter calls onShow, so the lists and limits are rebuilt each time the screen
 * is entered.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList
extends BaseScreen {
 
	/**
	 * Messages from the last onShow, each with its lines array already wrapped to the panel width.
	 */
	private Vector items = new Vector();
	/**
	 * Index of a wrapped line, not of a message, kept within 0..itemCount-1 once clamped.
	 */
	public int selected;
	private int dragStartOffset;
	private boolean dragging;
	/**
	 * Pixel scroll applied in render; targetOffset is where it is heading, both held within
	 * 0..maxOffset.
	 */
	private int offset;
	private int targetOffset;
	/**
	 * Keeps the low four bits left over from each easing step so small distances still add up to
	 * movement.
	 */
	private int velocity;
	private int maxOffset;
	/**
	 * Total wrapped lines across all messages, which is the range of selected.
	 */
	public int itemCount;
	private int diff;

	public static ScrollList instance;
	private static String[] labels;
	public final void onEnter() {
		super.onEnter();
		this.onShow();
	}

	public final void onShow() {
		this.items = new Vector();
		this.itemCount = 0;
		int i = 0;
		while (i < MapScreen.chatHistory.size()) {
			ChatMessage msg = (ChatMessage)MapScreen.chatHistory.elementAt(i);
			msg.lines = BitmapFont.labelFont.wrapText(msg.text, Game3.screenWidth - 44);
			this.items.addElement(msg);
			this.itemCount += msg.lines.length;
			++i;
		}
		// Content height is 15 pixels per line; for 20 lines on a 320-high screen this gives 300 -
		// 260 + 35 = 75, and a list that fits gives a negative value clamped to 0.
		this.maxOffset = this.itemCount * 15 - (Game3.screenHeight - 60) + 35;
		if (this.maxOffset < 0) {
			this.maxOffset = 0;
		}
		this.offset = this.targetOffset = 0;
	}

	public ScrollList() {
		// The command button uses labels[0], so the static block must fill labels before any
		// instance is built.
		this.commandItem = new BaseItem(labels[0], new ResetCommand(this));
	}

	public final void render(Graphics g) {
		// The screen behind is painted first so the panel overlays it.
		Game3.display.paint(g);
		Resources.drawTitleBar(g, 20, 20, Game3.screenWidth - 40, Game3.screenHeight - 60);
		BitmapFont.menuFont.drawString(g, labels[1], Game3.screenWidth / 2, 26, 2);
		int viewW = Game3.screenWidth - 40;
		int viewH = Game3.screenHeight - 90;
		g.setClip(20, 46, viewW, viewH);
		g.translate(20, 47);
		g.translate(0, -this.offset);
		if (this.items.size() > 0) {
			// Highlight uses the same 15-pixel rows and 2-pixel top margin as the text loop below.
			Resources.drawSpriteCentered(g, 4, this.selected * 15 + 2, Game3.screenWidth - 49, 15);
		}
		int y = 2;
		int ix = 0;
		while (ix < this.items.size()) {
			ChatMessage msg = (ChatMessage)this.items.elementAt(ix);
			int j = 0;
			while (j < msg.lines.length) {
				BitmapFont.labelFont.drawString(g, msg.lines[j], 8, y, 0);
				y += 15;
				++j;
			}
			++ix;
		}
		// Translation and clip are restored before super.render draws the command items over the
		// whole screen.
		Game3.resetTranslation(g);
		g.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
		super.render(g);
	}

	public final void update() {
		boolean changed = false;
		if (Game3.isPointerIn(20, 20, Game3.screenWidth - 40, Game3.screenHeight - 60)) {
			if (Game3.pointerDown) {
				if (!this.dragging) {
					// Drags are measured from the offset at the moment of the press, not from the
					// live offset.
					this.dragStartOffset = this.offset;
					this.dragging = true;
				}
				if (Math.abs(Game3.pressY - Game3.pointerY) != 0) {
					// Dragging the pointer up from y 200 to y 150 adds 50 to targetOffset.
					this.targetOffset = this.dragStartOffset + (Game3.pressY - Game3.pointerY);
					if (this.targetOffset < 0) {
						this.targetOffset = 0;
					}
					if (this.targetOffset > this.maxOffset) {
						this.targetOffset = this.maxOffset;
					}
				}
			}
			if (Game3.pointerReleased) {
				Game3.pointerReleased = false;
				// With targetOffset 30 and a tap at y 92 this picks line (30 + 92 - 47) / 15 = 5;
				// an empty list gives -1, which the clamps below turn into 0.
				this.selected = (this.targetOffset + Game3.pointerY - 47) / 15;
				if (this.selected > this.itemCount - 1) {
					this.selected = this.itemCount - 1;
				}
				if (this.selected < 0) {
					this.selected = 0;
				}
				this.dragging = false;
			}
		}
		if (Game3.keys[8]) {
			// The key flag is cleared so one press moves the selection by one line.
			Game3.keys[8] = false;
			this.selected += 1;
			if (this.selected > this.itemCount - 1) {
				this.selected = this.itemCount - 1;
			}
			changed = true;
		} else if (Game3.keys[2]) {
			Game3.keys[2] = false;
			this.selected -= 1;
			if (this.selected < 0) {
				this.selected = 0;
			}
			changed = true;
		}
		if (this.offset != this.targetOffset) {
			// Each step adds four times the remaining distance to velocity and moves by velocity /
			// 16, about a quarter of the gap: from 0 toward 40, offset goes to 10, then to 17.
			this.diff = this.targetOffset - this.offset << 2;
			this.velocity += this.diff;
			this.offset += this.velocity >> 4;
			this.velocity &= 15;
			if (this.offset < 0) {
				this.offset = 0;
			}
			if (this.offset > this.maxOffset) {
				this.offset = this.maxOffset;
			}
		}
		if (changed) {
			// After a key press the selected line is placed a fifth of the panel height below the
			// top; this may fall outside 0..maxOffset, but the clamps on offset keep the drawn
			// scroll in range.
			this.targetOffset = this.selected * 15 - (Game3.screenHeight - 60) / 5;
		}
		super.update();
	}

	public final void onHide() {
		// Clears Game3.display before the base class hides the screen.
		Game3.display.clear();
		super.onHide();
	}

	private static int normalizeIndex(int value) {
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

	// Decodes length-prefixed strings packed into one XOR-masked string
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		// Each char is XORed with the key and one of seven masks chosen by position, so applying
		// the same masks again restores the original.
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mix;
			switch (pos % 7) {
				case 0:
					mix = 0xA3FB;
					break;
				case 1:
					mix = 0x32FC;
					break;
				case 2:
					mix = 0x3900;
					break;
				case 3:
					mix = 0x9C99;
					break;
				case 4:
					mix = 0x2456;
					break;
				case 5:
					mix = 0xB6B3;
					break;
				default:
					mix = 0x590D;
					break;
			}
			chars[pos] ^= key ^ mix;
		}
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			// Each record is one length char followed by that many chars; records fill out from
			// slot offset onward.
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// Two labels: labels[0] names the command button and labels[1] is drawn as the panel
		// title.
		labels = new String[2];
		decodeStrings("", 0x2778, labels, 0);
		"".toCharArray()[0] ^= 0x6640;
		int mask = 0x402E0AC7;
	}

	public static void clears() {
	}
	static {
		// Runs once when the class loads, so labels is ready before the constructor or render read
		// it.
		Static.regClass(78);
		cinitclone();
	}

}
