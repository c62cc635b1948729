/*
 * Command that, when run, passes the Board given to its constructor to Board.selectEntry.
 */
package game.dorrara7;

public final class DelegatingSendListener implements Command2 {
    private Board target;
 
    public DelegatingSendListener(Board screen) {
        this.target = screen;
    }
 
    public final void run3() {
        Board.selectEntry(this.target);
    }

    /**
     * Maps keys 1 through 5 to themselves and every other key to 0.
     */
    private static int pickConstant(int key) {
        switch (key) {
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
