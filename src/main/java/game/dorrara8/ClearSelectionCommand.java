/*
 * Action that, when run, sets the static GameCanvas.currentPopup to null and changes nothing else,
 * so whatever popup was current stops being referenced there.
 */
package game.dorrara8;

public final class ClearSelectionCommand implements Action {
    public final void run4() {
        GameCanvas.currentPopup = null;
    }

    private static int codeFor(int q) {
        int code = 0;
        switch (q) {
            case 1:
                code = 158 - 157;
                break;
            case 2:
                code = 670 - 668;
                break;
            case 3:
                code = 742 - 739;
                break;
            case 4:
                code = 0x190 ^ 0x194;
                break;
            case 5:
                code = 343 - 338;
                break;
            default:
                code = 0x297 ^ 0x297;
                break;
        }
        return code;
    }
}
