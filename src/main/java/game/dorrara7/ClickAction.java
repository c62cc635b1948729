/*
 * Command that forwards a click on an item slot to its GameContext, passing the slot's typeId and
 * the position captured at construction.
 */
package game.dorrara7;

public final class ClickAction implements Command2 {
   private final ItemSlot target;
   private final int posX;
   private final int posY;
   private GameContext owner;

   public final void run3() {
      // clickMode 0 or 2 goes to the primary handler; any other value goes to onItemClickAlt with
      // the same arguments.
      if(GameContext.clickMode == 0 || GameContext.clickMode == 2) {
         owner.onItemClick(this.target.typeId, this.posX, this.posY);
         return;
      }

      owner.onItemClickAlt(this.target.typeId, this.posX, this.posY);
   }

   public ClickAction(GameContext owner, ItemSlot target, int posX, int posY) {
      this.owner = owner;
      this.target = target;
      this.posX = posX;
      this.posY = posY;
   }

   private static int lookupConstant(int in) {
      switch (in) {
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
