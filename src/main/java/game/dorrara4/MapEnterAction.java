/*
 * Enters a saved level. perform makes the save the world's current animator and then starts it
 * with the display's player, the selected unit and the save's own phase.
 */
package game.dorrara4;

public final class MapEnterAction implements Action
{
    private final LevelSave save;
    
    public MapEnterAction(final LevelSave save) {
        this.save = save;
    }
    
    public final void perform() {
        // The static field is set before start runs, so during start it already refers to this
        // save.
        GameWorld.animator = this.save;
        this.save.start(Game.display.player, Game.display.selectedUnit, this.save.phase);
    }
    /**
     * Returns n for 1 through 5, where case 2 computes 76 ^ 78 = 2, and returns 0 otherwise.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 594 - 518 ^ 78;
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
            default: {
                return 0;
            }
        }
    }
}
