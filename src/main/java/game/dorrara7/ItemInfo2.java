/*
 * Plain data holder for one item's text, slot, price, count and selection state, with no behaviour
 * of its own.
 */
package game.dorrara7;

public final class ItemInfo2 {
   public short level;
   public String name;
   public String description;
   public String iconPath;
   public String extra;
   public String key;
   public byte kind;
   public short slot;
   public long price;
   public long count;
   public boolean selected;
   public long timestamp;
   /**
    * Starts as -1, with every bit set.
    */
   public byte flags = (byte)(0x3ba ^ 0xfffffc45);

   /**
    * Returns 1 to 5 unchanged and 0 for any other input.
    */
   private static int resolveItemFlag(int i) {
      switch (i) {
         case 1:
            return 814 - 813;
         case 2:
            return 966 - 964;
         case 3:
            return 675 - 218 ^ 458;
         case 4:
            return 578 - 139 ^ 435;
         case 5:
            return 0x1d7 ^ 0x1d2;
         default:
            return 487 - 94 ^ 393;
      }
   }
}
