/*
 * Calls sendPosition with 0 and null, then closes the menu; the screen given to the constructor is
 * not stored.
 */
package game.dorrara8;

public final class ResetViewTask implements Action {

    public ResetViewTask(GameScreen2 screen) {
    }

    public final void run4() {
        PacketSender.getInstance().sendPosition(0, null);
        GameCanvas.closeMenu();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int lookupPhase(int i) {
        switch (i) {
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
