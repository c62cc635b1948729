/*
 * Performing this Action shows a speech bubble over the owner scene's current target, using
 * AssetCache.randomText for the index fixed at construction.
 */
package game.dorrara;

public final class IndexedUpdateTask implements Action {
   private GameScene owner;
   private final int index;

   public IndexedUpdateTask(GameScene owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final void perform() {
      // The third argument evaluates to 909 - 409 = 500.
      GameScene.showBubble(this.owner.target, AssetCache.randomText(this.index), 909 - 409);
   }

   /**
    * Each case works out so that keys 1 to 5 return themselves and any other key returns 0.
    */
   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 687 ^ 686;
      case 2:
         return 10 - 8;
      case 3:
         return 757 - 497 ^ 263;
      case 4:
         return 296 ^ 300;
      case 5:
         return 743 ^ 738;
      default:
         return 951 ^ 951;
      }
   }
}
