/*
 * Action that deletes one character through the TextEditor given at construction, by calling its
 * backspace on each run2.
 */
package game.dorrara6;

public final class RunAction implements Action {
    private TextEditor action;

    public RunAction(TextEditor action) {
        this.action = action;
    }

    public final void run2() {
        action.backspace();
    }

    private static int selectIndex(int code) {
        switch (code) {
            case 1:
                return 0x16b ^ 0x16a;
            case 2:
                return 783 - 468 ^ 0x139;
            case 3:
                return 0x57 ^ 0x54;
            case 4:
                return 317 - 79 ^ 0xea;
            case 5:
                return 0x1ee ^ 0x1eb;
            default:
                return 85 - 41 ^ 0x2c;
        }
    }
}
