/*
 * Command that only closes Game3's active dialog; the GameWorld given to the constructor is not
 * kept.
 */
package game.dorrara7;

public final class CloseAction4 implements Command2 {

    public CloseAction4(GameWorld view) {
    }

    public final void run3() {
        Game3.activeDialog.close();
    }

    /**
     * Maps 1 through 5 to themselves and everything else to 0.
     */
    private static int idx(int n) {
        switch (n) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 168 - 163;
            default: return 267 - 267;
        }
    }
}
