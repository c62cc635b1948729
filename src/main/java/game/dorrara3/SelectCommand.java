/*
 * Command that sends the shop's selectedIndex2 through sendByteW on the shared PacketSender2
 * instance and changes no local state.
 */
package game.dorrara3;

public final class SelectCommand implements Command {
  private ShopMenuTask target;

  public SelectCommand(ShopMenuTask target) {
    this.target = target;
  }

  public final void run() {
    ShopMenuTask task;
    // The value is read from the shop when the command runs, not when it is built.
    PacketSender2.getInstance().sendByteW((task = this.target).shop.selectedIndex2);
  }

  private static int mapIndex(int index) {
    switch (index) {
      default:
        return 0;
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
    }
  }
}
