/*
 * Action that sends a byte command naming the world's selected unit through its map renderer; it
 * does nothing when no unit is selected.
 */
package game.dorrara4;

public final class SelectedUnitAction implements Action {

    private GameWorld owner;

    public SelectedUnitAction(GameWorld gameworld) {
        owner = gameworld;
    }

    public final void run() {
        if (owner.selectedUnit != null) {
            Actor2 unit = (TimedTag) owner.selectedUnit;
            // Narrowing the id to a byte keeps only its low eight bits.
            owner.mapRenderer.sendByteCommand((byte) (300 - 24 ^ 0x110), (byte) unit.id);
        }
    }

}
