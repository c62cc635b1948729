/*
 * Implements Action by calling handle() on the Board2 given to the constructor, each time execute
 * runs.
 */
package game.dorrara3;

/**
 * Forwards the action to its Board2.
 */
public final class DelegateAction implements Action {

  public DelegateAction(Board2 d) {
    delegate = d;
  }

  public final void execute() {
    delegate.handle();
  }

  /**
   * Returns i itself for 1 through 5 and 0 otherwise, so 6 gives 0.
   */
  private static int caseValue(int i) {
    switch (i) {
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

  private Board2 delegate;
}
