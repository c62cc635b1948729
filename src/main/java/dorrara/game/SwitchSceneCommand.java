/*
 * Makes the button-down dialog the active dialog and shows it for the player and selected object
 * in its own mode.
 */
package dorrara.game;

public final class SwitchSceneCommand implements GameCommand
{
    @Override
    public final void execute() {
        (GameScreen2.activeDialog = GameScreen2.buttonDown).show(Game.display.player, Game.display.selected, GameScreen2.buttonDown.mode);
    }
}
