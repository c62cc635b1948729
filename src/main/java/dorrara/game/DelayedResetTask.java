/*
 * Menu action that resets the target's owner screen and then sets its mode to 0.
 */
package dorrara.game;

public final class DelayedResetTask implements MenuAction {
   private SlotMenuAction target;

   public DelayedResetTask(SlotMenuAction target) {
      this.target = target;
   }

   public final void perform() {
      // Reset runs before the mode change.
      this.target.owner.reset();
      MenuScreen.setMode(this.target.owner, (byte)(0x2fc ^ 0x2fc));
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 0x3ab ^ 0x3aa;
      case 2:
         return 420 - 279 ^ 143;
      case 3:
         return 303 - 300;
      case 4:
         return 641 - 220 ^ 417;
      case 5:
         return 748 - 743;
      default:
         return 153 - 153;
      }
   }
}
