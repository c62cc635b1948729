/*
 * Passes the stored id to the screen's touch handler, taking x from the last byte of the tasks
 * array and y from the byte before it, so the array needs at least two entries.
 */
package dorrara;

public final class DispatchCommand implements Action {
    private GameScreen screen;
    private final int id;
    private final byte[] tasks;

    public DispatchCommand(GameScreen screen, int id, byte[] tasks) {
        this.screen = screen;
        this.id = id;
        this.tasks = tasks;
    }

    public final void run5() {
        byte x = this.tasks[this.tasks.length - 1];
        byte y = this.tasks[this.tasks.length - 2];
        this.screen.handleTouch(this.id, x, y);
    }
}
