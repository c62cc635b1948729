/*
 * Draws one inventory cell: a dark backing square unless it is the cursor cell, the item's icon,
 * an optional cycling progress overlay, and the item count.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class CountedItemView extends Element {
   private GameContext owner;
   private final ItemSlot item;
   private final int slot;
   private final UnitStats badge;

   public CountedItemView(GameContext owner, String label, Command2 command, ItemSlot item, int slot, UnitStats badge) {
      super(label, command);
      this.owner = owner;
      this.item = item;
      this.slot = slot;
      this.badge = badge;
   }

   public final void paint(Graphics g, int x, int y) {
      if (GameAssets.findSpriteEntry(this.item.typeId) != null) {
         int offset = 0;
         if (GameContext.actions[GameContext.actionIndex] == 0) {
            // With action 0 active, the slot is shifted by columns*42; e.g. with 5 columns slot
            // 212 is compared as 2.
            offset += this.owner.columns * 42;
         }

         // Every cell except the one matching the cursor position mapWidth gets the backing
         // square.
         if (this.slot - offset != this.owner.mapWidth) {
            g.setColor(0x320033);
            g.fillRect(x - 7, y - 7, 16, 16);
         }

         GameAssets.drawRightIcon(g, GameAssets.findSpriteEntry(this.item.typeId).icon, x, y);
         if (this.badge.levelIndex != -1) {
            GameAssets.drawProgressBar(g, x - 9, y - 9, 17, 17, this.badge.imageId, UnitStats.levelTable[this.badge.levelIndex], 0xFC0511);
            // Progress advances 3 per paint, 0, 3, ... 66, then 69 wraps to 0, giving a 23-step
            // cycle.
            this.badge.imageId += 3;
            if (this.badge.imageId > 68) {
               this.badge.imageId = 0;
            }
         }

         BitmapFont font = BitmapFont.fontsByIndex[3];
         String text = new StringBuffer(String.valueOf(this.item.count)).toString();
         font.drawText(g, text, x + 8, y + 1, 1);
      }

   }

   private static int clampIndex(int value) {
      switch(value) {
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
