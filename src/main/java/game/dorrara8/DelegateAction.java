/*
 * Binds a text editor to an Action so that running it deletes one character through backspace.
 */
package game.dorrara8;

public final class DelegateAction implements Action {
    /**
     * The editor that receives the backspace call each time run4 fires. It is set once in the
     * constructor.
     */
    private TextEditor target;

    public DelegateAction(TextEditor target) {
        this.target = target;
    }

    public final void run4() {
        target.backspace();
    }

    private static int lookupValue(int key) {
        switch (key) {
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
