/*
 * Running this Action shows the game's shared display and then zeroes both the selected index and
 * the item count of the ScrollMenuScreen it was built with.
 */
package game.dorrara3;

public final class ResetCommand implements Action {
    private ScrollMenuScreen controller;

    public ResetCommand(ScrollMenuScreen controller) {
        this.controller = controller;
    }

    @Override
    public final void execute() {
        Game3.display.show();
        // selectedIndex is assigned 0 first, and itemCount then takes that same 0.
        this.controller.itemCount = this.controller.selectedIndex = 0;
    }

    private static int resetCode(int i) {
        switch (i) {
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
