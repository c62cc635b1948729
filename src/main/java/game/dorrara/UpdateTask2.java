/*
 * An Action whose perform only runs Game.update(); the LoginScreen passed to the constructor is
 * not stored.
 */
package game.dorrara;

public final class UpdateTask2 implements Action {

    public UpdateTask2(LoginScreen loginScreen) {
    }

    public final void perform() {
        Game.update();
    }

    /**
     * Returns 1..5 unchanged and 0 otherwise.
     */
    private static int pickValue(int value) {
        switch (value) {
            case 1:
                return 0x26f ^ 0x26e;
            case 2:
                return 0x2e1 ^ 0x2e3;
            case 3:
                return 0x1c1 ^ 0x1c2;
            case 4:
                return 0x248 ^ 0x24c;
            case 5:
                return 0x325 ^ 0x320;
            default:
                return 211 - 211;
        }
    }
}
