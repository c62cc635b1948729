/*
 * When run, opens a GameScreen2 dialog for the owner with 0, the stored text and a fixed string
 * from the table. The static block appears after execute in the source but still runs at class
 * initialization. It registers id 79 and builds the one-entry table before any instance can call
 * execute.
 */
package game.dorrara2;

import c.Static;

public final class TextSender implements Command2 {
   private GameScreen2 owner;
   private final String text;
   private static String[] strings;

   public TextSender(GameScreen2 owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   @Override
   public final void execute() {
      GameScreen2.openDialog(this.owner, 0, this.text, strings[0]);
   }

    static {
    Static.regClass(79);
     cinitclone();
   }

  private static final void decodeStrings(String parts, int xor,
      String[] out, int offset) {
    final char[] chars = parts.toCharArray();
    // Decrypt in place; the mask repeats every seven characters.
    for (int i = 0; i < chars.length; i++) {
      final int mask;
      switch (i % 7) {
          case 0:  mask = 8337; break;
          case 1:  mask = 22341; break;
          case 2:  mask = 52781; break;
          case 3:  mask = 64901; break;
          case 4:  mask = 57486; break;
          case 5:  mask = 21321; break;
          default: mask = 30496; break;
      }
      // Narrowing back to char keeps the low 16 bits; the key 61105 and every mask here are below
      // 65536, so none of them is truncated.
      chars[i] ^= xor ^ mask;
    }
    // Unpack the intern pool: each string is prefixed by its length.
    int cursor = 0;
    int index = offset;
    while (cursor < chars.length) {
      // More than one decoded string would overrun the single-slot array and throw at index 1.
      final int len = chars[cursor++];
      out[index++] = new String(chars, cursor, len).intern();
      cursor += len;
    }
  }

  // Builds the string table.
  public static void cinitclone(){
      // One slot, matching the single strings[0] read in execute.
      strings = new String[1];
      decodeStrings("", 61105, strings, 0);
      "".toCharArray()[9] ^= 8574;
      int packed = (11447 << 16) | 32022;
  }

  public static void clears(){}
}
