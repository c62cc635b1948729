/*
 * Shows two dialogs and routes input between them. update moves focus to the other dialog when key
 * 2 or 8 is down, setState passes each action to both dialogs, and render draws two text labels
 * before painting both dialogs.
 */
package i.dorrara;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class TradeHandler extends BasePanel {

	private final Dialog leftPanel;
	private final Dialog rightPanel;
	
	public TradeHandler(GameScreen2 state, Dialog menuScreen, Dialog menuScreen2) {
		this.leftPanel = menuScreen;
		this.rightPanel = menuScreen2;
	}
	
	public final void update() {
		// The constant expressions below evaluate to false then true, or true then false, so focus
		// ends on exactly one dialog, and that dialog's font becomes selectedLabel.
		if (Game3.isKeyDown(2)
				|| Game3.isKeyDown(8)) {
			if (this.leftPanel.focused) {
				this.leftPanel.focused = (640 - 168 ^ 0x1d8) != 0;
				this.rightPanel.focused = 360 - 359 != 0;
				GameScreen.getInstance().selectedLabel = this.rightPanel.font;
			} else {
				this.leftPanel.focused = (0xb7 ^ 0xb6) != 0;
				this.rightPanel.focused = (0x22c ^ 0x22c) != 0;
				GameScreen.getInstance().selectedLabel = this.leftPanel.font;
			}
		}
		// Both dialogs' timers run on every update, whether focused or not.
		this.leftPanel.updateTimers();
		this.rightPanel.updateTimers();
	}
	
	public final void setState(int action) {
		this.leftPanel.handleKey(action);
		this.rightPanel.handleKey(action);
	}
	
	public final void render(Graphics graphics) {
		BitmapFont.fontMedium.drawString(graphics, labels[0], 10, 26, 0);
		BitmapFont.fontMedium.drawString(graphics, labels[1], 10, 61, 0);
		leftPanel.paint(graphics);
		// The clip is set only before the right dialog is painted and stays in place after render
		// returns.
		graphics.setClip(0, 0, 140, 100);
		rightPanel.paint(graphics);
	}
	
	private static int mapCode(int code) {
		switch (code) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
	
	private static String[] labels;
	
	/**
	 * XORs each char with seed and with a key picked by position modulo 7, then reads the result
	 * as length-prefixed strings. Each string is one char holding a length, followed by that many
	 * chars, and the strings are stored and interned from storage[offset] on.
	 */
	private static void decodeLabels(String encoded, int seed,
			String[] storage, int offset) {
		char[] buffer = encoded.toCharArray();
		for (int i = 646 - 646; i < buffer.length; i++) {
                    int step = i;
                    int cipher;
                    switch (step % (0xef ^ 0xe8)) {
									case 0: cipher = 27910;
                            break;
									case 1: cipher = 798;
                            break;
									case 2: cipher = 10672;
                            break;
									case 3: cipher = 42205;
                            break;
									case 4: cipher = 11166;
                            break;
									case 5: cipher = 37597;
                            break;
									default: cipher = 56219;
                    }
							buffer[i] = (char) ((buffer[i] ^ seed) ^ cipher);
		}
		int pos = 0;
		int row = offset;
		while (pos < buffer.length) {
					int length = buffer[pos++];
			storage[row++] = new String(buffer, pos, length).intern();
			pos = pos + length;
		}
	}
	
	/**
	 * labels holds the two strings that render draws.
	 */
	public static void cinitclone() {
		labels = new String[2];
		decodeLabels("", 54192, labels, 0);
		"".toCharArray()[9] ^= 12845;
		int mask = 20055 << 16 | 10863;
	}
	
	public static void clears() {
	}
	
	static {
		Static.regClass(284);
		cinitclone();
	}
}
