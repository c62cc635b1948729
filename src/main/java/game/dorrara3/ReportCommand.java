/*
 * Action that sends the player's frame slot and the id of the action's list as byte values, then
 * closes the dialog.
 */
package game.dorrara3;

public final class ReportCommand implements Action {
    private ItemAction action;

    /**
     * The list id is read from this action when execute runs.
     */
    public ReportCommand(final ItemAction action) {
        this.action = action;
    }
    
    @Override
    public final void execute() {
        PacketSender2.getInstance().sendByteValues((int) Game3.display.player.frameSlot, this.action.list.id);
        Game3.hideDialog();
    }

    /**
     * Returns n for 1 through 5 and 0 for every other value.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
