package game.dorrara5;

public final class ClearWindowAction2 implements Command2 {
    public ClearWindowAction2() {
        super();
    }

    public final void execute() {
        Game.currentWindow = null;
    }
}
