/*
 * Copies the text from the current Game3 input into the menu screen's statusText, refreshes, and
 * shows a message from a decoded string table when that text is empty. The table is built once
 * during class initialization by XOR-decoding packed data into length-prefixed strings.
 */
package game.dorrara7;

import h.Static;

public final class StringFetchTask implements Command2 {
   private MenuScreen2 state;
   public static void clears(){
   }

   public StringFetchTask(MenuScreen2 state) {
      this.state = state;
   }

   public final void run3() {
      try {
         // Any exception here or below is caught and ignored, so if getText fails, statusText
         // keeps its previous value.
         this.state.statusText = Game3.current.input.getText();
         Game3.refresh();
         // Non-empty text ends the task here; only empty input reaches the message.
         if(!this.state.statusText.equals("")) {
            return;
         }

         Game3.showMessage(decodedStrings[0]);
      } catch (Exception e) {
         ;
      }

   }
   static{
   	Static.regClass(109);
   }
   private static String[] decodedStrings;
   static {
      cinitclone();
   }

   private static int indexToValue(int index) {
      switch(index) {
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

   // XORs the packed data with a position-dependent key, then splits it into
   // length-prefixed strings stored from the given offset on.
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         char mask;
         // The mask repeats every seven characters, so position 9 uses the same mask as position
         // 2.
         switch(i % 7) {
            case 0:
               mask = '\udba6';
               break;
            case 1:
               mask = '\u3870';
               break;
            case 2:
               mask = 5008;
               break;
            case 3:
               mask = '\ud9fb';
               break;
            case 4:
               mask = '\uca6f';
               break;
            case 5:
               mask = 19802;
               break;
            default:
               mask = 55365;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         // Each record is one char holding its length, followed by that many chars; a length that
         // runs past the end makes the String constructor throw.
         char length = chars[pos++];
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         // Decoded strings fill consecutive slots from offset onward, so out must have room for
         // every record.
         ++index;
      }

   }

   public static void cinitclone() {
      decodedStrings = new String[1];
      decodeStrings("", 8988, decodedStrings, 0);
      "".toCharArray()[2] ^= 6482;
      int unused = 0xB8466A2;
   }
}
