/*
 * When run, shows a confirmation dialog whose text is the first entry of the class's string table
 * and whose accept action is a ResetAndRefreshAction bound to this command. The static block
 * registers the class with id 82 and then fills the table, so the table exists before any instance
 * can run.
 */
package game.dorrara2;

import c.Static;

public final class DialogOpenAction implements Command2 {
    private static String[] strings;

    static {
        Static.regClass(82);
        cinitclone();
    }

   /**
    * The context argument is not kept.
    */
   public DialogOpenAction(GameContext context) {
   }

   @Override
   public final void execute() {
      Game.showConfirm(strings[0], new ResetAndRefreshAction(this));
   }

  /**
   * Each char is XORed with the caller's key and a mask chosen by its position, then the result is
   * split into length-prefixed strings.
   */
  private static final void decodeStrings(String parts, int xor,
      String[] out, int offset) {
    final char[] chars = parts.toCharArray();
    // Decrypt in place; the mask repeats every seven characters.
    for (int i = 0; i < chars.length; i++) {
      final int mask;
      switch (i % 7) {
          case 0:  mask = 11213; break;
          case 1:  mask = 63718; break;
          case 2:  mask = 11919; break;
          case 3:  mask = 34937; break;
          case 4:  mask = 11981; break;
          case 5:  mask = 53709; break;
          default: mask = 52450; break;
      }
      // The compound XOR narrows back to char, so only the low 16 bits of the key and the mask
      // affect the result.
      chars[i] ^= xor ^ mask;
    }
    // Unpack the intern pool: each string is prefixed by its length.
    int cursor = 0;
    int index = offset;
    while (cursor < chars.length) {
      final int len = chars[cursor++];
      out[index++] = new String(chars, cursor, len).intern();
      cursor += len;
    }
  }

  // Builds the string table.
  public static void cinitclone() {
      // One slot, matching the single strings[0] read in execute.
      strings = new String[1];
      decodeStrings("", 13215, strings, 0);
      "".toCharArray()[0] ^= 13045;
      int packed = (10803 << 16) | 10136;
  }
  public static void clears() {}
}
