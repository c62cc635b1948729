/*
 * Action that draws one entry of a Screen's grid at that entry's cell position. A GameItem is
 * drawn with its long description; any other entry is cast to Slot and drawn as a drop.
 */
package game.dorrara;

public final class TileDrawAction
    implements Action
{
    
    public TileDrawAction( Screen screens, int i )
    {
        screen = screens;
        tileIndex = i;
    }
	
    public final void perform()
    {
        if( screen.entries.elementAt( tileIndex ) instanceof GameItem )
        {
            // Cells run row by row, with mapWidth columns and screen.engine pixels per cell. With
            // mapWidth 4, engine 20 and tileIndex 6, column 2 and row 1 give (40, 20). mapWidth
            // must not be zero.
            Screen.drawItem( screen, ( (GameItem)screen.entries.elementAt( tileIndex ) ).getLongDescription(), ( tileIndex % screen.mapWidth ) * screen.engine, ( tileIndex / screen.mapWidth ) * screen.engine );
            return;
        } else
        {
            screen.drawDrop( (Slot)screen.entries.elementAt( tileIndex ), ( tileIndex % screen.mapWidth ) * screen.engine, ( tileIndex / screen.mapWidth ) * screen.engine );
            return;
        }
    }
	private static int tileCode( int i )
    {
        switch( i )
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
	
	
    private Screen screen;
    private final int tileIndex;
}
