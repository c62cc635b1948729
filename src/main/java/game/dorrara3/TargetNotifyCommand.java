/*
 * Action that reports the selected unit to the battle listener as command 0 with its objectId
 * narrowed to a byte, doing nothing when no unit is selected.
 */
package game.dorrara3;

public final class TargetNotifyCommand implements Action {

    public TargetNotifyCommand(GameScreen gameState) {
        this.gameState = gameState;
    }

    private GameScreen gameState;

    public final void run() {
        if (gameState.selectedUnit == null) {
            return;
        }
        // The selected unit must be a CountdownMarker, or the cast throws ClassCastException.
        CountdownMarker marker = (CountdownMarker) gameState.selectedUnit;
        gameState.battleListener.sendCommand((byte) 0, (byte) marker.objectId);
    }
}
