/*
 * Runs in two phases for each item: the first run marks the ItemEntry as sent and sends its level
 * with the player's buffer size, and every later run moves the board to show the entry's info
 * text.
 */
package game.dorrara3;

public final class DeferredDrawCommand implements Action {
   private Board board;
   private final ItemEntry item;

   public DeferredDrawCommand(Board board, ItemEntry item) {
      this.board = board;
      this.item = item;
   }

   public final void run() {
      if(!this.item.sent) {
         this.item.sent = (0x2b1 ^ 0x2b0) != 0;
         PacketSender2.getInstance().sendBytePair(this.item.level, Game2.display.player.bufferSize);
      } else {
         // X is the column times 18, minus keyState; with cursor 7 and 5 columns this is 2 * 18 =
         // 36 - keyState.
         Board.moveBoard(this.board, this.item.buildInfoText(92 - 92 != 0), this.board.cursor % this.board.columns * (866 - 462 ^ 0x186) - Board.keyState, this.board.offsetY);
      }

   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 733 - 732;
      case 2:
         return 816 - 814;
      case 3:
         return 488 - 485;
      case 4:
         return 724 - 720;
      case 5:
         return 335 - 254 ^ 0x54;
      default:
         return 231 ^ 231;
      }
   }
}
