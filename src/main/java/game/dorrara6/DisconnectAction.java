/*
 * Action that, when run, sends the byte 2 through the shared packet sender, resets the game and
 * then calls onEnter on the display; the constructor stores nothing.
 */
package game.dorrara6;

public final class DisconnectAction
implements Action {
    public DisconnectAction(LoadGameAction loadGameAction) {
    }

    public final void run2() {
        PacketSender.getInstance().sendByte((byte)2);
        Game.resetGame();
        Game.display.onEnter();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int lookup(int number) {
        switch (number) {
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
