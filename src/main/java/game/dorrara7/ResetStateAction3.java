/*
 * Copies GameWorld.priority into GameWorld.menuState and sets the display's paused flag to true.
 * It then switches the owner's chat panel to tab 0 and closes the current dialog, in that order.
 */
package game.dorrara7;

public final class ResetStateAction3 implements Command2 {
    private GameWorld owner;

    public ResetStateAction3(GameWorld owner) {
        this.owner = owner;
    }

    @Override
    public final void run3() {
        GameWorld.menuState = GameWorld.priority;
        GameState.display.paused = 520 - 519 != 0;
        this.owner.chatPanel.selectTab(798 - 404 ^ 0x18a);
        GameState.closeDialog();
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 333 - 94 ^ 0xee;
            case 2:
                return 0x67 ^ 0x65;
            case 3:
                return 0x280 ^ 0x283;
            case 4:
                return 938 - 934;
            case 5:
                return 0x210 ^ 0x215;
            default:
                return 829 - 829;
        }
    }
}
