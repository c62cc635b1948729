/*
 * Sends the owner's currently selected menu index, a constant 2 and the stored index in one
 * message, then closes the dialog.
 */
package game.dorrara5;

public final class UpdateAction implements Action {
   private AmountInputHandler owner;
   private final int index;

   public UpdateAction(AmountInputHandler owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final void execute() {
      // The selected index is read through owner.selectTask.item.menu at execute time, and the
      // message is sent before closeDialog runs.
      MessageSender.getInstance().sendByteShortIntF(this.owner.selectTask.item.menu.selectedIndex, 4 - 2, this.index);
      Game.closeDialog();
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int codeForUpdate(int code) {
      switch(code) {
      case 1:
         return 338 - 337;
      case 2:
         return 920 - 918;
      case 3:
         return 199 - 85 ^ 0x71;
      case 4:
         return 141 - 137;
      case 5:
         return 276 - 103 ^ 0xa8;
      default:
         return 788 - 788;
      }
   }
}
