/*
 * Action that sends a two-byte command made from the player's second cursor row and the level of
 * the ListItemAction's owner, then closes the dialog.
 */
package game.dorrara5;

public final class ActionTrigger2 implements Action
{

	public void execute()
	{
		MessageSender.getInstance().sendTwoByteCommand((int) Game.display.player.cursorRow2, state.owner.level);
		Game.closeDialog();
	}

	private ListItemAction state;


	private static int selectConstant(int v) {
		switch (v) {
			case 1:
				return ( 49 - 48);
			case 2:
				return ((587 - 148) ^ (0x1b5));
			case 3:
				return ((406 - 105) ^ (0x12e));
			case 4:
				return ((445 - 300) ^ (0x95));
			case 5:
				return ((652 - 647) ^ (0));
			default:
				return ((0x3d2) ^ (0x3d2));
		}
	}
/**
 * The ListItemAction must be non-null, because execute reads its owner.
 */
public ActionTrigger2(ListItemAction listitemaction)
{
    state = listitemaction;
}
}
