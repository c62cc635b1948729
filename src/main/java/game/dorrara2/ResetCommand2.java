/*
 * Either finishes the board when it is exiting or resets it for the next world: pending work,
 * history, labels, items, selection and the static palette are cleared, worldIndex takes
 * nextWorld, the board is rebuilt, the display is cleared, and scrolling restarts at (0, 1).
 */
package game.dorrara2;

public final class ResetCommand2 implements Command2 {
   private Board board;

   public ResetCommand2(Board board) {
      this.board = board;
   }

    public void execute()
    {
        if(board.exiting)
        {
            board.finish();
            return;
        }
        board.pendingQueue.removeAllElements();
        board.pendingValue = null;
        Board.worldIndex = board.nextWorld;
        board.rebuild();
        Game.display.clearScreen();
        board.history.removeAllElements();
        Board.applyLabels(board, null);
        Board.applyItems(board, null);
        board.selection = null;
        Board.palette = null;
        board.scrollX = 960 - 960;
        board.scrollY = 1;
        // 192 - 127 = 65 and 65 ^ 65 = 0, so ready is set to false.
        board.ready = (192 - 127 ^ 65) != 0;
    }
    
    private static int pickValue(int key)
    {
        switch(key)
        {
        case 1:
            return 1;
    
        case 2:
            return 2;
    
        case 3:
            return 3;
    
        case 4:
            return 4;
    
        case 5:
            return 5;
        }
        return 0;
    }
}
