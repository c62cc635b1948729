/*
 * Menu action that advances the game by one tick through Game.tick each time it is performed.
 */
package dorrara.game;

public final class GameTicker implements MenuAction {
  public GameTicker(LoginAction filter) {
    super();
  }

  @Override
  public final void perform() {
    // Each perform call gives exactly one tick.
    Game.tick();
  }

  // Returns the value itself for 1..5 and 0 for anything else
  private static int clampIndex(int value) {
    switch (value) {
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
    default:
      return 0;
    }
  }
}
