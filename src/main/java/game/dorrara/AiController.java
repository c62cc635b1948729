/*
 * Holds a text label and a position index for one entry, with its layer fixed at 2; a private
 * helper keeps codes 1 to 5 unchanged.
 */
package game.dorrara;

public final class AiController {
   public String label = "";
   public int slot;
   public int index;
   public int layer;
   public boolean visible = false;

   public AiController(GameScene gameScene, String text, int position, int value) {
      this.label = text;
      this.index = position;
      this.layer = 2;
   }

   /**
    * Returns 0 for any code outside 1 to 5.
    */
   private static int mapCode(int code) {
      switch(code) {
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
