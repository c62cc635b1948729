/*
 * Handles the number typed into the game's text field for a chosen item. It parses the text and
 * closes the dialog, then either shows a range message built from the item's stackCount and
 * goldValue or asks for confirmation with an UpdateAction that carries this handler and the
 * amount. If parsing or any later step throws, the dialog is closed and a fixed message is shown
 * instead. All message fragments come from decodedStrings, which the static initializer fills once
 * through cinitclone and decodeInto.
 */
package game.dorrara5;

import f.Static;

public final class AmountInputHandler implements Action {
   private final ItemInfo2 item;
   public final ItemSelectTask selectTask;
   private static String[] decodedStrings;

   public AmountInputHandler(ItemSelectTask selectTask, ItemInfo2 item) {
      this.selectTask = selectTask;
      this.item = item;
   }

   public final void execute() {
      try {
         // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and the
         // catch block below handles it.
         int amount = Integer.parseInt(Game.context.textField.getText());
         // The dialog is closed right after a successful parse and before any branch, so both the
         // rejection message and the confirmation are shown with it already closed.
         Game.closeDialog();
         // An amount is rejected when it is negative, not greater than stackCount, or not less
         // than goldValue; for example, stackCount 10 and goldValue 50 leave only 11 through 49
         // accepted.
         if(amount < 0 || amount <= this.item.stackCount || amount >= this.item.goldValue) {
            Game.showMessage(new StringBuffer(String.valueOf(decodedStrings[0])).append(this.item.stackCount).append(decodedStrings[1]).append(this.item.goldValue).toString());
            return;
         }

         Game.showConfirm(new StringBuffer(String.valueOf(decodedStrings[2])).append(this.item.getTemplate().name).append(decodedStrings[3]).append(amount).append(decodedStrings[4]).toString(), new UpdateAction(this, amount));
      } catch (Exception e) {
         // The dialog is closed here too, because the exception can occur before the closeDialog
         // call in the try block has run.
         Game.closeDialog();
         Game.showMessage(decodedStrings[5]);
      }
   }

    private static int keyValue(int key) {
        switch (key) {
            case 0x1:
                return 0xd ^ 0xc;
            case 0x2:
                return 0x323 ^ 0x321;
            case 0x3:
                return 379 - 264 ^ 0x70;
            case 0x4:
                return 0x32c ^ 0x328;
            case 0x5:
                return 0x62 ^ 0x67;
        }
        return 0x184 ^ 0x184;
    }

  // XOR-decodes length-prefixed strings from encoded into out, starting at offset
  private static void decodeInto(String encoded, int key, String[] out, int offset) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 42729;
          break;
        case 1:
          mask = 47829;
          break;
        case 2:
          mask = 12967;
          break;
        case 3:
          mask = 18253;
          break;
        case 4:
          mask = 37708;
          break;
        case 5:
          mask = 10688;
          break;
        default:
          mask = 30139;
          break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    // Parsing stops when pos reaches the end; a length char that runs past the array makes the
    // String constructor throw IndexOutOfBoundsException.
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

   public static void cinitclone() {
    // Six slots match indexes 0 through 5, which execute reads.
    decodedStrings = new String[6];
    decodeInto("", 14050, decodedStrings, 0);
    int seed = (18971 << 16) | 16217;
  }

   static {
    Static.regClass(80);
    cinitclone();
  }

   public static void clears() {
   }
}
