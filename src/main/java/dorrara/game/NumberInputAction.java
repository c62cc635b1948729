/*
 * Parses the shared input form's text as an integer and stores it as the owning menu screen's
 * number, closing the form on both the success and the failure path. A negative value shows the
 * first message and resets the number to 0, while unparseable text shows the second. The static
 * initializer fills that two-entry message table.
 */
package dorrara.game;

import i.Static;

public final class NumberInputAction implements Action {
   private MenuScreen owner;
   private static String[] strings;

   public NumberInputAction(MenuScreen owner) {
      this.owner = owner;
   }

   public void perform() {
      try {
         String text = Game3.inputForm.inputField.getText();
         // Text such as "12a" makes parseInt throw, and the catch block then closes the form and
         // shows the second message.
         MenuScreen.setNumber(this.owner, Integer.parseInt(text));
         Game3.closeInputForm();
         // Zero and positive numbers are kept as entered.
         if(MenuScreen.getNumber(this.owner) >= 0) {
            return;
         }

         Game3.showMessage(strings[0]);
         MenuScreen.setNumber(this.owner, 0);
      } catch (Exception e) {
         Game3.closeInputForm();
         Game3.showMessage(strings[1]);
      }

   }

   private static int stepValue(int step) {
      switch(step) {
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
    * XORs each character with key and with one of seven masks picked by position modulo 7, so
    * character 9 uses the case 2 mask, then splits the result into length-prefixed entries stored
    * from target[offset] onward.
    */
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 0x759e;
            break;
         case 1:
            mask = 0x5623;
            break;
         case 2:
            mask = 0x1528;
            break;
         case 3:
            mask = 0x8e1b;
            break;
         case 4:
            mask = 0x3331;
            break;
         case 5:
            mask = 0x8fae;
            break;
         default:
            mask = 0xebb4;
            break;
         }

         chars[i] = (char)(chars[i] ^ key ^ mask);
      }

      // Each entry is a length character followed by that many characters.
      int pos = 0;

      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos];
         ++pos;
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   static {
      Static.regClass(33);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 46473, strings, 0);
      "".toCharArray()[3] ^= 3748;
   }

   public static void clears() {
   }
}
