/*
 * Command that disconnects the network client reached through the owning dialog's chain of owners
 * and then resets the game.
 */
package game.dorrara2;

public final class ExitAction implements Command2 {
  private ConfirmDialog owner;
  
  public ExitAction(ConfirmDialog owner) {
    this.owner = owner;
  }
  
  public final void execute() {
    this.owner.owner.app.network.client.disconnect();
    Game.reset();
  }
  private static int pickConstant(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }
}
