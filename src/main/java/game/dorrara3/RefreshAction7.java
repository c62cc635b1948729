package game.dorrara3;

public final class RefreshAction7 implements Action {
    private Board owner;

    public RefreshAction7(Board _b) {
        this.owner = _b;
    }

    public final void execute() {
        Board.update(this.owner);
    }

    private static int normalizeCase(int value) {
        switch (value) {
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
            default:
                return 0;
        }
    }
}
