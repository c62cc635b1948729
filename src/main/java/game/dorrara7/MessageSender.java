/*
 * A Command2 that, when run, sends code 11 with the held item's price through the ServerSender
 * singleton; the context argument is not kept.
 */
package game.dorrara7;

public final class MessageSender implements Command2 {
    private final ItemInfo5 source;

    public MessageSender(GameContext context, ItemInfo5 source) {
        this.source = source;
    }

    public final void run3() {
        // price is read when run3 executes, so later changes to the item are sent.
        ServerSender.getInstance().sendCoordinates(11, this.source.price);
    }

    private static int tableOffset(int index) {
        switch (index) {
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
