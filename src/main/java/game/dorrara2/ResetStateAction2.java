/*
 * A command that closes the current screen, clears GameScreen2.sendLock, flips
 * Game.alternateLayout and forces a canvas size-change callback. When switching away from the
 * normal layout, it hands a pending multi-tap over to the controller.
 */
package game.dorrara2;

public final class ResetStateAction2 implements Command2
{
    private SoftKeyScreen controller;
    
    public ResetStateAction2(final SoftKeyScreen controller) {
        this.controller = controller;
    }
    
    public final void execute() {
        Game.closeScreen();
        // Checked before the toggle below, so it applies only while alternateLayout is still
        // false: pendingUnlock is set and the editor's multi-tap flag is cleared.
        if (!Game.alternateLayout && TextEditor.multiTapPending) {
            this.controller.pendingUnlock = ((0x374 ^ 0x375) != 0x0);
            TextEditor.multiTapPending = ((602 - 602 ^ 602 - 602) != 0x0);
        }
        GameScreen2.sendLock = (byte)(0x215 ^ 0x215);
        // Inverts alternateLayout.
        Game.alternateLayout = (Game.alternateLayout ? (649 - 649 != 0x0) : ((843 - 361 ^ 0x1e3) != 0x0));
        // Both arguments evaluate to 0 (275 ^ 275 and 28 ^ 28), and layoutChanged is then set to
        // false.
        Game.canvas.sizeChanged(667 - 392 ^ 0x113, 332 - 304 ^ 0x1c);
        Game.layoutChanged = ((599 - 278 ^ 0x141) != 0x0);
    }
    
    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int selectPhase(final int n) {
        switch (n) {
            case 1: {
                return 502 - 42 ^ 0x1cd;
            }
            case 2: {
                return 0x16d ^ 0x16f;
            }
            case 3: {
                return 155 - 64 ^ 0x58;
            }
            case 4: {
                return 0x19a ^ 0x19e;
            }
            case 5: {
                return 836 - 379 ^ 0x1cc;
            }
            default: {
                return 601 - 601;
            }
        }
    }
}
