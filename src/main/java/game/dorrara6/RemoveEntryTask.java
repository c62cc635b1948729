/*
 * An Action that deletes the selected entry from the list panel held by an OptionsMenu, keeps the
 * selection in range, then re-lays out and refreshes that panel.
 */
package game.dorrara6;

public final class RemoveEntryTask implements Action
{

	public RemoveEntryTask(OptionsMenu owner)
	{
		this.owner = owner;
	}

	public final void run2()
	{
		ListPanel.getItems(owner.owner).removeElementAt(ListPanel.getSelectedIndex(owner.owner));
		// Pulls back a selection left past the end. With 3 entries and index 2, the removal leaves
		// size 2, so the index becomes 1; an emptied list gives -1. This happens before layout
		// runs.
		if(ListPanel.getSelectedIndex(owner.owner) >= ListPanel.getItems(owner.owner).size())
			ListPanel.setSelectedIndex(owner.owner, ListPanel.getItems(owner.owner).size() - (0x242 ^ 0x243));
		owner.owner.layoutItems();
		ListPanel.refreshOf(owner.owner);
	}

	private OptionsMenu owner;
	
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
	    default:
	        break;
	
	    case 1: // '\001'
	        return 162 - 95 ^ 0x42;
	
	    case 2: // '\002'
	        return 394 - 273 ^ 0x7b;
	
	    case 3: // '\003'
	        return 639 - 401 ^ 0xed;
	
	    case 4: // '\004'
	        return 649 - 426 ^ 0xdb;
	
	    case 5: // '\005'
	        return 0x399 ^ 0x39c;
	    }
	    return 856 - 856;
	}
}
