/*
 * Asks the owner of a chat menu action to refresh when run, reaching that owner through the
 * action's owner field.
 */
package game.dorrara6;

public final class RefreshAction2 implements Action {

    private ChatMenuAction player;

    public RefreshAction2(ChatMenuAction player) {
        this.player = player;
    }

    public final void run2() {
        this.player.owner.refresh();
    }
    /**
     * Returns 1 through 5 unchanged and 0 for every other value, so 9 gives 0.
     */
    private static int indexFor(int i) {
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
            default:
                return 0;
        }
    }

}
