/*
 * Action that calls GameScreen3.handleIdle for its owner while the shared palette exists.
 */
package game.dorrara8;

public final class CloseWhenIdleCommand implements Action {
  private GameScreen3 owner;
  
  public CloseWhenIdleCommand(GameScreen3 owner) {
    this.owner = owner;
  }
  
  public final void run4() {
    if (GameScreen3.palette != null) {
      // handleIdle is skipped only when turn is -1 and bottomPanel is at most -1 (-226 ^ 225).
      // With a null palette, run4 does nothing.
      if (GameScreen3.palette.turn == 805 - 806)
        if (GameScreen3.palette.bottomPanel <= (190 - 416 ^ 0xe1))
          return;  
      GameScreen3.handleIdle(this.owner);
    } 
  }
  
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 0x222 ^ 0x223;
      case 2:
        return 719 - 401 ^ 0x13c;
      case 3:
        return 894 - 482 ^ 0x19f;
      case 4:
        return 0x7f ^ 0x7b;
      case 5:
        return 648 - 643;
    } 
    return 243 - 24 ^ 0xdb;
  }
}
