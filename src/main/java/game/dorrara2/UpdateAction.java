/*
 * Command that, each time it executes, calls update on the board it was built with; it keeps no
 * other state.
 */
package game.dorrara2;

public final class UpdateAction implements Command2 {
    private Board world;

    public UpdateAction(Board world) {
        this.world = world;
    }

    @Override
    public final void execute() {
        this.world.update();
    }

    private static int keyOffset(int index) {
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
