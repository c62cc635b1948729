/*
 * Action that returns a MessageScript to its start: it clears the waiting flag, sets the cursor
 * back to 0 and asks Game to refresh.
 */
package game.dorrara6;

public final class ResetStateAction2 implements Action {
   private MessageScript owner;

   public ResetStateAction2(MessageScript owner) {
      this.owner = owner;
   }

   public final void run2() {
      // Both fields are reset before Game.refresh, so the refresh sees the cleared state.
      this.owner.waiting = (950 ^ 950) != 0;
      this.owner.cursor = (byte)(394 - 390 ^ 4);
      Game.refresh();
   }

   private static int pick(int value) {
      switch(value) {
      case 1:
         return 0x3a9 ^ 0x3a8;
      case 2:
         return 525 - 141 ^ 0x182;
      case 3:
         return 0x233 ^ 0x230;
      case 4:
         return 0x3a5 ^ 0x3a1;
      case 5:
         return 595 - 590;
      default:
         return 0xc8 ^ 0xc8;
      }
   }
}
