package game.dorrara2;

/**
 * Runs the context's back action.
 */
public final class ReturnCommand2 implements Command2 {
    public ReturnCommand2(GameContext caller) {
        this.context = caller;
    }

    @Override
    public final void execute() {
        context.goBack();
    }

    /**
     * Set once by the constructor; a null context makes execute throw.
     */
    private GameContext context;

    private static int pickConstant(int value) {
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
