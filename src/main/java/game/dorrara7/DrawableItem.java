/*
 * A list element that paints itself by passing the Graphics and position to the DrawableEntry
 * given at construction. The label and action go to Element, and the GameContext argument is not
 * kept.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class DrawableItem extends Element
{
  private final DrawableEntry content;

  public DrawableItem(GameContext component, String label, Command2 action, DrawableEntry content)
  {
    super(label, action);
    this.content = content;
  }

  public final void paint(Graphics g, int x, int y)
  {
    this.content.draw(g, x, y);
  }

  /**
   * Returns 1 through 5 unchanged and 0 for every other index.
   */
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
