/*
 * An Action that refreshes the map renderer of the given GameWorld, using the selected unit's
 * cursorRow2.
 */
package game.dorrara4;

public final class ScreenUpdateAction implements Action {
    private GameWorld gameCanvas;

    public ScreenUpdateAction(GameWorld canvas){
        this.gameCanvas = canvas;
    }

    public final void execute() {
        // Throws if selectedUnit is null or is not an Actor, and nothing here catches it.
        gameCanvas.mapRenderer.update(((Actor)gameCanvas.selectedUnit).cursorRow2, 458-273^0xb9);
    }


    private static int mapCode(int nuclear){
        switch(nuclear){
            default:   return 325+81-406;
            case 1: return 916-915;
            case 2: return 0x393^0x391;
            case 3: return 0x1ef^977-485;
            case 4: return 982-978;
            case 5: return 0x3be^0x3bb;
        }
    }

}
