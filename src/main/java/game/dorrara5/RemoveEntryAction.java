/*
 * Sends the text typed into the given field through the owner's network connection, then shows the
 * main display again.
 */
package game.dorrara5;

public final class RemoveEntryAction implements Action {
   private GameWorld owner;
   private final TextInputField item;

   public RemoveEntryAction(GameWorld owner, TextInputField item) {
      this.owner = owner;
      this.item = item;
   }

   public final void execute() {
      this.owner.network.sendUTFPrintError(this.item.getText());
      Game.display.show();
   }

   /**
    * Maps codes 1 to 5 to themselves and every other code to 0.
    */
   private static int mapCode(int c) {
      switch(c) {
      case 1:
         return 0x28d ^ 0x28c;
      case 2:
         return 0x378 ^ 0x37a;
      case 3:
         return 502 - 291 ^ 0x0d0;
      case 4:
         return 247 - 243;
      case 5:
         return 0x12a ^ 0x12f;
      default:
         return 882 - 882;
      }
   }
}
