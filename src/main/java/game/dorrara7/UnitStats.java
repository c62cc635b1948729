/*
 * Plain stat record: per-instance fields plus static bytes that every instance shares. Loading the
 * class registers id 237 with Static and runs cinitclone, which sets those statics to 0 and 6 to
 * 10 and fills levelTable with three ints.
 */
package game.dorrara7;

import h.Static;

public final class UnitStats {
   public String name = "";
   public String description = "";
   public short level = 0;
   public short minLevel;
   public short stepCost;
   public short maxLevel;
   public byte weight;
   public static byte cost = 0;
   public static byte category = 0;
   public static byte slot = 0;
   public static byte tier = 0;
   public boolean locked;
   public static byte element = 0;
   public static byte family = 0;
   public byte flagsA;
   public byte flagsB;
   public byte group;
   public static int[] levelTable;
   public int price = 0;
   /**
    * -1 is the starting value, unlike the other per-instance numbers, which start at zero.
    */
   public byte extraCost = (byte)-1;
   /**
    * Drawn separately for each new instance, from the range below 68.
    */
   public int imageId = Resources.randomBelow(68);

   public static void cinitclone() {
      cost = 0;
      category = 6;
      slot = 7;
      tier = 8;
      element = 9;
      family = 10;
      levelTable = new int[]{0x74FEF3, 0x32E200, 0xFEE600};
   }

   static {
      Static.regClass(236);
      // Calling cinitclone again resets every static here, including a fresh levelTable array.
      cinitclone();
   }

   public static void clears() {
   }
}
