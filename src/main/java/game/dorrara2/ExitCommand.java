/*
 * Action that closes the board it was created for when executed.
 */
package game.dorrara2;

public final class ExitCommand implements Action {
    private Board owner;
    public ExitCommand(Board owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Closes through the static Board.close with the stored owner rather than calling a method
        // on the owner directly.
        Board.close(owner);
    }

    private static int exitDelay(int idx) {
        switch (idx) {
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
        }
        return 0;
    }
}
