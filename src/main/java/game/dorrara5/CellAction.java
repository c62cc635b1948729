/*
 * Action that sets frame column with flag on the tile at index, in the tile group chosen by
 * GameWorld.attackMode, and then saves the game.
 */
package game.dorrara5;

public final class CellAction implements Action
{
    private final int index;
    private final int column;
    private final boolean flag;
    
    public CellAction(final Board2 field, final int index, final int column, final boolean flag) {
        super();
        this.index = index;
        this.column = column;
        this.flag = flag;
    }
    
    @Override
    public final void execute() {
        GameCanvas.tiles[GameWorld.attackMode][this.index].setFrame(this.column, this.flag);
        // Saving comes after the frame change so the stored game includes the new tile state.
        RecordIO.saveGame();
    }
    
    private static int constantForIndex(final int index) {
        switch (index) {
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
