/*
 * An Action that runs only when the static GameState3.current.lineHeight text is not empty. It
 * then joins that text with the first strings entry through Item.joinLines and shows the result
 * for its owner through GameState3.showText, passing 80 and 120. The one-entry table is filled
 * once at class load by cinitclone.
 */
package game.dorrara6;

import g.Static;

public final class TextNotifier implements Action {

   private GameState3 owner;
   private static String[] strings;


   static {
      Static.regClass(46);
      cinitclone();
   }

   public TextNotifier(GameState3 owner) {
      this.owner = owner;
   }

   public final void run2() {
      // The check reads the static current state, not the stored owner; the owner is only passed
      // on to showText.
      if(!GameState3.current.lineHeight.equals("")) {
         GameState3.showText(this.owner, Item.joinLines(GameState3.current.lineHeight, strings[0]), 80, 120);
      }

   }

   /**
    * Codes 1 to 5 map to themselves; any other code, such as 0 or 6, gives 0.
    */
   private static int mapCode1(int code) {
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
   private static void fillStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every seven positions, so position 13 uses the default mask; each char
         // is XORed with both the key and the mask.
         switch(pos % 7) {
         case 0:
            mask = 54200;
            break;
         case 1:
            mask = 61979;
            break;
         case 2:
            mask = 20772;
            break;
         case 3:
            mask = 15635;
            break;
         case 4:
            mask = 61924;
            break;
         case 5:
            mask = 64373;
            break;
         default:
            mask = 37001;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Records fill consecutive indexes from offset, each one a length char followed by that many
      // chars.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      fillStrings("", 32385, strings, 0);
      "".toCharArray()[11] ^= 21294;
      int packed = 22545 << 16 | 17084;
   }

   public static void clears() {
   }

}
