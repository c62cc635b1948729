/*
 * Reads a number from the shared input dialog, closes the dialog and checks the number against the
 * unit's amount and duration. Out of range, it shows an alert naming both bounds. In range, it
 * asks for confirmation and passes the number to a SkillUpgradeTask. Any exception closes the
 * dialog and shows a fixed alert. The six-entry string table supplies the message pieces.
 */
package game.dorrara2;

import c.Static;

public final class IndexSelectAction implements Command2 {
    public final OpenSelectedCommand target;
   private final Unit context;
   private static String[] strings;
    static {
        Static.regClass(80);
        cinitclone();
    }

   public IndexSelectAction(OpenSelectedCommand target, Unit context) {
      this.target = target;
      this.context = context;
   }

   @Override
   public final void execute() {
      try {
         int value = Integer.parseInt(Game.inputDialog.textField.getText());
         Game.closeDialog();
         // Only values strictly above amount and strictly below duration pass; with amount 3 and
         // duration 10, only 4 through 9 are accepted. The value < 0 test rejects anything extra
         // only when amount is below -1.
         if (value < 0 || value <= this.context.amount || value >= this.context.duration) {
            // Entries 0 and 1 frame the two bounds in the alert text.
            Game.showAlert(strings[0] + this.context.amount + strings[1] + this.context.duration);
            return;
         }

         // Entries 2 to 4 wrap the template name and the value, and the task receives the already
         // validated value.
         Game.showConfirm(strings[2] + this.context.getTemplate().name + strings[3] + value + strings[4], new SkillUpgradeTask(this, value));
      } catch (Exception e) {
         Game.closeDialog();
         Game.showAlert(strings[5]);
      }
   }

  private static final void decodeStrings(String parts, int xor,
      String[] out, int offset) {
    final char[] chars = parts.toCharArray();
    // Decrypt in place; the mask repeats every seven characters.
    for (int i = 0; i < chars.length; i++) {
      final int mask;
      switch (i % 7) {
          case 0:  mask = 42729; break;
          case 1:  mask = 47829; break;
          case 2:  mask = 12967; break;
          case 3:  mask = 18253; break;
          case 4:  mask = 37708; break;
          case 5:  mask = 10688; break;
          default: mask = 30139; break;
      }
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
  public static void cinitclone(){
      // Six slots, matching indices 0 to 5 read in execute.
      strings = new String[6];
      decodeStrings("", 14050, strings, 0);
      "".toCharArray()[5] ^= 24921;
      int packed = (18971 << 16) | 16217;
  }

  public static void clears(){}
}
