package game.dorrara5;

public final class NoOpAction5 implements Command2 {
    public NoOpAction5(GameScene gameScene) {
    }

    public final void execute() {
    }
}
