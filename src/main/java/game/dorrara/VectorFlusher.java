/*
 * Action that passes one fixed Vector to Game.listView, together with 0, each time it is
 * performed.
 */
package game.dorrara;

import java.util.Vector;

public final class VectorFlusher implements Action {
    private static int flushConstant(int index) {
        switch (index) {
            case 4:
                return 4;
            case 2:
                return 2;
            case 3:
                return 3;
            case 1:
                return 1;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
 /**
  * The same Vector object is handed over on every perform; this class never copies it.
  */
 private final Vector items;
    
    public VectorFlusher(GameState state, Vector items) {
        this.items = items;
    }
    
    @Override
	public final void perform() {
        Game.listView.setItems(this.items, 0);
    }
    
}
