package game.dorrara4;

public final class SlotAction implements Action {

    private GameState board;
    private final ShopItem slot;
    private final int index;

    public SlotAction(GameState board, ShopItem slot, int index) {
        this.board = board;
        this.slot = slot;
        this.index = index;
    }

    public final void perform() {
        // Column and row of the slot on the board, 18 per cell
        GameState.selectSlot(this.board, this.slot, this.board.slotView, this.index % this.board.columns * 18, this.index / this.board.columns * 18);
    }
}
