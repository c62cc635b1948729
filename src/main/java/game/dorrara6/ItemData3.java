/*
 * Holds one item's id, quantity, price, type, name and description as public fields, with type 0
 * and empty texts until a caller assigns them; the constructor ignores its screen argument.
 */
package game.dorrara6;

public final class ItemData3 {
   public int id;
   public int quantity;
   public int price;
   public byte type = (byte) 0;
   public String name = "";
   public String description = "";

   private static int indexOrZero(int i) {
      switch(i) {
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

   public ItemData3(MenuScreen5 screen) {
   }
}
