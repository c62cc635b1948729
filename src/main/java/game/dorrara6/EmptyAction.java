/*
 * An action whose run does nothing; the constructor ignores its screen argument.
 */
package game.dorrara6;

public final class EmptyAction implements Action {

    public EmptyAction(GameState3 screen) {
    }

    public final void run2() {
    }
}
