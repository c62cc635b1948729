/*
 * When run, this command asks the shared PacketSender to connect with 0 plus the owning menu
 * page's slot and channel, then clears the page's busy flag and closes the open dialog.
 */
package dorrara;

public final class ConnectCommand
implements Command {
    private MenuPage owner;

    public ConnectCommand(MenuPage menuPage) {
        this.owner = menuPage;
    }

    public final void run5() {
        PacketSender.getInstance().sendConnect(0, this.owner.slot, this.owner.channel);
        this.owner.busy = false;
        Game.closeDialog();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int lookupPhase(int value) {
        switch (value) {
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
