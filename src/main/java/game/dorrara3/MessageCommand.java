/*
 * Action that shows one fixed alert text, taken from a single-entry static table filled during
 * class initialization; the owner passed in is ignored.
 */
package game.dorrara3;

import d.Static;

public final class MessageCommand implements Action {
   private static String[] strings;

   public MessageCommand(ConfirmAction2 owner) {
   }

   public final void execute() {
      Game2.showAlert(strings[0]);
   }

   /**
    * Identity on 1 to 5 (4 - 2 is 2, 15 - 11 is 4, 11 - 6 is 5) and 0 elsewhere.
    */
   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 4 - 2;
      case 3:
         return 3;
      case 4:
         return 15 - 11;
      case 5:
         return 11 - 6;
      default:
         return 5 ^ 5;
      }
   }

   // XOR-decodes a block of length-prefixed strings into dest0, starting at baseIndex0
   private static void decodeStrings(String src0, int rawKey0, String[] dest0, int baseIndex0) {
      char[] chars0 = src0.toCharArray();

      for(int i0 = 340 - 340; i0 < chars0.length; ++i0) {
         int key0;
         // 187 - 180 is 7, so the position keys repeat every seven chars.
         switch(i0 % (187 - 180)) {
         case 0:
            key0 = 12098;
            break;
         case 1:
            key0 = 26649;
            break;
         case 2:
            key0 = 51788;
            break;
         case 3:
            key0 = 46248;
            break;
         case 4:
            key0 = 28466;
            break;
         case 5:
            key0 = 9379;
            break;
         default:
            key0 = 24270;
         }

         // XOR is its own inverse, so applying the same rawKey0 and position keys to decoded text
         // would restore the input.
         chars0[i0] ^= rawKey0 ^ key0;
      }

      int i1 = 0;

      for(int j0 = baseIndex0; i1 < chars0.length; ++j0) {
         // Segments are length-prefixed by one char and written to successive slots of dest0
         // beginning at baseIndex0.
         int len0 = chars0[i1++];
         dest0[j0] = (new String(chars0, i1, len0)).intern();
         i1 += len0;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 53590, strings, 0);
      char[] chars0 = "".toCharArray();
      chars0[11] ^= 1350;
      int packed = 26115;
      packed <<= 16;
      packed |= 9252;
   }

   public static void clears() {
   }

   static {
      Static.regClass(303);
      cinitclone();
   }
}
