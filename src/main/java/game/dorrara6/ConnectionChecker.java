/*
 * An Action whose run2 reads the static GridMenuScreen.hoveredItem. With nothing hovered, it shows
 * the first entry of its string table. Otherwise, unless the owning screen has needsRefresh set,
 * it sends the item's amount through PacketSender and then shows the second entry. The static
 * initializer fills the table once, calling cinitclone and then fillTable.
 */
package game.dorrara6;

import g.Static;

public final class ConnectionChecker implements Action {

   private GridMenuScreen owner;
   private static String[] table;


   static {
      Static.regClass(47);
      cinitclone();
   }

   public ConnectionChecker(GridMenuScreen owner) {
      this.owner = owner;
   }

   public final void run2() {
      // The hovered item is read from static state, so the stored owner is used only for its
      // needsRefresh flag.
      if(GridMenuScreen.hoveredItem == null) {
         Game.showMessage(table[0]);
      } else if(!this.owner.needsRefresh) {
         // Arguments are sent in this order: the hovered amount, then 4, 0 and 0.
         PacketSender.getInstance().sendIntsAndByte(GridMenuScreen.hoveredItem.amount, 4, 0, 0);
         Game.showMessage(table[1]);
      }

   }

   /**
    * Codes 1 to 5 map to themselves; any other code, such as 0, 7 or -1, gives 0.
    */
   private static int indexCode(int code) {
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

   // Unmasks the string table: each entry is a length char followed by its text.
   private static void fillTable(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every seven positions, so position 9 uses the case 2 mask. Each char
         // is XORed with both the key and the mask, so doing the same step twice restores it.
         switch(pos % 7) {
         case 0:
            mask = 50725;
            break;
         case 1:
            mask = 37635;
            break;
         case 2:
            mask = 53381;
            break;
         case 3:
            mask = 51401;
            break;
         case 4:
            mask = 44702;
            break;
         case 5:
            mask = 31771;
            break;
         default:
            mask = 10060;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Each record fills the next index from offset onward, so target needs a slot for every
      // record.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // The table is sized for the two entries that run2 reads.
      table = new String[2];
      fillTable("", 30176, table, 0);
      "".toCharArray()[1] ^= 22003;
      int packed = 16706 << 16 | 26968;
   }

   public static void clears() {
   }

}
