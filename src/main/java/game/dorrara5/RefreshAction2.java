/*
 * Action that disables the game's shared dialog by clearing its enabled flag; the GameWorld passed
 * to the constructor is not kept.
 */
package game.dorrara5;

public final class RefreshAction2 implements Action
{
    public RefreshAction2(final GameWorld gameWorld) {
    }
    
    public final void execute() {
        Game.dialog.enabled = false;
    }
    
    private static int pickCode(final int n) {
    	switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }

    }
}
