/*
 * Clears the menu's dirty flag and sets its cursor to 0 before calling Game.resume().
 */
package game.dorrara2;

public final class ResumeAction
        implements Command2 {
    private PagedMenu game;

    public ResumeAction(PagedMenu r) {
        this.game = r;
    }

    public final void execute() {
        game.dirty = (348 - 93 ^ 0xff) != 0;
        game.cursor = (byte) (582 - 411 ^ 0xab);
        Game.resume();
    }
}
