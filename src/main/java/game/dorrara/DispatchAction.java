/*
 * Applies an item's type id at a fixed x, y position to a game state, choosing the handler from
 * the global GameState.mode at the moment it is performed.
 */
package game.dorrara;

public final class DispatchAction implements Action {
   private GameState target;
   private final ItemTemplate origin;
   private final int x;
   private final int y;

   public DispatchAction(GameState target, ItemTemplate origin, int x, int y) {
      this.target = target;
      this.origin = origin;
      this.x = x;
      this.y = y;
   }

   public final void perform() {
      // Modes 0 and 2 use applyItem; every other mode uses applyItemAlternate, with the same type
      // id and coordinates.
      if(GameState.mode != 0 && GameState.mode != (0x34a ^ 0x348)) {
         this.target.applyItemAlternate(this.origin.typeId, this.x, this.y);
      } else {
         this.target.applyItem(this.origin.typeId, this.x, this.y);
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 469 - 457 ^ 0xd;
      case 2:
         return 834 - 832;
      case 3:
         return 0x38b ^ 0x388;
      case 4:
         return 481 - 477;
      case 5:
         return 0x1d9 ^ 0x1dc;
      default:
         return 0x287 ^ 0x287;
      }
   }
}
