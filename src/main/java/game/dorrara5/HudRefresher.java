/*
 * Action that sends the target's cursorRow2 value through the game's network object when executed.
 */
package game.dorrara5;

public final class HudRefresher implements Action {

    private GameWorld game;

    public HudRefresher(GameWorld game) {
        this.game = game;
    }

    public final void execute() {
        this.game.network.sendShortConst((int)this.game.target.cursorRow2);
    }
}
