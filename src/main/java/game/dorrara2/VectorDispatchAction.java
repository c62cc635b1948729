/*
 * A command that collects commands from its BoardUpdater into a new Vector and shows them in
 * Game.commandMenu.
 */
package game.dorrara2;

import java.util.Vector;

public final class VectorDispatchAction implements Command2
{
    private BoardUpdater source;

    public VectorDispatchAction(final BoardUpdater source) {
        this.source = source;
    }

    @Override
    public final void execute() {
        final Vector vector = new Vector<Object>();
        // addCommands fills the vector before show is called, so the menu receives whatever the
        // updater added.
        this.source.addCommands(vector);
        // The second argument evaluates to 273 ^ 273 = 0.
        Game.commandMenu.show(vector, 751 - 478 ^ 0x111);
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int selectIndex(final int n) {
        switch (n) {
            case 1: {
                return 0x1f7 ^ 0x1f6;
            }
            case 2: {
                return 0x26a ^ 0x268;
            }
            case 3: {
                return 205 - 202;
            }
            case 4: {
                return 969 - 965;
            }
            case 5: {
                return 904 ^ 909;
            }
            default: {
                return 0x132 ^ 0x132;
            }
        }
    }
}
