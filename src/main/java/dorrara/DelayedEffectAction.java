/*
 * An Action that sends the stored x, y and amount through the owner's commandSender, widening
 * amount to int, and then closes the menu.
 */
package dorrara;

public final class DelayedEffectAction implements Action {
    private GameScreen owner;
    private final int offsetX;
    private final int offsetY;
    /**
     * Stored as a short, so it is limited to -32768 through 32767.
     */
    private final short amount;

    public DelayedEffectAction(GameScreen owner, int x, int y, short amount) {
        this.owner = owner;
        this.offsetX = x;
        this.offsetY = y;
        this.amount = amount;
    }

    public final void run5() {
        owner.commandSender.send(offsetX, offsetY, (int) amount);
        Game.closeMenu();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int i) {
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
