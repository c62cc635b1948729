/*
 * Command that calls backspace on the TextEditor it was built with.
 */
package game.dorrara2;

public final class TickerAction implements Command2 {
  private TextEditor ticker;

  public TickerAction(TextEditor ticker) {
    this.ticker = ticker;
  }

  public final void execute() {
    this.ticker.backspace();
  }
}
