/*
 * Menu action whose run shows the single WorldScene instance returned by getInstance.
 */
package game.dorrara3;

public final class ServiceCommand implements MenuAction {
	public ServiceCommand(MenuOpenAction opener) {
	}

	public final void run() {
		WorldScene.getInstance().show();
	}

	private static int levelConstant(int value) {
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
			default:
				return 0;
		}
	}
}
