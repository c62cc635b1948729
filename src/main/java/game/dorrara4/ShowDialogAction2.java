/*
 * Sends the stored item's count through the PacketSender2 singleton as sendIntInt(count, 0, -1,
 * 0), then closes the dialog.
 */
package game.dorrara4;

public final class ShowDialogAction2 implements Action
{
    private final ShopItem item;

    public ShowDialogAction2(final NewGameAction newGameAction1, final ShopItem item) {
        this.item = item;
    }

    public final void execute() {
        // The count field is read when execute runs, not when the action is built.
        PacketSender2.getInstance().sendIntInt(this.item.count, 0, -1, 0);
        Game.closeDialog();
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int smallIndex(final int n) {
        switch (n) {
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
