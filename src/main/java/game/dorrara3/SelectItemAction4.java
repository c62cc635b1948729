/*
 * Action that confirms, with code 2, the ItemEntry currently selected on the inventory screen
 * reached through its MenuCommand3 owner.
 */
package game.dorrara3;

import java.util.Vector;

public final class SelectItemAction4 implements Action
{
    private MenuCommand3 owner;
    
    public SelectItemAction4(final MenuCommand3 owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        // The current tab picks a Vector from InventoryScreen.tabs, and selected indexes into it.
        // selected must therefore be in range for that tab.
        this.owner.owner.confirmAction(9 - 7, (ItemEntry) ((Vector)InventoryScreen.tabs.elementAt(InventoryScreen.getTab(this.owner.owner))).elementAt(this.owner.owner.selected));
    }

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 110 - 109;
		case 2:
			return 0x1a8 ^ 0x1aa;
		case 3:
			return 0x367 ^ 0x364;
		case 4:
			return 836 - 444 ^ 0x18c;
		case 5:
			return 561 - 194 ^ 0x16a;
		default:
			return 528 - 343 ^ 0xb9;
		}
	}
}
