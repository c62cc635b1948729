/*
 * Command that, when executed, asks the given message list screen to send its input; it holds no
 * other state.
 */
package game.dorrara2;

public final class LoaderStartTask implements Command2 {

	private MessageListScreen loader;

	private static int mapIndex(int value) {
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

	public LoaderStartTask(MessageListScreen loader) {
		this.loader = loader;
	}

	public final void execute() {
		loader.sendInput();
	}
}
