/*
 * Action that checks the player's entered text and submits it. Text 4 to 15 characters long is
 * sent through PacketSender with the target screen's row, the value of the stage at that row and
 * the shared column, the column, and the shared tick; the second decoded string is then set as the
 * status line. Any other length shows the first decoded string as a message and sends nothing.
 */
package game.dorrara6;

import g.Static;

public final class SubmitTextAction implements Action {

   private GameScreen2 target;
   private static String[] strings;

   static {
      Static.regClass(166);
      cinitclone();
   }


   public SubmitTextAction(GameScreen2 target) {
      this.target = target;
   }

   public final void run2() {
      // Both bounds are inclusive: 4 and 15 characters pass, while 3 and 16 are rejected.
      // getText() is read again for the send, so the text sent is whatever the field holds at that
      // point.
      if(this.target.player.getText().length() >= 4 && this.target.player.getText().length() <= 15) {
         // stages is indexed by this screen's row but by the column that GameScreen2 shares across
         // instances, so that column must be in range for the current row's array.
         PacketSender.getInstance().sendStringAndBytes(this.target.player.getText(), this.target.row, GameScreen2.stages[this.target.row][GameScreen2.column].value, GameScreen2.column, GameScreen2.tick);
         Game.setStatus(strings[1], true);
      } else {
         Game.showMessage(strings[0]);
      }

   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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

   // Unmasks the blob and splits it into length-prefixed strings, stored from the given offset on.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();

      // Same unmasking as the other decoders with this class's seven masks; the strings array has
      // two slots, so the data must hold at most two pieces.
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 47790;
            break;
         case 1:
            mask = 62546;
            break;
         case 2:
            mask = 28567;
            break;
         case 3:
            mask = 33850;
            break;
         case 4:
            mask = 47235;
            break;
         case 5:
            mask = 52068;
            break;
         default:
            mask = 22860;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 37298, strings, 0);
      "".toCharArray()[11] ^= 8515;
      int seed = 16257 << 16 | 31635;
   }

   public static void clears() {}

}
