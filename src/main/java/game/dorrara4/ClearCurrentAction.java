/*
 * Action whose perform clears the game's current dialog by setting it to null. A helper returns 1
 * to 5 unchanged and 0 otherwise.
 */
package game.dorrara4;

public final class ClearCurrentAction implements Action {
  @Override
  public final void perform() {
    Game.currentDialog = null;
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
