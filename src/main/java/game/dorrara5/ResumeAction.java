/*
 * Resumes a SpinScreen: shows its overlay, resets the screen, then clears its paused5 flag.
 */
package game.dorrara5;

public final class ResumeAction implements Action
{
    public ResumeAction(final SpinScreen owner) {
        this.owner = owner;
    }
    
    public void execute() {
        this.owner.overlay.show();
        this.owner.reset();
        // Cleared last, so both overlay.show and reset run while paused5 is still true.
        this.owner.paused5 = false;
    }
    
    /**
     * Set only by the constructor and never checked for null.
     */
    private SpinScreen owner;
    
    private static int indexOrZero(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
