package game.dorrara5;

public final class ResetAction5 implements Command2 {
    public final void execute() {
        Game.activeDialog = null;
    }
}
