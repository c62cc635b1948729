/*
 * Action whose execute performs no work when run.
 */
package game.dorrara5;

public final class NoOpAction5 implements Action {
    public NoOpAction5(GameScene gameScene) {
    }

    public final void execute() {
    }
}
