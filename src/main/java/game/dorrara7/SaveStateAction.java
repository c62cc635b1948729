/*
 * Makes GameWorld.activeItemA the current GameWorld.dialog and opens it with the player, the
 * current target and that item's own mode.
 */
package game.dorrara7;

public final class SaveStateAction implements Command2 {

    /**
     * The assignment runs before open, so dialog already refers to the item while it opens.
     */
    public final void run3() {
      (GameWorld.dialog = GameWorld.activeItemA).open(GameCanvas.display.player, GameCanvas.display.target, GameWorld.activeItemA.mode);
   }

     
    private static int mapCode(int code) {
        switch(code) {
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
