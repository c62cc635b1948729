/*
 * Command that shows a command menu titled with the first table string and tied to a
 * ShowStatsCommand built from this task and its Unit. The GameContext passed to the constructor is
 * not stored. Loading the class registers it with Static and fills the one-entry string table.
 */
package game.dorrara2;

import c.Static;

public final class ShowListTask implements Command2 {
   private final Unit owner;
   private static String[] stringTable;

   static {
      Static.regClass(298);
      initStrings();
   }

   public ShowListTask(GameContext context, Unit owner) {
      this.owner = owner;
   }

   public final void execute() {
      Game.showCommandMenu(stringTable[0], new ShowStatsCommand(this, this.owner));
   }

   /**
    * Identity for 1 to 5; every other value yields 0.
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
    * Each char is XORed with key and a position-mod-7 mask. The decoded chars are read as a length
    * char followed by that many chars, and each run is interned into target from offset onward.
    */
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 57847;
            break;
         case 1:
            mask = 46306;
            break;
         case 2:
            mask = 10796;
            break;
         case 3:
            mask = 50711;
            break;
         case 4:
            mask = 37772;
            break;
         case 5:
            mask = 5237;
            break;
         default:
            mask = 33191;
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
      decodeStrings("", 62613, stringTable, 0);
      "".toCharArray()[4] ^= 11715;
      int marker = 0x48F4133A;
   }

   public static void clearStrings() {
   }
}
