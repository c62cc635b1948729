/*
 * Action whose run3 ends the application by calling notifyDestroyed on the shared GameMidlet
 * instance; the OverworldScene given to the constructor is not kept.
 */
package game.dorrara7;

import h.game.GameMidlet;

public final class ExitTask implements Action {

    public final void run3() {
        GameMidlet.instance.notifyDestroyed();
    }

    public ExitTask(OverworldScene scene) {
    }

    private static int selectConstant(int code) {
        switch (code) {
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
        }
        return 0;
    }
}
