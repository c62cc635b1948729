/*
 * Sends the text typed in the game's input field to the server, showing a message first, and does
 * nothing when the field is empty. The message text is filled into strings by the static
 * initializer, which runs before the constructor, and the constructor ignores its task argument.
 */
package game.dorrara7;

import h.Static;

public final class SendTextAction implements Command2 {
   private static String[] strings;

   static  {
      Static.regClass(104);
      cinitclone();
   }

   public SendTextAction(InitMenuTask task) {
   }

   public final void run3() {
      String text;
      if(!(text = GameState.input.field.getText()).equals("")) {
         GameState.showMessage(strings[0]);
         // The text goes out with a byte of 0 and an int of 0 alongside it.
         ServerSender.getInstance().sendUTFByteInt(text, (byte)0, 0);
      }

   }

   /**
    * Returns 1 through 5 unchanged and maps every other value to 0.
    */
   private static int mapCase(int value) {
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

   // Decodes length-prefixed entries into the target array, starting at offset.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      // Each char is unmasked by XOR with the key and one of seven masks chosen by index mod 7.
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 23505;
            break;
         case 1:
            mask = 13722;
            break;
         case 2:
            mask = 65294;
            break;
         case 3:
            mask = 33750;
            break;
         case 4:
            mask = 52696;
            break;
         case 5:
            mask = 17327;
            break;
         default:
            mask = 57150;
            break;
         }

         chars[index] ^= key ^ mask;
      }

      int position = 0;

      while(position < chars.length) {
         char length = chars[position];
         ++position;
         target[offset] = (new String(chars, position, length)).intern();
         position += length;
         ++offset;
      }

   }

   public static void cinitclone() {
      decodeStrings("", 43342, strings = new String[1], 0);
      "".toCharArray()[10] ^= 28804;
      int marker = 0x63535FD3;
   }

   public static void clears() {
   }
}
