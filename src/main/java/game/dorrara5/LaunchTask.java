package game.dorrara5;

/**
 * Action that passes the stored board to the static Board.launch.
 */
public final class LaunchTask implements Action {
  private Board board;

  public LaunchTask(Board board) {
    this.board = board;
  }

  public final void execute() {
    Board.findAndSelect(this.board);
  }
  private static int caseValue (int i) {
switch(i){
case 1: return(525 - 66 ^ 458);
case 2: return(260 - 258);
case 3: return(428 - 138 ^ 289);
case 4: return(136 ^ 140);
case 5: return(854 ^ 851);
default: return(559 - 559);
}
}
}
