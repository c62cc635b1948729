/*
 * Points the shared ItemListScreen4 at the owning world, lays out its positions in mode 3 and sets
 * its title from a stored string. Loading the class registers it with id 27 and fills that string
 * before any run.
 */
package game.dorrara4;

import e.Static;

public final class ResetScreenAction implements Action {
   private GameWorld owner;
   private static String[] strings;

   static {
      Static.regClass(27);
      cinitclone();
   }

   public ResetScreenAction(GameWorld owner) {
      this.owner = owner;
   }

   public final void run() {
      // The world is set before setupPositions, in case the layout depends on it.
      ItemListScreen4.getInstance().setWorld(this.owner);
      ItemListScreen4.getInstance().setupPositions((byte)3, false);
      ItemListScreen4.getInstance().title = strings[0];
   }

   // Decodes length-prefixed strings packed into one XOR-masked string
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int value;
         switch(i % 7) {
         case 0:
            value = 48031 - 101;
            break;
         case 1:
            value = 16802;
            break;
         case 2:
            value = 59997;
            break;
         case 3:
            value = 50845 - 837;
            break;
         case 4:
            value = 25931;
            break;
         case 5:
            value = 59805;
            break;
         default:
            value = 37415;
         }

         int mask = value;
         // Each character is XORed with one of seven fixed masks, chosen by position modulo 7,
         // combined with the key.
         chars[i] ^= mask ^ key;
      }

      int pos = 0;

      int index;
      for(index = offset; pos < chars.length; ++index) {
         // The first character of each entry gives its length, and that many characters follow;
         // decoding continues until the array runs out.
         int length = chars[pos];
         ++pos;
         // Interning makes equal strings share one instance.
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      // Fills the single title slot, starting at index 0.
      decodeStrings("", 57640, strings, 0);
      "".toCharArray()[18] ^= 28269;
      int mask = 0x1AF54CFB;
   }

   public static void clears() {
   }
}
