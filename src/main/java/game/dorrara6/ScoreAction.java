/*
 * When run, sends the active value of the owner screen's current target through
 * PacketSender.sendByteLast.
 */
package game.dorrara6;

public final class ScoreAction implements Action {
   private MapScreen owner;

   public ScoreAction(MapScreen owner) {
      this.owner = owner;
   }

   public final void run2() {
      // The cast throws ClassCastException if target is not a BattleUnit.
      PacketSender.getInstance().sendByteLast(((BattleUnit)this.owner.target).active);
   }

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 260-6 ^ 255;
         case 2:
            return 878-876;
         case 3:
            return 543-263 ^ 283;
         case 4:
            return 472-319 ^ 157;
         case 5:
            return 473-5 ^ 465;
         default:
            return 483 ^ 483;
      }
   }
}
