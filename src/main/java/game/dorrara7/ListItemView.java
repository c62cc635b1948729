/*
 * Paints one buff row for a Board: sprite index+1600 at the cell's left, then the label of
 * GameState.display.buffs[index], clipped to the text area. When kind equals the board's cursor
 * and the board is not busy, a label wider than the row scrolls like a marquee. The scroll
 * position lives in the shared board.direction.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ListItemView extends Element
{
  private final int index;
  private final int kind;
  private Board model;
  
  public ListItemView(Board model, String content, Command2 action, int index, int kind)
  {
    super(content, action);
    this.model = model;
    this.index = index;
    this.kind = kind;
  }
  
  public final void paint(Graphics graphics, int x, int y)
  {
	  // x ^ x is zero, so rows that are not selected draw with no text shift.
	  int space = 0x4F ^ 0x4F;
	  graphics.setClip(x - this.model.cellWidth / 2, y - this.model.cellHeight / 2, this.model.cellWidth, this.model.cellHeight);
	  SpriteCache.drawSprite(graphics, (short)(this.index + 1600), x - this.model.cellWidth / 2 + 9, y);
	  if (this.kind == this.model.cursor && !this.model.busy)
	  {
		  int textWidth;
		  // Every paint of a too-wide selected label moves direction on by 2. Past the end it
		  // restarts at -20. Negative values draw as 0, so there is a pause of 10 paints at the
		  // start.
		  if ((textWidth = BitmapFont.fontMono.measureWidth(GameState.display.buffs[this.index].label)) > this.model.width - (this.model.cellWidth / 2 + 16))
		  {
          this.model.direction += 2;
          if (this.model.direction > textWidth - (this.model.cellWidth / 2 + 30))
          {
        	  this.model.direction = -20;
          }
		  }
		  space = this.model.direction;
		  if (this.model.direction < 0) {
			  space = 0;
		  }
	  }
	  // The text clip starts 18 px into the cell and is 20 px narrower, so the label never
	  // overlaps the sprite.
	  graphics.setClip(x - this.model.cellWidth / 2 + 18, y - this.model.cellHeight / 2, this.model.cellWidth - 20, this.model.cellHeight);
	  BitmapFont.fontMono.drawText(graphics, GameState.display.buffs[this.index].label, x - this.model.cellWidth / 2 + 18 - space, y - BitmapFont.fontMono.getCharHeight() / 2, 0);
  }
  
  private static int selectConstant(int index) {
	 switch(index)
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
