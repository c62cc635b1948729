/*
 * Action that forwards perform to the GameState given at construction by calling its refresh. A
 * helper returns 1 to 5 unchanged and 0 for anything else.
 */
package game.dorrara4;

public final class RefreshAction8 implements Action {
  private GameState owner;

  public RefreshAction8(GameState gameState) {
    this.owner = gameState;
  }

  public final void perform() {
    this.owner.refresh();
  }

  private static int selectConstant(int n) {
    switch (n) {
    case 1: {
      return 1;
    }
    case 2: {
      return 2;
    }
    case 3: {
      return 3;
    }
    case 4: {
      return 4;
    }
    case 5: {
      return 5;
    }
    default: {
      return 0;
    }
    }
  }
}
