/*
 * Stores three values for a later renderer call. Running the command passes them to the target
 * world's renderer and then closes the current menu.
 */
package game.dorrara7;

public final class DeferredCallAction implements Command2 {
    private GameWorld target;
    private final int param;
    private final int image;
    private final short bot;

    public DeferredCallAction(GameWorld target, int param,
                              int image, short bot) {
        this.target = target;
        this.param = param;
        this.image = image;
        this.bot = bot;
    }

    public final void run3() {
        this.target.renderer
        .apply(this.param, this.image, (int)this.bot);
        GameState.closeMenu();
    }

    /**
     * Maps keys 1 through 5 to themselves and every other key to 0.
     */
    private static int lookupIndex(int key) {
        switch (key) {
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
