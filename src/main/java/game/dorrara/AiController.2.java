/*
 * Holds a text label, an index and a spacing fixed at 2 by the constructor, plus public enabled
 * and kind fields that start at their defaults.
 */
package game.dorrara;

public final class AiController {
   public int index;
   public boolean enabled = false;
   public int spacing;
   public String text = "";
   public int kind;

   public AiController(GameScreen2 screen, String text, int index, int value) {
      this.text = text;
      this.index = index;
      this.spacing = 2;
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code, so 7 gives 0.
    */
   private static int indexCode(int code) {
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
