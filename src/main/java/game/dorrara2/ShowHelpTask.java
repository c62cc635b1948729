/*
 * Command that opens a screen through GameContext.showScreen and then closes the menu. It passes
 * the owning context, the current context's text joined by Unit.join to the first table string,
 * and the values 80 and 120. Loading the class registers it with Static and fills its one-entry
 * string table.
 */
package game.dorrara2;

import c.Static;

public final class ShowHelpTask implements Command2 {
   private GameContext owner;
   private static String[] stringTable;

   static {
      Static.regClass(300);
      initStrings();
   }

   public ShowHelpTask(GameContext context) {
      this.owner = context;
   }

   public final void execute() {
      GameContext.showScreen(this.owner, Unit.join(GameContext.current.text, stringTable[0]), 80, 120);
      Game.closeMenu();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other input.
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
    * XORs each char with key and a mask chosen from seven by position mod 7. It then splits the
    * chars into runs of one length char plus that many chars, interned into target from offset on.
    */
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 17454;
            break;
         case 1:
            mask = 34854;
            break;
         case 2:
            mask = 43139;
            break;
         case 3:
            mask = 32312;
            break;
         case 4:
            mask = 12373;
            break;
         case 5:
            mask = 13372;
            break;
         default:
            mask = 26088;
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
      decodeStrings("", 51422, stringTable, 0);
      "".toCharArray()[8] ^= 28325;
      int marker = 0x3E96085F;
   }

   public static void clearStrings() {
   }
}
