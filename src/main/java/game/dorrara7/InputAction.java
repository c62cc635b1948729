/*
 * Command that reads the number typed into the input form. If it does not exceed the player's
 * autoRequested limit, it sends it to the server with the host's selectedId and closes the dialog.
 * Its three messages come from strings, filled at class load by decodeStrings.
 */
package game.dorrara7;

import h.Static;

public final class InputAction implements Command2 {
   private GameContext host;
   private static String[] strings;

   static {
      Static.regClass(139);
      cinitclone();
   }

   public final void run3() {
      String text;
      // Send the entered amount to the server
      if (!(text = Game3.inputForm.textField.getText()).equals("")) {
         try {
            int amount;
            // An amount above the limit shows strings[0] + limit + strings[1] and returns with the
            // dialog still open for another try. For example, limit 50 and input 60 is refused.
            if ((amount = Integer.parseInt(text)) > Game3.display.player.autoRequested) {
               Game3.showMessage(
                  (new StringBuffer(strings[0]))
                     .append(Game3.display.player.autoRequested)
                     .append(strings[1])
                     .toString()
               );
               return;
            }

            ServerSender.getInstance().sendByteShortK(this.host.selectedId, amount);
            Game3.closeDialog();
            return;
         } catch (Exception e) {
            Game3.showMessage(strings[2]);
         }
      }

   }

   public InputAction(GameContext host) {
      this.host = host;
   }

   private static int lookupConstant(int in) {
      switch (in) {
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
    * XORs each char with keyXOR ^ a constant picked by position mod 7. The result is then read as
    * segments, each a length char followed by that many chars, stored as interned strings in array
    * from index i onward.
    */
   private static void decodeStrings(String string, int keyXOR, String[] array, int i) {
      final char[] encryptedChars = string.toCharArray();
      for (int index = 0; index < encryptedChars.length; index++) {
          int keyConstant;
          switch (index % 7) {
              case 0: keyConstant = 45816; break;
              case 1: keyConstant = 12391; break;
              case 2: keyConstant = 13231; break;
              case 3: keyConstant = 45837; break;
              case 4: keyConstant = 26067; break;
              case 5: keyConstant = 14078; break;
              default: keyConstant = 25318; break;
          }
          encryptedChars[index] ^= keyXOR ^ keyConstant;
      }

      int startIndex = 0;
      int arrayIndex = i;

      while (startIndex < encryptedChars.length) {
          char segmentLength = encryptedChars[startIndex++];

          String segmentString = new String(encryptedChars, startIndex, segmentLength).intern();
          startIndex += segmentLength;
          array[arrayIndex++] = segmentString;
      }
  }

   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 58863, strings, 0);
      "".toCharArray()[12] ^= 26396;
      int i = 0x0AAF7203;
   }

   public static void clears() {
   }
}
