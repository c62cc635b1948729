/*
 * An action that toggles the owner menu screen's detail mode. When the owner is active, it
 * deactivates it, sets centerItem to selectCommand, resets the detail scroller and replaces the
 * detail lines with one empty line. Otherwise it shows the owner's overlay.
 */
package game.dorrara5;

public final class ResetTask3 implements Action {
  private MenuScreen owner;
  
  public ResetTask3(MenuScreen owner) {
    this.owner = owner;
  }

  public final void execute() {
    if (this.owner.isActive) {
      this.owner.isActive = false;
      this.owner.centerItem = this.owner.selectCommand;
      this.owner.detailScroller.reset();
      // 355 ^ 0x162 is 1, so there is a single line, and its index 0x2BD ^ 0x2BD is 0.
      this.owner.detailLines = new String[(588 - 233) ^ 0x162];
      this.owner.detailLines[0x2BD ^ 0x2BD] = "";
    } else {
      this.owner.overlay.show();
    }
  }
  
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return (0x2A9 ^ 0x2AD);
      case 5:
        return 5;
      default:
        return (0x344 ^ 0x344);
    }
  }
}
