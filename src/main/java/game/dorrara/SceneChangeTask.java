/*
 * Action that passes the held unit's imageId to the shared PacketSender instance and then
 * refreshes the game view.
 */
package game.dorrara;

public final class SceneChangeTask implements Action
{
    private final UnitData unit;
    
    public SceneChangeTask( final UnitListScreen unitListScreen, final UnitData unit )
    {
        this.unit = unit;
    }
    
    public final void perform()
    {
        // imageId is a short widened to int, so its sign is kept; the view refresh runs only after
        // this call returns.
        PacketSender.getInstance().sendByteFinish( (int)this.unit.imageId );
        Game.refreshView();
    }
    
    /**
     * Returns n for 1 to 5 and 0 for anything else.
     */
    private static int getValue( final int n )
    {
        switch( n )
        {
            default:
            {
                return 0;
            }
            case 1:
            {
                return 1;
            }
            case 2:
            {
                return 2;
            }
            case 3:
            {
                return 3;
            }
            case 4:
            {
                return 4;
            }
            case 5:
            {
                return 5;
            }
        }
    }
}
