/*
 * Paints a menu cell centred at x,y: first a sprite numbered 1600 plus index, then the text of
 * Game.display.rightItems[index]. When this cell's group is the board's activeGroup and the board
 * is not busy, text that is too wide scrolls using owner.scrollPos, a single position kept on the
 * Board.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ScrollingItemRenderer extends MenuItem {
  private Board owner;
  private final int index;
  private final int group;

  public ScrollingItemRenderer(Board owner, String label, Action action, int index, int group) {
    super(label, action);
    this.owner = owner;
    this.index = index;
    this.group = group;
  }

  public final void paint(Graphics graphics, int x, int y) {
    graphics.setClip(x - this.owner.cellWidth / 2, y - this.owner.cellHeight / 2, this.owner.cellWidth, this.owner.cellHeight);
    SpriteManager.drawSprite(graphics, (short) (this.index + 1600), x - this.owner.cellWidth / 2 + 9, y);
    int scrollOffset = 0;
    if (this.group == this.owner.activeGroup && !this.owner.busy) {
      int textWidth;
      if ((textWidth = BitmapFont.fontTitle.measureWidth(Game.display.rightItems[this.index].text)) > this.owner.maxScroll - (this.owner.cellWidth / 2 + 16)) {
        // The position steps 2 per paint and wraps to -20 once it passes textWidth - (cellWidth/2
        // + 30); with cellWidth 60 and text width 100, it wraps after passing 40.
        this.owner.scrollPos += 2;
        if (this.owner.scrollPos > textWidth - (this.owner.cellWidth / 2 + 30)) {
          this.owner.scrollPos = -20;
        }
      }

      scrollOffset = this.owner.scrollPos;
      // Negative positions draw at 0, so after a wrap the text rests for about ten paints before
      // it moves again.
      if (this.owner.scrollPos < 0) {
        scrollOffset = 0;
      }
    }

    // This narrower clip keeps the text off the 18-pixel sprite strip on the left.
    graphics.setClip(x - this.owner.cellWidth / 2 + 18, y - this.owner.cellHeight / 2, this.owner.cellWidth - 20, this.owner.cellHeight);
    BitmapFont.fontTitle.drawString(graphics, Game.display.rightItems[this.index].text, x - this.owner.cellWidth / 2 + 18 + scrollOffset, y - BitmapFont.fontTitle.getCharHeight() / 2, 0);
  }

  private static int selectConstant(int value) {
    switch (value) {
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
