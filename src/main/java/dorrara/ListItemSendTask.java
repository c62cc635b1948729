/*
 * Action that looks up the completed-items entry at the selection board's current index and sends
 * that entry's id with a zero byte through the display's command sender.
 */
package dorrara;

public final class ListItemSendTask implements Action {
    private Board selection;

    public ListItemSendTask(Board selection) {
        super();
        this.selection = selection;
    }

    private static int caseValueSix(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        // The board's index must lie in 0 to size minus 1 of Contact.doneItems, or elementAt
        // throws ArrayIndexOutOfBoundsException; the element found must be a NamedCount.
        NamedCount entry = (NamedCount) Contact.doneItems.elementAt(this.selection.index);
        Game.display.commandSender.sendOptionalByte(entry.id, (byte) 0);
    }
}
