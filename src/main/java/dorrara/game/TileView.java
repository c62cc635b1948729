/*
 * Scene element that draws one entry of owner.enemies at a point. An InventoryItem is drawn with
 * its own icon, optionally over a 14-pixel highlight. Any other entry is treated as a ListEntry2
 * whose tileCount looks up a GameResources frame.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class TileView extends SceneElement {
   private ActorSprite2 owner;
   /**
    * Position in owner.enemies, read on every draw; the list must hold an element there.
    */
   private final int index;

   public TileView(ActorSprite2 owner, String label, MenuAction action, int index) {
      super(label, action);
      this.owner = owner;
      this.index = index;
   }

   public final void draw(Graphics graphics, int x, int y) {
      InventoryItem item;
      if(this.owner.enemies.elementAt(this.index) instanceof InventoryItem) {
         item = (InventoryItem)this.owner.enemies.elementAt(this.index);
         if(item.showPrice) {
            // Highlight box behind the icon
            graphics.setColor(7706548 - 130 ^ 450);
            // The 14-by-14 box spans x - 7 to x + 7, so it is centred on the same point the icon
            // is drawn at.
            graphics.fillRect(x - 7, y - 7, 14, 14);
         }

         item.drawIcon(graphics, x, y);
      } else {
         // An entry that is neither an InventoryItem nor a ListEntry2 makes this cast throw
         // ClassCastException.
         GameResources.drawFrame(graphics, GameResources.findEntryByCode(((ListEntry2)this.owner.enemies.elementAt(this.index)).tileCount).frame, x, y);
      }

   }

   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 0x186 ^ 0x186;
      case 1:
         return 434 - 147 ^ 286;
      case 2:
         return 397 - 302 ^ 93;
      case 3:
         return 332 - 145 ^ 184;
      case 4:
         return 201 - 197;
      case 5:
         return 401 - 187 ^ 211;
      }
   }
}
