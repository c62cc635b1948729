/*
 * Asks the PacketSender instance to request the template's item type.
 */
package game.dorrara;

public final class SendCodeAction implements Action {

    private final ItemTemplate item;
    public SendCodeAction(GameState gameState, ItemTemplate itemTemplate) {
        this.item = itemTemplate;
    }

    @Override
    public final void perform() {
        // The type id is narrowed to int, and the second argument is the byte value 1.
        PacketSender.getInstance().requestItem((int)this.item.typeId, (byte)1);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other number.
     */
    private static int pickConstant(int shift) {
        switch (shift) {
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
        }
        return 0;
    }
}
