/*
 * Shows a popup with the id of the ItemRecord in AnimatedActor.doneItems at index board.mapWidth.
 */
package dorrara;

public final class BoardActionTask implements Action {

   private Board2 board;

   public BoardActionTask(Board2 board) {
      this.board = board;
   }

   public final void run5() {
      Game.display.popup.show(((ItemRecord) AnimatedActor.doneItems.elementAt(board.mapWidth)).id, (byte) 0);
   }
}
