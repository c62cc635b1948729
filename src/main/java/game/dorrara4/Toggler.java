/*
 * Flips the remember setting of the LoginScreen it was built with, reading and writing it through
 * LoginScreen's static accessors.
 */
package game.dorrara4;

public final class Toggler implements Action {
    private LoginScreen holder;

    public Toggler(LoginScreen holder) {
        this.holder = holder;
    }

    public final void run() {
        // The constants are false and then true, so the current value is inverted.
        LoginScreen.setRemembered(holder,
        		LoginScreen.isRemembered(holder) ? (585 - 233 ^ 0x160) != 0 : (376 - 125 ^ 0xfa) != 0);
    }

    private static int lookupCode(int key) {
        switch (key) {
            case 1: return 0x207 ^ 0x206;
            case 2: return 0x2ae ^ 0x2ac;
            case 3: return 0x75 ^ 0x76;
            case 4: return 0x3bb ^ 0x3bf;
            case 5: return 0xc8 ^ 0xcd;
        }
        return 443 - 443;
    }
}
