/*
 * Command that sends code 14 together with the item's price to the server through sendCoordinates;
 * the context argument is not kept.
 */
package game.dorrara7;

public final class ShowItemInfoAction implements Command2 {
  private final ItemInfo5 item;

  public ShowItemInfoAction(GameContext context, ItemInfo5 item) {
    this.item = item;
  }

  public final void run3() {
    ServerSender.getInstance().sendCoordinates(14, this.item.price);
  }

  private static int codeOrZero(int code) {
    switch(code) {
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
