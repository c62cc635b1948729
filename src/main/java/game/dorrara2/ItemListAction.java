/*
 * Rebuilds the HUD's command list from the item currently selected in a ListMenu.
 */
package game.dorrara2;

import java.util.Vector;

public final class ItemListAction implements Command2
{
	private ListMenu owner;

	public ItemListAction(ListMenu parent)
	{
		this.owner = parent;
	}

	public final void execute()
	{
		Vector l = new Vector();
		if( this.owner.items.size() > 0 )
		{
			ItemData4 item;
			// Kind 0 offers rightCommand, kinds 2 and 3 offer selectCommand, and any other kind
			// passes an empty list; with no items the HUD commands stay unchanged.
			if( (item = (ItemData4) owner.items.elementAt( ListMenu.getSelectedIndex( owner ) )).kind == 0 )
				l.addElement( owner.rightCommand );
			else if (item.kind == 2 || item.kind == 3)
				l.addElement( owner.selectCommand );
			Game.hud.setCommands( l, 86^86 );
		}
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 0x29^0x28;
		case 2: return 0x1b6^0x1b4;
		case 3: return 944^947;
		case 4: return 439-233^0xca;
		case 5: return 0x1fd^0x1f8;
		default: return 332-332;
		}
	}
}
