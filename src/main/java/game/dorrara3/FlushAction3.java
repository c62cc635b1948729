package game.dorrara3;

public final class FlushAction3 implements Action {
    private WorldScene owner;

    public FlushAction3(WorldScene _b) {
        this.owner = _b;
    }

    public final void execute() {
        this.owner.refresh();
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
