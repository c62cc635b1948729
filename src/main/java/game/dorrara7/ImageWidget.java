/*
 * An entity that wraps a text input panel: each update ticks the panel, each draw paints the image
 * and then the panel over it, and setState forwards its value to the panel as a key press.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageWidget
  extends Entity
{
  private final Image image;
  private final int slot;
  private final TextInput panel;
  
  public ImageWidget(GameWorld paramGameWorld, TextInput paramTextInput, Image paramImage, int paramInt)
  {
    panel = paramTextInput;
    image = paramImage;
    slot = paramInt;
  }
  
  public final void update()
  {
    panel.tick();
  }
  
  public final void draw(Graphics paramGraphics)
  {
    // Anchor 17 is HCENTER|TOP in MIDP Graphics, so the image's top edge sits 30 pixels down,
    // centred at half of slot; e.g. slot 240 centres it at x 120.
    paramGraphics.drawImage(image, slot / 2, 30, 17);
    panel.paint(paramGraphics);
  }
  
  public final void setState(int paramInt)
  {
    panel.keyPressed(paramInt);
  }
  
  private static int paintCode(int paramInt)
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
