/*
 * Stores a name, drawing offsets and slot state for one entry, plus a helper that passes codes 1
 * to 5 through unchanged.
 */
package j.dorrara;

public final class AiController {
   public int offsetX;
   public int offsetY;
   public int slot;
   public boolean visible = false;
   public String name = "";

   /**
    * The screen and extra arguments are not stored, and offsetY always starts at 2.
    */
   public AiController(GameScreen2 screen, String name, int offsetX, int extra) {
      this.name = name;
      this.offsetX = offsetX;
      this.offsetY = 2;
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int mapCode(int value) {
      switch(value) {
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
