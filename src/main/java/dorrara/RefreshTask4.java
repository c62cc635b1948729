/*
 * Holds the GameScreen it was built with, and on run asks that screen's commandSender to send the
 * target's localPlayerId with the fixed arguments 0 and false.
 */
package dorrara;

public final class RefreshTask4 implements Action {
    private GameScreen owner;

    public RefreshTask4(final GameScreen owner) {
        this.owner = owner;
    }

    public final void run5() {
        this.owner.commandSender.send(this.owner.target.localPlayerId, (byte) 0, false);
    }

    private static int indexOrZero(int i) {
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
            default:
                return 0;
        }
    }
}
