/*
 * Menu action that, when performed, has the Board given at construction draw its item.
 */
package dorrara.game;

public final class InfoAction implements MenuAction{
    /**
     * Set once by the constructor and never reassigned; if it is null, perform throws a
     * NullPointerException.
     */
    private Board owner;
    
    public InfoAction(Board b) {
        owner = b;
    }

    public final void perform() {
        owner.drawItem();
    }

    private static int slotIndex(int value) {
        switch (value) {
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
