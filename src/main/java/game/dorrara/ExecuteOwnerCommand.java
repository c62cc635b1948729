/*
 * Action that asks the MenuScreen3 it was built with to update its selection, and holds nothing
 * besides that reference.
 */
package game.dorrara;

public final class ExecuteOwnerCommand implements Action {
	private MenuScreen3 owner;

	public ExecuteOwnerCommand(MenuScreen3 owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.updateSelection();
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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
