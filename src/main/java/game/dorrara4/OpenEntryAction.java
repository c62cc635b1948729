/*
 * Sends a single-byte request with value 2, then runs the listener of the screen's selected item,
 * in that order. screen.selectedItem must be set before perform is called.
 */
package game.dorrara4;

public final class OpenEntryAction implements Action {
    private GameState screen;

    public OpenEntryAction(GameState screen) {
        this.screen = screen;
    }

    public final void perform() {
        PacketSender2.getInstance().sendByteOnlyC(2);
        screen.selectedItem.listener.perform();
    }
    

    
    private static int caseCode(int x) {
        switch(x) {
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
        }
        return 0;
    }


    
}
