/*
 * Holds public mutable fields for a row and column, a timestamp, a size, a flag and two strings;
 * mapCode returns 1 to 5 unchanged and otherwise 0.
 */
package game.dorrara8;

public final class ItemRecord {
   public int rowIndex;
   public int colIndex;
   public long timestamp;
   public short width;
   public short height;
   public boolean enabled;
   public String label;
   public String hint;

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
