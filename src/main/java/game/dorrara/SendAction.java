/*
 * Sends the player's `lastMp`, cast to int, with byte value 2 through the battle view.
 */
package game.dorrara;

public final class SendAction implements Action {

   public SendAction(GameState gs) {
   }

   public final void perform() {
      Game.display.battleView.send((int)Game.display.player.lastMp, (byte)(416 - 414));
   }
}
