/*
 * Menu action that clears the shared GameCanvas display when it runs.
 */
package game.dorrara8;

public final class ClearCommand implements Action {
    /**
     * The menu screen argument is not stored; run4 acts only on the static display.
     */
    public ClearCommand(GameMenuScreen gameMenuScreen) {
    }

    public final void run4() {
        GameCanvas.display.clear();
    }

    private static int lookupCode(int lookup) {
        int code = 0;
        switch (lookup) {
            case 1:
                code = 383 - 75 ^ 0x135;
                break;
            case 2:
                code = 247 - 56 ^ 0xbd;
                break;
            case 3:
                code = 0x1f0 ^ 0x1f3;
                break;
            case 4:
                code = 0x1b3 ^ 0x1b7;
                break;
            case 5:
                code = 228 - 203 ^ 0x1c;
                break;
            default:
                code = 634 - 341 ^ 0x125;
                break;
        }
        return code;
    }
}
