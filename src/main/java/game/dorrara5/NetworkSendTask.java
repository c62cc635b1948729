/*
 * The same send-and-close action as ItemSendTask, but it reads the selection through the player's
 * state owner and passes 0 as the middle argument to sendByteShortIntF.
 */
package game.dorrara5;

public final class NetworkSendTask implements Action {
    private NumberEntryAction owner;
    private final int slot;

    public NetworkSendTask(NumberEntryAction owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public final void execute() {
        NumberEntryAction action = this.owner;
        // While selectedIndex is negative, nothing is sent and closeMenu is not reached, so the
        // menu stays open.
        if (action.player.state.owner.selectedIndex < 0) {
            return;
        }
        NumberEntryAction action2 = this.owner;
        MessageSender.getInstance().sendByteShortIntF(action2.player.state.owner.selectedIndex, 0x139 ^ 0x139, this.slot);
        Game.closeMenu();
    }

    private static int indexToValue(int i) {
        switch (i) {
            case 1:
                return 546 - 361 ^ 0xb8;
            case 2:
                return 0x1ba ^ 0x1b8;
            case 3:
                return 0x97 ^ 0x94;
            case 4:
                return 226 - 222;
            case 5:
                return 500 - 495;
            default:
                return 0x16f ^ 0x16f;
        }
    }
}
