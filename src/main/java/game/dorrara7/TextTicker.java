/*
 * Holds a two-entry text list and the index of the entry shown, which currentText returns with
 * strings[0] in front. run3 advances the index with wraparound and sets the screen state to 3.
 * When the index lands on 1, run3 starts this object as a thread whose run loop lasts while the
 * index is nonzero. cinitclone fills strings at class load and starts the index at 1.
 */
package game.dorrara7;

import h.Static;

// Cycles through a fixed list of texts
public final class TextTicker extends Thread implements Command2 {

   // Fields
   public static String[] texts;   // Texts to cycle through
   public static int index;        // Current index within the text list
   private static String[] strings;

   static {
      Static.regClass(138);
      cinitclone();
   }

   // Show the next entry in the list of texts
   public final void run3() {
      // With two texts the index alternates 0, 1, 0 and so on; since it starts at 1, the first
      // call moves it to 0.
      if (++index >= texts.length) index = 0;
      Game3.screen.state = 3;

      if (index == 1) {
         start();
      }
   }

   public static void pause(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   // Keeps running while the index is past the first entry, sleeping 5 minutes at a time at index 1
   public final void run() {
      // An interrupted sleep continues the loop, which re-checks the index before sleeping again.
      while (index != 0 && index < texts.length) {
         switch (index) {
            case 1:
               try {
                  Thread.sleep(300000L); // 5 minutes
               } catch (Exception e) {
                  continue;
               }
               break;
         }
      }
   }

   // Get the current visible string
   public static String currentText() {
      // strings[0] is a fixed prefix placed before whichever text is current.
      return strings[0] + texts[index];
   }

   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 51019, strings, 0);
      "".toCharArray()[17] ^= 32183;
      int i = 0x795D05B8;
      index = 1;
      String[] init = new String[2];
      init[0] = strings[1];
      init[1] = strings[2];
      texts = init;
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
    * Each char is XORed with keyXOR ^ a constant chosen by position mod 7, then split into
    * length-prefixed segments stored from index i.
    */
   private static void decodeStrings(String string, int keyXOR, String[] array, int i) {
      final char[] encryptedChars = string.toCharArray();
      for (int index = 0; index < encryptedChars.length; index++) {
          int keyConstant;
          switch (index % 7) {
              case 0: keyConstant = 4571; break;
              case 1: keyConstant = 3154; break;
              case 2: keyConstant = 8303; break;
              case 3: keyConstant = 21707; break;
              case 4: keyConstant = 25348; break;
              case 5: keyConstant = 11336; break;
              default: keyConstant = 63725; break;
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

   public static void clears() {
   }
}
