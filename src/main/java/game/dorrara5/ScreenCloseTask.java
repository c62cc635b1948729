package game.dorrara5;

// Đóng Board đã truyền vào khi được thực thi.
public final class ScreenCloseTask
implements Action {

	private Board screen;

	public ScreenCloseTask(Board screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.submitGrid();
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
