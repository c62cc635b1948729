/*
 * List element that paints a sprite: it looks up the frame's slot in Walker.cells and draws that
 * cell's iconId plus 5500 at the given position.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class SpriteNode extends Element {
   private final ItemInfo5 frame;

   public SpriteNode(GameContext state, String label, Command2 action, ItemInfo5 frame) {
      super(label, action);
      this.frame = frame;
   }

   public final void paint(Graphics g, int x, int y) {
      SpriteCache.drawSprite(g, (short)(Walker.cells[this.frame.slot].iconId + 5500), x, y);
   }
}
