/*
 * Command that flips the static LevelScreen.showHelp each time it runs; the constructor does not
 * keep the screen it is given.
 */
package game.dorrara7;

public final class FlagToggleAction implements Command2 {
    public FlagToggleAction(LevelScreen screen) {
    }

    public final void run3() {
        // True becomes 210 ^ 210 = 0, so false; false becomes 364 ^ 365 = 1, so true.
        LevelScreen.showHelp = LevelScreen.showHelp ? (504 - 294 ^ 0xd2) != 0 : (553 - 189 ^ 0x16d) != 0;
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int lookupSwitchCode(int idx) {
        switch (idx) {
            case 1:
                return 0x348 ^ 0x349;
            case 2:
                return 0x390 ^ 0x392;
            case 3:
                return 505 - 450 ^ 0x34;
            case 4:
                return 196 - 16 ^ 0xb0;
            case 5:
                return 0x11b ^ 0x11e;
            default:
                return 328 - 299 ^ 0x1d;
        }
    }
}
