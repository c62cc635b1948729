/*
 * Action that sends a request over the owner screen's connection and then shows a message. The
 * request is built from a fixed index, a label and the trimmed text of two editors. The message
 * comes from a static string table that is decoded when the class is initialized.
 */
package game.dorrara8;

import j.Static;

public final class SendRequest implements Action {
   /**
    * Screen whose connection carries the request. It is set by the constructor.
    */
   private GameScreen2 owner;
   private final int index;
   private final String label;
   /**
    * The editors are read only when run4 runs, so the text sent is whatever they hold at that
    * moment, not their text at construction.
    */
   private final TextEditor valueA;
   private final TextEditor valueB;

   public SendRequest(GameScreen2 owner, int index, String label, TextEditor valueA, TextEditor valueB) {
      this.owner = owner;
      this.index = index;
      this.label = label;
      this.valueA = valueA;
      this.valueB = valueB;
   }

   public final void run4() {
      // Both editor texts are trimmed of leading and trailing whitespace. The index and label are
      // sent unchanged.
      this.owner.connection.sendStrings(this.index, this.label, this.valueA.getText().trim(), this.valueB.getText().trim());
      // The message comes after the send call, so it is not shown if sendStrings throws.
      Game3.showMessage(strings[0]);
   }

   private static int mapIndex(int index) {
      switch (index) {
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

   // XOR-decodes the length-prefixed strings in source into target, starting at offset
   private static void decodeInto(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The masks repeat every seven positions and are XORed with key before use. For example,
         // pos 10 takes the case 3 mask because 10 % 7 is 3.
         switch(pos % 7) {
            case 0:
               mask = 59594;
               break;
            case 1:
               mask = 30426;
               break;
            case 2:
               mask = 62039;
               break;
            case 3:
               mask = 60490;
               break;
            case 4:
               mask = 1315;
               break;
            case 5:
               mask = 23058;
               break;
            default:
               mask = 3444;
         }

         chars[pos] ^= mask ^ key;
      }

      pos = 0;

      for(int slot = offset; pos < chars.length; ++slot) {
         // One char gives the length of the string that follows. pos then skips past that many
         // chars to the next length char.
         int length = chars[pos++];
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }

   private static String[] strings;

   public static void cinitclone() {
      strings = new String[1];
      decodeInto("", 7522, strings, 0);
      "".toCharArray()[9] ^= 31106;
      int seed = 530215952;
   }

   static {
      // Runs once at class initialization, so strings[0] is ready before run4 uses it.
      Static.regClass(61);
      cinitclone();
   }
}
