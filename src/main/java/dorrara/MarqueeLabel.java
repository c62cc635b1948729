/*
 * Menu row that draws an item icon and that item's buff label. On the selected row it scrolls the
 * label sideways when the label is wider than the free space. The scroll position is kept in
 * screen.textScroll, so every row of that Board2 uses one shared value.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class MarqueeLabel
  extends Widget
{
  private Board2 screen;
  
  public MarqueeLabel(Board2 screen, String label, Action action, int itemIndex, int mode)
  {
    super(label, action);
    this.screen = screen;
    this.itemIndex = itemIndex;
    this.mode = mode;
  }
  
  /**
   * Indexes GameCanvas.display.buffs and, offset by 1600, selects the icon sprite.
   */
  private final int itemIndex;
  /**
   * Compared with screen.mapWidth to decide whether this row scrolls.
   */
  private final int mode;
  
  public final void render(Graphics g, int cx, int cy)
  {
    // First clip covers the whole row: width screenHeight centred on cx, height originX centred on
    // cy.
    g.setClip(cx - screen.screenHeight / 2, cy - screen.originX / 2, screen.screenHeight, screen.originX);
    SpriteManager.drawSprite(g, (short)(itemIndex + 1600), cx - screen.screenHeight / 2 + 9, cy);
    int scroll = 0;
    // Only the selected row scrolls its label, and only when the label is wider than the free space.
    if (mode == screen.mapWidth && !screen.frozen)
    {
      int tw;
      if ((tw = BitmapFont.menuFont.measureWidth(GameCanvas.display.buffs[itemIndex].label)) > screen.posX - (screen.screenHeight / 2 + 16))
      {
        // Advances 2 pixels per render. Past tw - (screenHeight/2 + 30) it jumps to -20. Negative
        // values are drawn as 0, so the text rests for 10 renders (-20 to -2) before moving again.
        screen.textScroll += 2;
        if (screen.textScroll > tw - (screen.screenHeight / 2 + 30)) {
          screen.textScroll = -20;
        }
      }
      scroll = screen.textScroll;
      if (screen.textScroll < 0) {
        scroll = 0;
      }
    }
    // Second clip starts 18 pixels right of the row's left edge, so the label cannot draw over the
    // icon.
    g.setClip(cx - screen.screenHeight / 2 + 18, cy - screen.originX / 2, screen.screenHeight - 20, screen.originX);
    BitmapFont.menuFont.drawString(g, GameCanvas.display.buffs[itemIndex].label, cx - screen.screenHeight / 2 + 18 - scroll, cy - BitmapFont.menuFont.getLineHeight() / 2, 0);
  }
  
  /**
   * Returns its argument for 1 through 5 and 0 otherwise.
   */
  private static int slotWidth(int index)
  {
    switch (index)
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
    default: 
      return 0;
    }
  }
}
