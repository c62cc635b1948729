/*
 * Command whose run3 calls the static BoardScreen.openItem. The BoardScreen given to the
 * constructor is stored in owner.
 */
package game.dorrara7;

public final class GlobalUpdateCommand implements Command2 {
    public final void run3() {
        BoardScreen.openItem();
    }

    private BoardScreen owner;

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int indexToConstant(int value) {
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
        }
        return 0;
    }

    public GlobalUpdateCommand(BoardScreen gameScreen) {
        owner = gameScreen;
    }
}
