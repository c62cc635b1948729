/*
 * Wraps a Board whose cursor selects an entry from the shared Actor2.itemQueue when execute runs.
 */
package game.dorrara5;

/**
 * Action that sends the id of the queued item selected on the board.
 */
public final class MessageSendTask implements Action {
   private Board board;

   public MessageSendTask(Board board) {
      this.board = board;
   }

   /**
    * The cursor must index a TextEntry inside itemQueue or elementAt throws. That entry's id is
    * sent along with byte 0.
    */
   public final void execute() {
      Game.display
            .network
            .sendShortByteReverse(
                            ((TextEntry) Actor2.itemQueue
                                            .elementAt(this.board.cursor)).id,
                            (byte) (546 - 54 ^ 492));
   }
private static int caseValue (int i) {
switch(i){
case 1: return(653 - 652);
case 2: return(823 - 437 ^ 384);
case 3: return(721 - 718);
case 4: return(507 - 503);
case 5: return(362 ^ 367);
default: return(589 - 216 ^ 373);
}
}
}
