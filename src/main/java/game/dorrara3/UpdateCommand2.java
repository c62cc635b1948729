/*
 * Lets a TextInputField be driven through the Action interface. Each execute() makes one
 * backspace() call on the field given at construction.
 */
package game.dorrara3;

// Action that calls backspace() on the given TextInputField.
public final class UpdateCommand2 implements Action {
    private TextInputField target;

    public UpdateCommand2(TextInputField target) {
        this.target = target;
    }

    public final void execute() {
        target.backspace();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other level.
     */
    private static int valueForLevel(int level) {
        switch (level) {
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
