/*
 * Command whose execute only clears Game.display's screen; the GameMenuCanvas given to the
 * constructor is neither stored nor used.
 */
package game.dorrara2;

public final class StopCommand implements Command2 {
    public StopCommand(GameMenuCanvas canvas) {
    }

    public void execute() {
        Game.display.clearScreen();
    }

    private static int pickValue(int key) {
        switch (key) {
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
        }
        return 0;
    }
}
