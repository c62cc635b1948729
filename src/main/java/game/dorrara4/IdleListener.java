/*
 * Action with no effect: the constructor ignores its RingScreen and run does nothing.
 */
package game.dorrara4;

public final class IdleListener implements Action {

    public IdleListener(RingScreen screen) {
    }

    public final void run() {
    }
}
