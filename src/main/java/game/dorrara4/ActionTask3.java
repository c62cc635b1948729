/*
 * When the login screen's name field holds text, refreshes the game, sends that text through the
 * owner's map renderer tagged with the id at the stored index, then activates the item grid menu's
 * secondary command.
 */
package game.dorrara4;

public final class ActionTask3 implements Action {

	private ShortArrayTask owner;
	private final short[] ids;
	private final int index;

	public ActionTask3(final ShortArrayTask owner, final short[] ids, final int index) {
		this.owner = owner;
		this.ids = ids;
		this.index = index;
	}

	public final void execute() {
		if (!Game.loginScreen.nameField.getText().equals(""))
		{
			Game.refresh();
			ShortArrayTask owner;
			(owner = this.owner).owner.mapRenderer.sendMessage(ids[index], Game.loginScreen.nameField.getText());
			ItemGridView.getInstance().menu.secondaryCommand.activate();
		}
	}

	private static int lookupCode(int i) {
		switch (i) {
		case 0:
			return 0;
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
		default:
			return 0;
		}
	}
}
