/*
 * Passes the stored slot and -1 to the grid view's updateSlot, then closes the current screen by
 * setting Game.currentScreen to null.
 */
package dorrara.game;

public final class DropItemCommand implements MenuAction
{
    private GameScreen2 game;
    private final short slot;
    
    public DropItemCommand(final GameScreen2 game, final short slot) {
        this.game = game;
        this.slot = slot;
    }
    
    @Override
    public final void perform() {
        this.game.gridView.updateSlot(this.slot, -1);
        Game.currentScreen = null;
    }
}
