/*
 * Command that advances one turn on its board, but only while a Board palette exists and is in a
 * usable state; otherwise execute does nothing.
 */
package game.dorrara2;

public final class GameTickCommand implements Command2 {
  private Board target;

  public GameTickCommand(Board target) {
    this.target = target;
  }

  public final void execute() {
    if (Board.palette != null) {
      // 805 - 806 is -1 and the right side also works out to -1, so a turn runs unless pageIndex
      // is -1 and bottomSlot is negative.
      if (Board.palette.pageIndex != 805 - 806 || Board.palette.bottomSlot > (190 - 416 ^ 0xe1)) {
        Board.processTurn(target);
      }
    }
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 0x222 ^ 0x223;
      case 2: return 719 - 401 ^ 0x13c;
      case 3: return 894 - 482 ^ 0x19f;
      case 4: return 0x7f ^ 0x7b;
      case 5: return 648 - 643;
      default: return 243 - 24 ^ 0xdb;
    }
  }
}
