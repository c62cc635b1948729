/*
 * Deferred action that, when run, passes its stored index and mode plus Game3.current.owner's
 * value to the world's map renderer, then calls Game3.refresh so the change shows.
 */
package game.dorrara4;

public final class ActionTask2 implements Action {
    private GameWorld game;
    private final int index;
    private final byte mode;

    public ActionTask2(GameWorld game, int index, byte mode){
       this.game=game;
        this.index = index;
        this.mode = mode;
    }

    public final void run() {
        this.game.mapRenderer.apply(this.index, this.mode, Game3.current.owner.getValue());
        Game3.refresh();
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, e.g. 7 gives 0.
     */
    private static int codeOf(int i) {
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
