/*
 * When the owner scene has a target, performing this Action sends action code 834 ^ 832 = 2 with
 * the target's id through the scene's battleView.
 */
package game.dorrara;

public final class SendCodeTask implements Action {
   private GameScene owner;

   public SendCodeTask(GameScene owner) {
      this.owner = owner;
   }

   public final void perform() {
      if(this.owner.target != null) {
         // The target is cast to CountdownSprite, so any other target type throws
         // ClassCastException; the id is truncated to a byte.
         Actor actor = (CountdownSprite)this.owner.target;
         this.owner.battleView.sendAction((byte)(834 ^ 832), (byte)actor.id);
      }
   }

   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 131 - 50 ^ 80;
      case 2:
         return 734 - 328 ^ 404;
      case 3:
         return 944 - 941;
      case 4:
         return 890 - 886;
      case 5:
         return 809 ^ 812;
      default:
         return 494 - 115 ^ 379;
      }
   }
}
