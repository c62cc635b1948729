/*
 * Menu action whose execute calls the static GameBoard.showItemInfo; the board given to the
 * constructor is stored in a field.
 */
package dorrara.game;

public final class ReloadCommand implements MenuAction {
   private GameBoard board;

   public ReloadCommand(GameBoard board) {
      this.board = board;
   }

   public final void execute() {
      GameBoard.showItemInfo();
   }

   /**
    * Returns 0 through 5 unchanged and 0 otherwise.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 0x94 ^ 0x94;
      case 1:
         return 1;
      case 2:
         return 0x15f ^ 0x15d;
      case 3:
         return 0x155 ^ 0x156;
      case 4:
         return 544 - 540;
      case 5:
         return 5;
      }
   }
}
