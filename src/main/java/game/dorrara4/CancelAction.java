/*
 * Shows one context option for the item currently selected in the menu. The item's preset decides
 * whether that is the menu's primary or secondary option, and the result goes to the HUD.
 */
package game.dorrara4;

import java.util.Vector;

public final class CancelAction implements Action
{
    private Screen menu;
    
    public CancelAction( Screen menu )
    {
        this.menu = menu;
    }
    
    public final void perform()
    {
        Vector temp = new Vector();
        // An empty list shows nothing, so the index lookup is only reached when at least one item
        // exists.
        if( this.menu.items.size() > 0 )
        {
            ItemData data = ( ItemData )this.menu.items.elementAt( Screen.getSelectedIndex( this.menu ) );
            // Preset 0 offers primaryOption, and presets 2 and 3 offer secondaryOption. Any other
            // preset still calls the HUD, with an empty vector.
            switch( data.preset )
            {
                case 0:
                    temp.addElement( this.menu.primaryOption );
                    break;
                case 2:
                case 3:
                    temp.addElement( this.menu.secondaryOption );
                    break;
            }   
            Game.hud.showOptions( temp, 0 );
        }
    }
    
    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int item){switch(item){case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}
