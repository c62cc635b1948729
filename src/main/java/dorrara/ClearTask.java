/*
 * Action that clears the shared game display; its menu screen argument is not kept.
 */
package dorrara;

public final class ClearTask implements Action {
    public ClearTask(final MenuScreen3 menuScreen3) {
    }

    @Override
    public final void run5() {
        Game.display.clear();
    }

}
