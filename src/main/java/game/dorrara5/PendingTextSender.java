/*
 * When executed, shows a tip on the stored board at 80, 120. The tip text is
 * Board.actors.pendingText, formatted with ItemInfo2.formatText together with the first decoded
 * string. Nothing is shown when the pending text is empty. The decoded string is prepared once,
 * when the static initializer calls cinitclone.
 */
package game.dorrara5;

import f.Static;

public final class PendingTextSender implements Action {
   private Board board;
   private static String[] decodedStrings;

   public PendingTextSender(Board board) {
      this.board = board;
   }

   public final void execute() {
      // Empty pending text skips the tip; a null pendingText would throw NullPointerException at
      // the equals call.
      if(!Board.actors.pendingText.equals("")) {
         Board.showTip(this.board, ItemInfo2.formatText(Board.actors.pendingText, decodedStrings[0]), 80, 120);
      }

   }

    private static int keyValue(int key) {
        switch (key) {
            case 0x1:
                return 65 - 64;
            case 0x2:
                return 847 - 845;
            case 0x3:
                return 545 - 542;
            case 0x4:
                return 0x64 ^ 0x60;
            case 0x5:
                return 0x14b ^ 0x14e;
        }
        return 844 - 844;
    }

  // XOR-decodes length-prefixed strings from encoded into out, starting at offset
  private static void decodeInto(String encoded, int key, String[] out, int offset) {
  char[] chars = encoded.toCharArray();
  for(int i = 0; i < chars.length; ++i) {
  int mask;
  switch(i % 7) {
  case 0:
  mask = 41438;
  break;
  case 1:
  mask = 46135;
  break;
  case 2:
  mask = 54275;
  break;
  case 3:
  mask = 15164;
  break;
  case 4:
  mask = 25657;
  break;
  case 5:
  mask = 20056;
  break;
  default:
  mask = 49080;
  break;
  }
  chars[i] ^= key ^ mask;
  }
  int pos = 0;
  int index = offset;
  while(pos < chars.length) {
  char length = chars[pos];
  pos++;
  out[index] = new String(chars, pos, length).intern();
  pos += length;
  ++index;
  }
  }

   public static void cinitclone() {
    // A single slot, because execute reads only index 0.
    decodedStrings = new String[1];
    decodeInto("", 39105, decodedStrings, 0);
  int seed = (26122 << 16) | 1278;
  }

static {
    Static.regClass(81);
    cinitclone();
  }

   public static void clears() {
   }
}
