/*
 * Toggles full-screen mode: it closes the menu, records and clears a held text-input key, sets
 * netState to skillC, flips Game.fullScreen and notifies the canvas of a size change.
 */
package game.dorrara5;

public final class ScreenResizeTask implements Action {
    private SoftKeyBar owner;

    public ScreenResizeTask(SoftKeyBar owner) {
        this.owner = owner;
    }

    public final void execute() {
        Game.closeMenu();
        // A held key is recorded on the owner and cleared only when the game is not yet full
        // screen.
        if (!Game.fullScreen && TextInputField.keyHeld) {
            this.owner.inputWasActive = 395 - 394 != 0;
            TextInputField.keyHeld = 868 - 868 != 0;
        }
        GameWorld.netState = GameWorld.skillC;
        Game.fullScreen = Game.fullScreen ? 439 - 439 != 0 : (0x30f ^ 0x30e) != 0;
        // Both size arguments are 0; layoutDirty is then set to false.
        Game.canvas.sizeChanged(727 - 727, 960 - 492 ^ 0x1d4);
        Game.layoutDirty = (781 - 289 ^ 0x1ec) != 0;
    }

    private static int indexToValue(int i) {
        switch (i) {
            case 1:
                return 230 - 29 ^ 0xc8;
            case 2:
                return 409 - 344 ^ 0x43;
            case 3:
                return 401 - 398;
            case 4:
                return 628 - 624;
            case 5:
                return 759 - 754;
            default:
                return 217 - 177 ^ 0x28;
        }
    }
}
