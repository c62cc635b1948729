/*
 * Action that adds a fixed amount to the player's money each time run5 runs; the dispatcher passed
 * to the constructor is not kept.
 */
package dorrara;

public final class CounterIncrement implements Action {
    private final int amount;

    public CounterIncrement(MessageDispatcher dispatcher, int amount) {
        this.amount = amount;
    }

    private static int decodeLevel(int i) {
        switch (i) {
            case 1:
                return 456 - 455;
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

    public final void run5() {
        // The amount is widened to long before adding, and a negative amount lowers the money.
        Game.display.player.money += (long) this.amount;
    }
}
