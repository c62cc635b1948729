/*
 * An Action that empties the game display and rewinds its ScrollList to an empty list.
 */
package game.dorrara6;

// ============================================================================
// ResetCommand - Command để reset ScrollList về trạng thái ban đầu
// ============================================================================
public final class ResetCommand implements Action {
    
    private ScrollList model;
    
    public ResetCommand(ScrollList model) {
        this.model = model;
    }
    
    /**
     * The display is cleared first, then both the selection and the item count go to zero, so the
     * list reads as holding no items with the first slot selected.
     */
    public final void run2() {
        Game3.display.clear();
        model.selected = 0;
        model.itemCount = 0;
    }

	private static int mapCode(int code) {
		switch (code) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; }
	}
}
