/*
 * UI element that draws a frame sprite chosen by the rarity of the item it holds, while its label
 * and action are handed to the UiElement base.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite2 extends UiElement
{
    private final GameItem item;
    
    public FrameSprite2( GameState gameState, final String s, final Action action, final GameItem item )
    {
        super( s, action );
        this.item = item;
    }
    
    public final void paint( final Graphics graphics, int n, int n2 )
    {
        SpriteManager.drawSprite( graphics, (short)( GameCanvas.slots[ this.item.rarity ].spriteId + 5500 ), n, n2 );
    }
    
    
    /**
     * Returns n for 1 to 5 and 0 for any other input.
     */
    private static int pickValue( final int n )
    {
        switch( n )
        {
            default:
            {
                return 0;
            }
            case 1:
            {
                return 795 - 794;
            }
            case 2:
            {
                return 2;
            }
            case 3:
            {
                return 831 - 828;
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
