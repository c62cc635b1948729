/*
 * Command that, when run, sends the byte 1 through the shared ServerSender, then updates the game
 * state and refreshes it; the ShowListAction given to the constructor is not kept.
 */
package game.dorrara7;

public final class ResetSendListener implements Command2 {
    public ResetSendListener(ShowListAction screen) {
    }
 
    public final void run3() {
        ServerSender.getInstance().sendByte((byte) 1);
        // update runs first, so the refresh goes to whatever instance current holds after it.
        GameState.update();
        GameState.current.refresh();
    }

    private static int pickConstant(int key) {
        switch (key) {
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
