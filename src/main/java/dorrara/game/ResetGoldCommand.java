/*
 * Subtracts getResetCost(1) from the player's bufferSize, calls reset(0) on the grid view and
 * refreshes the display, reaching both through holder.request.game.
 */
package dorrara.game;

public final class ResetGoldCommand implements Action {
    
    private ConfirmExitAction holder;

    public ResetGoldCommand(ConfirmExitAction holder) {
        this.holder = holder;
    }

    public final void perform() {
        holder.request.game.player.bufferSize -= (long) holder.request.game.player.getResetCost(1);
        holder.request.game.gridView.reset(0);
        Game.refresh();
    }
    
}
