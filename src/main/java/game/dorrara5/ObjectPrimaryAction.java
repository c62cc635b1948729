/*
 * Dialog action that sends the stored index over the world's network, followed by a zero. It then
 * closes the dialog.
 */
package game.dorrara5;

public final class ObjectPrimaryAction implements Action {
    private GameWorld screen;
    private final int index;

    public ObjectPrimaryAction(GameWorld screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        // Example: the action built with index 3 calls sendTwoBytes(3, 0) before the dialog is
        // closed.
        this.screen.network.sendTwoBytes(this.index, 0);
        Game.closeDialog();
    }

    private static int caseValue(int value) {
        switch (value) {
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
