/*
 * A menu action that keeps a list and, when executed, asks the game board to repopulate from that
 * list with a filter argument of 0; the state object given to the constructor is not stored.
 */
package dorrara.game;

import java.util.Vector;

public final class ListClearTask implements MenuAction {
  private final Vector list;
  
  public ListClearTask(GameState3 state, Vector list) {
    this.list = list;
  }
  public final void execute() {
    Game.board.populateFiltered(this.list, 0x228 ^ 0x228);
  }
  
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 1;
      case 2:
        // 565 - 333 is 232, and 232 ^ 0xEA is 2; case 5 works out the same way, with 476 ^ 0x1D9
        // giving 5.
        return (565 - 333 ^ 0xEA);
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return (562 - 86 ^ 0x1D9);
      default:
        return (0x3A4 ^ 0x3A4);
    }
  }
}
