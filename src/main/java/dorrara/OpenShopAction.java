/*
 * When run, sends the byte value 6 through the shared PacketSender and then closes the overlay. It
 * keeps no state.
 */
package dorrara;

public final class OpenShopAction implements Action {

    public OpenShopAction(GameScreen gameScreen) {}

    public final void run() {
        PacketSender.getInstance().sendByteValue(6);
        Game.closeOverlay();
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
