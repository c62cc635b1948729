/*
 * Adds a fixed amount to the player's lastTickTime when executed; a negative amount lowers it.
 * CursorMoveCommand compares this same field against an item's count.
 */
package game.dorrara2;

public final class GoldGainCommand implements Command2 {

    private final int amount;

    public GoldGainCommand(MessageDispatcher dispatcher, int amount) {
        this.amount = amount;
    }

    public final void execute() {
        Game.display.player.lastTickTime += (long) amount;
    }

    private static int pickScale(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
