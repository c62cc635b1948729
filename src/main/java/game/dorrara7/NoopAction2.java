/*
 * Command whose run3 does nothing; the menu passed to the constructor is ignored.
 */
package game.dorrara7;

public final class NoopAction2 implements Command2 {
  public NoopAction2(ListMenu menu) {
  }

  public final void run3() {
  }

  private static int codeOrZero(int code) {
    switch(code) {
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
