/*
 * Action that, when executed, asks its MenuScreen to update its details. The only state it holds
 * is that owner reference.
 */
package game.dorrara5;

public final class RefreshCommand implements Action {
    private MenuScreen owner;
    public RefreshCommand(MenuScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.updateDetails();
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
        switch (i) {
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
