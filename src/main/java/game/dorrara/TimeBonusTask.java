/*
 * An action that adds a fixed bonus to the player's money when executed; the PacketHandler passed
 * to the constructor is not stored.
 */
package game.dorrara;

public final class TimeBonusTask implements Action {
    private final int bonus;
    
    public TimeBonusTask(final PacketHandler packetHandler, final int bonus) {
        this.bonus = bonus;
    }
    
    @Override
    public final void execute() {
        // The addition has no bound: a negative bonus lowers money, and a sum past
        // Integer.MAX_VALUE wraps to a negative value.
        Game.display.player.money += bonus;
        
    }
    
    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int codeOf(final int a) {
        switch (a) {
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
