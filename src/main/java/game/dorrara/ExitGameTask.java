/*
 * Action that ends the application through the MIDlet instance. The constructor ignores its scene
 * argument.
 */
package game.dorrara;

import b.game.GameMidlet;

public final class ExitGameTask implements Action {

    public ExitGameTask(GameScene2 scene) {
    }

    public final void run() {
        // notifyDestroyed tells the MIDP application manager that the MIDlet is now destroyed. It
        // does not call destroyApp itself.
        GameMidlet.instance.notifyDestroyed();
    }

    private static int lookupExitValue(int k) {
        switch (k) {
            case 1:
                return 0x25e ^ 0x25f;
            case 2:
                return 903 - 901;
            case 3:
                return 912 ^ 0x393;
            case 4:
                return 294 - 96 ^ 0xc2;
            case 5:
                return 894 - 889;
        }
        return 738 - 477 ^ 0x105;
    }
}
