/*
 * Action that floats a phrase above the world's target. execute resolves phraseId through
 * Resources.pickPhrase and passes the result to GameWorld.showFloatingText with the value 500.
 */
package game.dorrara5;

public final class ShowTextAction2 implements Action {
    private GameWorld world;
    private final int phraseId;

    public ShowTextAction2(GameWorld world, int phraseId) {
        this.world = world;
        this.phraseId = phraseId;
    }

    public final void execute() {
        // world.target is read when execute runs, not when the action is built, so later changes
        // to the target are followed.
        GameWorld.showFloatingText(this.world.target, Resources.pickPhrase(this.phraseId), 500);
    }

    /**
     * Returns the index itself for 1 through 5 and 0 for any other value.
     */
    private static int flagForIndex(int index) {
        switch (index) {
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
