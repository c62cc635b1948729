/*
 * Action that closes the menu handler owner's help panel and then closes the current dialog.
 */
package game.dorrara2;

public final class ReturnCommand implements Action {
    private MenuActionHandler owner;
    public ReturnCommand(MenuActionHandler owner) {
        this.owner = owner;
    }

    public final void execute() {
        MenuActionHandler self = owner;
        // Every link from the handler's owner to the panel must be non-null; the panel is closed
        // before the dialog.
        self.owner.showHelpMessage.panel.close();
        Game.closeDialog();
    }

    private static int returnDelay(int idx) {
        switch (idx) {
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
