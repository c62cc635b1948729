/*
 * Adds the amount given at construction to the current player's gold each time execute runs.
 */
package game.dorrara5;

public final class AddBalanceAction implements Action {
    private final int amount;

    public AddBalanceAction(PacketHandler packetHandler, int amount) {
        this.amount = amount;
    }

    public final void execute() {
        Game.display.player.gold = Game.display.player.gold + amount;
    }
}
