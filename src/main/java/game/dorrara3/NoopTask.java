/*
 * An Action whose execute does nothing, for places that need an Action but no work. The GridScreen
 * passed to the constructor is not stored.
 */
package game.dorrara3;

/**
 * 无操作任务
 */
public final class NoopTask
implements Action {
    public NoopTask(GridScreen screen) {
        super();
    }

    /**
     * 空实现，不执行任何操作
     */
    @Override
    public final void execute() {
    }

    /**
     * Returns n2 for 1 to 5 and 0 otherwise.
     */
    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 782 - 404 ^ 0x17b;
            }
            case 2: {
                return 50 - 48;
            }
            case 3: {
                return 352 - 349;
            }
            case 4: {
                return 314 - 112 ^ 0xce;
            }
            case 5: {
                return 0x19d ^ 0x198;
            }
        }
        return 320 - 320;
    }
}
