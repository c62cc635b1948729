/*
 * Action that resets its MenuPage: it clears dirty, sets index to 0 and calls GameCanvas.refresh.
 */
package game.dorrara8;

public final class ResetStateCommand implements Action {
  private MenuPage owner;
  
  public ResetStateCommand(MenuPage owner) {
    this.owner = owner;
  }
  
  public final void run4() {
    // Both fields are written first, so refresh runs with the page already reset.
    this.owner.dirty = (0x3b6 ^ 0x3b6) != 0;
    this.owner.index = (byte)(394 - 390 ^ 4);
    GameCanvas.refresh();
  }
  
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 0x3a9 ^ 0x3a8;
      case 2:
        return 525 - 141 ^ 0x182;
      case 3:
        return 0x233 ^ 0x230;
      case 4:
        return 0x3a5 ^ 0x3a1;
      case 5:
        return 595 - 590;
    } 
    return 0xc8 ^ 0xc8;
  }
}
