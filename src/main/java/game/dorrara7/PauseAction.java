/*
 * Command that, when run, tells the wrapped GameWorld to select its next target, passing false to
 * selectNextTarget.
 */
package game.dorrara7;

public final class PauseAction implements Command2 {
    private GameWorld target;

    public PauseAction(GameWorld target) {
        this.target = target;
    }

    public final void run3() {
        this.target.selectNextTarget(false);
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
