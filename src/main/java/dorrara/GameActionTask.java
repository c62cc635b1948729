/*
 * An Action that passes the owner GameScreen's current target, together with that target's dc
 * field, to GameScreen.handleTarget. Both are read when it runs, not when it is built.
 */
package dorrara;

public final class GameActionTask implements Action {
    private GameScreen owner;
    public GameActionTask(GameScreen owner) {
        this.owner = owner;
    }
    public final void run5() {
        GameScreen.handleTarget(owner.target.dc, owner.target);
    }

    private static int codeFor(int v0) {
        switch (v0) {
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
