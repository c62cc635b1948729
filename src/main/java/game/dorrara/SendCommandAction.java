/*
 * Has the current display's battle view send command 0 with the byte argument 1; the GameState
 * passed in is not stored.
 */
package game.dorrara;

public final class SendCommandAction implements Action {

    public SendCommandAction(GameState view) {
    }

    public final void perform() {
        GameMain.display.battleView.sendCommand(168 - 168 + 0, (byte) (805 - 804 + 0));
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 829 - 828 + 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 1090 ^ 1090;
        }
    }
}
