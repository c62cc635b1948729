/*
 * Action that toggles full-screen mode. It calls Game.nextFrame, and when switching from windowed
 * mode with key buffering on, it marks the soft key bar as pressed and turns buffering off. It
 * then resets the input mode to zero, flips the full-screen flag, reports a size change to the
 * canvas and clears the paused flag.
 */
package game.dorrara;

public final class ResizeTask implements Action
{
    private SoftKeyBar screen;
    
    public ResizeTask(final SoftKeyBar screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        Game.nextFrame();
        if (!Game.fullScreen && TextEditor.keyBuffering) {
            // 219 ^ 218 is 1, so pressed becomes true; the next line sets key buffering to false.
            this.screen.pressed = ((219 ^ 218) != 0x0);
            TextEditor.keyBuffering = ((51 ^ 51) != 0x0);
        }
        GameScene.inputMode = (byte)(535 ^ 535);
        // Flips the flag: true becomes false (632 ^ 632 is zero), and false becomes true because
        // 490 ^ 105 differs from 179 ^ 8.
        Game.fullScreen = (Game.fullScreen ? ((632 ^ 632) != 0x0)
                : ((490 ^ 105 ^ (179 ^ 8)) != 0x0));
        // Called after the flag flips, so the canvas handles the size change under the new mode.
        Game.canvas.sizeChanged(0, 0);
        Game.paused = false;
    }

    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 444 ^ 446;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 157 ^ 153;
            }
            case 5: {
                return 5;
            }
            default: {
                return 95 ^ 95;
            }
        }
    }
}
