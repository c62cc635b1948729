/*
 * Runs as an item-use command that sends the stored item id with byte 1 and flag true, then closes
 * the game menu.
 */
package game.dorrara2;

public final class ItemUseCommand2 implements Command2 {

    private final short itemId;

    public ItemUseCommand2(final MessageDispatcher messageDispatcher, final short itemId) {
        this.itemId = itemId;
    }

    @Override
    public final void execute() {
        // Only the id is kept from construction, so the same item id is sent on every run, even if
        // execute is called more than once.
        PacketSender.getInstance().sendShortByteFlag(this.itemId, (byte) 1, true);
        Game.closeMenu();
    }

    private static int lookupUseCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
