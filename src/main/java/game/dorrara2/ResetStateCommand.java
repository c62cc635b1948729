/*
 * Command that returns a paged menu to its start and restarts the game: execute clears the dirty
 * flag, puts the cursor on 0, then calls Game.resetGame.
 */
package game.dorrara2;

public final class ResetStateCommand implements Command2 {
  private PagedMenu state;

  public ResetStateCommand(PagedMenu state) {
    this.state = state;
  }

  public final void execute() {
    // Both constants fold to false and 0, and they are set before the reset so the menu is clean
    // when the game restarts.
    state.dirty = (0x3b6 ^ 0x3b6) != 0;
    state.cursor = (byte) (394 - 390 ^ 4);
    Game.resetGame();
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 0x3a9 ^ 0x3a8;
      case 2: return 525 - 141 ^ 0x182;
      case 3: return 0x233 ^ 0x230;
      case 4: return 0x3a5 ^ 0x3a1;
      case 5: return 595 - 590;
      default: return 0xc8 ^ 0xc8;
    }
  }
}
