/*
 * Holds a block of menu text wrapped into lines, along with the box size, screen offset and
 * padding needed to draw it.
 */
package game.dorrara2;

import javax.microedition.lcdui.Image;

public final class MapCell {
   public int index;
   public int offsetX;
   public int offsetY;
   public int width;
   public int maxLength;
   public int padding;
   public String[] lines;
   public static Image smallIcon;
   public static Image largeIcon;

	
	/**
	 * Leaves lines null and all sizes zero, so loadText must have run before lines is read.
	 */
	public MapCell() {
	}
	
	public MapCell(int index, String text, int padding) {
		this.loadText(index, text);
		this.padding = padding;
	}
	
	public final void setOffset(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	private void loadText(int index, String text) {
		this.lines = BitmapFont.fontMenu.wrapText(text, 833 - 362 ^ 0x1B3);
		// Side effect on shared state: GameScreen2.retries is set to eight per wrapped line.
		GameScreen2.retries = this.lines.length << 3;
		// The height is 14 per line plus 8 (the second term works out to 4); three lines give 50.
		this.width = (this.lines.length * 14 + 4) + (596 - 112 ^ 0x000001E0);
		// The width starts at 30 and grows to the widest measured line plus 5. A 40-pixel line
		// raises it to 45.
		this.maxLength = 77 - 47;

		for (int i = 0xC3 ^ 0xC3; i < this.lines.length; i++) {
			int lineWidth;
			if ((lineWidth = BitmapFont.fontMenu.measureWidth(this.lines[i]) + 5) > this.maxLength) {
				this.maxLength = lineWidth;
			}
		}

		this.index = index;
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantB(int step) {
		switch (step) {
		case 0x0001:
			return 1;
		case 0x0002:
			return 0x0263 ^ 0x00000261;
		case 0x0003:
			return 3;
		case 0x0004:
			return 4;
		case 0x0005:
			return 5;
		default:
			return 0;
		}
	}
}
