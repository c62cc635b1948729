/*
 * Command that sends the row and column of its confirm command's owner to the server, then closes
 * the active popup.
 */
package game.dorrara7;

public final class SendConfirmCommand implements Command2 {
    private ConfirmCommand command;

    public SendConfirmCommand(ConfirmCommand command) {
        this.command = command;
    }

    public final void run3() {
        ConfirmCommand rowSource = this.command;
        ConfirmCommand columnSource = this.command;
        // The byte cast keeps only the low 8 bits of row, so a row of 200 would be sent as -56.
        // The column is passed on without a cast.
        ServerSender.getInstance().sendRowColumn((byte)rowSource.owner.row, columnSource.owner.column);
        Game3.activePopup = null;
    }

    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 592 - 591;
        case 2:
            return 245 - 243;
        case 3:
            return 275 - 272;
        case 4:
            return 707 - 703;
        case 5:
            return 814 - 809;
        default:
            return 12 - 12 | 615 - 615;
        }
    }
}
