/*
 * Action that toggles full-screen mode and forces the canvas to recompute its layout.
 */
package game.dorrara4;

public final class ScreenResizeTask implements Action 
{

    public ScreenResizeTask(SoftKeyBar keybar)
    {
        screen = keybar;
    }

    public final void execute()
    {
        Game.closeMenu();
        // Checked before the toggle, so this fires only when leaving windowed mode with a text box
        // pending; the key bar is marked pressed and the pending flag cleared.
        if(!Game.fullScreen && TextBox.pending)
        {
            screen.wasPressed = true;
            TextBox.pending = false;
        }
        GameWorld.mode2 = GameWorld.jumpState;
        Game.fullScreen = Game.fullScreen ? false : true;

        // sizeChanged is called directly with zero sizes to rerun layout, and resizePending is
        // cleared only after it returns.
        Game.canvas.sizeChanged(0, 0);
        Game.resizePending = false;
    }

    private static int selectIndex(int i)
    {
        switch(i)
        {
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
        default:
            return 0;
        }
    }

    private SoftKeyBar screen;
}
