/*
 * Menu action that does nothing; the constructor ignores its argument.
 */
package dorrara.game;

public final class NoopAction implements MenuAction {

    public NoopAction(GameMenuScreen menuScreen) {
    }

    public final void perform() {
    }
}
