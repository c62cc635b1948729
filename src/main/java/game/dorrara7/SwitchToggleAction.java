/*
 * Command that inverts the remember setting of the LoginScreen given at construction, reading it
 * with isRemember and writing the opposite value with setRemember.
 */
package game.dorrara7;

public final class SwitchToggleAction implements Command2 {
    private LoginScreen target;

    public SwitchToggleAction(LoginScreen target) {
        this.target = target;
    }

    public final void run3() {
        // True maps to 352 ^ 352 = 0, so false; false maps to 251 ^ 250 = 1, so true.
        LoginScreen.setRemember(this.target, LoginScreen.isRemember(this.target) ? (585 - 233 ^ 0x160) != 0 : (376 - 125 ^ 0xfa) != 0);
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int lookupToggleCode(int index) {
        switch (index) {
            case 1:
                return 0x207 ^ 0x206;
            case 2:
                return 0x2ae ^ 0x2ac;
            case 3:
                return 0x75 ^ 0x76;
            case 4:
                return 0x3bb ^ 0x3bf;
            case 5:
                return 0xc8 ^ 0xcd;
            default:
                return 443 - 443;
        }
    }
}
