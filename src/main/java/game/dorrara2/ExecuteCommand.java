/*
 * Action that reports a player action for the current player's character to the battle view when
 * executed.
 */
package game.dorrara2;

public final class ExecuteCommand implements Action {
    /**
     * The owner argument is accepted but not stored.
     */
    public ExecuteCommand(Board owner) {
    }

    public final void execute() {
        // The character id is passed as an int and the action code is the fixed byte 2.
        Game.display.battleView.sendPlayerAction((int) Game.display.player.charId, (byte) 2);
    }

    private static int executeDelay(int idx) {
        switch (idx) {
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
