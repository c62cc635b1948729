/*
 * On run, flushes the board's scene scheduler and then calls GameCanvas.restart.
 */
package game.dorrara8;

public final class ShutdownHandler implements Action {

    private Board board;


    private static int switchIndex(int i) {
        switch (i) {
            case 5:  return 5;
            case 2:  return 2;
            case 1:  return 1;
            case 3:  return 3;
            case 4:  return 4;
            default: return 0;
        }
    }

    @Override
    public final void run() {
        // The flush comes first, so any work pending in the scheduler is handled before restart is
        // called.
        board.scene.scheduler.flush();
        GameCanvas.restart();
    }

    public ShutdownHandler(Board board) {
        this.board = board;
    }
}
