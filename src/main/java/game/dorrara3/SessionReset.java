/*
 * An Action that runs the ScrollText's child action and then detaches that child, empties its
 * lines and clears the shared instance.
 */
package game.dorrara3;

public final class SessionReset implements Action {


    private ScrollText scrollText;

    public SessionReset(ScrollText scrollText) {
        this.scrollText = scrollText;
    }

    public final void run() {
        // The child is fetched and run before clearChild sets it to null, so the run still reaches
        // it.
        ScrollText.getChild(scrollText).run();
        ScrollText.clearChild(scrollText, (BaseScreen)null);
        ScrollText.getLines(scrollText).removeAllElements();
        ScrollText.clearInstance(null);
    }

    private static int flagForCase(int i) {
        switch (i) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
