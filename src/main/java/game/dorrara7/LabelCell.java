/*
 * A menu element that paints a cell's icon with that cell's count beside it, taking both from
 * static tables by the index given at construction.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class LabelCell
  extends Element
{
  private final int index;
  private GameContext game;
  
  public LabelCell(GameContext paramGameContext, String paramString, Command2 paramCommand2, int paramInt)
  {
    super(paramString, paramCommand2);
    game = paramGameContext;
    index = paramInt;
  }
  
  public final void paint(Graphics paramGraphics, int paramInt1, int paramInt2)
  {
    // The icon comes from ItemTable2.cells[index], so index must lie within that array.
    GameAssets.drawLeftIcon(paramGraphics, ItemTable2.cells[index].iconId, paramInt1, paramInt2, 3);
    // The count is drawn in font 3, 8 pixels right of and 1 pixel below the paint origin.
    BitmapFont.fonts[3].drawText(paramGraphics, new StringBuffer().append(GameContext.getCount(index)).toString(), paramInt1 + 8, paramInt2 + 1, 1);
  }
  
  private static int labelCode(int paramInt)
  {
    switch (paramInt)
    {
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
    }
    return 0;
  }
}
