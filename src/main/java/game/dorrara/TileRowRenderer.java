/*
 * Drawable that paints a fixed background image and then one row of a shared short table, using
 * the page cache for the current player's language.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class TileRowRenderer extends DrawableBase
{
    /**
     * Shared table; the first two entries of each row are passed to the page-cache draw, so any
     * row that is shown needs at least two entries.
     */
    private final short[][] rows;
    /**
     * Row of rows this instance shows; it must be a valid index whenever draw runs.
     */
    private final int rowIndex;
    
    public TileRowRenderer( final MenuScreen2 menuScreen2, final short[][] rows, final int rowIndex )
    {
        this.rows = rows;
        this.rowIndex = rowIndex;
    }
    
    public final void draw( final Graphics graphics )
    {
        // Image 800 is drawn at (98, 95) first, so the row drawn next lands on top of it.
        SpriteManager.drawImage( graphics , (short)800, 98, 95 );
        // The cache is looked up on every draw with page 2 and the player's languageIndex, so the
        // value current at draw time is used.
        Resources.getPageCache( 2 , Game.display.player.languageIndex ).draw( graphics, this.rows[ this.rowIndex ][ 0 ], this.rows[ this.rowIndex ][ 1 ], 0, 1 );
    }
    

    /**
     * Returns n for 1 to 5, and n2, which is 0, otherwise.
     */
    private static int getValue( final int n )
    {
        final int n2 = 0;
        switch( n )
        {
            default:
            {
                return n2;
            }
            case 1:
            {
                return 845 - 844;
            }
            case 2:
            {
                return 326 - 324;
            }
            case 3:
            {
                return 3;
            }
            case 4:
            {
                return 245 - 241;
            }
            case 5:
            {
                return 5;
            }
        }
    }
}
