/*
 * Wraps a call to GameContext.refresh on the stored context as a runnable action.
 */
package game.dorrara7;

public final class RefreshTask5 implements Action {

    private GameContext manager;

    public RefreshTask5(GameContext module) {
        this.manager  = module;
    }


    public final void run3() {
       GameContext.refresh(manager);
    }
}
