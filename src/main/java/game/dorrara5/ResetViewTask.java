package game.dorrara5;

// Gọi Game.closeMenu() khi được thực thi; đối số của hàm khởi tạo không được dùng.


public final class ResetViewTask
implements Action {

	public ResetViewTask(MenuOpener oldScreen) {
	}

	@Override
	public final void execute() {
		Game.closeMenu();
	}

	private static int mapSlotCode(int i) {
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
