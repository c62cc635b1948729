/*
 * An action that opens the menu of the inventory screen it was built with.
 */
package game.dorrara3;

public final class RefreshTask4 implements Action {
    private InventoryScreen core;

    public RefreshTask4(InventoryScreen screen) {
        this.core = screen;
    }

    public final void perform() {
        core.openMenu();
    }
}
