/*
 * An Action that, when executed, only asks its owning Screen to play the cancel sound.
 */
package game.dorrara5;

public final class RefreshAction4 implements Action {

    private Screen owner;

    public RefreshAction4(Screen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.playCancelSound();
    }

    /**
     * Returns 1 to 5 unchanged (4 ^ 0 is 4) and 0 for any other input.
     */
    private static int constantFor(int n) {
        switch (n) {
            case 1: {
                n = 1;
                break;
            }
            case 2: {
                n = 2;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            case 4: {
                n = 4 ^ 0;
                break;
            }
            case 5: {
                n = 5;
                break;
            }
            default: {
                n = 0;
                break;
            }
        }
        return n;
    }
}
