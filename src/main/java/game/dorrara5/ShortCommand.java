/*
 * An action that keeps a short array; on execute it hands the array to Game.display.buildPanel and
 * then calls Game.closeDialog.
 */
package game.dorrara5;

public final class ShortCommand implements Action {

    private final short value[];

    /**
     * Only the array reference is stored; the handler argument is not kept.
     */
    public ShortCommand(final PacketHandler actionFlags, final short value[]) {
        this.value = value;
    }

    public final void execute() {
        Game.display.buildPanel(value);
        Game.closeDialog();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int i) {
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
