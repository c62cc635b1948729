/*
 * Runs GameScene.handleTarget on the owning scene's current target, passing the target's dc field
 * first and the target itself second.
 */
package game.dorrara;

public final class UpdateAction
        implements Action {

    private GameScene owner;

    public UpdateAction(GameScene owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameScene.handleTarget(owner.target.dc, owner.target);
    }

    /**
     * Maps 1 through 5 to themselves and any other input to 0.
     */
    private static int codeFor(int phase) {
        switch (phase) {
            case 1:
                return 0x75 ^ 0x74;
            case 2:
                return 243 - 207 ^ 0x26;
            case 3:
                return 327 - 55 ^ 0x113;
            case 4:
                return 516 - 195 ^ 0x145;
            case 5:
                return 709 - 313 ^ 0x189;
        }
        return 0x2f9 ^ 0x2f9;
    }

}
