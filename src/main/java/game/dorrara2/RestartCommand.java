/*
 * Action that closes the help panel reached through its command chain and then closes the current
 * dialog.
 */
package game.dorrara2;

public final class RestartCommand implements Action {
    private StateUpdateCommand owner;
    public RestartCommand(StateUpdateCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        StateUpdateCommand self = owner;
        CommandMenu parent = self.owner;
        // The chain runs through the command's owner, that menu's host and its help message panel,
        // so every link must be non-null; the panel closes before the dialog.
        parent.host.showHelpMessage.panel.close();
        Game.closeDialog();
    }

    private static int restartDelay(int idx) {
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
