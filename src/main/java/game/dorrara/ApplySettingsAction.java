/*
 * Makes the scene's left button the current dialog, then shows it with the session's player and
 * party and with that button's mode.
 */
package game.dorrara;

public final class ApplySettingsAction implements Action {

    @Override
    public final void perform() {
        // The shared field is set first, so the show call below runs on the object that
        // GameScene.dialog now holds.
        GameScene.dialog = GameScene.leftButton;
        GameScene.dialog.show(Game.session.player, Game.session.party, GameScene.leftButton.mode);
    }

    /**
     * Returns shift unchanged for 1 through 5 and 0 for anything else; for example 4 gives 4 and 9
     * gives 0.
     */
    private static int pickConstant(int shift) {
        switch (shift) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
