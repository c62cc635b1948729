/*
 * Action that forwards run4 to whatever overlay GameScreen.getOverlay returns for the owning
 * screen. The lookup happens on every run, so a replaced overlay is the one that runs.
 */
package game.dorrara8;

public final class DelegateRunCommand implements Action {
  private GameScreen owner;
  
  public DelegateRunCommand(GameScreen owner) {
    this.owner = owner;
  }
  
  public final void run4() {
    GameScreen.getOverlay(this.owner).run4();
  }
  
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 186 - 185;
      case 2:
        return 549 - 82 ^ 0x1d1;
      case 3:
        return 0x309 ^ 0x30a;
      case 4:
        return 444 - 75 ^ 0x175;
      case 5:
        return 895 - 890;
    } 
    return 0x3a9 ^ 0x3a9;
  }
}
