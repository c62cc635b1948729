/*
 * Plain holder of an id, a label and a count, all copied from the constructor arguments; the extra
 * argument is not stored.
 */
package game.dorrara3;

public final class LabeledValue {
   public int id;
   public String label;
   public int count;

   public LabeledValue(int id, String label, int count, int extra) {
      // These defaults are replaced at once by the arguments on the next lines.
      this.id = -1;
      this.label = "";
      this.id = id;
      this.label = label;
      this.count = count;
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else.
    */
   private static int valueForCase(int value) {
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
