/*
 * Command with no state of its own: run3 makes GameWorld.activeItemC the static dialog and opens
 * it with the display's current menu, its selection index and that object's items.
 */
package game.dorrara7;

public final class UseAction implements Command2 {
    public final void run3() {
        GameWorld.dialog = GameWorld.activeItemC;
        GameWorld.dialog.open(Game3.display.currentMenu, Game3.display.menuSelection, GameWorld.activeItemC.items);
    }

    private static int mapIndex(int orig) {
        switch (orig) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
