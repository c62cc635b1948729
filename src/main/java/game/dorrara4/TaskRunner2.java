/*
 * An Action tied to an ItemListScreen3 and a fixed index. When run, it sends the screen's current
 * selection together with that index through PacketSender2, resets Game and shows the first string
 * of its table. That one-slot table is decoded by the static block after class registration.
 */
package game.dorrara4;

import e.Static;

public final class TaskRunner2 implements Action {

   private ItemListScreen3 level;
   private final int index;
   private static String[] strings;


   public TaskRunner2(ItemListScreen3 level, int index) {
      this.level = level;
      this.index = index;
   }

   public final void run() {
      // selectedIndex is read when run is called, not at construction, so a selection changed
      // after this task was created is the one sent.
      PacketSender2.getInstance().sendByteShortFlushE(this.level.selectedIndex, this.index);
      // The reset happens after the send and before showText, so the text appears on the freshly
      // reset game.
      Game.reset();
      Game.showText(strings[0]);
   }
   static {
      // Loading the class fills strings, so strings[0] is ready before any run call.
      Static.regClass(314);
      cinitclone();
   }

   private static int decodeKey(int value) {
      switch(value) {
      case 1:
         value = 1;
         break;
      case 2:
         value = 2;
         break;
      case 3:
         value = 3;
         break;
      case 4:
         value = 4;
         break;
      case 5:
         value = 5;
         break;
      default:
         value = 0;
      }

      return value;
   }

   // Unmasks the packed data; each entry is a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();

      // Position pos uses mask number pos % 7 combined with key 38434; for example, position 7
      // uses the case 0 mask again.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 29736;
            break;
         case 1:
            mask = 16589;
            break;
         case 2:
            mask = 27211;
            break;
         case 3:
            mask = 39066;
            break;
         case 4:
            mask = 18147;
            break;
         case 5:
            mask = 44444;
            break;
         default:
            mask = 46665;
         }
         chars[pos] ^= key ^ mask;
      }

      int read = 0;

      // A length char is followed by that many chars; read moves past both before the next entry
      // is parsed.
      for(; read < chars.length; ++offset) {
         char length = chars[read];
         ++read;
         target[offset] = (new String(chars, read, length)).intern();
         read += length;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 38434, strings, 0);
      "".toCharArray()[7] ^= 27234;
      int packedKey = 0x7FC3745D;
   }

   public static void clears() {
   }
}
