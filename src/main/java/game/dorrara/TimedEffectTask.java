/*
 * Action that moves one unit of an effect from a screen's active effects into its effect list,
 * merging by typeId, and then asks the screen to redraw.
 */
package game.dorrara;

public final class TimedEffectTask implements Action
{
    private Screen manager;
    /**
     * Same object held in the screen's activeEffects; perform changes its count in place.
     */
    private final ItemTemplate effect;
    
    public TimedEffectTask( final Screen manager, final ItemTemplate effect )
    {
        this.manager = manager;
        this.effect = effect;
    }
    
    public final void perform()
    {
        // The effect leaves activeEffects once its count reaches 0 or below, so a count of 1 drops
        // to 0 and is removed, while a count of 3 drops to 2 and stays.
        this.effect.count -= 1;
        if( this.effect.count <= 0 )
        {
            this.manager.activeEffects.removeElement( this.effect );
        }
        boolean b = false;
        // Only the first entry with a matching typeId is bumped. If none matches, a new
        // ItemTemplate with count 1 is appended, so this path adds at most one entry per typeId.
        for( int size = this.manager.effectList.size(), i = 0; i < size; ++i )
        {
            final ItemTemplate itemTemplate;
            if( ( itemTemplate = (ItemTemplate)this.manager.effectList.elementAt( i ) ).typeId == this.effect.typeId )
            {
                ++itemTemplate.count;
                b = true;
                break;
            }
        }
        if( !b )
        {
            final ItemTemplate e = new ItemTemplate( this.effect.typeId );
            e.count = 1;
            this.manager.effectList.addElement( e );
        }
        // redraw(-1) runs only after both lists have been updated.
        this.manager.redraw( -1 );
    }
    
    
    private static int getValue( final int n )
    {
        switch( n )
        {
            default:
            {
                return 10 ^ 10;
            }
            case 1:
            {
                return 1;
            }
            case 2:
            {
                return 967 - 965;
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
