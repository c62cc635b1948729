/*
 * Action tied to a login flow. Its perform first runs the back action of the flow's state screen
 * and then closes the game dialog, in that order.
 */
package game.dorrara4;

public final class CloseAction3 implements Action {
  private LoginFlow owner;

  public CloseAction3(LoginFlow loginFlow) {
    this.owner = loginFlow;
  }

  public final void perform() {
    LoginFlow loginFlow;
    (loginFlow = this.owner).state.screen.backAction.perform();
    Game.closeDialog();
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
