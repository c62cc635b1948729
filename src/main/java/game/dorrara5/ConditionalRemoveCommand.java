package game.dorrara5;

public final class ConditionalRemoveCommand implements Action {

    private Board core;

    public ConditionalRemoveCommand(Board core) {
        this.core = core;
    }

    public final void execute() {
        if (Board.palette != null
                && (Board.palette.comboIndex != -1 || Board.palette.panelC > -1))
        {
            Board.removeTarget(core);
        }
    }

    private static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
        }
    }

}
