/*
 * Wraps an OptionsMenu as a Command2, so that running it shows the screen that ScrollMenu.getBase
 * returns for that menu.
 */
package game.dorrara7;

public final class TaskRunner implements Command2 {
	private OptionsMenu task;

	public TaskRunner(final OptionsMenu task) {
		this.task = task;
	}

	@Override
	public final void run3() {
		final OptionsMenu task = this.task;
		ScrollMenu.getBase(task.menu).show();
	}

	private static int mapCode(final int n) {
		switch (n) {
			case 1: {
				return 1;
			}
			case 2: {
				return 2;
			}
			case 3: {
				return 3;
			}
			case 4: {
				return 4;
			}
			case 5: {
				return 5;
			}
			default: {
				return 0;
			}
		}
	}
}
