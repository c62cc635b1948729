/*
 * Draws one list entry as an icon and a name from Game3.display.objectTiles, clipped to an item
 * cell centred on x, y. Cell sizes and scroll state are shared through GameState3.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ScrollingSprite extends Element
{  
  private GameState3 state;
  
  private final int spriteIndex;
  
  private final int layer;
  
  public ScrollingSprite(GameState3 state, String name, Command2 listener, int spriteIndex, int layer)
  {
    super(name, listener);
    this.state = state;
    this.spriteIndex = spriteIndex;
    this.layer = layer;
  }
  
  public final void paint(Graphics g, int x, int y)
  {
    // Clip to the full cell so the icon, drawn 9 px in from the left edge, stays inside it.
    g.setClip(x - this.state.itemWidth / 2, y - this.state.itemHeight / 2, this.state.itemWidth, this.state.itemHeight);
    
    SpriteCache.drawSprite(g, (short) (1600 + spriteIndex), x - this.state.itemWidth / 2 + 9, y);
    
    int i = 0;
    // The selected entry scrolls its text when it is wider than the available space
    if ((this.layer == this.state.selectedIndex) && (!this.state.locked))
    {
      int j = AnimatedSprite.cw.measureWidth(Game3.display.objectTiles[spriteIndex].name);
      if (j > this.state.viewWidth - (this.state.itemWidth / 2 + 16))
      {
        state.scrollX += 2;
        // Past the end the offset jumps to -20, and negatives clamp to 0, so the text holds at its
        // start for eleven paints (-20 up to 0 in steps of 2).
        if (state.scrollX > j - (this.state.itemWidth / 2 + 30))
          state.scrollX = -20;
      }
      i = state.scrollX;
      if (state.scrollX < 0)
        i = 0;
    }
    // This narrower clip starts 18 px in, which keeps the text off the icon.
    g.setClip(x - this.state.itemWidth / 2 + 18, y - this.state.itemHeight / 2, this.state.itemWidth - 20, this.state.itemHeight);
    
    AnimatedSprite.cw.drawText(g, Game3.display.objectTiles[spriteIndex].name, x - this.state.itemWidth / 2 + 18 + i, y - AnimatedSprite.cw.getCharHeight() / 2, 0);
  }
  
  private static int offsetFor(int value) {
    switch (value) {
      case 3: return 3;
      case 2: return 2;
      case 4: return 4;
      case 1: return 1;
      case 5: return 5;
    }
    return 0;
  }
}
