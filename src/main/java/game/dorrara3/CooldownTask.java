/*
 * Action that uses a player skill no more than once in a cooldown window. perform compares the
 * current time with the player's aiMode timestamp. Inside the window it shows the first entry of
 * the string table filled at class load; otherwise it passes buttons3 to useSkill and clears it.
 */
package game.dorrara3;

import d.Static;

public final class CooldownTask implements Action {
   private static String[] strings;

   static {
      Static.regClass(150);
      cinitclone();
   }

   public CooldownTask(GameState3 state) {
   }

   public final void perform() {
      // the skill can only be used once every three minutes
      if (System.currentTimeMillis() - Game2.display.player.aiMode < 180000L) {
         Game2.showMessage(strings[0]);
      } else {
         Game2.display.useSkill((int)Game2.display.player.buttons3);
         // 666 - 666 is 0, so buttons3 is cleared only after its value has been handed to
         // useSkill.
         Game2.display.player.buttons3 = 666 - 666;
      }

   }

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
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 0xD48B;
            break;
         case 1:
            mask = 0x46A2;
            break;
         case 2:
            mask = 0xE752;
            break;
         case 3:
            mask = 0xD9C5;
            break;
         case 4:
            mask = 0x2D7F;
            break;
         case 5:
            mask = 0x9F0C;
            break;
         default:
            mask = 0x2027;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      // each entry is a length character followed by that many characters
      int pos = 0;
      int index = offset;
      // Reading stops at the end of the array; out needs one free slot per entry from offset on,
      // and a length running past the end makes the String constructor throw.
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
      decode("", 0xCFD7, strings, 0);
      "".toCharArray()[3] ^= 13068;
      int marker = 0x15613BDE;
   }

   public static void clears() {
   }
}
