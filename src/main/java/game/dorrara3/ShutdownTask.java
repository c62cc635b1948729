/*
 * An Action that closes the panel reached through the stored Controller's game and screen, then
 * closes the dialog held by Game3.
 */
package game.dorrara3;

public final class ShutdownTask implements Action {

    private Controller controller;

    public ShutdownTask(Controller controller) {
        this.controller = controller;
    }

    public final void execute() {
        Controller controller = this.controller;
        // The panel is closed first, so a null anywhere along this chain throws before
        // Game3.closeDialog runs.
        controller.game.screen.panel.close();
        Game3.closeDialog();
    }

    /**
     * Returns 1 through 5 unchanged and gives 0 for anything else.
     */
    private static int indexOrZero(int index) {
        int result = 0;
        switch (index) {
            case 1: {
                result = 1;
                break;
            }
            case 2: {
                result = 2;
                break;
            }
            case 3: {
                result = 3;
                break;
            }
            case 4: {
                result = 4;
                break;
            }
            case 5: {
                result = 5;
                break;
            }
            default: {
                result = 0;
            }
        }
        return result;
    }
}
