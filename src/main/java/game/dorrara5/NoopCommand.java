package game.dorrara5;

public final class NoopCommand implements Command2 {

	public NoopCommand(Board placeHolder) {
	}

	@Override
	public void execute() {
	}
}
