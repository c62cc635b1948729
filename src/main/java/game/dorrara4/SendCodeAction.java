/*
 * Action that sends code 1 with the cursor read from the payload's screen, then closes the menu.
 */
package game.dorrara4;

public final class SendCodeAction implements Action {

   private OptionsAction payload;

   public SendCodeAction(OptionsAction payload) {
      this.payload = payload;
   }

   public final void run() {
      Game.display.sender.send((byte)(842 - 841), (byte)TileBoard.getCursor(this.payload.screen));
      Game.closeMenu();
   }

}
