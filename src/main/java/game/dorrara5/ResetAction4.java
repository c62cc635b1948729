package game.dorrara5;

public final class ResetAction4 implements Command2 {
    public ResetAction4(CommandBinder binder) {
        super();
    }

    public final void execute() {
        MessageSender.getInstance().sendAction((byte) 1);
        Game.resetState();
        Game.display.reset();
    }
}
