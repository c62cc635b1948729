/*
 * Action that hides a board, asks the battle listener for information sized by the player's
 * bufferSize, and then puts up a popup. The popup's text is the entry of a one-entry string table,
 * and its command is a ResumeCommand2 holding this task. The static initializer registers the
 * class with Static and fills that table through cinitclone and decode before any perform call can
 * read it.
 */
package game.dorrara3;

import d.Static;

public final class ConnectTask2 implements Action {
   private Board board;
   private static String[] strings;

   static {
      Static.regClass(151);
      cinitclone();
   }

   public ConnectTask2(Board board) {
      this.board = board;
   }

   public final void perform() {
      this.board.hide();
      Game2.display.battleListener.requestInfo((int)Game2.display.player.bufferSize);
      this.board.popup = new UiElement(strings[0], new ResumeCommand2(this));
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else; for example 3 gives 3 and 9 gives 0.
    */
   private static int normalizeIndex(int value) {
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

   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      // Each char is XORed with the key and one of seven masks picked by position modulo 7, so
      // position 9 uses the same mask as position 2.
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 0x1F23;
            break;
         case 1:
            mask = 0x3225;
            break;
         case 2:
            mask = 0xC610;
            break;
         case 3:
            mask = 0xDB17;
            break;
         case 4:
            mask = 0xCCF0;
            break;
         case 5:
            mask = 0x40A5;
            break;
         default:
            mask = 0x526D;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      // each entry is a length character followed by that many characters
      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decode("", 0xB84, strings, 0);
      "".toCharArray()[19] ^= 0x5637;
      int marker = 0x11825A0E;
   }

   public static void clears() {
   }
}
