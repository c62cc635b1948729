/*
 * A command that toggles a GameScreen. When the screen is open, it closes it, swaps the soft
 * buttons, activates centerScroll and blanks the text lines. Otherwise it resets the screen and
 * activates subScreen.
 */
package game.dorrara2;

public final class MenuStateAction implements Command2
{
    private GameScreen machine;

    public MenuStateAction(final GameScreen screen) {
        this.machine = screen;
    }

    @Override
    public final void execute() {
        if (this.machine.open) {
            // 444 ^ 444 is 0, so open becomes false.
            this.machine.open = ((465 - 21 ^ 0x1bc) != 0x0);
            this.machine.secondaryButton = this.machine.backButton;
            this.machine.centerScroll.activate();
            final GameScreen machine = this.machine;
            // The text is replaced by a one-element array holding an empty string.
            final String[] lines = new String[500 - 499];
            final int n = 242 - 242;
            final String string = "";
            lines[n] = string;
            machine.lines = lines;
            // Mode 5 gets confirmButton and mode 6 gets selectButton as primary; other modes keep
            // the current primaryButton.
            if (this.machine.mode == 111 - 106) {
                this.machine.primaryButton = this.machine.confirmButton;
            }
            else if (this.machine.mode == 928 - 922) {
                this.machine.primaryButton = this.machine.selectButton;
            }
        }
        else {
            this.machine.reset();
            this.machine.subScreen.activate();
        }
    }

    /**
     * Returns 1 to 5 unchanged (for example 33 ^ 34 = 3) and 0 otherwise.
     */
    private static int selectState(final int n) {
        switch (n) {
            case 1: {
                return 651 - 650;
            }
            case 2: {
                return 42 - 40;
            }
            case 3: {
                return 104 - 71 ^ 0x22;
            }
            case 4: {
                return 546 - 104 ^ 0x1be;
            }
            case 5: {
                return 234 ^ 239;
            }
            default: {
                return 784 - 284 ^ 0x1f4;
            }
        }
    }
}
