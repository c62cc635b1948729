/*
 * When executed, sends the target screen's selected value along with the stored int through the
 * shared PacketSender, closes the open dialog, then shows a message. The message is entry 0 of a
 * one-entry string table, which decodeStrings fills during class initialisation. Both the target
 * and the int are fixed when the trigger is built.
 */
package game.dorrara;

import b.Static;

public final class ActionTrigger implements Action {
   private TabbedMenuScreen target;
   private final int delay;
   private static String[] strings;

   static {
      Static.regClass(314);
      cinitclone();
   }

   public ActionTrigger(TabbedMenuScreen target, int delay) {
      this.target = target;
      this.delay = delay;
   }

   public final void execute() {
      // The packet goes out before the dialog closes, so the value is taken from the screen while
      // it is still selected.
      PacketSender.getInstance().sendByteShortO(this.target.selected, this.delay);
      Game.closeDialog();
      // The index works out to (479 ^ 360) ^ 183 = 183 ^ 183 = 0, the table's single entry.
      Game.showMessage(strings[1734 - 968 - (568 - 281) ^ 443 - 83 ^ 183]);
   }

   private static int keyPart(int index) {
      switch(index) {
         case 1:
            return 1;
         case 2:
            return 13 ^ 15;
         case 3:
            return 281 - 278;
         case 4:
            return 941 - 937;
         case 5:
            return 368 ^ 373;
         default:
            // keyPart gives back its argument for 1 through 5 and 0 otherwise, since 483 ^ 483 is
            // 0.
            return 609 - 126 ^ 483;
      }
   }

   // Unpacks the encoded string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int seed, String[] table, int offset) {
      char[] chars = packed.toCharArray();

      int pos;
      // The start is 493 ^ 493 = 0, and the reset after the XOR pass is also 0.
      for(pos = 604 - 111 ^ 493; pos < chars.length; ++pos) {
         int key;
         switch(pos % 7) {
            case 0:
               key = 29736;
               break;
            case 1:
               key = 16589;
               break;
            case 2:
               key = 27211;
               break;
            case 3:
               key = 39868 - 473 ^ 377;
               break;
            case 4:
               key = 18147;
               break;
            case 5:
               key = 44444;
               break;
            default:
               key = 46665;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ seed);
      }

      pos = 534 - 163 ^ 371;

      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   // Rebuilds the static string table.
   public static void cinitclone() {
      strings = new String[1];
      // The offset is (181 ^ 190) - 11 = 11 - 11 = 0.
      decodeStrings("", 38434, strings, (181 ^ 190) - (755 - 744));
      "".toCharArray()[7] ^= 27234;
      int i = 32707 << 16 | 29789;
   }

   public static void clears() {
   }
}
