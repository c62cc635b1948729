/*
 * Sends the text typed into Game.context's text field. On execute it reads the field and, when it
 * isn't empty, shows a message from its string table and passes the text to the message sender.
 * The constructor takes the opening menu action but keeps nothing from it.
 */
package game.dorrara5;

import f.Static;

public final class ChatSender implements Action {
   public ChatSender(OpenMenuAction parent) {
   }

   public final void execute() {
      String text;
      // An empty field is skipped entirely, so no message is shown and nothing is sent.
      if (!(text = Game.context.textField.getText()).equals("")) {
         Game.showMessage(decodedStrings[0]);
         MessageSender.getInstance().sendTypedValue(text, (byte)0, 0);
      }

   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
         case 0:
         default:
            return 0;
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
      }
   }

   private static String[] decodedStrings;

   // Unmasks the data with the key and a position-dependent value, then splits it into length-prefixed strings.
   private static void decodeStrings(String encoded, int key, String[] dest, int offset) {
      char[] chars = encoded.toCharArray();

      // The mask cycles through seven fixed values chosen by pos % 7, and the same key is combined
      // with it at every position.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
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
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 0;
      int index = offset;

      // Each entry is a length character followed by that many characters, interned into dest from
      // offset onward; the loop ends when the array is used up.
      while(pos < chars.length) {
         int length = chars[pos++];
         dest[index++] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      decodedStrings = new String[1];
      decodeStrings("", 43342, decodedStrings, 0);
      int seed = 25427 << 16 | 24531;
   }

   public static void clears() {
   }

   static {
      Static.regClass(104);
      cinitclone();
   }
}
