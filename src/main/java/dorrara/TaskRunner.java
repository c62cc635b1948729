/*
 * Action whose run5 finds the parent screen of the game held by its TaskConfig and calls onEnter
 * on that screen.
 */
package dorrara;

public final class TaskRunner implements Action {

	private TaskConfig handle;
	
	public TaskRunner(TaskConfig game) {
		this.handle = game;
	}
	
	public final void run5() {
		Game3 game = this.handle.game;
		MessageListScreen.getParentScreen(game).onEnter();
	}
	
	private static int codeFor(int level) {
		switch (level) {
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
