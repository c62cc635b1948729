/*
 * When a map object is selected, sends a request naming it through the map screen's client; with
 * nothing selected, perform does nothing.
 */
package game.dorrara6;

public final class MenuRefreshAction implements Action {

    public MenuRefreshAction(MapScreen mapScreen) {
        screen = mapScreen;
    }

    public final void perform() {
        if (screen.selectedObject != null) {
            // The selection must be a CountdownIcon; any other type makes this cast throw
            // ClassCastException.
            MapEntity target = (CountdownIcon) screen.selectedObject;
            // The first byte is 276 - 272 = 4. The id is narrowed to a byte, so id 200 is sent as
            // -56.
            screen.client.sendByteRequest((byte) (276 - 272), (byte) target.id);
        }
    }

    /**
     * Returns v when it is 1 to 5, else 0; case 2 is (405 - 61) ^ 346 = 344 ^ 346 = 2.
     */
    private static int inRangeOrZero(int v) {
        switch (v) {
            case 1:
                return 473 - 472 ^ 0;
            case 2:
                return 405 - 61 ^ 346;
            case 3:
                return 491 - 491 ^ 494 - 491;
            case 4:
                return 499 - 499 ^ 499 - 495;
            case 5:
                return 650 - 360 ^ 655 - 360;
            default:
                return 483 - 483 ^ 483 - 483;
        }
    }

    private MapScreen screen;
}
