/*
 * Flips the static GameScreen3.debug flag each time the command runs, and ignores the screen
 * passed to its constructor.
 */
package game.dorrara3;

public final class OptionToggleCommand implements Action {
    public OptionToggleCommand(GameScreen3 t) {}
    public final void run() { GameScreen3.debug = !GameScreen3.debug; }
    private static int indexValue(int i) {switch(i){case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}
