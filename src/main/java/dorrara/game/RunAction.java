package dorrara.game;

/** Menu action that opens the screen's menu. */
public final class RunAction implements MenuAction {
    private GameScreen2 task;

    public RunAction(GameScreen2 gamescreen2) {
        this.task = gamescreen2;
    }

    public final void perform() {
        task.openMenu();
    }
}
