/*
 * An Action that clears the shared Game2.selection by setting it to null, so code reading that
 * static field afterwards must handle null.
 */
package game.dorrara3;

/**
 * 清除选择动作
 */
public final class SelectionClearTask
implements Action {
    /**
     * 清除选择
     * <p>
     * 将 Game2.selection 设为 null。
     */
    @Override
    public final void execute() {
        Game2.selection = null;
    }

    /**
     * Returns n2 for values 1 to 5 and 0 for any other.
     */
    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 918 - 917;
            }
            case 2: {
                return 90 - 88;
            }
            case 3: {
                return 662 - 659;
            }
            case 4: {
                return 103 - 67 ^ 0x20;
            }
            case 5: {
                return 451 - 446;
            }
        }
        return 604 - 604;
    }
}
