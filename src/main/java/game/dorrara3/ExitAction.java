package game.dorrara3;

/**
 * Action that handles exiting a text-based screen (like a dialogue or info view).
 * It closes the current view, clears the stored text screen and clears the text lines.
 */
public final class ExitAction implements Action {

    private TextScreen screen;

    public ExitAction(final TextScreen screen) {
        this.screen = screen;
    }

    /**
     * Executes the action:
     * 1. Tells the display to close the current view.
     * 2. Clears the text lines vector in the original text screen object.
     */
    public final void run() {
        Game2.display.close();
        // Clear the stored TextScreen instance.
        TextScreen.clearInstance((TextScreen)null);
        // Clear the text content to free memory.
        this.screen.lines = null;
    }

}
