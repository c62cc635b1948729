package game.dorrara7;

/**
 * Command that sets the menu state to 0, enables the display, puts the chat panel in mode 0 and
 * calls GameState.reset last.
 */
public final class ResetAction9 implements Command2 {

    private GameWorld game;

    public ResetAction9(GameWorld outer) {
        this.game = outer;
    }

    public final void run3() {
        // Evaluates to 0, since 476-51=425 and 425 is 0x1a9; the mode below is likewise 211^0xd3,
        // also 0.
        GameWorld.menuState = (byte) (476 - 51 ^ 0x1a9);
        GameState.display.enabled = 968 - 967 != 0;
        game.chatPanel.setMode(260 - 49 ^ 0xd3);
        GameState.reset();
    }

    private static int codeForIndex(int index) {
        switch (index) {
            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 0:
                return 0;
        }
        return 0;
    }
}
