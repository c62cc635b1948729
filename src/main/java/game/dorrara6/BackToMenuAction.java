/*
 * Running it sends byte 2 through the shared packet sender, returns the game to the menu, then
 * re-enters the display.
 */
package game.dorrara6;

public final class BackToMenuAction implements Action {

   public BackToMenuAction(ButtonHandler handler) {}

   public final void run2() {
      PacketSender.getInstance().sendByte((byte)2);
      Game.returnToMenu();
      Game.display.onEnter();
   }
}
