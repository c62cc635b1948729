/*
 * An Action that, when run, takes the owning GameScreen's current target, casts it to
 * AnimatedActor, and passes its actorId to the screen's controller to select that actor.
 */
package dorrara;

public final class SyncCommand
implements Action {
    private GameScreen owner;

    private static int selectOpcode(int n) {
        switch (n) {
            case 0: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    public void run5() {
        // The cast throws ClassCastException if target is not an AnimatedActor.
        this.owner.controller.selectActor(((AnimatedActor)this.owner.target).actorId);
    }

    public SyncCommand(GameScreen gameScreen) {
        this.owner = gameScreen;
    }
}
