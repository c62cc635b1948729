/*
 * An Action that closes whatever the shared game display is showing and empties a
 * StringListScreen's message list, moving its cursor back to the first position.
 */
package game.dorrara6;

public final class ResetAction3 implements Action {


    //// ============================================================
    //// Fields
    //// ============================================================

    private StringListScreen menu;

    //// ============================================================
    //// Constructor
    //// ============================================================

    public ResetAction3(StringListScreen menu) {
        this.menu = menu;
    }

    //// ============================================================
    //// Run — dismiss display, reset menu cursor, clear messages
    //// ============================================================

    public final void run2() {
        Game.display.dismiss();
        // The cursor and the message list are reset together, so the cursor starts at the top once
        // new messages arrive.
        this.menu.cursor = 0;
        this.menu.messages.removeAllElements();
    }


    /**
     * Maps keys 1 to 5 to themselves and any other key to 0; for example 3 gives 3 and 7 gives 0.
     */
    private static int lookupCode(int key) {
        switch (key) {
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



}
