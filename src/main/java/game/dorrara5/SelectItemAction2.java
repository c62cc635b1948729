/*
 * Sends a placement request for the element under the game's cursor, then closes the dialog.
 */
package game.dorrara5;

public final class SelectItemAction2 implements Action
{
	private NextPageAction inventory;
	
	public SelectItemAction2(NextPageAction i)
	{
		inventory = i;
	}
	
	public final void execute()
	{
		// Select
		if (inventory.game.items2.elementAt(inventory.game.cursor) instanceof ItemInfo2)
		{
			ItemInfo2 ii = (ItemInfo2) inventory.game.items2.elementAt(inventory.game.cursor);
			
			MessageSender.getInstance().sendPlacement(0, 0, 0, ii.level, 0);
		}
		else
		{
			ValueRecord il = (ValueRecord) inventory.game.items2.elementAt(inventory.game.cursor);
			
			MessageSender.getInstance().sendPlacement(0, 0, 0, il.kind, 1);
		}
		
		// Screen
		Game.closeDialog();
	}
	private static int selectOffset(int value) {
		switch (value) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		}
		return 0;
	}

}
