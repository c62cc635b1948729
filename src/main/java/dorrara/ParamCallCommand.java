/*
 * Captures a board, a short action code and a position at construction. Each time it runs, it
 * passes all three unchanged to the board's performAction, so one board can hand out many such
 * commands with different codes and coordinates.
 */
package dorrara;

public final class ParamCallCommand
implements Command {
    private Board target;
    private final short code;
    private final int posX;
    private final int posY;

    public ParamCallCommand(Board board, short code, int posX, int posY) {
        this.target = board;
        this.code = code;
        this.posX = posX;
        this.posY = posY;
    }

    public final void run5() {
        this.target.performAction(this.code, this.posX, this.posY);
    }

    /**
     * Identity for 1 to 5, 0 for anything else.
     */
    private static int lookupIndex(int value) {
        switch (value) {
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
        }
        return 0;
    }
}
