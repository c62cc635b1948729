/*
 * Action whose constructor ignores its screen argument and whose run does nothing.
 */
package game.dorrara6;

public final class NoOpTask2 implements Action {
    public NoOpTask2(MenuScreen5 screen) {
    }

    public final void run2() {
    }

}
