/*
 * Text entry dialog: open stores the title and listener, resets the embedded TextEditor and wires
 * the three soft keys, then onEnter sizes the panel from the title width. paintSoftKeys draws the
 * panel, title, editor and soft keys in that order; key presses go to the editor first, and
 * restart updates the editor before running the base input handling.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class TextPageView extends BaseScreen2 {

	private String text;

	public TextEditor layout;

	private Action listener;

	private Action handler;

	private int textWidth;

	private boolean wrapped;

	private static String[] strings;

	public TextPageView() {
		this.wrapped = false;
		this.layout = new TextEditor();
		// Fixed row count and vertical offset; onEnter resets posY from the current canvas height
		// on every call.
		this.layout.mapRows = 21;
		this.layout.posY = GameCanvas.canvasHeight - 56;
		this.layout.focused = true;
	}

	public final void onEnter() {
		this.layout.posY = GameCanvas.canvasHeight - 56;
		// Panel width is the title width plus 30; e.g. a 100-pixel title with maxWidth 240 and
		// wrap off ends as 210, which gives a 170-wide editor.
		this.textWidth = BitmapFont.fontMedium.measureWidth(this.text) + 30;
		if (this.textWidth > GameCanvas.maxWidth) {
			String line = "";
			// Grows a prefix one char at a time until it reaches maxWidth - 50, then replaces the
			// title with that prefix plus strings[0]; if no prefix reaches it, the title and its
			// width stay unchanged.
			for (int i = 0; i < this.text.length() - 1; i ++) {
				line = new StringBuffer(String.valueOf(line)).append(this.text.substring(i, i + 1)).toString();
				if (BitmapFont.fontMedium.measureWidth(line) >= GameCanvas.maxWidth - 50) {
					this.text = new StringBuffer(String.valueOf(line)).append(strings[0]).toString();
					this.textWidth = BitmapFont.fontMedium.measureWidth(this.text) + 30;
					break;
				}
			}
		} else if (!this.wrapped) {
			this.textWidth = GameCanvas.maxWidth - 30;
		}
		// A floor of 110 keeps the editor at least 70 wide.
		if (this.textWidth < 110) {
			this.textWidth = 110;
		}
		this.layout.width = this.textWidth - 40;
		this.layout.posX = GameCanvas.canvasWidth - this.layout.width / 2;
	}

	public final void open(String title, Action listener, int mode, int maxChars, boolean wrap) {
		this.wrapped = wrap;
		this.layout.setText("");
		this.layout.setInputMode(mode);
		this.layout.setMaxLength(maxChars);
		this.text = title;
		this.listener = listener;
		this.handler = new GameResetAction(this);
		this.leftItem = new LabeledItem(strings[1], this.handler);
		this.middleItem = new LabeledItem(strings[2], this.listener);
		this.rightItem = this.layout.keyHandler;
		// Must follow the assignment of text, since onEnter measures it.
		this.onEnter();
	}

	public final void paintSoftKeys(Graphics g) {
		GameCanvas.paintBase(g);
		Resources.drawProgress(g, GameCanvas.canvasWidth - this.textWidth / 2, GameCanvas.canvasHeight - 90, this.textWidth, 69);
		BitmapFont.fontMedium.drawString(g, this.text, GameCanvas.canvasWidth, GameCanvas.canvasHeight - 86, 2);
		this.layout.paint(g);
		// Soft keys are drawn last, over the panel and the editor.
		super.paintSoftKeys(g);
	}

	public final void onSelect(int key) {
		boolean consumed = this.layout.keyPressed(key);
		if (consumed) {
			GameCanvas.keyFlags[5] = false;
		}
	}

	public final void restart() {
		this.layout.update();
		super.updateInput();
	}

	/**
	 * Left empty so the base input handling runs only through restart, after the editor has
	 * updated.
	 */
	public final void updateInput() {}

	static {Static.regClass(308);cinitclone();}

	private static int selectConstant(int index) {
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

	// XOR-decodes the packed text and splits it into length-prefixed entries of the table
	private static void decodeStrings(String encoded, int offset, String[] table, int start) {
	    char[] data = encoded.toCharArray();
	    int i = 0;
	    while(i < data.length) {
	    	int d;
	    	switch(i % 7) {
	    		case 0 : d = 22998;break;
	    		case 1 : d = 48676;break;
	    		case 2 : d = 55310;break;
	    		case 3 : d = 360;break;
	    		case 4 : d = 41667;break;
	    		case 5 : d = 31248;break;
	    		default: d = 28314;
	    	}
	        data[i] = (char)(data[i] ^ (offset ^ d));
	        i ++;
	    }
	    int cursor = 0;
	    int index = start;
	    while (cursor < data.length) {
	        int len = data[cursor];
	        table[index] = new String(data, cursor + 1, len).intern();
	        cursor = cursor + len + 1;
	        index ++;
	    }
	}

	public static void cinitclone() {
		strings = new String[3];
	    decodeStrings("", 57736, strings, 0);
	    "".toCharArray()[8] ^= 5830;
	    int mask = 6673 << 16 | 19714;
	}
}
