package game.dorrara5;

public final class SetFlagAction implements Command2 {
    public SetFlagAction(GameState3 state) {
        super();
    }

    public final void execute() {
        Game.display.network.sendRequest(0, (byte) 1);
    }
}
