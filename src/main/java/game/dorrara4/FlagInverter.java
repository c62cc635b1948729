/*
 * Flips the shared SetupScreen.soundOn switch on each run; the SetupScreen passed to the
 * constructor is ignored.
 */
package game.dorrara4;

public final class FlagInverter implements Action {
    public FlagInverter(SetupScreen owner) {
    }

    public final void run() {
        // The first constant is true and the second false, so the current value is inverted.
        SetupScreen.soundOn = !SetupScreen.soundOn ? (553 - 189 ^ 0x16d) != 0 : (504 - 294 ^ 0xd2) != 0;
    }

    private static int lookupScale(int key) {
        switch (key) {
            case 1: return 0x348 ^ 0x349;
            case 2: return 0x390 ^ 0x392;
            case 3: return 505 - 450 ^ 0x34;
            case 4: return 196 - 16 ^ 0xb0;
            case 5: return 0x11b ^ 0x11e;
        }
        return 328 - 299 ^ 0x1d;
    }
}
