/*
 * When executed, sends the stored item's level through MessageSender.sendShortFlushH and then
 * closes the dialog. The ConfirmAction3 passed to the constructor is not kept.
 */
package game.dorrara5;

public final class ItemRefreshTask implements Action {
   private final ItemInfo2 item;

   public ItemRefreshTask(ConfirmAction3 dialog, ItemInfo2 item) {
      this.item = item;
   }

   public final void execute() {
      // The level is sent before the dialog closes.
      MessageSender.getInstance().sendShortFlushH(this.item.level);
      Game.closeDialog();
   }

    private static int keyOffset(int key) {
        switch (key) {
            case 0x1:
                return 0x147 ^ 0x146;
            case 0x2:
                return 805 - 803;
            case 0x3:
                return 0x382 ^ 0x381;
            case 0x4:
                return 0xd0 ^ 0xd4;
            case 0x5:
                return 0xf6 ^ 0xf3;
        }
        return 0xc1 ^ 0xc1;
    }
}
