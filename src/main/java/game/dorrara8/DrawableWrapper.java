/*
 * Makes a LabeledItem whose look comes from a LabelSprite. paint passes the graphics context and
 * position unchanged to that sprite's draw, and the label and action go to the LabeledItem
 * constructor.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

// Labeled item that delegates its painting to a separate drawer.
public final class DrawableWrapper extends LabeledItem
{
  private final LabelSprite drawable;

  public DrawableWrapper(Board canvas, String label, Action action, LabelSprite drawable) {
    super(label, action);
    this.drawable = drawable;
  }

  public final void paint(Graphics g, int x, int y)
  {
    this.drawable.draw(g, x, y);
  }

  private static int mapDrawConstant(int tag) {
    int returnVal = 0;
    switch (tag) {
    case 1:
      returnVal = 1;
      break;
    case 2:
      returnVal = 2;
      break;
    case 3:
      returnVal = 3;
      break;
    case 4:
      returnVal = 4;
      break;
    case 5:
      returnVal = 5;
    }

    return returnVal;
  }

}
