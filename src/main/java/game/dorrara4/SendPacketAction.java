/*
 * Action that sends the kind of the event at the board's selected index, paired with byte 0.
 */
package game.dorrara4;

public final class SendPacketAction implements Action {

   private Board board;

   public SendPacketAction(Board board) {
      this.board = board;
   }

   public final void run() {
      Game.display.sender.send(((TextEntry2)Actor.events.elementAt(this.board.selectedIndex)).kind, (byte)(546 - 54 ^ 492));
   }

}
