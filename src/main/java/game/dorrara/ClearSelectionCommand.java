/*
 * An Action whose execute only sets the static Game.loaded to null; the scene handed to the
 * constructor is not kept, so every instance behaves the same.
 */
package game.dorrara;

public final class ClearSelectionCommand implements Action {
    public ClearSelectionCommand(final GameScene scene) {
    }
    
    public final void execute() {
        Game.loaded = null;
    }
    
    private static int selectValue(int index) {
        switch(index) {
    		case 1: { return 535 - 129 ^ 0x197; }
    		case 2: { return 0x253 ^ 0x251; }
    		case 3: { return 859 - 455 ^ 0x197; }
    		case 4: { return 574 - 570; }
    		case 5: { return 0xfc ^ 0xf9; }
        }
        return 0x373 ^ 0x373;
    }
}
