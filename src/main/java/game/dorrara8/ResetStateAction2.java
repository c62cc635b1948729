/*
 * Action that sends action bytes 2 and 100 over the connection and hides the dialog. It then
 * returns the confirm dialog's target ItemListScreen to a blank state. That means the cursor goes
 * to 0, the collapsed, armed and pending flags become false, and the default left and center
 * commands come back. The text offsets are zeroed, and the labels, items and descriptions are
 * emptied.
 */
package game.dorrara8;

public final class ResetStateAction2 implements Action {
    private ConfirmDialogAction owner;

    public ResetStateAction2(ConfirmDialogAction dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        GameCanvas.display.connection.sendAction((byte) 2, (byte) 100);
        GameCanvas.hideDialog();
        // The zero and false arguments here and below are written as expressions such as 986 - 986
        // and 923 - 923 != 0.
        ItemListScreen.resetCursor(owner.target, 986 - 986);
        ItemListScreen.clearCollapsed(owner.target, 923 - 923 != 0);
        ItemListScreen.clearArmed(owner.target, 318 - 318 != 0);
        ItemListScreen.setPending(owner.target, 833 - 833 != 0);
        owner.target.leftCommand = owner.target.firstCommand;
        owner.target.centerCommand = owner.target.okCommand;
        owner.target.textX = 770 - 770;
        // One chained assignment sets both restY and textY to 0.
        owner.target.textY = owner.target.restY = 774 - 774;
        // labels may be null. When present, each entry becomes an empty string, with a loop step
        // of 651 - 506 - 144 = 1.
        if (owner.target.labels != null)
            for (int i = 454 - 454; i < owner.target.labels.length; i = (byte) (i + (651 - 506 - 144)))
                owner.target.labels[i] = "";
        owner.target.items.removeAllElements();
        // descriptions is also optional and is blanked the same way, with a step of 227 - 129 - 97
        // = 1.
        if (owner.target.descriptions != null)
            for (int i = 94 - 94; i < owner.target.descriptions.length; i = (byte) (i + (227 - 129 - 97)))
                owner.target.descriptions[i] = "";

    }

    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 185 - 184;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 713 - 709;
            case 5:
                return 5;
        }
        return 291 - 291;
    }
}
