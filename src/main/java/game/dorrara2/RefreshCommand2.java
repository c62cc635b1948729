package game.dorrara2;

public final class RefreshCommand2 implements Action {
    public RefreshCommand2(MessageScreen owner) {
    }

    public final void execute() {
        Game.closeDialog();
    }

    private static int refreshDelay(int idx) {
        switch (idx) {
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
}
