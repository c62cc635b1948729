/*
 * A command that puts the stored GameScreen2's battleView into state 1 and then closes the current
 * screen.
 */
package game.dorrara2;

public final class ResumeAction3 implements Command2
{
    private GameScreen2 state;
    
    public ResumeAction3(final GameScreen2 state) {
        this.state = state;
    }
    
    public final void execute() {
        this.state.battleView.setState(177 - 176);
        Game.closeScreen();
    }
    
    /**
     * Returns its input for 1 to 5 (for example 111 ^ 108 = 3) and 0 otherwise.
     */
    private static int selectStep(final int n) {
        switch (n) {
            case 1: {
                return 474 - 473;
            }
            case 2: {
                return 0x31f ^ 0x31d;
            }
            case 3: {
                return 123 - 12 ^ 0x6c;
            }
            case 4: {
                return 0x3e6 ^ 0x3e2;
            }
            case 5: {
                return 0x31e ^ 0x31b;
            }
            default: {
                return 239 - 179 ^ 0x3c;
            }
        }
    }
}
