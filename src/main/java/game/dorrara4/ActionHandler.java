/*
 * Restores the panel and player state after a menu step. perform reselects the player's chosen id
 * on the display panel, clears the busy flag, and sets Game.loaded to null.
 */
package game.dorrara4;

public final class ActionHandler implements Action
{
    
    /**
     * The menu action passed in is not stored. perform reads only the shared Game state.
     */
    public ActionHandler( ShowMenuAction action )
    {
    }
    
    public final void perform()
    {
        // selectedId is narrowed to int before the panel is asked to select it.
        Game.display.panel.select( (int)Game.display.player.selectedId );
        Game.display.player.busy = false;
        Game.loaded = null;
    }
    
    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int item){switch(item){case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}
