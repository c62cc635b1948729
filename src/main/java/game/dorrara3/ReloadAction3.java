/*
 * An Action that sends code 14 with its Item4's id through the shared PacketSender2 instance when
 * performed.
 */
package game.dorrara3;

public final class ReloadAction3 implements Action
{
    private final Item4 itemModel;
    
    /**
     * The GameState3 argument is ignored. The id is read from the stored item at perform time, not
     * copied here.
     */
    public ReloadAction3(final GameState3 gameState3, final Item4 itemModel) {
        this.itemModel = itemModel;
    }
    
    public final void perform() {
        PacketSender2.getInstance().sendBytePair(14, this.itemModel.id);
    }

    // Unused lookup: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(final int n) {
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
        }}
}
