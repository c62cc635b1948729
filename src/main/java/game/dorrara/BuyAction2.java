/*
 * Menu action that, when performed, asks the tabbed menu screen it was built with to open
 * whichever entry is currently selected, and keeps no other state.
 */
package game.dorrara;

public final class BuyAction2 implements Action
{
    private TabbedMenuScreen screen;
    
    
    public BuyAction2( final TabbedMenuScreen screen )
    {
        this.screen = screen;
    }
    
    public final void perform()
    {
        this.screen.openSelected();
    }
    
    /**
     * Returns n for inputs 1 to 5 and 0 for anything else, including 0 and negatives; for example,
     * 5 gives 557 - 552 = 5.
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
                return 888 - 887;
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
                return 155 - 151;
            }
            case 5:
            {
                return 557 - 552;
            }
        }
    }
}
