/*
 * Reads the text entered in the game's input form into a BoardUpdater and shows a stored message
 * when nothing was typed. The message table is built once, during class initialization, which
 * registers the class and then fills the static strings array by decoding packed data.
 */
package game.dorrara2;

import c.Static;

public final class StartupLoader implements Command2 {

   private BoardUpdater holder;
   private static String[] strings;


   public StartupLoader(BoardUpdater holder) {
      this.holder = holder;
   }

   public final void execute() {
      try {
         this.holder.inputText = Game.inputForm.textField.getString();
         Game.closeScreen();
         // Only an empty string shows the message, and any non-empty text is kept in
         // holder.inputText without feedback.
         if(this.holder.inputText.equals("")) {
            Game.showMessage(strings[0]);
         }
      } catch (Exception e) {
         // failures while reading the input are ignored
      }

   }

   private static int caseValue(int value) {
      switch(value) {
      case 1:
         return 105 - 65 ^ 0x29;
      case 2:
         return 363 - 243 ^ 0x7a;
      case 3:
         return 195 - 192;
      case 4:
         return 465 - 311 ^ 0x9e;
      case 5:
         return 645 - 475 ^ 0xaf;
      default:
         return 0x42 ^ 0x42;
      }
   }

   // each char is XORed with the key and a position-dependent mask, then the
   // result is split into entries that are each prefixed by their length
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0x7e ^ 0x7e; pos < chars.length; pos++) {
         int mask;
         // The mask cycles with the position, so the same char value decodes differently at
         // different offsets.
         switch(pos % (409 - 109 ^ 0x12b)) {
         case 0:
            mask = 56205 - 20 ^ 0xdf;
            break;
         case 1:
            mask = 0x1c6 ^ 0x39b6;
            break;
         case 2:
            mask = 5088 - 71 ^ 9;
            break;
         case 3:
            mask = 55536 - 150 ^ 0x1a1;
            break;
         case 4:
            mask = 52226 - 348 ^ 0xc9;
            break;
         case 5:
            mask = 20011 - 209;
            break;
         default:
            mask = 56007 - 642;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      int pos = 384 - 229 ^ 0x9b;
      int index = offset;

      while(pos < chars.length) {
         // Each entry's length is stored as a single char before its text, so one entry holds at
         // most 65535 chars.
         char length = chars[pos];
         pos++;
         // A length that runs past the end of the array makes the String constructor throw.
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings = new String[(1049 - 374 ^ 0x97) - (722 - 116 ^ 0x6d)];
      decodeStrings("", 9158 - 11 - (0x246 ^ 0x25d) ^ (521 - 263 ^ 0x1be), strings, (501 - 409 ^ 0x93) - (143 - 52 ^ 0x94));
      "".toCharArray()[540 - 202 ^ 0x150] ^= 0x8b ^ 0x19d9;
      int marker = (0x199 ^ 0xa1d) << 131 - 115 | 26323 - 85 ^ 0xdc;
   }

   public static void clears() {
   }

   static {
      Static.regClass(109);
      // Runs during static initialization, so strings is filled before any execute call reads it.
      cinitclone();
   }
}
