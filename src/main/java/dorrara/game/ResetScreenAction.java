/*
 * Action that either finishes closing a GameScreen3 or, when the screen is not closing, returns it
 * to its starting state.
 */
package dorrara.game;

public final class ResetScreenAction implements Action
{
    private GameScreen3 screen;

    public ResetScreenAction(GameScreen3 screen)
    {
        this.screen = screen;
    }

    public final void perform()
    {
        // While closing is set, only finishClose runs and none of the reset steps below happen.
        if ((screen).closing)
        {
        	GameScreen3 activeScreen;
            (activeScreen = screen).finishClose();
            return;
        }
        (screen.buffer).removeAllElements();
        screen.current = null;
        // savedState is copied to the static lastSaved before clearState runs, so the saved value
        // outlives the clear.
        GameScreen3.lastSaved = screen.savedState;
        screen.clearState();
        // The display refresh comes after the buffer and state are cleared and before the links,
        // names, items and hover are reset.
        Game.display.refresh();
        (screen.links).removeAllElements();
        GameScreen3.setNames(screen, null);
        GameScreen3.setItems(screen, null);
        screen.hoverItem = null;
        GameScreen3.dragSource = null;
        // The screen ends with pressCount 0, active set to 1 and dirty false.
        screen.pressCount = 0;
        screen.active = 1;
        screen.dirty = false;
    }

    private static int selectCode(int code)
    {
        switch (code)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
