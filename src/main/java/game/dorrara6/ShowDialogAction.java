/*
 * Sends the item's amount with the fixed values 0, -1 and 0 through the PacketSender singleton,
 * then closes the dialog; the constructor keeps only the item and ignores its first argument.
 */
package game.dorrara6;

public final class ShowDialogAction implements Action {

    private final Item item;

    public ShowDialogAction(ShowMenuAction2 commandList2, Item item) {
        this.item = item;
    }

    public final void run2() {
        PacketSender.getInstance().sendIntsAndByte(this.item.amount, 0, -1, 0);
        Game.closeDialog();
    }

    private static int decodeSwitch(int n) {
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
