/*
 * Action that reactivates a fixed MenuScreen2 each time it is performed.
 */
package game.dorrara3;

public final class TickAction implements Action {
    
    /**
     * Set only by the constructor, so every perform targets the same screen.
     */
    private MenuScreen2 game;
    
    public TickAction(final MenuScreen2 _game) {
        this.game = _game;
    }
    
    /**
     * The action holds no state of its own, so repeated calls simply call activate again.
     */
    @Override
    public final void perform() {
        this.game.activate();
    }
    private static int selectConstant(int var0){
        switch (var0) {
            case 1 -> {
                return 1;
            }
            case 2 -> {
                return 2;
            } case 3 -> {
                return 3;
            }
            case 4 -> {
                return 4;
            }
            case 5 -> {
                return 5;
            }
            default -> {
                return 0;
            }
            
        }
    }
}
