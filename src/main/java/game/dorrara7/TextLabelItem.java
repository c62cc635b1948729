/*
 * Menu element that carries a label and a command and paints itself as a sprite icon followed by a
 * fixed text string.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class TextLabelItem extends Element
{
  private final int iconId;
  private final String text;

  public TextLabelItem(GameContext context, String label, Command2 command, int iconId, String text)
  {
    super(label, command);
    this.iconId = iconId;
    this.text = text;
  }

  public final void paint(Graphics graphics, int x, int y)
  {
    SpriteCache.drawSprite(graphics, (short)this.iconId, x, y);
    // The text is drawn in font 3, 8 pixels right of the icon's x and 1 pixel lower, so icon and
    // text share one row.
    BitmapFont.fontsByIndex[3].drawText(graphics, this.text, x + 8, y + 1, 1);
  }

  private static int lookupIndex(int value)
  {
    switch (value) {
    case 1:
      value = 1; break;
    case 2:
      value = 2; break;
    case 3:
      value = 3; break;
    case 4:
      value = 4; break;
    case 5:
      value = 5; break;
    default:
      value = 0;
    }return value;
  }
}
