/*
 * Menu action that sends an empty packet without flushing, then clears the spark trail and points
 * it at the owner's attack mode. Finally it turns both auto flags off.
 */
package dorrara.game;

public final class ResetGameStateTask implements MenuAction {
   private GameScreen2 owner;

   public ResetGameStateTask(GameScreen2 owner) {
      this.owner = owner;
   }

   public final void perform() {
      PacketSender.getInstance().sendEmptyNoFlush();
      SparkTrail.getInstance().clear();
      // Both extra arguments evaluate to 0.
      SparkTrail.getInstance().setSource(this.owner.attackMode, 124 - 123 ^ 1, 294 - 159 ^ 135);
      // The comparison is 178 == 1, so enabled is false on every call.
      boolean enabled = (163 - 26 ^ 59) == (0x28 ^ 0x29);
      GameScreen2.autoRequested = enabled;
      GameScreen2.autoEnabled = enabled;
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 0x9a ^ 0x9b;
      case 2:
         return 0x43 ^ 0x41;
      case 3:
         return 387 - 255 ^ 135;
      case 4:
         return 204 - 200;
      case 5:
         return 0x1c8 ^ 0x1cd;
      default:
         return 0x339 ^ 0x339;
      }
   }
}
