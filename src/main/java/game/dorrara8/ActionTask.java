/*
 * Runs the menu entry chosen on a Board by sending that entry's id to the game controller.
 */
package game.dorrara8;

public final class ActionTask implements Action {

    public ActionTask(Board c) {
        this.target = c;
    }

    public final void run4() {
        // Looks up the element at the board's selectedIndex in SpriteActor.listC, which must be a
        // MenuItem at that index. It passes that item's id to the controller's select together
        // with a byte argument that evaluates to 0.
        GameCanvas.display.controller.select(((MenuItem) SpriteActor.listC.elementAt(this.target.selectedIndex)).id, (byte) (498 - 483 ^ 15));
    }
    /**
     * The Board whose selectedIndex chooses the entry. It is set once by the constructor.
     */
    private Board target;

    // Returns i for 1..5, otherwise 0.
    private static int caseValue(int i) {
        switch (i) {
            case 1:
                return 0x3b4 ^ 0x3b5;
            case 2:
                return 246 - 244;
            case 3:
                return 482 - 398 ^ 0x57;
            case 4:
                return 308 - 98 ^ 0xd6;
            case 5:
                return 497 - 456 ^ 0x2c;
            default:
                return 0x22c ^ 0x22c;
        }
    }

}
