/*
 * On execution it sends 0, the owner menu's id and its flag through the shared MessageSender. It
 * then clears the owner's busy flag and closes the dialog, in that order.
 */
package game.dorrara5;

public final class ReconnectCommand implements Action {
    private OptionMenu owner;
    public ReconnectCommand(OptionMenu owner) {
        this.owner = owner;
    }
    
    public final void execute() {
    	MessageSender.getInstance().sendByteShortByte(0, owner.id, owner.flag);
        owner.busy = false;
        Game.closeDialog();
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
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
            default:
                return 0;
        }
    }
}
