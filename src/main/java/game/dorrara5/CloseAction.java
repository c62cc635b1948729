/*
 * Action that reports a close through MessageSender, passing the player's cursorRow2, byte -1, an
 * empty string and 1, and then clears Game.loaded.
 */
package game.dorrara5;

public final class CloseAction implements Action {
    private GameWorld owner;

    public CloseAction(GameWorld world) {
        owner = world;
    }

    public final void execute() {
        MessageSender.getInstance().sendShortByteStringInt(owner.player.cursorRow2, (byte)-1, "",
                1);
        Game.loaded = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, so 7 gives 0.
     */
    private static int mapOrdinal(int ordinal) {
        switch (ordinal) {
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
