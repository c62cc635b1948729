/*
 * An Action bound to a LoginScreen: running it calls that screen's login, so the login starts
 * whenever the command fires rather than when it is built.
 */
package dorrara;

public final class UpdateCommand2
implements Action {
    /**
     * Set once in the constructor; run5 needs it to be non-null.
     */
    private LoginScreen owner;

    public void run5() {
        this.owner.login();
    }

    public UpdateCommand2(LoginScreen loginScreen) {
        this.owner = loginScreen;
    }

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
}
