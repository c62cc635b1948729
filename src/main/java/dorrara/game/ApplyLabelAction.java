/*
 * Menu action that shows GameResources.randomString(index) as a label on the screen's current
 * target, passing 500 as the third argument.
 */
package dorrara.game;

public final class ApplyLabelAction implements MenuAction {
    private GameScreen2 screen;
    private final int index;

    public ApplyLabelAction(GameScreen2 screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void perform() {
        GameScreen2.showLabel(this.screen.target, GameResources.randomString(this.index), 500);
    }
}
