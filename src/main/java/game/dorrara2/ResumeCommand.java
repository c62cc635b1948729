/*
 * Runs the screen's subScreen command, then resets the screen and clears its paused flag. Because
 * of that order, the sub-command sees the screen before the reset and while it is still paused.
 */
package game.dorrara2;

public final class ResumeCommand implements Command2 {
    private GameScreen4 screen;

    public ResumeCommand(GameScreen4 screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.subScreen.execute();
        this.screen.reset();
        this.screen.paused = false;
    }

    private static int pickValue(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
