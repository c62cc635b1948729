/*
 * Command that sends the item's bonus through PacketSender.sendByteePair, paired with the code 13
 * (168 - 155). Only the Unit is kept from the constructor arguments.
 */
package game.dorrara2;

public final class ItemUpdateTask implements Command2 {
    private final Unit item;

    public ItemUpdateTask(GameContext world, Unit item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteePair(168 - 155, this.item.bonus);
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 4 is 262 - 208 = 54, and 54 ^ 0x32 = 4.
     */
    private static int itemCodeOf(int n) {
        switch (n) {
            case 1: return 888 - 887;
            case 2: return 472 - 470;
            case 3: return 664 - 482 ^ 0xb5;
            case 4: return 262 - 208 ^ 0x32;
            case 5: return 0x32c ^ 0x329;
            default: return 0xd2 ^ 0xd2;
        }
    }
}
