/*
 * When run, sends byte 0 and the current target's objectId through the screen's commandSender if a
 * target exists. The target must be a Hero, or the cast throws.
 */
package dorrara;

public final class SendUnitTask implements Action {
   private GameScreen owner;

   public SendUnitTask(GameScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.target != null) {
         Sprite2 hero;
         this.owner.commandSender.sendByteByteNew((byte)0, (byte)(hero = (Hero)this.owner.target).objectId);
      }

   }

   private static int pickConstant(int a) {
      switch(a) {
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
