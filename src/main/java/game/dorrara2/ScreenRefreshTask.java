/*
 * Command2 wrapper whose execute calls openItem on the BoardUpdater given at construction, once
 * per execute.
 */
package game.dorrara2;

public final class ScreenRefreshTask implements Command2 {

     private BoardUpdater target;

    public ScreenRefreshTask(BoardUpdater target) {
        this.target = target;
    }

    public final void execute() {
        this.target.openItem();
    }

    /**
     * Returns value for 1 to 5, and 0 for anything else.
     */
    private static int indexOrZero(int value) {
        switch (value) {
            case 1:
                return 614 - 334 ^ 0x119;
            case 2:
                return 298 - 296;
            case 3:
                return 176 - 173;
            case 4:
                return 136 - 132;
            case 5:
                return 270 - 265;
            default:
                return 617 - 175 ^ 0x1ba;
        }
    }
}
