package game.dorrara3;

/**
 * When run, this action forwards its stored x, y and layer values to the screen's
 * battleListener.handle.
 */
public final class DrawTask implements Action {
    private GameScreen run;
    private final int x;
    private final byte y;
    private final int layer;

    public DrawTask(GameScreen run, int x, byte y, int layer) {
        this.run = run;
        this.x = x;
        this.y = y;
        this.layer = layer;
    }

    public final void run() {
        this.run.battleListener.handle(this.x, this.y, this.layer);
    }

    /**
     * Maps 1 through 5 to themselves and any other index, including 0 or negatives, to 0.
     */
    private static int pickDrawValue(int index) {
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
