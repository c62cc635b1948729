/*
 * Runs as a refresh command that asks the owning item list view to rebuild its menu.
 */
package game.dorrara2;

public final class RefreshCommand4 implements Command2 {

    private ItemListView owner;

    public RefreshCommand4(final ItemListView owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // Unlike most commands here, this one leaves the game menu open, so the rebuilt menu stays
        // visible.
        this.owner.buildMenu();
    }

    private static int lookupRefreshCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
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
