/*
 * Menu entry record: the constructor stores the label and index and sets layer to 2, leaving
 * priority at 0 and visible false; mapCode keeps 1 to 5 and maps every other value to 0.
 */
package dorrara;

public final class MenuItem2 {
   public int index;
   public int priority;
   public boolean visible = false;
   public int layer;
   public String label = "";

   public MenuItem2(GameScreen screen, String label, int index, int unusedValue) {
      this.label = label;
      this.index = index;
      this.layer = 2;
   }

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
