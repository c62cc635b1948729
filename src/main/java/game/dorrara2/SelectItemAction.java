/*
 * Command that sends the menu's selected entry to the server as five values and then closes the
 * menu.
 */
package game.dorrara2;

public final class SelectItemAction implements Command2 {
    
    private MoreItemsCommand state;

    public SelectItemAction(MoreItemsCommand m) {
        this.state = m;
    }

    public final void execute() {
        // A Unit sends its bonus with a trailing 0. Anything else is cast to Position and sends
        // its x with a trailing 1; any other type throws ClassCastException before closeMenu runs.
        if (this.state.state.entries.elementAt(this.state.state.selectedIndex) instanceof Unit) {
            final Unit unit;
            PacketSender.getInstance().sendFiveValues(this.state.state.menuId, this.state.state.pageId, this.state.state.slotId, (unit = (Unit) this.state.state.entries.elementAt(this.state.state.selectedIndex)).bonus, 745 - 361 ^ 0x180);
        } else {
            final Position position;
            PacketSender.getInstance().sendFiveValues(this.state.state.menuId, this.state.state.pageId, this.state.state.slotId, (position = (Position) this.state.state.entries.elementAt(this.state.state.selectedIndex)).x, 0x12a ^ 0x12b);
        }
        Game.closeMenu();
    }
}
