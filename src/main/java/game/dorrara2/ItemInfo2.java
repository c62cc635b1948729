/*
 * Holds an item's label, kind and level; the constructor stores those three and does not keep the
 * id.
 */
package game.dorrara2;

public final class ItemInfo2 {
   public byte kind = (byte)0;
   public byte level = (byte)0;
   public String label = "";

   public ItemInfo2(short id, String text, byte kind, byte level) {
      this.label = text;
      this.level = level;
      this.kind = kind;
   }

   /**
    * Maps 1 to 5 to themselves; any other value, such as 7, gives 0.
    */
   private static int mapValue(int value) {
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
