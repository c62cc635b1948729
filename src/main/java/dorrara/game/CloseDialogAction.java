package dorrara.game;

public final class CloseDialogAction implements MenuAction {

	private GameScreen2 owner;

	private final int cmd;

	public CloseDialogAction(GameScreen2 own, int cp) {
		owner = own;
		cmd = cp;
	}

	public final void perform() {
		owner.gridView.setCell(cmd, 1);
		Game3.pendingDialog = null;
	}

	private static int indexOrZero(int i) {
		switch (i) {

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
