/*
 * Action that sends the current menu's selected id together with the id under the held action's
 * cursor through the PacketSender singleton, then closes the menu.
 */
package game.dorrara6;

public final class RecordSaveTask
implements Action {
    private ItemSelectAction3 action;

    public RecordSaveTask(ItemSelectAction3 action) {
        this.action = action;
    }

    @Override
    public final void execute() {
        // selectedId is cast to int before sending, and both ids are read at run time, not when
        // the task is built.
        PacketSender.getInstance().sendTwoBytesAlt((int)Game.display.currentMenu.selectedId, this.action.cursor.id);
        Game.closeMenu();
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value.
     */
    private static int pickConstant(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
