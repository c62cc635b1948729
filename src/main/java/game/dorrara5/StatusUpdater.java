/*
 * When the owning world has a target, sends the byte 4 and the target's cursorRow2, narrowed to a
 * byte, through the world's network without flushing. With a null target, nothing is sent.
 */
package game.dorrara5;

public final class StatusUpdater implements Action {
   private GameWorld owner;
   
   public StatusUpdater(GameWorld gc) {
      this.owner = gc;
   }

   public final void execute() {
      if(owner.target != null) {
         // The target is cast to CountdownLabel, so any other target type throws
         // ClassCastException here.
         CountdownLabel actor = (CountdownLabel)owner.target;
         owner.network.sendTwoBytesNoFlush((byte) 4, (byte) actor.cursorRow2);
      }

   }

   // Returns the value for 1..5, otherwise 0.
   private static int ordinalOrZero(int value) {
      switch(value) {
      case 1:
         // & binds before |, so 2 & 0 gives 0 and the result is 1 | 0 = 1.
         return 1 | 2 & 0;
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
