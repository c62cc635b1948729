/*
 * When run, this action sends the selected cell's x, y and index plus one value and a flag, then
 * refreshes the game. The entry at selectedIndex in the game's entries decides the value. An Item
 * sends its amount with flag 0; any other entry is cast to DropInfo and sends its col with flag 1.
 */
package game.dorrara6;

public final class SelectItemAction implements Action {
    
    
    private NextPageAction mp;
    
    public SelectItemAction(NextPageAction mp) {
        this.mp = mp;
    }
    
    
    public final void run2() {
        if (this.mp.game.entries.elementAt(this.mp.game.selectedIndex) instanceof Item) {
            PacketSender.getInstance().sendFiveValues(this.mp.game.cellX, this.mp.game.cellY, this.mp.game.cellIndex, ((Item) this.mp.game.entries.elementAt(this.mp.game.selectedIndex)).amount, 0);
        }
        
        else {
            PacketSender.getInstance().sendFiveValues(this.mp.game.cellX, this.mp.game.cellY, this.mp.game.cellIndex, ((DropInfo) this.mp.game.entries.elementAt(this.mp.game.selectedIndex)).col, 1);
        }
        Game.refresh();
    }
}
