/*
 * Action that sends the unit's sprite index through PacketSender's sendByteFinish and then calls
 * Game.refreshAll. The dialog action passed to the constructor is not stored; only the unit data
 * is kept.
 */
package game.dorrara;

public final class ScoreSyncTask implements Action
{
    private final UnitData stats;
    
    public ScoreSyncTask(final DialogOpenAction dialogOpenAction, final UnitData stats) {
        this.stats = stats;
    }
    
    public final void execute() {
        // spriteIndex is cast to int for the send.
        PacketSender.getInstance().sendByteFinish((int)this.stats.spriteIndex);
        Game.refreshAll();
    }

    private static int indexOrZero(final int index) {
        switch (index) {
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
                return 410 ^ 410;
            }
        }
    }
}
