/*
 * Holds one player record in public fields that other code fills and reads, with no behaviour of
 * its own.
 */
package dorrara;

public final class PlayerRecord {
   public int pageNumber;
   public long timestamp;
   public short kind;
   public short level;
   public String name;
   public int index;
   public String description;
   public boolean enabled;

   /**
    * 1 to 5 come back unchanged, anything else as 0.
    */
   private static int remapIndex(int value) {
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
