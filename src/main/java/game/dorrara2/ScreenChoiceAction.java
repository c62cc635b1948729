/*
 * Acts on the game display's current menu unit. If its lastTickTime is negative, it shows an alert
 * from the table. Otherwise it sends the byte 1 to the server and closes the menu. The send method
 * depends on whether the save-data entry at the current world index equals 21. The stored screen
 * reference is never read.
 */
package game.dorrara2;

import c.Static;

public final class ScreenChoiceAction implements Command2 {
   private DialogAction3 screen;
   private static String[] strings;
    static {
        Static.regClass(83);
        cinitclone();
    }

   public ScreenChoiceAction(DialogAction3 screen) {
      this.screen = screen;
   }

   @Override
   public final void execute() {
      // Only a negative time blocks the send; zero and positive values proceed.
      if (Game.display.currentMenu.lastTickTime < 0L) {
         Game.showAlert(strings[0]);
      } else {
         BattleUnit current = Game.display.currentMenu;
         current.lastTickTime = current.lastTickTime;
         // Both branches send the same value 1; only the PacketSender method used differs.
         if (Board.saveData[Board.worldIndex] == 21) {
            PacketSender.getInstance().sendByteFlush(1);
         } else {
            PacketSender.getInstance().sendByteOnlyB(1);
         }

         Game.closeMenu();
      }
   }

  private static final void decodeStrings(String parts, int xor,
      String[] out, int offset) {
    final char[] chars = parts.toCharArray();
    // Decrypt in place; the mask repeats every seven characters.
    for (int i = 0; i < chars.length; i++) {
      final int mask;
      switch (i % 7) {
          case 0:  mask = 26309; break;
          case 1:  mask = 55190; break;
          case 2:  mask = 9220; break;
          case 3:  mask = 37153; break;
          case 4:  mask = 61977; break;
          case 5:  mask = 39659; break;
          default: mask = 581; break;
      }
      chars[i] ^= xor ^ mask;
    }
    // Unpack the intern pool: each string is prefixed by its length.
    int cursor = 0;
    int index = offset;
    while (cursor < chars.length) {
      // The cursor skips the prefix and then the body; a prefix of 3 at cursor 0 reads chars 1 to
      // 3 and leaves the cursor at 4.
      final int len = chars[cursor++];
      out[index++] = new String(chars, cursor, len).intern();
      cursor += len;
    }
  }

  // Builds the string table.
  public static void cinitclone(){
      // One slot, matching the single alert string read in execute.
      strings = new String[1];
      decodeStrings("", 40267, strings, 0);
      "".toCharArray()[4] ^= 16204;
      int packed = (28647 << 16) | 711;
  }

  public static void clears(){}
}
