/*
 * Moving entity that can always move and that draws and names itself from the SpriteInfo array in
 * the first map layer, indexed by its facing value.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite
  extends MovingEntity
{
  public final boolean canMove()
  {
    return true;
  }
  
  public final void render(Graphics graphics)
  {
    // Draws at the entity position raised by yOffset, passing the entry's frameCount; facing must
    // be a valid index into that array.
    SpriteRenderer.drawSprite(graphics, ((SpriteInfo[])GameResources.mapLayers.elementAt(0))[facing].frameCount, idX, idY - yOffset);
  }
  
  public final String getName()
  {
    return ((SpriteInfo[])GameResources.mapLayers.elementAt(0))[facing].name;
  }
  
  /**
   * Returns 1 to 5 unchanged and 0 for every other layer.
   */
  private static int codeForLayer(int layer)
  {
    switch (layer)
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
