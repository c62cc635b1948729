/*
 * Plain record of an item's name, price, level, stats and stock, with shared tier constants. It
 * also holds a three-entry statTable, which cinitclone fills when the class loads, right after the
 * class registers with Static.regClass.
 */
package game.dorrara2;

import c.Static;

public final class ItemInfo {
   
   public String name = "";
   public String description = "";
   /**
    * The expression evaluates to 0, since both sides of the XOR are 0.
    */
   public short iconIndex = (short)(856 - 856 ^ 856 - 856 + 0);
   public short price;
   public short level;
   public short itemId;
   public byte rarity;
   public boolean equipped;
   public int quantity = 0;
   public byte slot = (byte)-1;
   /**
    * Stock is drawn anew for each instance from GameAssets.randomBelow(68), while quantity starts
    * at 0 and slot at -1.
    */
   public int stock = GameAssets.randomBelow(68);
   public byte attack;
   public byte defense;
   public byte speed;
   public static byte tierA;
   public static byte tierB;
   public static byte tierC;
   public static byte tierD;
   public static byte tierE;
   public static byte tierF;
   public static int[] statTable;

   static {
      Static.regClass(236);
      cinitclone();
   }

   public static void cinitclone() {
      tierA = (byte)0;
      tierB = (byte)6;
      tierC = (byte)7;
      tierD = (byte)8;
      tierE = (byte)9;
      tierF = (byte)10;
      int[] table = statTable = new int[3];
      table[0] = 0x74FEF3;
      table[1] = 0x32E200;
      table[2] = 0xFEE600;
   }
   
   private static int pickLevel(int selector) {
		switch (selector) {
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

   public static void clears() {}
}
