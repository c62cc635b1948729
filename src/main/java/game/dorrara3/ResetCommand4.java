/*
 * Command that closes the current dialog, moves the target list's cursor back to zero and empties
 * its lines vector.
 */
package game.dorrara3;

public final class ResetCommand4 implements Command {
  private TextListScreen target;

  public ResetCommand4(TextListScreen target) {
    this.target = target;
  }

  public final void run() {
    Game3.display.closeDialog();
    this.target.cursor = (byte) (467 - 467);
    // After this, the cursor is 0 even though lines holds no elements.
    this.target.lines.removeAllElements();
  }

  private static int mapIndex(int index) {
    switch (index) {
      default:
        return 0;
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
    }
  }
}
