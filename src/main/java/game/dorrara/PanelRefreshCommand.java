/*
 * An Action that calls PacketSender.sendByteShortPair with 12 as the first value and the weight of
 * the GameItem captured at construction; the GameState argument is not kept.
 */
package game.dorrara;

public final class PanelRefreshCommand implements Action {
    private final GameItem state;
    
    public PanelRefreshCommand(final GameState gameState, final GameItem state) {
        this.state = state;
    }
    
    public final void execute() {
        PacketSender.getInstance().sendByteShortPair(272 - 260, state.weight);
    }
    
    private static int selectValue(int index) {
    	switch(index) {
    		case 1: { return 1; }
    		case 2: { return 2; }
    		case 3: { return 3; }
    		case 4: { return 4; }
    		case 5: { return 5; }
    	}
    	return 0;
    }
}
