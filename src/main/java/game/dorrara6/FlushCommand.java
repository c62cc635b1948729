/*
 * Action that, when run, calls the static BoardScreen.showItemText(). It works on shared board
 * state rather than through the owner screen passed to the constructor.
 */
package game.dorrara6;

public final class FlushCommand implements Action {
    private BoardScreen owner;

    public FlushCommand(BoardScreen owner) {
        this.owner = owner;
    }

    public final void run2() {
        BoardScreen.showItemText();
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 0x168 ^ 0x169;
            case 2:
                return 0x15f ^ 0x15d;
            case 3:
                return 0x155 ^ 0x156;
            case 4:
                return 544 - 540;
            case 5:
                return 490 - 417 ^ 0x4c;
        }
        return 0x94 ^ 0x94;
    }
}
