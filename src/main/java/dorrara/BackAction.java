/*
 * An Action whose run5 returns to the previous screen through Game.goBack. The Button passed to
 * the constructor is not stored.
 */
package dorrara;

public final class BackAction implements Action {

    public BackAction(Button b) {
    }

    public final void run5() {
        Game.goBack();
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }
}
