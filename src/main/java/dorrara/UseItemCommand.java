/*
 * An Action that closes the menu and then sends one packet for the owning ListScreen2, choosing
 * the payload by the screen's mode. Each send first increments the screen's sequence counter.
 */
package dorrara;

public final class UseItemCommand
implements Action {
    private ListScreen2 owner;

    public void run5() {
        // The menu is closed before the packet is built, so the send happens after the menu is
        // gone.
        Game.closeMenu();
        if (ListScreen2.getMode(this.owner) == 1) {
            // In mode 1 the selected list entry's actorId is sent. The sequence is incremented
            // first and its new value is sent, so a sequence of 4 sends 5.
            PacketSender.getInstance().sendBytePairRaw((int)((AnimatedActor)this.owner.itemList.elementAt(ListScreen2.selectedIndex)).actorId, this.owner.sequence += 1);
        } else {
            // Any other mode sends the mode number itself, along with the incremented sequence.
            PacketSender.getInstance().sendTwoBytesReset(ListScreen2.getMode(this.owner), this.owner.sequence += 1);
        }
    }

    public UseItemCommand(ListScreen2 listScreen2) {
        this.owner = listScreen2;
    }

    private static int selectOpcode(int n) {
        switch (n) {
            case 0: {
                return 0;
            }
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
