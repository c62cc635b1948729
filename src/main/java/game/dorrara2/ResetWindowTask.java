/*
 * A command that sets Game.activeWindow to null and ignores its constructor argument.
 */
package game.dorrara2;

public final class ResetWindowTask implements Command2 {
    public ResetWindowTask(CountConfirmAction action) {
    }

    public final void execute() {
        Game.activeWindow = null;
    }
}
