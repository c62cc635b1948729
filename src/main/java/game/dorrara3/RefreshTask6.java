/*
 * An Action that resets the owner Game's current menu: it calls Menu.setInList with false, clears
 * the selected command and then rebuilds the commands.
 */
package game.dorrara3;

public final class RefreshTask6 implements Action {
    private Game owner;

    public RefreshTask6(Game owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Menu.setInList(owner.currentMenu, false);
        // currentCommand is set to -1 before updateCommands, so the rebuild runs with no command
        // chosen.
        owner.currentMenu.currentCommand = -1;
        owner.currentMenu.updateCommands();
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
