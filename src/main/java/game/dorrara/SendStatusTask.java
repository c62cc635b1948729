/*
 * When the owner scene has a target, performing this Action sends action code 585 ^ 584 = 1 with
 * the target's id through the scene's battleView.
 */
package game.dorrara;

public final class SendStatusTask implements Action {
   private GameScene owner;

   public SendStatusTask(GameScene owner) {
      this.owner = owner;
   }

   public final void perform() {
      if(this.owner.target != null) {
         // The target must be a CountdownSprite or the cast throws; the id is truncated to a byte.
         Actor actor = (CountdownSprite)this.owner.target;
         this.owner.battleView.sendAction((byte)(585 ^ 584), (byte)actor.id);
      }
   }

   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 273 ^ 272;
      case 2:
         return 989 ^ 991;
      case 3:
         return 676 - 232 ^ 447;
      case 4:
         return 682 - 678;
      case 5:
         return 681 ^ 684;
      default:
         return 144 - 36 ^ 108;
      }
   }
}
