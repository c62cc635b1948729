/*
 * Holds a Screen and, when run, passes it to the static Screen.flush.
 */
package game.dorrara4;

public final class FlushAction6 implements Action {
    
    private Screen queue;
    
    public FlushAction6(Screen screen) {
        this.queue = screen;
    }
    
    public final void execute() {
        Screen.flush(this.queue);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
