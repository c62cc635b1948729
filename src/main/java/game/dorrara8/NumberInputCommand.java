/*
 * Action that reads a number typed into the debug input and sends it through
 * PacketSender.sendInt2, reporting the result with one of two messages from a table decoded when
 * the class loads. Text that parses is sent, then the first message is shown and the display is
 * closed. Any exception inside that sequence, such as unparsable text, shows the second message
 * and leaves the display open. Empty text does nothing.
 */
package game.dorrara8;

import j.Static;

public final class NumberInputCommand implements Action {
   private static String[] strings;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 for other values.
    */
   private static int mapIndex(int code) {
      switch (code) {
         case 1:
            return 502 - 118 ^ 385;
         case 2:
            return 872 - 370 ^ 500;
         case 3:
            return 458 - 427 ^ 28;
         case 4:
            return 909 - 476 ^ 437;
         case 5:
            return 781 ^ 776;
         default:
            return 510 - 316 ^ 194;
      }
   }

   /**
    * Works in two passes: each char is XORed with key and with one of seven masks chosen by its
    * position modulo 7, and the result is then split into entries. Each entry is a length char
    * followed by that many chars, stored in out from offset upward and interned.
    */
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for (int pos = 399 - 347 ^ 52; pos < chars.length; ++pos) {
         int mask;
         switch (pos % (757 - 750)) {
            case 0:
               mask = 747 ^ 29218;
               break;
            case 1:
               mask = 64484 - 365 ^ 312;
               break;
            case 2:
               mask = 253 ^ 12095;
               break;
            case 3:
               mask = 384 ^ 42082;
               break;
            case 4:
               mask = 43319 - 964;
               break;
            case 5:
               mask = 198 ^ 44054;
               break;
            default:
               mask = 15800 - 66;
               break;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 965 - 965;

      // each entry is stored as a length char followed by its characters
      for (int index = offset; pos < chars.length; ++index) {
         char length = chars[pos];
         ++pos;
         // A length that runs past the data, or more entries than out can hold from offset, throws
         // an index exception; for example, decoded chars 2, a, b, 1, c give ab and then c.
         out[index] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   public final void run4() {
      String text;
      // Text beyond int range, such as 99999999999, makes parseInt throw, so nothing is sent and
      // the second message appears.
      if (!(text = GameCanvas.debugMode.input.getText()).equals("")) {
         try {
            PacketSender.getInstance().sendInt2(Integer.parseInt(text));
            GameCanvas.showMessage(strings[(0x3e5 ^ 0x143) - (92 - 49 ^ 0x10f) ^ (0x276 ^ 0x3f4)]);
            GameCanvas.display.close();
         } catch (Exception e) {
            GameCanvas.showMessage(strings[613 - 271 - (872 - 765) ^ (683 - 497 ^ 80)]);
         }
      }
   }

   public NumberInputCommand(ScrollMenu menu) {
   }

   static {
      Static.regClass(56);
      cinitclone();
   }

   public static void cinitclone() {
      // The table has two entries filled from index 0: entry 0 is shown on success and entry 1 on
      // failure.
      strings = new String[1218 - 648 - (396 ^ 948)];
      decodeStrings(
         "",
         34245 - 299 - (185 - 28 ^ 251) ^ 995 - 525,
         strings,
         1146 - 419 ^ 261 ^ (965 - 276 ^ 355)
      );
      "".toCharArray()[825 ^ 823] ^= 839 ^ 17462;
      int seed = (2782 - 316 ^ 119) << 600 - 584 | 21455 - 75;
   }

   public static void clears() {
   }
}
