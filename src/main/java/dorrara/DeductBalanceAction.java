/*
 * Subtracts player.getCost(1) from player.bufferSize for the game reached through the stored
 * BalanceCheckTask, resets the panel selection to 0 and refreshes the screen.
 */
package dorrara;

public final class DeductBalanceAction implements Action
{
    private BalanceCheckTask task;
    
    public DeductBalanceAction(final BalanceCheckTask task) {
        super();
        this.task = task;
    }
    
    public final void run5() {
        final BalanceCheckTask task = this.task;
        // For example, a bufferSize of 500 and a getCost(1) of 120 leave 380; no lower bound is
        // applied here.
        task.session.game.player.bufferSize -= task.session.game.player.getCost(1);
        task.session.game.panel.setIndex(0);
        Game.refreshScreen();
    }
    
    private static int selectValue(final int seedIndex) {
        switch (seedIndex) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
