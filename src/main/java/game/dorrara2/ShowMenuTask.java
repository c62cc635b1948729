/*
 * Command that shows a command menu titled with the first table string and bound to an
 * ActionCommand2 made from this task and its Unit. The constructor ignores its GameContext
 * argument. Class loading registers with Static and fills the single-entry string table.
 */
package game.dorrara2;

import c.Static;

public final class ShowMenuTask implements Command2 {
   private final Unit owner;
   private static String[] stringTable;

   static {
      Static.regClass(299);
      initStrings();
   }

   public ShowMenuTask(GameContext context, Unit owner) {
      this.owner = owner;
   }

   public final void execute() {
      Game.showCommandMenu(stringTable[0], new ActionCommand2(this, this.owner));
   }

   /**
    * Passes 1 to 5 through unchanged; anything else, such as 0 or 6, returns 0.
    */
   private static int mapIndex(int value) {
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

   /**
    * XORs every char with key and one of seven masks picked by position mod 7. It then reads the
    * chars as length-prefixed runs, interning each run into target starting at offset.
    */
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 49002;
            break;
         case 1:
            mask = 60120;
            break;
         case 2:
            mask = 57383;
            break;
         case 3:
            mask = 9997;
            break;
         case 4:
            mask = 14759;
            break;
         case 5:
            mask = 48;
            break;
         default:
            mask = 4949;
            break;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         ++index;
      }
   }

   public static void initStrings() {
      stringTable = new String[1];
      decodeStrings("", 45867, stringTable, 0);
      "".toCharArray()[12] ^= 31929;
      int marker = 0x31B72BB8;
   }

   public static void clearStrings() {
   }
}
