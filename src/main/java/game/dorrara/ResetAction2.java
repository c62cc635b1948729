/*
 * Sends a packet made of 0, the player's slot and its flags, clears the player's busy flag and
 * closes the menu.
 */
package game.dorrara;

public final class ResetAction2 implements Action {

  private DialogPlayer target;

  public ResetAction2(DialogPlayer player) {
    target = player;
  }

  public final void perform() {
    // 1 * 1 * 1 - 1 evaluates to 0.
    PacketSender.getInstance().sendByteShortByte(1 * 1 * 1 - 1, target.slot, target.flags);
    target.busy = false;
    ScreenManager.closeMenu();
  }

  private static int selectKey(int key) {

    switch (key) {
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
