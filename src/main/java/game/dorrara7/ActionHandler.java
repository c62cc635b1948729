/*
 * Command that, on its first run for an item, flags the item and sends its price to the server,
 * and on later runs shows the item's description as a notice in the owning menu.
 */
package game.dorrara7;

public final class ActionHandler implements Command2 {

  private ActionMenu2 owner;
  private final Item4 data;

  private static int actionCodeFor(int index) {
    switch (index) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default:
        return 0;
    }
  }

  public final void run3() {
    // The flag is set before the send, so any second run shows the notice instead. The notice x is
    // the cursor's column times 18 less scrollY; for example, cursor 7 with 3 columns gives 18 -
    // scrollY.
    if (!data.hasSockets) {
      data.hasSockets = true;
      ServerSender.getInstance().sendCoordinates
        (data.price, GameState.display.player.cameraAccY);
    } else
      ActionMenu2.addNotice
        (owner, data.describe(false),
         owner.cursor % owner.columns * 18 - ActionMenu2.scrollY,
         owner.height);
  }

  public ActionHandler(ActionMenu2 owner, Item4 data) {
    super();
    this.owner = owner;
    this.data = data;
  }

}
