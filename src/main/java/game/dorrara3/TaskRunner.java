/*
 * Wraps a MainMenuCommand as an Action that, when run, shows the parent screen of the command's
 * menuSource carousel.
 */
package game.dorrara3;

public final class TaskRunner implements Action {
    private MainMenuCommand target;

    public TaskRunner(MainMenuCommand command) {
        this.target = command;
    }

    /**
     * Reads menuSource at call time, so the screen shown follows the command's current field
     * value, not its value at construction.
     */
    public final void execute() {
        MainMenuCommand command = this.target;
        CarouselScreen source = command.menuSource;
        CarouselScreen parent = CarouselScreen.getParentScreen(source);
        parent.show();
    }

    /**
     * run only delegates to execute.
     */
    public final void run() {
        execute();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int mapLevel(int value) {
        switch (value) {
            case 1:
                return 0x339 ^ 0x338;
            case 2:
                return 332 - 330;
            case 3:
                return 649 - 646;
            case 4:
                return 559 - 555;
            case 5:
                return 743 - 738;
            default:
                return 0x1e6 ^ 0x1e6;
        }
    }
}
