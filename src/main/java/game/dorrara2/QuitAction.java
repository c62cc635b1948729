/*
 * A command that ends the application by calling notifyDestroyed on the running GameMidlet, which
 * tells the platform the MIDlet is destroyed; the screen argument is not kept.
 */
package game.dorrara2;

import c.game.GameMidlet;

public final class QuitAction implements Command2 {

    public QuitAction(ScrollableListScreen screen) {
    }

    public final void execute() {
        GameMidlet.instance.notifyDestroyed();
    }

    private static int pickLevel(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
