/*
 * Reads a purchase count from the dialog's text field and, if it fits the chosen npc slot, sends
 * it over the network and closes the dialog.
 */
package game.dorrara5;

public final class PurchaseAction implements Action {

  private final int slot;

  public PurchaseAction(MenuItemAction owner, int slot) {
    this.slot = slot;
  }

  public final void execute() {
    try {
      int purchaseCount;
      // Accepts 1 up to total minus startIndex; for example, total 10 and startIndex 3 allow up to
      // 7. Non-numeric text throws, is swallowed below, and leaves the dialog open.
      if ((purchaseCount = Integer.parseInt(Game.context.textField.getText())) <= 0 || purchaseCount > GameCanvas.npcs[slot].total - GameCanvas.npcs[slot].startIndex) {
        return;
      }
      Game.display.network.sendConditionalShort((short) slot, 1, purchaseCount);
      Game.closeDialog();
      return;
    } catch (Exception e) {
      return;
    }
  }

  private static int selectCode(int i) {
    switch (i) {
      case 4:
        return 4;
      case 5:
        return 5;
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      default:
        return 0;
    }
  }

}
