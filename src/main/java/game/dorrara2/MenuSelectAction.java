/*
 * When selectedIndex is non-negative, takes that element from the current menu's Vector in
 * BoardUpdater.menus and passes it to onItemAction with code 0; a negative index means nothing is
 * selected, so it returns at once.
 */
package game.dorrara2;

import java.util.Vector;

// click item
public final class MenuSelectAction
        implements Command2 {
    private BoardUpdater world;

    public MenuSelectAction(BoardUpdater game) {
        this.world = game;
    }

    public final void execute() {
        int currentZone;
        Unit item;
        if (world.selectedIndex < 0) {
            return;
        }
        currentZone = BoardUpdater.selectedMenu(world);
        item = (Unit) ((Vector) BoardUpdater.menus.elementAt(currentZone)).elementAt(world.selectedIndex);
        world.onItemAction(0x38 ^ 0x38, item);
    }
}
