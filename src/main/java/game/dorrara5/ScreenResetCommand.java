package game.dorrara5;

public final class ScreenResetCommand implements Command2 {

	public ScreenResetCommand(PacketHandler placeHolder) {
	}

	@Override
	public void execute() {
		Game.resetScreen();
	}
}
