/*
 * Models a text box: the constructor wraps the text to width 100 with the symbol font and stores
 * the lines, pixel height, widest width, an index and a priority; the position is set apart.
 */
package game.dorrara3;

import javax.microedition.lcdui.Image;

public final class TextBlock {
	public int index;
	public String[] lines;
	public int textHeight;
	public int maxWidth;
	public int x;
	public int y;
	public int priority;
	
	
	public static Image borderImage;
	public static Image cursorImage;

	/**
	 * Leaves every field at zero or null, with lines unset.
	 */
	public TextBlock() {}

	public TextBlock(int i, String text, int priority) {
		layout(i, text);
		this.priority = priority;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	private void layout(int i, String num) {
	    this.lines = BitmapFont.fontSymbols.wrapText(num, 100);
	    // Also sets GameScreen.cacheSize to 8 per line as a side effect, so 3 lines give 24.
	    GameScreen.cacheSize = this.lines.length << 3;
	    // 14 pixels per line plus 8 of padding: 3 lines give 50.
	    this.textHeight = 14 * this.lines.length + 4 + 4;
	    // 30 is the least width; each line's measured width plus 5 can raise it, so a 40-pixel
	    // line gives 45.
	    this.maxWidth = 30;
	    for (int _idxDown = 0; _idxDown < this.lines.length; _idxDown++) {
	      final int _lineLen = BitmapFont.fontSymbols.measureText(this.lines[_idxDown]);
	      final int _curWidth = _lineLen + 3 + 1 + 1;
	      if (_curWidth > this.maxWidth) {
	        this.maxWidth = _curWidth;
	      }
	    }
	    this.index = i;
	}
	private static int selectConstant(int constantIndex)
	{
	     switch (constantIndex)
	     {
	          case 1: return 1;
	          case 2: return 2;
	          case 3: return 3;
	          case 4: return 4;
	          case 5: return 5;
	          default: return 0;
	     }
	}

}
