/*
 * Implements an Action that sends one byte to the server through the shared ServerSender instance,
 * taken from the world held by the MenuOptionsAction passed in.
 */
package game.dorrara7;

public final class OpenShopAction implements Action {

    private MenuOptionsAction action;

    public OpenShopAction(MenuOptionsAction action) {
        this.action = action;
    }

    public final void run3() {
        // The world is reached through action.world when run3 is called, not when the object is
        // built, so the value sent is whatever viewWidth holds at that moment.
        ServerSender.getInstance().sendByteW(this.action.world.viewWidth);
    }

    private static int indexOrZero(int i) {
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
