/*
 * Action that, when run, passes the target's menu id to PacketSender.getInstance().sendByteFour.
 */
package game.dorrara8;

public final class SelectMenuCommand implements Action {

    private ItemMenuAction target;

    public SelectMenuCommand(ItemMenuAction target) {
        this.target = target;
    }

    public final void run4() {
        // The id is read when the action runs, not when it is built, so it follows the target's
        // current menu.
        PacketSender.getInstance().sendByteFour(this.target.menu.id);
    }

    private static int pickFlag(int index) {
        switch (index) {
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
