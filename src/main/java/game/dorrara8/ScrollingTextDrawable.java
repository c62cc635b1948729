/*
 * Paints one row of a list whose size and scroll state live on a shared GameScreen3: a sprite
 * picked by itemIndex, then that item's text from GameCanvas.display.baseTiles. Only the row whose
 * targetSlot equals viewport.selected advances the shared scrollOffset, and only while bullets is
 * false. Long text in the selected row scrolls sideways while the other rows stay still.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ScrollingTextDrawable extends LabeledItem
{
  private final int itemIndex;
  private final int targetSlot;
  private GameScreen3 viewport;

  public ScrollingTextDrawable(GameScreen3 viewport, String label, Action action, int itemIndex, int targetSlot)
  {
    super(label, action);
    this.viewport = viewport;
    this.itemIndex = itemIndex;
    this.targetSlot = targetSlot;
  }

  public final void paint(Graphics g, int x, int y)
  {
    int back = 0;
    // The row rectangle is centered on (x, y); the sprite is drawn 9 px inside it.
    g.setClip(
      x - this.viewport.width / 2, 
      y - this.viewport.height / 2, 
      this.viewport.width, 
      this.viewport.height);

    SpriteCache.drawSprite(g, (short)(this.itemIndex + 1600), 
      x - this.viewport.width / 2 + 
      9, y);

    // Scroll the selected row's text when it is wider than the visible area.
    if ((this.targetSlot == this.viewport.selected) && (!this.viewport.bullets))
    {
      int textWidth = BitmapFont.fontMono
        .measureWidth(GameCanvas.display.baseTiles[this.itemIndex].text);
      if (textWidth > this.viewport.scrollLimit - (this.viewport.width / 2 + 
        16))
      {
        // Advances 2 px per paint and wraps to -20 once past textWidth minus half the width minus
        // 30. Negative offsets draw as 0, which gives a 10-paint pause at the start; for example,
        // width 100 with textWidth 180 wraps after 100.
        this.viewport.scrollOffset += 2;
        if (this.viewport.scrollOffset > textWidth - (this.viewport.width / 2 + 30))
          this.viewport.scrollOffset = -20;
      }
      back = this.viewport.scrollOffset;
      if (this.viewport.scrollOffset < 0) {
        back = 0;
      }
    }
    g
      .setClip(
      x - this.viewport.width / 2 + 
      18, 
      y - this.viewport.height / 2, 
      this.viewport.width - 20, 
      this.viewport.height);
    BitmapFont.fontMono.drawString(
      g, 
      GameCanvas.display.baseTiles[this.itemIndex].text, x - this.viewport.width / 2 + 18 - back, y - 
      BitmapFont.fontMono.getHeight() / 
      2, 
      0);
  }

  private static int mapSlotConstant(int tag) {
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
