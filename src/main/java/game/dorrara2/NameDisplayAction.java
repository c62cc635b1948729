/*
 * When run, shows a popup on the board at position 80, 120 containing the palette's name joined
 * with a fixed string from the table. It does nothing when the name is empty. The board is handed
 * to the static popup call rather than used directly. The static block registers id 81 and builds
 * the one-entry table.
 */
package game.dorrara2;

import c.Static;

public final class NameDisplayAction implements Command2 {
   private Board board;
   private static String[] strings;
    static {
        Static.regClass(81);
        cinitclone();
    }

   public NameDisplayAction(Board board) {
      this.board = board;
   }

   @Override
   public final void execute() {
      // Only an empty name is skipped; equals is called on the name itself, so a null name throws
      // here.
      if (!Board.palette.name.equals("")) {
         Board.showPopup(this.board, Unit.join(Board.palette.name, strings[0]), 80, 120);
      }
   }

  private static final void decodeStrings(String parts, int xor,
      String[] out, int offset) {
    final char[] chars = parts.toCharArray();
    // Decrypt in place; the mask repeats every seven characters.
    for (int i = 0; i < chars.length; i++) {
      final int mask;
      switch (i % 7) {
          case 0:  mask = 41438; break;
          case 1:  mask = 46135; break;
          case 2:  mask = 54275; break;
          case 3:  mask = 15164; break;
          case 4:  mask = 25657; break;
          case 5:  mask = 20056; break;
          default: mask = 49080; break;
      }
      // The mask is chosen by position mod 7; for example, index 8 uses the case-1 mask.
      chars[i] ^= xor ^ mask;
    }
    // Unpack the intern pool: each string is prefixed by its length.
    int cursor = 0;
    int index = offset;
    while (cursor < chars.length) {
      // The length is read as a raw char value, so a single prefix can describe up to 65535
      // characters.
      final int len = chars[cursor++];
      out[index++] = new String(chars, cursor, len).intern();
      cursor += len;
    }
  }

  // Builds the string table.
  public static void cinitclone(){
      // One slot, matching the single strings[0] read in execute.
      strings = new String[1];
      decodeStrings("", 39105, strings, 0);
      "".toCharArray()[1] ^= 26921;
      int packed = (26122 << 16) | 1278;
  }

  public static void clears(){}
}
