/*
 * On its first run, sets the item's bonus flag and sends the item's amount with the player's row.
 * Later runs show the item's description near the cursor instead.
 */
package game.dorrara6;

public final class ProgressAction implements Action {
  private GameState3 host;
  
  private final Item building;
  
  public ProgressAction(GameState3 parent, Item item) {
    this.host = parent;
    this.building = item;
  }
  
  public final void run2() {
    if (!this.building.hasBonus) {
      this.building.hasBonus = true;
      PacketSender.getInstance().sendTwoBytes(this.building.amount, Game.display.player.cursorRow2);
      return;
    } 
    // With 4 columns and cursor 7, the x position is 3 × 18 = 54, minus GameState3.scrollX.
    GameState3.showDetail(this.host, this.building.describe(false), this.host.cursor % this.host.columns * 18 - GameState3.scrollX, this.host.rowY);
  }
  
  private static int codeLookup(int code) {
    switch (code) {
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
