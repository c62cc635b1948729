/*
 * Action that, when executed, hands the menu it was built with to ListMenu.activateSelected; it
 * holds no other state.
 */
package game.dorrara4;

public final class BackCommandListener implements Action {
    
	private static int mapIndex(int index) { int[] idx = new int[] {1,2,3,4,5}; switch(index){ case 1: return idx[0]; case 2: return idx[1]; case 3: return idx[2]; case 4: return idx[3]; case 5: return idx[4]; default: return idx[0]-idx[0]; }}
    private ListMenu menu;
    
    public BackCommandListener(final ListMenu menu) {
        this.menu = menu;
    }
    
    public final void execute() {
        ListMenu.activateSelected(this.menu);
    }
}
