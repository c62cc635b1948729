/*
 * Command that sends code 12 with the stored item's price through ServerSender.sendCoordinates.
 * The GameContext argument is not kept.
 */
package game.dorrara7;

public final class ShowDetailAction implements Command2 {
    /**
     * Being final, this field keeps the command tied to the item it was built with.
     */
    private final ItemInfo5 item;

    public ShowDetailAction(GameContext gameContext, ItemInfo5 item) {
        this.item = item;
    }

    public final void cmd2() {
        ServerSender.getInstance().sendCoordinates(12, this.item.price);
    }

    private static int pickDialogConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }
}
