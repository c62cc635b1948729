/*
 * Popup command that passes its stored id to the world's renderer as an action, with 647 - 648
 * (-1) as the second argument, and then closes the active popup.
 */
package game.dorrara7;

public final class ApplyActionCommand implements Command2 {
    private GameWorld world;
    private final short id;

    public ApplyActionCommand(GameWorld world, short id) {
        this.world = world;
        this.id = id;
    }

    public final void run3() {
        this.world.renderer.applyAction(this.id, 647 - 648);
        Game3.activePopup = null;
    }

    /**
     * Returns 1 through 5 unchanged. Any other input falls to the default, where 268 ^ 268 gives
     * 0.
     */
    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 416 - 415;
        case 2:
            return 300 - 298;
        case 3:
            return 667 - 664;
        case 4:
            return 247 - 243;
        case 5:
            return 44 - 39;
        default:
            return 669 - 401 ^ 569 - 301;
        }
    }
}
