/*
 * When run, this Action closes the open dialog and then sends the icon id of its menu's owner,
 * followed by a zero byte, through the MessageSender singleton.
 */
package game.dorrara5;

public final class ItemUseAction implements Action {
   private ActionMenu owner;

   public ItemUseAction(ActionMenu owner) {
      this.owner = owner;
   }

   /**
    * Codes 1 to 5 map to themselves and everything else maps to 0.
    */
   private static int codeFor(int code) {
      switch(code) {
      case 1:
         return 836 - 495 ^ 0x154;
      case 2:
         return 198 - 109 ^ 0x5b;
      case 3:
         return 435 - 226 ^ 0xd2;
      case 4:
         return 705 - 701;
      case 5:
         return 771 - 766;
      default:
         return 0x289 ^ 0x289;
      }
   }

   public final void execute() {
      Game.closeDialog();
      // The trailing byte is 0 (0x233 ^ 0x233), and the icon id is looked up from owner.owner each
      // time execute runs rather than at construction.
      MessageSender.getInstance().sendShortByteNoFlushB((int)InfoDialog.getIconId(this.owner.owner), (byte)(0x233 ^ 0x233));
   }
}
