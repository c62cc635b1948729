/*
 * Draws one entry of board.items at a grid position taken from its index. The column is index %
 * engine and the row is index / engine, each multiplied by screenHeight. For example, engine 4,
 * screenHeight 30 and index 6 give (60, 30). GameItem entries show their long description;
 * anything else is drawn as a Slot.
 */
package game.dorrara;

public final class ObjectDrawAction implements Action
{
    private GameState board;
    private final int objectIndex;
    
    public ObjectDrawAction(final GameState saver, final int index) {
        this.board = saver;
        this.objectIndex = index;
    }
    
    public final void perform() {
        if (this.board.items.elementAt(this.objectIndex) instanceof GameItem) {
            GameState.drawDescription(this.board, ((GameItem)this.board.items.elementAt(this.objectIndex)).getLongDescription(), this.objectIndex % this.board.engine * this.board.screenHeight, this.objectIndex / this.board.engine * this.board.screenHeight);
            return;
        }
        // Any entry that is not a GameItem must be a Slot, or this cast throws ClassCastException.
        this.board.drawSlot((Slot)this.board.items.elementAt(this.objectIndex), this.objectIndex % this.board.engine * this.board.screenHeight, this.objectIndex / this.board.engine * this.board.screenHeight);
    }
    
    private static int pickStep(final int index) {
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
