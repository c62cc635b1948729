package dorrara.game;

public final class DelegatingTask implements MenuAction
{
    private GameState3 task;

    public DelegatingTask(final GameState3 task) {
        this.task = task;
    }

    public final void perform() {
        this.task.activate();
    }

    private static int mapCode(final int code) {
        switch (code) {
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
