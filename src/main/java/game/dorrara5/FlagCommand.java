/*
 * Wraps one GameWorld, fixed at construction, as an Action whose execute forwards to that world.
 */
package game.dorrara5;

/**
 * Command that calls cycleTarget(false) on the game world.
 */
public final class FlagCommand implements Action {
    private GameWorld target;

    public FlagCommand(GameWorld target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        target.cycleTarget(false);
    }

    /**
     * Maps 1 to 5 onto themselves and every other value to 0.
     */
    private static int selectConstant(int index) {
        switch(index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
