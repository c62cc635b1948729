package game.dorrara8;

/**
 * Sends a packet carrying the walker's player id and a slot.
 */
public final class ItemUseAction4 implements Action {
    private final MapWalker item;
    private final int slot;

    /** Creates a new item-use action
     * @param board the board instance
     * @param item the map walker representing the item
     * @param slot the slot of the item to use
     */
    public ItemUseAction4(Board board, MapWalker item, int slot) {
        this.item = item;
        this.slot = slot;
    }

    /** Sends the packet through the packet sender.
     */
    public final void run4() {
        PacketSender.getInstance().sendFourFields(this.item.localPlayerId, (byte)(377 ^ 377), (byte)this.slot, (short)(53 ^ 53));
    }

    /** Constant lookup
     */
    private static int selectConstantB(int B) {
        switch(B) {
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
