/*
 * Sends an item-use request for the stored item id, with the byte 1 and the flag true, then closes
 * the dialog; the handler argument is not kept.
 */
package game.dorrara6;

public final class ItemUseCommand2 implements Action {
    
    private final short itemId;
    
    public ItemUseCommand2(PacketHandler handler, short itemId) {
        this.itemId = itemId;
    }

    public final void run2() {
        PacketSender.getInstance().sendBoolean(itemId, (byte) 1, true);
        Game.hideDialog();
    } 

    private static int mapIndex(int i) {
        switch (i) {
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
        return 0;
    }
}
