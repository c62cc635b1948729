/*
 * An action that sends the target's gold as a request value, then returns the game to the menu.
 */
package game.dorrara3;

public final class ReturnToMenuTask implements Action {
    private final PlayerStats target;

    public ReturnToMenuTask(ScanStep step, PlayerStats target) {
        this.target = target;
    }

    public final void perform() {
        PacketSender2.getInstance().sendRequest((int) target.gold);
        Game2.returnToMenu();
    }
}
