/*
 * Menu element that carries a label and a command and paints the icon of one item.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ItemIcon extends Element {
   
   private final Unit item;

   public ItemIcon(GameContext context, String label, Command2 command, Unit item) {
      super(label, command);
      this.item = item;
   }

   /**
    * The sprite index is the frameWidth of the sprite type at the item's rank plus a fixed offset,
    * narrowed to short, and the sprite is drawn at idX, idY.
    */
   public final void paint(Graphics g, int idX, int idY) {
      SpriteManager.drawSprite(g, (short)(GameCanvas.spriteTypes[this.item.rank].frameWidth + ('F' ^ 5434)), idX, idY);
   }
   
   private static int pickOffset(int selector) {
		switch (selector) {
		case 1:
			return 795 - 795 ^ 795 - 795 + 1;
		case 2:
			return 2;
		case 3:
			return 834 - 834 ^ 834 - 834 + 3;
		case 4:
			return 4;
		case 5:
			return 745 - 745 ^ 745 - 745 + 5;
		default:
			return 0;
		}
	}
}
