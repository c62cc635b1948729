/*
 * Action whose run hands its stored GameState3 to the static GameState3.process; the owner
 * reference is fixed at construction.
 */
package game.dorrara6;

public final class OwnerAction implements Action {
   private GameState3 owner;

   public OwnerAction(GameState3 owner) {
      this.owner = owner;
   }

   public final void run2() {
      GameState3.process(this.owner);
   }

   /**
    * Returns 1 to 5 unchanged, 0 otherwise.
    */
   private static int pick(int value) {
      switch(value) {
      case 1:
         return 852 - 496 ^ 0x165;
      case 2:
         return 752 - 389 ^ 0x169;
      case 3:
         return 500 - 497;
      case 4:
         return 0x2e6 ^ 0x2e2;
      case 5:
         return 0x34a ^ 0x34f;
      default:
         return 321 - 321;
      }
   }
}
