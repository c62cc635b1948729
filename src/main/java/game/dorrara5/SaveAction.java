/*
 * Sent through a ShopMenuAction, it resets the screen that action belongs to and then switches
 * that screen to sub-page 1.
 */
package game.dorrara5;

public final class SaveAction
    implements Action {

    public SaveAction(ShopMenuAction action) {
        owner = action;
    }

    public final void execute() {
        // The reset comes first, so sub-page 1 opens on fresh state.
        owner.owner.resetState();
        MenuScreen2.setSubPage(owner.owner, (byte) 1);
    }

    private ShopMenuAction owner;

    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }
}
