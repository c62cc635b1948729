/*
 * An action that, when run, only closes the current dialog through GameCanvas; the text page
 * passed to the constructor is ignored, so every instance behaves the same.
 */
package game.dorrara8;

public final class GameResetAction implements Action {

    public GameResetAction(TextPageView textPageScreen) {
    }

    public final void run4() {
        GameCanvas.closeDialog();
    }

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 488 - 487;
            case 0x00000002:
                return 0x29c ^ 0x29e;
            case 0x00000003:
                return 214 - 164 ^ 0x31;
            case 0x00000004:
                return 0x273 ^ 0x277;
            case 0x00000005:
                return 0x301 ^ 0x304;
        }
        return 214 - 214;
    }
}
