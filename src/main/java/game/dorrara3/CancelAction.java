/*
 * Cancels a dialog script from a menu: it sends 0 together with the script's slot and delay, marks
 * the script inactive and closes the menu.
 */
package game.dorrara3;

public final class CancelAction implements Action {
    private DialogScript target;

    private static int codeOf(int n) {
        switch (n) {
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

    public CancelAction(DialogScript target) {
        this.target = target;
    }

    public final void execute() {
        PacketSender2.getInstance().sendByteShortByte(0, this.target.slot, this.target.delay);
        this.target.active = false;
        Game2.closeMenu();
    }
}
