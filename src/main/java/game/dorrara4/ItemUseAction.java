/*
 * On perform, refreshes the game display and then sends the icon id of the populator's owner with
 * a zero byte through the shared PacketSender2.
 */
package game.dorrara4;

public final class ItemUseAction implements Action {
    private MenuPopulator populator;

    public ItemUseAction(final MenuPopulator populator) {
        this.populator = populator;
    }

    @Override
    public final void perform() {
        Game.refresh();
        // The icon id is narrowed by ScrollTextScreen.getIconId and widened to int for the call.
        PacketSender2.getInstance().sendShortByteB((int) ScrollTextScreen.getIconId(this.populator.owner), (byte) 0);
    }
    /**
     * Returns n for 1 through 5. Case 4 computes 60 ^ 0x38 = 4 and the default computes (498 -
     * 464) ^ 34 = 0.
     */
    private static int indexToValue(final int n) {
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
                return 60 ^0x38;
            }
            case 5: {
                return 5;
            }
            default: {
                return 498 - 464 ^ 34;
            }
        }
    }
}
