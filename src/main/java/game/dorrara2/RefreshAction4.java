/*
 * Plays the list menu's scroll-up sound when executed, on the ListMenu given at construction.
 */
package game.dorrara2;

public final class RefreshAction4 implements Command2 {
    private ListMenu task;

    public RefreshAction4(ListMenu task) {
        this.task = task;
    }

    public final void execute() {
        task.playScrollUpSound();
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 otherwise.
     */
    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 80 - 30 ^ 0x33;
        case 2:
            return 0x1b1 ^ 0x1b3;
        case 3:
            return 122 - 119;
        case 4:
            return 835 - 443 ^ 0x18c;
        case 5:
            return 121 - 82 ^ 0x22;
        default:
            return 431 - 124 ^ 0x133;
        }
    }
}
