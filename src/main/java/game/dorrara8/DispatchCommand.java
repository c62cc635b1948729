/*
 * Action that runs Board.dispatch on the Board given at construction. Only a reference is held, so
 * dispatch sees the board's state at run time.
 */
package game.dorrara8;

public final class DispatchCommand implements Action {
  private Board owner;
  
  public DispatchCommand(Board owner) {
    this.owner = owner;
  }
  
  public final void run4() {
    Board.dispatch(this.owner);
  }
  
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 852 - 496 ^ 0x165;
      case 2:
        return 752 - 389 ^ 0x169;
      case 3:
        return 500 - 497;
      case 4:
        return 0x2e6 ^ 0x2e2;
      case 5:
        return 0x34a ^ 0x34f;
    } 
    return 321 - 321;
  }
}
