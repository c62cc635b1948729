/*
 * Text-entry dialog drawn over the game screen, with a prompt string above a TextBox. open must
 * run before paint, because it sets the prompt, input mode, length and both menu buttons, and then
 * calls layoutText. layoutText measures the prompt with the secondary bitmap font, shortens it
 * when it is too wide, and sizes and places the box from that width. Key presses reach the box
 * through onTick, and refresh deletes one character before the base update runs.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class TextDialog extends AbstractLayer {
	private String text;
	public TextBox view;
	private boolean autoWrap = false;
	private Action callback;
	private Action innerTask;
	/**
	 * Holds a width: the measured prompt width plus 30, at least 110, which sizes both the header
	 * and the box.
	 */
	private int textHeight;
	private static String[] lookupStrings;

	static {
		Static.regClass(308);
		cinitclone();
	}

	public TextDialog() {
		this.view = new TextBox();
		this.view.height = 21;
		this.view.top = Game.screenHeight - 56;
		this.view.active = true;
	}

	public final void layoutText() {
		this.view.top = Game.screenHeight - 56;
		this.textHeight = BitmapFont.secondaryFont.stringWidth(this.text) + 30;
		if (this.textHeight > Game.maxTextWidth) {
			// Cut the text at the first prefix that no longer fits and append the suffix string.
			String sub = "";
			// Example: with maxTextWidth 200, characters are added one at a time until the prefix
			// measures at least 150, then the suffix entry is appended and the width is measured
			// again.
			for (int i = 0; i < this.text.length() - 1; i++) {
				sub = new StringBuffer(String.valueOf(sub)).append(this.text.substring(i, i + 1)).toString();
				if (BitmapFont.secondaryFont.stringWidth(sub) >= Game.maxTextWidth - 50) {
					this.text = new StringBuffer(String.valueOf(sub)).append(lookupStrings[0]).toString();
					this.textHeight = BitmapFont.secondaryFont.stringWidth(this.text) + 30;
					break;
				}
			}
		} else if (!this.autoWrap) {
			// With autoWrap false and a prompt that fits, the width is fixed at maxTextWidth - 30
			// whatever the text; with autoWrap true it stays at the measured width.
			this.textHeight = Game.maxTextWidth - 30;
		}
		// The floor keeps the box at least 70 wide, since the box is 40 narrower than this width.
		if (this.textHeight < 110) {
			this.textHeight = 110;
		}
		this.view.width = this.textHeight - 40;
		// For example, screenWidth 120 and a box width of 70 give a left edge of 120 - 35 = 85.
		this.view.left = Game.screenWidth - this.view.width / 2;
	}

	public final void open(String text, Action callback, int inputMode, int maxLength, boolean autoWrap) {
		this.autoWrap = autoWrap;
		// Clears the previous input before reconfiguring, so each open starts with an empty box.
		this.view.setText("");
		this.view.setInputMode(inputMode);
		this.view.setMaxLength(maxLength);
		this.text = text;
		this.callback = callback;
		// Each open creates a new ToggleAction2 for the left button, while the right button runs
		// the caller's callback.
		this.innerTask = new ToggleAction2(this);
		this.leftButton = new MenuItem(lookupStrings[1], this.innerTask);
		this.rightButton = new MenuItem(lookupStrings[2], this.callback);
		this.font = this.view.font;
		layoutText();
	}

	public final void paint(Graphics graphics) {
		Game.paint(graphics);
		// The header is 69 high and starts 90 above the bottom; the prompt is drawn at 86 above
		// the bottom, and the box top sits 56 above it.
		GameResources.drawTiledHeader(graphics, Game.screenWidth - this.textHeight / 2, Game.screenHeight - 90, this.textHeight, 69);
		BitmapFont.secondaryFont.drawString(graphics, this.text, Game.screenWidth, Game.screenHeight - 86, 2);
		this.view.paint(graphics);
		super.paint(graphics);
	}

	public final void onTick(int k) {
		// A true result from the box clears entry 5 of Game.flags.
		boolean z = this.view.keyPressed(k);
		if (z) {
			Game.flags[5] = false;
		}
	}

	public final void refresh() {
		this.view.backspace();
		super.update();
	}

	/**
	 * Empty override, so calling update on this dialog does nothing; refresh reaches the base
	 * version through super.
	 */
	public final void update() {
	}

	private static int codeForCase(int caseNumber) {
		switch (caseNumber) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// XOR-decodes the data, then splits it into length-prefixed strings.
	private static void decodeStringTable(String data, int index, String[] destination, int destOffset) {
		char[] raw = data.toCharArray();
		for (int index2 = 0; index2 < raw.length; index2++) {
			int temp;
			switch (index2 % 7) {
				case 0:
					temp = 22998;
					break;
				case 1:
					temp = 48676;
					break;
				case 2:
					temp = 55310;
					break;
				case 3:
					temp = 360;
					break;
				case 4:
					temp = 41667;
					break;
				case 5:
					temp = 31248;
					break;
				default:
					temp = 28314;
					break;
			}
			raw[index2] = (char) (raw[index2] ^ (index ^ temp));
		}
		int offset = 0;
		int idx = destOffset;
		while (offset < raw.length) {
			int length = raw[offset++];
			destination[idx++] = new String(raw, offset, length).intern();
			offset += length;
		}
	}

	public static void cinitclone() {
		// Three entries: index 0 is the truncation suffix, and 1 and 2 are the left and right
		// button labels.
		lookupStrings = new String[3];
		decodeStringTable("", 57736, lookupStrings, 0);
		"".toCharArray()[8] ^= 5830;
		int packed = 6673 << 16 | 19714;
	}

	public static void clears() {
	}
}
