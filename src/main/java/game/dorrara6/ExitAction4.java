/*
 * Action that ends the application by calling notifyDestroyed on the running MIDlet; the menu
 * passed to the constructor is not kept.
 */
package game.dorrara6;

import g.game.GameMidlet;

public final class ExitAction4
implements Action {
    public ExitAction4(MenuScene menu) {
    }

    public final void run2() {
        GameMidlet.instance.notifyDestroyed();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int lookup(int number) {
        switch (number) {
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
