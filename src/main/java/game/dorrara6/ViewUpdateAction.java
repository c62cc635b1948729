/*
 * Sends a request carrying the local player's id through the display's client; the board passed in
 * is ignored.
 */
package game.dorrara6;

public final class ViewUpdateAction implements Action {

  public ViewUpdateAction(Board board) {

  }

  public final void perform() {
    // The byte argument is (306 - 115) ^ 189 = 191 ^ 189 = 2, and the player id is cast to int.
    Game.display.client.sendIdRequest((int) Game.display.player.id, (byte) ((306 - 115) ^ 189));
  }

  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 225 - 224 ^ 249 - 249;
      case 2:
        return 48 - 48 ^ 48 - 46;
      case 3:
        return 163 - 160 ^ 167 - 167;
      case 4:
        return 191 - 191 ^ 191 - 187;
      case 5:
        return 420 - 415 ^ 386 - 386;
      default:
        return 321 - 321 ^ 308 - 308;
    }
  }
}
