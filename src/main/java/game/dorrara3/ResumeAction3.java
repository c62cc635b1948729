/*
 * Confirmation callback that StateCheckAction passes to Game2.showConfirm. When run, it executes
 * the right soft-key action of the parent's opener screen, then clears pending keys with
 * Game2.clearKeys. Its helper returns n for 1 to 5, else 0.
 */
package game.dorrara3;

public final class ResumeAction3 implements Action
{
    private StateCheckAction parent;
    
    public ResumeAction3(final StateCheckAction parent) {
        this.parent = parent;
    }
    
    public final void execute() {
        final StateCheckAction parent;
        final MenuOpenerAlt opener;
        (opener = (parent = this.parent).opener).screen.rightButton.action.execute();
        Game2.clearKeys();
    }
    
    private static int indexToWait(final int n) {
        switch (n) {
            case 1: {
                return 426 - 105 ^ 0x140;
            }
            case 2: {
                return 412 - 410;
            }
            case 3: {
                return 0x20c ^ 0x20f;
            }
            case 4: {
                return 0x19d ^ 0x199;
            }
            case 5: {
                return 324 - 319;
            }
            default: {
                return 406 - 406;
            }
        }
    }
}
