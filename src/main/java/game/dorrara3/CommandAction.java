/*
 * Menu action that applies one item to a board cell when performed. In Board2.mode 0 or 2 it calls
 * placeItem; in any other mode it calls useItem.
 */
package game.dorrara3;

public final class CommandAction implements Action {
    
    private Board2 owner;
    /**
     * Only itemId is read from this record, and it is read inside perform, so it reflects the
     * record's value at that moment rather than at construction.
     */
    private final ItemRecord position;
    private final int x;
    private final int y;
    
    public CommandAction(Board2 owner, ItemRecord position, int x, int y) {
        this.owner = owner;
        this.position = position;
        this.x = x;
        this.y = y;
    }
    
    @Override
    public final void perform() {
        // The mode is a static shared by all boards, so it is read at perform time. Example: mode
        // 1 or 3 uses the item; mode 0 or 2 places it.
        if (Board2.mode != 0 && Board2.mode != 2) {
            this.owner.useItem(this.position.itemId, this.x, this.y);
        } else {
            this.owner.placeItem(this.position.itemId, this.x, this.y);
        }
        
    }
    
    
    private static int selectConstant(int var0) {
        switch (var0) {
            case 1 -> {
                return 1;
            }
            case 2 -> {
                return 2;
            }
            case 3 -> {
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
