/*
 * Action that charges the player the cost at index 0 and uses one unit on the battle view, both
 * reached through the confirm action's session owner, then flushes game state.
 */
package game.dorrara;

public final class ResourceDrainAction implements Action {
    private ConfirmAction3 game;
    
    public ResourceDrainAction(ConfirmAction3 g) {
        this.game = g;
    }
    
    public final void perform() {
        {
            ConfirmAction3 confirmAction = this.game;
            MainMenu mainMenu = confirmAction.session;
            // The cost is subtracted without a balance check here, so gold can go below zero
            // unless the caller checks it first.
            mainMenu.owner.player.gold -= (long)mainMenu.owner.player.costOf(0);
        }
        {
            ConfirmAction3 confirmAction2 = this.game;
            MainMenu mainMenu2 = confirmAction2.session;
            // One unit is consumed after payment, and the state flush follows both changes.
            mainMenu2.owner.battleView.consume(1);
        }
        Game.flushState();
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise, so 5 gives 5 and 8 gives 0.
     */
    private static int selectConstant(final int n) {
        switch (n) {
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
