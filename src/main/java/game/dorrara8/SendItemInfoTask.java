/*
 * Sends the stored item's bonus through sendPosition with code 13; the scene argument is not kept.
 */
package game.dorrara8;

public final class SendItemInfoTask implements Action {

    private final GameItem item;

    public SendItemInfoTask(GameState3 scene, GameItem item) {
        this.item = item;
    }

    public final void run4() {
        PacketSender.getInstance().sendPosition(13, item.bonus);
    }

    /**
     * Returns 1 to 5 unchanged, otherwise 0.
     */
    private static int lookupOffset(int i) {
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
