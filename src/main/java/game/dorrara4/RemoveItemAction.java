/*
 * Action that removes the selected entry from its SelectAction3's scene. It passes the entry's
 * label to PacketSender2.sendStringC, deletes the entry from scene.entries, moves the shared
 * ListOwner.selectedIndex back by one, closes the menu and lays out the scene again.
 */
package game.dorrara4;

public final class RemoveItemAction implements Action {

	private SelectAction3 owner;

	public RemoveItemAction(SelectAction3 owner) {
		this.owner = owner;
	}

public final void perform() {

		SelectAction3 action;

		// The label is read and sent before the removal, because the element is gone afterwards.
		PacketSender2.getInstance().sendStringC(((Actor) (action = this.owner).scene.entries.elementAt(ListOwner.selectedIndex)).label);
		(action = this.owner).scene.entries.removeElementAt(ListOwner.selectedIndex);
		// Stepping back keeps the cursor on the previous entry; removing the first entry gives -1,
		// which is clamped to 0.
		ListOwner.selectedIndex -= 1;
		if (ListOwner.selectedIndex < 0) {
			ListOwner.selectedIndex = 0;
		}
		Game.closeMenu();
		ListOwner.relayout((action = this.owner).scene);

	}

    private static int lookupCode(int input) {
        switch (input) {
            case 1:
                return 0x2A7 ^ 0x2A6;
            case 2:
                return 0x166 ^ 0x164;
            case 3:
                return 0x225 ^ 0x226;
            case 4:
                return 0x33 ^ 0x37;
            case 5:
                return 0x1F6 ^ 0x1F3;
            default:
                return 0x19A ^ 0x19A;
        }
    }
    
}
