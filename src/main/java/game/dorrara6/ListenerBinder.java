/*
 * An Action that opens an input prompt. Its run2 calls open on Game.debugMode with the first names
 * entry, a new QuantityInputAction built from this binder and its slot, and the values 3, 10 and
 * true. It then assigns that same object to Game.paused. The static initializer builds the
 * one-entry names table by calling cinitclone.
 */
package game.dorrara6;

import g.Static;

public final class ListenerBinder implements Action {

   private final int slot;
   private static String[] names;


   static {
      Static.regClass(48);
      cinitclone();
   }

   /**
    * The screen argument is not stored; only the slot is kept, for the QuantityInputAction built
    * on each run.
    */
   public ListenerBinder(MenuScreen6 screen, int slot) {
      this.slot = slot;
   }

   public final void run2() {
      Game.debugMode.open(names[0], new QuantityInputAction(this, this.slot), 3, 10, true);
      Game.paused = Game.debugMode;
   }

   /**
    * Codes 1 to 5 map to themselves; any other code gives 0.
    */
   private static int mapCode2(int code) {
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
   private static void fillNames(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every seven positions, so position 7 uses the case 0 mask again; each
         // char is XORed with both the key and the mask.
         switch(pos % 7) {
         case 0:
            mask = 37044;
            break;
         case 1:
            mask = 45099;
            break;
         case 2:
            mask = 48331;
            break;
         case 3:
            mask = 52228;
            break;
         case 4:
            mask = 50184;
            break;
         case 5:
            mask = 35408;
            break;
         default:
            mask = 14431;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Records go to consecutive indexes from offset, one per length-prefixed run.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      names = new String[1];
      fillNames("", 65476, names, 0);
      "".toCharArray()[8] ^= 1960;
      int packed = 26246 << 16 | 24334;
   }

   public static void clears() {
   }

}
