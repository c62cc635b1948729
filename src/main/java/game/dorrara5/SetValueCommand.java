/*
 * Action bound to one index: executing it passes the index and the value 1 to sendTwoBytes on the
 * owner world's network, then closes the current menu.
 */
package game.dorrara5;

public final class SetValueCommand implements Action {
    private GameWorld owner;
    private final int index;
    
    public SetValueCommand(GameWorld owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    public final void execute() {
        this.owner.network.sendTwoBytes(this.index, 1);
        Game.closeMenu();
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
