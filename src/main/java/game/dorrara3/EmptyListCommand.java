/*
 * Handles a request on an item list: an empty list triggers an alert, otherwise a prompt is shown
 * whose action is a remove-item task tied to this command. Both texts are read from a static
 * string table that the class initializer decodes.
 */
package game.dorrara3;

import d.Static;

public final class EmptyListCommand implements Action {
   public final ItemListScreen3 list;
   private static String[] strings;

   public EmptyListCommand(ItemListScreen3 owner0) {
      this.list = owner0;
   }

   public final void execute() {
      // The removal task is created only when entries is non-empty at the time of this check.
      if (this.list.entries.size() == 0) {
         Game2.showAlert(strings[0]);
      } else {
         Game2.showPrompt(strings[1], new RemoveItemTask(this));
      }

   }

   /**
    * Returns idx for 1 through 5 (32 ^ 36 is 4) and 0 otherwise.
    */
   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 32 ^ 36;
      case 5:
         return 5;
      default:
         return 72 - 72;
      }
   }

   // XOR-decodes a block of length-prefixed strings into dest0, starting at baseIndex0
   private static void decodeStrings(String src0, int rawKey0, String[] dest0, int baseIndex0) {
      char[] chars0 = src0.toCharArray();

      for(int i0 = 51 ^ 51; i0 < chars0.length; ++i0) {
         int key0;
         switch(i0 % 7) {
         case 0:
            key0 = 35820;
            break;
         case 1:
            key0 = 24699;
            break;
         case 2:
            key0 = 39374;
            break;
         case 3:
            key0 = 52317;
            break;
         case 4:
            key0 = 62024;
            break;
         case 5:
            key0 = 65327;
            break;
         default:
            key0 = 38534;
         }

         // The applied mask is rawKey0 XOR a key picked by the char's position modulo 7.
         chars0[i0] ^= rawKey0 ^ key0;
      }

      int i1 = 805 - 805;

      // Stops once the read position passes the last char; a length prefix that overruns the array
      // makes the String constructor throw.
      for(int j0 = baseIndex0; i1 < chars0.length; ++j0) {
         int len0 = chars0[i1++];
         dest0[j0] = (new String(chars0, i1, len0)).intern();
         i1 += len0;
      }

   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 60061, strings, 0);
      char[] chars0 = "".toCharArray();
      chars0[11] ^= 11899;
      int packed = 22508;
      packed <<= 16;
      packed |= 22263;
   }

   public static void clears() {
   }

   static {
      Static.regClass(305);
      cinitclone();
   }
}
